package com.dorromex.wzhr.Person.Activity.Prop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Activity.Integral.OpenInvoiceActivity;
import com.dorromex.wzhr.Person.Adapter.BuyRecordAdapter;
import com.dorromex.wzhr.Person.Modle.PaidHistoryModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买记录: the paid purchases. With the extra "invoice" (申请发票) a row opens the invoice form.
 */
public class BuyRecordActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private RecyclerView rv_buy_record;
    private BuyRecordAdapter buyRecordAdapter;

    @Override
    protected int setContentView() {
        return R.layout.buy_record_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rv_buy_record = findViewById(R.id.rv_buy_record);
        iv_back.setOnClickListener(this);
        buyRecordAdapter = new BuyRecordAdapter(mActivity, null, new BuyRecordAdapter.BuyRecordListen() {
            @Override
            public void OnClick(int position) {
                startActivity(new Intent(mActivity, OpenInvoiceActivity.class));
            }
        });
        rv_buy_record.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_buy_record.setAdapter(buyRecordAdapter);
    }

    @Override
    protected void initData() {
        boolean invoice = getIntent().getBooleanExtra("invoice", false);
        tv_head_title.setText(invoice ? "申请发票" : "购买记录");
        buyRecordAdapter.setInvoice(invoice);
        PaidHistory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void PaidHistory() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerVIP/PaidHistory", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("PaidHistory" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        PaidHistoryModle model = mGson.fromJson(result, new TypeToken<PaidHistoryModle>() {
                        }.getType());
                        buyRecordAdapter.UpData(model.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("PaidHistory" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
