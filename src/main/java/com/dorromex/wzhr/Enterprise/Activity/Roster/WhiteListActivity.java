/*
 * Whitelist home screen: two tabs sharing one FrameLayout, a button that shows a QR code, and a
 * button that opens UpWhiteListActivity. initData shows tab 0 and requests the QR code. qrcode
 * keeps its initial value until a successful response replaces it, so tapping the scan button
 * earlier, or after a failure, passes that initial value to the dialog. Each tab's fragment is
 * created the first time that tab is selected and is then reused, found by its tag.
 */
package com.dorromex.wzhr.Enterprise.Activity.Roster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.Fragment.WhiteList.CheckWhiteList;
import com.dorromex.wzhr.Enterprise.Fragment.WhiteList.MyWhiteList;
import com.dorromex.wzhr.Enterprise.Modle.WhiteListQrcodeModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class WhiteListActivity extends BaseActivity implements View.OnClickListener {

    //UI
    private ImageView iv_back;
    private TextView tv_head_title, tv_check_whitelist, tv_check_my_whitelist;
    private FrameLayout white_framelayout;
    private Button button_company_scan, button_up_whitelist;

    //Field
    private Activity mActivity;
    private Gson mGson;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private WhiteListQrcodeModle WLQM;
    private String qrcode = "";

    /**
     * Example: the first setTab(1) finds no "MyWhiteList", hides CheckWhiteList and adds a new
     * MyWhiteList. A later setTab(0) finds CheckWhiteList, so it falls to the else branch and
     * shows it again. Tab position 0 is CheckWhiteList and 1 is MyWhiteList; other values only
     * recolor both tabs grey and hide everything.
     */
    private void setTab(int position) {
        // The selected tab's text is black and the other's is grey.
        tv_check_whitelist.setTextColor(Color.parseColor(position == 0 ? "#000000" : "#999999"));
        tv_check_my_whitelist.setTextColor(Color.parseColor(position == 1 ? "#000000" : "#999999"));
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();// Fragment事物
        // Hiding every attached fragment first means only the fragment added or shown below stays
        // visible.
        for (Fragment f : fragmentManager.getFragments()) transaction.hide(f);
        //如果为空添加哪个
        if (position == 0 && fragmentManager.findFragmentByTag("CheckWhiteList") == null) {
            transaction.add(R.id.white_framelayout, new CheckWhiteList(), "CheckWhiteList");
        } else if (position == 1 && fragmentManager.findFragmentByTag("MyWhiteList") == null) {
            transaction.add(R.id.white_framelayout, new MyWhiteList(), "MyWhiteList");
        } else {
            //如果不为空显示哪个
            if (position == 0) {
                if (fragmentManager.findFragmentByTag("MyWhiteList") != null) {
                    // Hiding the other tab here repeats the loop above. The show below assumes the
                    // tagged fragment exists, which it does because the first branch handles the
                    // case where it is missing.
                    transaction.hide(fragmentManager.findFragmentByTag("MyWhiteList"));
                }
                transaction.show(fragmentManager.findFragmentByTag("CheckWhiteList"));
            } else if (position == 1) {
                //找到另一个fragment并隐藏
                if (fragmentManager.findFragmentByTag("CheckWhiteList") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("CheckWhiteList"));
                }
                transaction.show(fragmentManager.findFragmentByTag("MyWhiteList"));
            }

        }
        // The hides, add and show all take effect together in this single commit.
        transaction.commit();
    }

    @Override
    protected int setContentView() {
        return R.layout.white_list_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);

        tv_check_whitelist = findViewById(R.id.tv_check_whitelist);
        tv_check_my_whitelist = findViewById(R.id.tv_check_my_whitelist);
        white_framelayout = findViewById(R.id.white_framelayout);

        button_company_scan = findViewById(R.id.button_company_scan);
        button_up_whitelist = findViewById(R.id.button_up_whitelist);

        iv_back.setOnClickListener(this);

        tv_check_whitelist.setOnClickListener(this);
        tv_check_my_whitelist.setOnClickListener(this);
        button_company_scan.setOnClickListener(this);
        button_up_whitelist.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Tab 0 is selected before the QR request, so the list appears without waiting for the
        // network.
        setTab(0);
        tv_head_title.setText("白名单");
        WhiteListQrcode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_whitelist://查看白名单
                setTab(0);
                break;
            case R.id.tv_check_my_whitelist://我的白名单
                setTab(1);
                break;
            case R.id.button_company_scan:
                // Passes whatever qrcode holds at tap time. The dialog is not re-opened when the
                // response arrives later.
                DialogUtil.ShowCode(mActivity, qrcode);
                break;
            case R.id.button_up_whitelist://提交白名单
                // Started without "isEdit", so UpWhiteListActivity opens in submit mode. No result
                // is requested, so on success that screen signals back only through its UrlHelp
                // flag.
                startActivity(new Intent(mActivity, UpWhiteListActivity.class));
                break;
        }
    }

    //获取白名单二维码
    private void WhiteListQrcode() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.hr-portal.example/api/CmpOthers/CmpWhitelistQRcode", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String s) {
                LOG.E("WhiteListCanUse" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("Code") != 200) {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        WLQM = mGson.fromJson(s, new TypeToken<WhiteListQrcodeModle>() {
                        }.getType());
                        // Only the data string of the parsed model is kept, for the scan button.
                        qrcode = WLQM.getData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                AppUtil.isTokenOutTime(throwable, mActivity);
            }
        });
    }
}
