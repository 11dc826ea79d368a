/*
 * Lists paid purchases through MyListActivity, with show turning each result into BuyRecordAdapter
 * data. When the "invoice" extra is true, the title becomes 申请发票 and the adapter is told through
 * setInvoice. A row click opens OpenInvoiceActivity.
 */
package com.dorromex.wzhr.Person.Activity.Prop;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Activity.Integral.OpenInvoiceActivity;
import com.dorromex.wzhr.Person.Activity.My.MyListActivity;
import com.dorromex.wzhr.Person.Adapter.BuyRecordAdapter;
import com.dorromex.wzhr.Person.Modle.PaidHistoryModle;
import com.dorromex.wzhr.R;

/**
 * 购买记录: the paid purchases. With the extra "invoice" (申请发票) a row opens the invoice form.
 */
public class BuyRecordActivity extends MyListActivity {
    private BuyRecordAdapter buyRecordAdapter;

    public BuyRecordActivity() {
        super(R.layout.buy_record_activity, R.id.rv_buy_record, "购买记录", "PerVIP/PaidHistory");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return buyRecordAdapter = new BuyRecordAdapter(mActivity, null, new BuyRecordAdapter.BuyRecordListen() {
            @Override
            public void OnClick(int position) {
                // The clicked position is not passed on, so every row opens the same invoice form.
                startActivity(new Intent(mActivity, OpenInvoiceActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        // super.initData runs first. The setInvoice call below needs buyRecordAdapter, which only
        // adapter() assigns.
        super.initData();
        boolean invoice = getIntent().getBooleanExtra("invoice", false);
        if (invoice) tv_head_title.setText("申请发票");
        buyRecordAdapter.setInvoice(invoice);
    }

    @Override
    protected void show(String result) {
        buyRecordAdapter.UpData(new Gson().fromJson(result, PaidHistoryModle.class).getData());
    }
}
