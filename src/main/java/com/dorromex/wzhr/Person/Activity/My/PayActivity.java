/*
 * Shows a payment confirmation screen for one product. On start it posts the product id to the
 * CreateOrder endpoint and fills the price, title and discount views from the reply, keeping that
 * reply in COM. Each pay button posts the product id, COM's dishxcode and a paytype to the apply
 * endpoint. For paytype "1" the returned trade code goes to the Alipay SDK on a worker thread, and
 * the result map comes back through mHandler on the main thread. A broadcast receiver is
 * registered in initView, checked in every onResume and unregistered in onDestroy. A code of 0
 * from that receiver ends the screen as paid.
 */
package com.dorromex.wzhr.Person.Activity.My;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Modle.ApplyOrderModle;
import com.dorromex.wzhr.Person.Modle.CreateOrderModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Receiver.MyPayReceiver;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.PayResult;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*确认支付页面*/
public class PayActivity extends BaseActivity implements View.OnClickListener{
    private Activity mActivity;
    private Gson mGson;
    private MyPayReceiver myPayReceiver;
    private ImageView iv_back;
    private TextView tv_head_title,tv_need_pay_price,tv_original_price,tv_pay_title,tv_pay_price,tv_discount_coupon,tv_pay_agreement;
    private Button button_wechat_pay,button_ali_pay;
    /**
     * Product id from the launching intent; it is sent with both the create request and the apply
     * request.
     */
    private String productid = "";
    /**
     * Reply to CreateOrder; its data gives the prices shown and the dishxcode that ApplyOrder
     * sends, so it must be set before a pay button is tapped.
     */
    private CreateOrderModle COM;
    /**
     * Reply to ApplyOrder for paytype "1"; its trade code becomes the order string handed to
     * PayTask.
     */
    private ApplyOrderModle AOM;
    private IWXAPI wxapi;
    @Override
    protected int setContentView() {
        return R.layout.pay_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_need_pay_price = findViewById(R.id.tv_need_pay_price);
        tv_original_price = findViewById(R.id.tv_original_price);
        tv_pay_title = findViewById(R.id.tv_pay_title);
        tv_pay_price = findViewById(R.id.tv_pay_price);
        tv_discount_coupon = findViewById(R.id.tv_discount_coupon);
        button_wechat_pay = findViewById(R.id.button_wechat_pay);
        button_ali_pay = findViewById(R.id.button_ali_pay);
        tv_pay_agreement = findViewById(R.id.tv_pay_agreement);
        iv_back.setOnClickListener(this);
        button_wechat_pay.setOnClickListener(this);
        button_ali_pay.setOnClickListener(this);
        tv_pay_agreement.setOnClickListener(this);
        wxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        myPayReceiver = new MyPayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nangch.broadcasereceiver.MYRECEIVER");
        // On Android 13 and later the receiver is registered with RECEIVER_NOT_EXPORTED, so
        // broadcasts from other apps do not reach it; older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity.registerReceiver(myPayReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(myPayReceiver, filter);
        }

    }

    @Override
    protected void initData() {
        tv_head_title.setText("确认支付");
        // If the extra is absent, productid becomes null and that null goes into the request map.
        productid = mActivity.getIntent().getStringExtra("productid");
        CreateOrder(productid);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            // Both pay buttons read COM, which is only assigned after CreateOrder returns Code
            // 200.
            case R.id.button_ali_pay:
                ApplyOrder(productid,COM.getData().getDishxcode(),"1");
                break;
            case R.id.button_wechat_pay:
                ApplyOrder(productid,COM.getData().getDishxcode(),"2");
                break;
            case R.id.tv_pay_agreement:
                // PayAgreementActivity maps the type "zzfwxy" to its value-added service agreement
                // title.
                startActivity(new Intent(mActivity,PayAgreementActivity.class).putExtra("type","zzfwxy"));
                break;

        }
    }
    /*创建订单*/
    private void CreateOrder(String productid)
    {
        Map<String,String> map = new HashMap<>();
        map.put("productid",productid);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.example/api/PerVIP/CreateOrder",map,true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CreateOrder"+result);
                try {
                    JSONObject object = new JSONObject(result);
                    // A Code other than 200 toasts the server's Messages and leaves the views as
                    // they were laid out.
                    if (object.getInt("Code")!=200)
                    {
                        AppUtil.myToast(object.getString("Messages"));
                    }else
                    {
                        // The whole reply is parsed again with Gson into the model, and the price
                        // strings are shown with a "¥" prefix.
                        COM = mGson.fromJson(result,new TypeToken<CreateOrderModle>(){}.getType());
                        tv_need_pay_price.setText("¥"+COM.getData().getAfter());
                        tv_original_price.setText("¥"+COM.getData().getBefore());
                        tv_pay_title.setText(COM.getData().getProductinfo());
                        tv_pay_price.setText("¥"+COM.getData().getBefore());
                        tv_discount_coupon.setText(COM.getData().getDisinfo());
                        // Equal before and after prices mean no discount, so the original price is
                        // hidden. For example, before "99" and after "79" shows "¥99" struck
                        // through above "¥79".
                        if (COM.getData().getBefore().equals(COM.getData().getAfter()))
                        {
                            tv_original_price.setVisibility(View.GONE);
                        }else
                        {
                            tv_original_price.setVisibility(View.VISIBLE);
                            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("CreateOrder"+ex.getMessage());
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }
    /*申请订单*/
    private void ApplyOrder(String productid,String dishxcode,final String paytype)
    {
        // paytype is final so the anonymous callback can test it after the request returns.
        Map<String,String> map = new HashMap<>();
        map.put("productid",productid);
        map.put("dishxcode",dishxcode);
        map.put("paytype",paytype);
        //1：支付宝 2：微信
        XutilsHttp.getInstance().postJson(mActivity, "https://api.example/api/PerVIP/AlipayAppApplyOrder",map,true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("ApplyOrder"+result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // Only paytype "1" continues: the reply is parsed and its trade code is
                        // passed to AliPay. For any other paytype the success reply is only
                        // logged.
                        if (paytype.equals("1")) {
                            AOM = mGson.fromJson(result,new TypeToken<ApplyOrderModle>(){}.getType());
                            AliPay(AOM.getData().getTrade_code());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("ApplyOrder"+ex.getMessage());
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }

    /**
     * 支付宝 支付处理
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. That is why handleMessage can toast and finish after the worker thread
     * posts the result.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2; the cast cannot be checked, hence the
                    // suppression.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        LOG.E("支付回调支付成功"+payResult);
                        // On "9000" the screen toasts and closes; any other status keeps the
                        // screen open so a button can be tapped again.
                        AppUtil.myToast("支付成功");
                        finish();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        LOG.E("支付回调支付失败"+payResult);
                        AppUtil.myToast("支付失败");
                    }
                    break;
                }
                // Only SDK_PAY_FLAG is ever sent here; other what values are ignored.
                default:
                    break;
            }
        };
    };
    /**
     * 支付宝 支付跳转
     */
    private void AliPay(final String orderInfo)
    {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks its thread until the payment flow ends and then returns the result
                // as a map. The call therefore runs in this Runnable and not on the main thread.
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result is tagged with SDK_PAY_FLAG so that handleMessage takes the Alipay
                // branch.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LOG.E("myReceiver.getCode()"+myPayReceiver.getCode());
        // This check also runs on the first resume right after initView. A receiver code of 0 is
        // read as a completed payment.
        if (myPayReceiver.getCode()==0)
        {
            AppUtil.myToast("支付成功");
            // The code is reset to 3, which differs from the 0 tested above, before finishing.
            myPayReceiver.setCode(3);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in initView.
        unregisterReceiver(myPayReceiver);
    }
}
