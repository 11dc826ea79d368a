/*
 * Shows a shop screen whose counts and two product cards are filled from a server reply, and sends
 * taps on to other screens. onResume calls VipCenter every time the activity comes to the front,
 * so the counts are loaded again after the user returns from any screen started here. The
 * VipCenter callback parses the JSON, stores the model in VCM and writes the text views. onClick
 * reads VCM to choose the product id it sends to PayActivity: purchasable 0 for one button and
 * purchasable 1 for the other. The other rows open MyPropActivity, MyDiscountCouponActivity or
 * BuyRecordActivity, and the invoice row opens BuyRecordActivity with an extra flag.
 */
package com.dorromex.wzhr.Person.Activity.Prop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Activity.My.PayActivity;
import com.dorromex.wzhr.Person.Modle.VipCenterModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class PropActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds this activity so that the intents and the HTTP callback can use it as a Context from
     * inside anonymous classes.
     */
    private Activity mActivity;
    private Gson mGson;

    private ImageView iv_back;
    private TextView tv_head_title;
    private Button button_buy_refresh;
    private Button button_buy_test;

    private RelativeLayout rl_prop_number; //剩余道具
    private TextView tv_prop_surplus_number; //剩余道具数量
    private RelativeLayout rl_discount_coupon; //优惠券
    private TextView tv_discount_coupon_number; //可用优惠券数量
    private RelativeLayout rl_buy_record; //购买记录
    private RelativeLayout rl_apply_invoice; //申请发票

    private TextView tv_prop_one_title;
    private TextView tv_prop_one_content;
    private TextView tv_prop_two_title;
    private TextView tv_prop_two_content;

    /**
     * Stays null until the first response with Code 200 arrives. Both buy buttons read it, so they
     * do nothing until that load has finished.
     */
    private VipCenterModle VCM;

    @Override
    protected int setContentView() {
        return R.layout.prop_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        button_buy_refresh = findViewById(R.id.button_buy_refresh);
        button_buy_test = findViewById(R.id.button_buy_test);
        rl_prop_number = findViewById(R.id.rl_prop_number);
        tv_prop_surplus_number = findViewById(R.id.tv_prop_surplus_number);
        rl_discount_coupon = findViewById(R.id.rl_discount_coupon);
        tv_discount_coupon_number = findViewById(R.id.tv_discount_coupon_number);
        rl_buy_record = findViewById(R.id.rl_buy_record);
        rl_apply_invoice = findViewById(R.id.rl_apply_invoice);
        tv_prop_one_title = findViewById(R.id.tv_prop_one_title);
        tv_prop_one_content = findViewById(R.id.tv_prop_one_content);
        tv_prop_two_title = findViewById(R.id.tv_prop_two_title);
        tv_prop_two_content = findViewById(R.id.tv_prop_two_content);

        iv_back.setOnClickListener(this);
        button_buy_refresh.setOnClickListener(this);
        button_buy_test.setOnClickListener(this);
        rl_prop_number.setOnClickListener(this);
        rl_discount_coupon.setOnClickListener(this);
        rl_buy_record.setOnClickListener(this);
        rl_apply_invoice.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only the title is set here. The server-filled fields are loaded from onResume, so they
        // keep what the layout gives them until the first reply with Code 200.
        tv_head_title.setText("道具商城");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_prop_number: //道具数量
                startActivity(new Intent(mActivity,MyPropActivity.class));
                break;
            case R.id.rl_discount_coupon: //优惠券
                startActivity(new Intent(mActivity,MyDiscountCouponActivity.class));
                break;
            case R.id.rl_buy_record: //购买记录
                startActivity(new Intent(mActivity,BuyRecordActivity.class));
                break;
            case R.id.rl_apply_invoice: //申请发票
                // This is the same target as the buy-record row. The boolean extra "invoice" set
                // to true is the only difference, and BuyRecordActivity reads it.
                startActivity(new Intent(mActivity,BuyRecordActivity.class).putExtra("invoice",true));
                break;
            case R.id.button_buy_refresh:
                // Sends the id of purchasable 0, which is the product whose name and content fill
                // the first card; the case below sends purchasable 1, the second card.
                if (VCM == null) break;
                startActivity(new Intent(mActivity, PayActivity.class)
                        .putExtra("productid",VCM.getData().getPurchasables().get(0).getProductid()));
                break;
            case R.id.button_buy_test:
                if (VCM == null) break;
                startActivity(new Intent(mActivity, PayActivity.class)
                        .putExtra("productid",VCM.getData().getPurchasables().get(1).getProductid()));
                break;
        }
    }

    private void VipCenter(){
        // The reply is handled in the XCallBack passed last. onResponse gets the reply body, and
        // onError gets a failure, which it also passes to AppUtil.isTokenOutTime with this
        // activity.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerVIP/VIPcenter", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("VipCenter" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Only Code 200 replaces VCM. Any other code shows the server's Messages text
                    // and leaves the earlier VCM and views as they were. A reply that is not valid
                    // JSON, or that lacks Code, is only printed through printStackTrace.
                    if(object.getInt("Code") == 200){
                        // The whole reply is parsed into VipCenterModle, not just one field of it,
                        // and the anonymous TypeToken supplies the Type that Gson needs. VCM is
                        // set before any view is written.
                        VCM = mGson.fromJson(result,new TypeToken<VipCenterModle>(){}.getType());
                        // Example: a getMyitems() value of 3 gives the text 剩余道具3, and a
                        // getMydiscounts() value of 2 gives 2张; both are joined by string
                        // concatenation.
                        tv_prop_surplus_number.setText("剩余道具" + VCM.getData().getMyitems()); //剩余道具
                        tv_discount_coupon_number.setText(VCM.getData().getMydiscounts() + "张"); //可用优惠券
                        // The names and contents of purchasables 0 and 1 fill the two cards in
                        // list order, matching the indices the two buy buttons send.
                        tv_prop_one_title.setText(VCM.getData().getPurchasables().get(0).getProductname());
                        tv_prop_one_content.setText(VCM.getData().getPurchasables().get(0).getProductcontent());
                        tv_prop_two_title.setText(VCM.getData().getPurchasables().get(1).getProductname());
                        tv_prop_two_content.setText(VCM.getData().getPurchasables().get(1).getProductcontent());
                    }else{
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex) {
                LOG.E("VipCenter" + ex.getMessage());
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }

    @Override
    protected void onResume() {
        // super.onResume must run first, as Android requires for lifecycle callbacks. The reload
        // then happens on the first display and on every return to this screen.
        super.onResume();
        VipCenter();
    }
}
