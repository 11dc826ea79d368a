/*
 * Manages the companies the user's resume is hidden from. initData fetches them with
 * IsolateCmplist, fills maskingList, passes it to MaskingAdapter and writes the count line. The
 * add button opens AddMaskingActivity for a result, and a RESULT_OK return fetches the whole list
 * again. A row's onRelieve callback leads to DelIsolateCmp, which removes that entry locally only
 * after the server replies 200. Each path that changes the list ends by calling UpData and
 * rewriting the count.
 */
package com.dorromex.wzhr.Person.Activity.Masking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Adapter.MaskingAdapter;
import com.dorromex.wzhr.Person.Modle.IsolateCmplistModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 屏蔽公司界面
* */
public class MaskingCompanyActivity extends BaseActivity implements View.OnClickListener, MaskingAdapter.MaskingListen {

    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private RecyclerView rv_masking;
    private MaskingAdapter maskingAdapter;
    /**
     * Created once and afterwards only cleared, refilled or shortened, never replaced, so the
     * instance given to the adapter in initView is the same one later passed to UpData.
     */
    private List<String> maskingList = new ArrayList<>();
    private Button button_add_masking;
    private IsolateCmplistModle ICM;
    private TextView tv_masking_number;

    /**
     * Request code that links the AddMaskingActivity launch to its handling in onActivityResult.
     */
    private static final int ADD_MASKING = 1002;

    @Override
    protected int setContentView() {
        return R.layout.masking_company_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_masking_number = findViewById(R.id.tv_masking_number);
        rv_masking = findViewById(R.id.rv_masking);
        button_add_masking = findViewById(R.id.button_add_masking);
        iv_back.setOnClickListener(this);
        button_add_masking.setOnClickListener(this);

        maskingAdapter = new MaskingAdapter(mActivity, maskingList, this);
        rv_masking.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_masking.setAdapter(maskingAdapter);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("屏蔽公司");
        IsolateCmplist();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_add_masking:
                startActivityForResult(new Intent(mActivity, AddMaskingActivity.class), ADD_MASKING);
                break;
        }
    }


    /*
    * 屏蔽公司列表获取
    * */
    private void IsolateCmplist() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerOthers/IsolateCmpList", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("IsolateCmplist" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // On Code 1125 the current list is kept as it is, and only the count and the
                    // server message are shown. On the first load the list is still empty, so the
                    // line reads 0 companies.
                    if (object.getInt("Code") == 1125) {
                        tv_masking_number.setText("简历手动屏蔽" + maskingList.size() + "家公司");
                        AppUtil.myToast(object.getString("Messages"));
                    } else if (object.getInt("Code") == 200) {
                        // The whole reply is parsed into IsolateCmplistModle. The list is cleared
                        // before its data is added, so a refetch after an add replaces the entries
                        // instead of appending them: with 3 held and 4 returned, the list ends
                        // with 4, not 7.
                        ICM = mGson.fromJson(result, new TypeToken<IsolateCmplistModle>() {
                        }.getType());
                        maskingList.clear();
                        maskingList.addAll(ICM.getData());
                        maskingAdapter.UpData(maskingList);
                        tv_masking_number.setText("简历手动屏蔽" + maskingList.size() + "家公司");
                    } else {
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("IsolateCmplist" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /*
    * 取消屏蔽公司
    * */
    private void DelIsolateCmp(final int p) {
        // p must be a valid index into maskingList when this is called, or get throws before any
        // request is sent.
        Map map = new HashMap();
        map.put("companys", maskingList.get(p));
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerOthers/DelIsolateCmp", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("IsolateCmp" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") == 200) {
                        AppUtil.myToast(object.getString("Messages"));
                        // The entry is removed by the index captured when the request began. For a
                        // list of three and p = 1, the second name is sent, and after a 200 it is
                        // removed and the line shows 2 companies.
                        maskingList.remove(p);
                        maskingAdapter.UpData(maskingList);
                        tv_masking_number.setText("简历手动屏蔽" + maskingList.size() + "家公司");
                    } else {
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("IsolateCmp" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of AddMaskingActivity without a successful add gives RESULT_CANCELED, so the
        // list is fetched again only after the server has accepted a new company. The returned
        // "name" extra is not read.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADD_MASKING:
                    IsolateCmplist();
                    break;
            }
        }
    }

    @Override
    public void onRelieve(int p) {
        DelIsolateCmp(p);
    }
}
