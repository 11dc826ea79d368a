/*
 * Collects contact, invoice and payer details for a company membership order and pays for it
 * through the Alipay SDK. initData reads "serid" and "remake" from the launching intent and posts
 * them to CreateOrderCVIP, whose reply fills the form. The pay button validates the form, builds a
 * request map from the invoice kind (fp_type) and payer kind (dftype), and posts it to
 * AlipayAppSubmitOrderCVIP. The trade string in that reply goes to AliPay, which runs the SDK on a
 * worker thread and hands the result back through mHandler. A broadcast receiver registered in
 * initView is polled in onResume, where code 0 also closes the screen as paid, and it is
 * unregistered in onDestroy.
 */
package com.dorromex.wzhr.Enterprise.Activity.My;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Enterprise.Modle.CreateOrderCvipModle;
import com.dorromex.wzhr.Person.Activity.My.PayAgreementActivity;
import com.dorromex.wzhr.Person.Modle.ApplyOrderModle;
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

public class CompanyPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The activity itself, assigned first thing in initView; it is the Context for the HTTP calls,
     * the payment SDKs and the receiver registration.
     */
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private TextView tv_company_pay_company_name;
    private EditText ed_company_pay_contacts;
    private EditText ed_company_pay_phone;
    private EditText ed_company_pay_address;
    private EditText ed_company_pay_email;
    private Button button_plain_invoice;
    private Button button_vat_invoice;
    private LinearLayout ll_vat_invoice;
    private EditText ed_company_pay_invoice_address;
    private EditText ed_company_pay_invoice_phone;
    private EditText ed_company_pay_invoice_bank;
    private EditText ed_company_pay_invoice_account;
    private EditText ed_company_pay_invoice_identify;
    private TextView tv_company_pay_content;
    private TextView tv_company_pay_money;
    private RelativeLayout rl_company_pay_else_money;
    private EditText ed_company_pay_else_money;
    private LinearLayout ll_pay_for_another;
    private CheckBox cb_pay_for_another;
    private LinearLayout ll_pay_for_corporate;
    private CheckBox cb_pay_for_corporate;
    private LinearLayout ll_pay_for_another_select;
    private EditText ed_another_name;
    private EditText ed_another_phone;
    private EditText ed_another_id_code;
    private LinearLayout ll_company_pay_ali;
    private CheckBox cb_company_pay_ali;
    private CheckBox cb_company_pay_agreement;
    private TextView tv_company_pay_agreement;
    private Button button_company_pay;
    /**
     * Service id from the launching intent, sent with both the order request and the pay request.
     */
    private String serid = "";
    /**
     * Raw "remake" intent extra. It is sent as-is to CreateOrderCVIP, decides type in initData,
     * and becomes the "remark" when type is 2.
     */
    private String remake = "";
    /**
     * Invoice kind, 1 plain or 2 VAT. Only the two invoice buttons change it, and onClick reads it
     * to choose which invoice fields to check and send.
     */
    private int fp_type = 1;
    /**
     * Payer kind, 1 for payment by another person whose name, phone and ID number are required, 2
     * for payment by the company. The two checkbox listeners keep it in step with the checkboxes.
     */
    private int dftype = 1;
    /**
     * Derived from remake in initData. It decides whether "remark" is left out (1), copied from
     * remake (2) or taken from the price field (3).
     */
    private int type = 1;

    /**
     * Parsed CreateOrderCVIP reply, used to fill the form fields.
     */
    private CreateOrderCvipModle COCM;
    /**
     * Parsed submit reply; its trade code is what AliPay passes to the SDK.
     */
    private ApplyOrderModle AOM;
    private IWXAPI wxapi;
    //微信支付的广播接收器
    private MyPayReceiver myPayReceiver;
    /**
     * Tags the Message that carries the Alipay result, so mHandler can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected int setContentView() {
        return R.layout.company_pay_activity;
    }

    @Override
    protected void initView() {
        // Assigned before anything else here, because the WeChat setup and the receiver
        // registration below both use it.
        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_company_pay_company_name = findViewById(R.id.tv_company_pay_company_name);
        ed_company_pay_contacts = findViewById(R.id.ed_company_pay_contacts);
        ed_company_pay_phone = findViewById(R.id.ed_company_pay_phone);
        ed_company_pay_address = findViewById(R.id.ed_company_pay_address);
        ed_company_pay_email = findViewById(R.id.ed_company_pay_email);
        button_plain_invoice = findViewById(R.id.button_plain_invoice);
        button_vat_invoice = findViewById(R.id.button_vat_invoice);
        ll_vat_invoice = findViewById(R.id.ll_vat_invoice);
        ed_company_pay_invoice_address = findViewById(R.id.ed_company_pay_invoice_address);
        ed_company_pay_invoice_phone = findViewById(R.id.ed_company_pay_invoice_phone);
        ed_company_pay_invoice_bank = findViewById(R.id.ed_company_pay_invoice_bank);
        ed_company_pay_invoice_account = findViewById(R.id.ed_company_pay_invoice_account);
        ed_company_pay_invoice_identify = findViewById(R.id.ed_company_pay_invoice_identify);
        tv_company_pay_content = findViewById(R.id.tv_company_pay_content);
        tv_company_pay_money = findViewById(R.id.tv_company_pay_money);
        rl_company_pay_else_money = findViewById(R.id.rl_company_pay_else_money);
        ed_company_pay_else_money = findViewById(R.id.ed_company_pay_else_money);
        ll_pay_for_another = findViewById(R.id.ll_pay_for_another);
        cb_pay_for_another = findViewById(R.id.cb_pay_for_another);
        ll_pay_for_corporate = findViewById(R.id.ll_pay_for_corporate);
        cb_pay_for_corporate = findViewById(R.id.cb_pay_for_corporate);
        ll_pay_for_another_select = findViewById(R.id.ll_pay_for_another_select);
        ed_another_name = findViewById(R.id.ed_another_name);
        ed_another_phone = findViewById(R.id.ed_another_phone);
        ed_another_id_code = findViewById(R.id.ed_another_id_code);
        ll_company_pay_ali = findViewById(R.id.ll_company_pay_ali);
        cb_company_pay_ali = findViewById(R.id.cb_company_pay_ali);
        cb_company_pay_agreement = findViewById(R.id.cb_company_pay_agreement);
        tv_company_pay_agreement = findViewById(R.id.tv_company_pay_agreement);
        button_company_pay = findViewById(R.id.button_company_pay);

        // Creates the WeChat API object and registers the app id with it, using the same id in
        // both calls.
        wxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        // 自定义一个广播接收器
        myPayReceiver = new MyPayReceiver();

        // 创建 一个intent 的过滤器
        IntentFilter filter = new IntentFilter();
        // myPayReceiver only gets broadcasts carrying this exact action string.
        filter.addAction("com.nangch.broadcasereceiver.MYRECEIVER");
        // 注册广播
        // 过滤器是上面指定的action
        // 广播接收器是上面自定义的接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a runtime-registered receiver must state its export flag.
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to it.
            mActivity.registerReceiver(myPayReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(myPayReceiver, filter);
        }

        iv_back.setOnClickListener(this);
        button_plain_invoice.setOnClickListener(this);
        button_vat_invoice.setOnClickListener(this);
        ll_pay_for_another.setOnClickListener(this);
        ll_pay_for_corporate.setOnClickListener(this);
        tv_company_pay_agreement.setOnClickListener(this);
        button_company_pay.setOnClickListener(this);
        // The two checkbox listeners mirror each other. For example, checking cb_pay_for_another
        // sets dftype 1 and unchecks the corporate box. The corporate listener then runs its else
        // branch, sets dftype 1 again and calls setChecked(true) on a box that is already checked.
        // No further callback fires, so the pair settles with one box checked.
        cb_pay_for_another.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dftype = 1;
                    cb_pay_for_corporate.setChecked(false);
                    ll_pay_for_another_select.setVisibility(View.VISIBLE);
                } else {
                    dftype = 2;
                    cb_pay_for_corporate.setChecked(true);
                    ll_pay_for_another_select.setVisibility(View.GONE);
                }
            }
        });

        // Mirror of the listener above. Checking here sets dftype 2 and hides the payer inputs;
        // unchecking hands control back to cb_pay_for_another.
        cb_pay_for_corporate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dftype = 2;
                    cb_pay_for_another.setChecked(false);
                    ll_pay_for_another_select.setVisibility(View.GONE);
                } else {
                    dftype = 1;
                    cb_pay_for_another.setChecked(true);
                    ll_pay_for_another_select.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void initData() {
        tv_head_title.setText("会员业务申请");
        // Both extras are read straight from the intent. remake is compared with equals right
        // away, so the caller must supply it.
        serid = mActivity.getIntent().getStringExtra("serid");
        remake = mActivity.getIntent().getStringExtra("remake");
        // Maps remake to type. "" gives 1 and sends no remark. "0" gives 3, which shows the price
        // field and sends its text as remark. Any other string, e.g. "abc", gives 2 and is sent
        // unchanged as remark.
        if (remake.equals("")){
            type = 1;
        }else if (remake.equals("0")){
            type = 3;
        }else {
            type = 2;
        }
        // Only the "0" case (type 3) needs a price typed in, so the price row is shown only then.
        if (remake.equals("0")) {
            rl_company_pay_else_money.setVisibility(View.VISIBLE);
        } else {
            rl_company_pay_else_money.setVisibility(View.GONE);
        }
        // Fetches the order straight away. The form is filled later, in the response callback.
        CreateOrderCvip(serid, remake);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.button_plain_invoice:
                // Highlights the plain-invoice button, outlines the VAT one, and hides the
                // VAT-only fields, which are then neither checked nor sent.
                button_plain_invoice.setBackgroundResource(R.drawable.orange_button);
                button_plain_invoice.setTextColor(Color.parseColor("#FFFFFF"));
                button_vat_invoice.setBackgroundResource(R.drawable.orange_stroke_tv_bg);
                button_vat_invoice.setTextColor(Color.parseColor("#FD8000"));
                fp_type = 1;
                ll_vat_invoice.setVisibility(View.GONE);
                break;
            case R.id.button_vat_invoice:
                // Reverse of the plain case. The VAT fields become visible and, with fp_type 2,
                // all four become required.
                button_vat_invoice.setBackgroundResource(R.drawable.orange_button);
                button_vat_invoice.setTextColor(Color.parseColor("#FFFFFF"));
                button_plain_invoice.setBackgroundResource(R.drawable.orange_stroke_tv_bg);
                button_plain_invoice.setTextColor(Color.parseColor("#FD8000"));
                fp_type = 2;
                ll_vat_invoice.setVisibility(View.VISIBLE);
                break;
            // Tapping the whole row sets both checkboxes; their listeners then update dftype and
            // the visibility of the payer inputs.
            case R.id.ll_pay_for_another:
                cb_pay_for_another.setChecked(true);
                cb_pay_for_corporate.setChecked(false);
                break;
            case R.id.ll_pay_for_corporate:
                cb_pay_for_another.setChecked(false);
                cb_pay_for_corporate.setChecked(true);
                break;
            case R.id.tv_company_pay_agreement:
                // Opens the agreement page; the "type" extra chooses which agreement it shows.
                startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type", "zzfwxy"));
                break;
            case R.id.button_company_pay:
                // Checks run in order and stop at the first empty field with a toast. They test
                // for exactly "", so a field holding only spaces passes.
                if (ed_company_pay_contacts.getText().toString().equals("")) {
                    AppUtil.myToast("请输入联系人员");
                    return;
                }
                if (ed_company_pay_phone.getText().toString().equals("")) {
                    AppUtil.myToast("请输入联系号码");
                    return;
                }
                if (ed_company_pay_address.getText().toString().equals("")) {
                    AppUtil.myToast("请输入联系地址");
                    return;
                }
                if (ed_company_pay_email.getText().toString().equals("")) {
                    AppUtil.myToast("请输入电子邮件");
                    return;
                }
                // The taxpayer identification number is required for both invoice kinds, not only
                // VAT.
                if (ed_company_pay_invoice_identify.getText().toString().equals("")) {
                    AppUtil.myToast("请输入纳税人识别号");
                    return;
                }
                // The custom price is required only when remake is "0", the only case in which its
                // row is visible.
                if (remake.equals("0")){
                    if (ed_company_pay_else_money.getText().toString().equals("")){
                        AppUtil.myToast("请输入价格");
                        return;
                    }
                }
                // Four branches, fp_type × dftype, share the same base keys. dftype 1 adds the
                // payer keys, and fp_type 2 adds the four ZY bank and address keys.
                if (fp_type == 1) {//普票
                    if (dftype == 1) {//代付人代付
                        if (ed_another_name.getText().toString().equals("")) {
                            AppUtil.myToast("请输入代付姓名");
                            return;
                        }
                        if (ed_another_phone.getText().toString().equals("")) {
                            AppUtil.myToast("请输入代付电话");
                            return;
                        }
                        if (ed_another_id_code.getText().toString().equals("")) {
                            AppUtil.myToast("请输入身份证号码");
                            return;
                        }
                        // A raw Map mixing String and int values (fp_type, dftype), which postJson
                        // serialises as the request body.
                        Map map = new HashMap<>();
                        map.put("linker", ed_company_pay_contacts.getText().toString());//联系人
                        map.put("contact", ed_company_pay_phone.getText().toString());
                        map.put("address", ed_company_pay_address.getText().toString());
                        map.put("email", ed_company_pay_email.getText().toString());
                        map.put("taxpayer", ed_company_pay_invoice_identify.getText().toString());
                        map.put("fp_type", fp_type); //普通1，增值税2
                        map.put("dftype", dftype); //代付类型 1代付人代付，2企业代付
                        map.put("dfname", ed_another_name.getText().toString());
                        map.put("dfmobile", ed_another_phone.getText().toString());
                        map.put("identification", ed_another_id_code.getText().toString());
                        map.put("serid", serid);
                        // For type 1 no "remark" key is added at all.
                        if (type==2){
                            map.put("remark",remake);
                        }else if (type==3){
                            map.put("remark", ed_company_pay_else_money.getText().toString());//价格
                        }
                        // The agreement box is checked last, so its toast appears only once every
                        // field is filled. Nothing is submitted while it is unticked.
                        if (cb_company_pay_agreement.isChecked()) {
                            AlipayAppSubmitOrderCvip(map);
                        } else {
                            AppUtil.myToast("请阅读并勾选协议");
                        }
                    } else if (dftype == 2) {//企业付款
                        // Company payment neither validates nor sends the payer inputs, even
                        // though CreateOrderCvip prefilled two of them.
                        Map map = new HashMap<>();
                        map.put("linker", ed_company_pay_contacts.getText().toString());//联系人
                        map.put("contact", ed_company_pay_phone.getText().toString());
                        map.put("address", ed_company_pay_address.getText().toString());
                        map.put("email", ed_company_pay_email.getText().toString());
                        map.put("taxpayer", ed_company_pay_invoice_identify.getText().toString());
                        map.put("fp_type", fp_type); //普通1，增值税2
                        map.put("dftype", dftype); //代付类型 1代付人代付，2企业代付
                        map.put("serid", serid);
                        if (type==2){
                            map.put("remark",remake);
                        }else if (type==3){
                            map.put("remark", ed_company_pay_else_money.getText().toString());//价格
                        }
                        if (cb_company_pay_agreement.isChecked()) {
                            AlipayAppSubmitOrderCvip(map);
                        } else {
                            AppUtil.myToast("请阅读并勾选协议");
                        }
                    }
                } else if (fp_type == 2) { //增票
                    // VAT fields are validated before the payer fields, so a VAT order with both
                    // missing reports the VAT field first.
                    if (ed_company_pay_invoice_address.getText().toString().equals("")) {
                        AppUtil.myToast("请输入地址");
                        return;
                    }
                    if (ed_company_pay_invoice_phone.getText().toString().equals("")) {
                        AppUtil.myToast("请输入电话");
                        return;
                    }
                    if (ed_company_pay_invoice_bank.getText().toString().equals("")) {
                        AppUtil.myToast("请输入开户行");
                        return;
                    }
                    if (ed_company_pay_invoice_account.getText().toString().equals("")) {
                        AppUtil.myToast("请输入账号");
                        return;
                    }
                    // Same payer checks as in the plain-invoice branch, applied after the VAT
                    // fields have passed.
                    if (dftype == 1) {//代付人
                        if (ed_another_name.getText().toString().equals("")) {
                            AppUtil.myToast("请输入代付姓名");
                            return;
                        }
                        if (ed_another_phone.getText().toString().equals("")) {
                            AppUtil.myToast("请输入代付电话");
                            return;
                        }
                        if (ed_another_id_code.getText().toString().equals("")) {
                            AppUtil.myToast("请输入身份证号码");
                            return;
                        }
                        // The fullest request: base keys plus the four ZY keys plus the three
                        // payer keys.
                        Map map = new HashMap<>();
                        map.put("linker", ed_company_pay_contacts.getText().toString());//联系人
                        map.put("contact", ed_company_pay_phone.getText().toString());
                        map.put("address", ed_company_pay_address.getText().toString());
                        map.put("email", ed_company_pay_email.getText().toString());
                        map.put("taxpayer", ed_company_pay_invoice_identify.getText().toString());
                        map.put("fp_type", fp_type); //普通1，增值税2
                        map.put("ZYaddress", ed_company_pay_invoice_address.getText().toString());
                        map.put("ZYmobile", ed_company_pay_invoice_phone.getText().toString());
                        map.put("ZYbank", ed_company_pay_invoice_bank.getText().toString());
                        map.put("ZYaccount", ed_company_pay_invoice_account.getText().toString());
                        map.put("dftype", dftype); //代付类型 1代付人代付，2企业代付
                        map.put("dfname", ed_another_name.getText().toString());
                        map.put("dfmobile", ed_another_phone.getText().toString());
                        map.put("identification", ed_another_id_code.getText().toString());
                        map.put("serid", serid);
                        if (type==2){
                            map.put("remark",remake);
                        }else if (type==3){
                            map.put("remark", ed_company_pay_else_money.getText().toString());//价格
                        }
                        if (cb_company_pay_agreement.isChecked()) {
                            AlipayAppSubmitOrderCvip(map);
                        } else {
                            AppUtil.myToast("请阅读并勾选协议");
                        }
                    } else if (dftype == 2) {//企业付款
                        // VAT with company payment sends the ZY keys but no payer keys.
                        Map map = new HashMap<>();
                        map.put("linker", ed_company_pay_contacts.getText().toString());//联系人
                        map.put("contact", ed_company_pay_phone.getText().toString());
                        map.put("address", ed_company_pay_address.getText().toString());
                        map.put("email", ed_company_pay_email.getText().toString());
                        map.put("taxpayer", ed_company_pay_invoice_identify.getText().toString());
                        map.put("fp_type", fp_type); //普通1，增值税2
                        map.put("ZYaddress", ed_company_pay_invoice_address.getText().toString());
                        map.put("ZYmobile", ed_company_pay_invoice_phone.getText().toString());
                        map.put("ZYbank", ed_company_pay_invoice_bank.getText().toString());
                        map.put("ZYaccount", ed_company_pay_invoice_account.getText().toString());
                        map.put("dftype", dftype); //代付类型 1代付人代付，2企业代付
                        map.put("serid", serid);
                        if (type==2){
                            map.put("remark",remake);
                        }else if (type==3){
                            map.put("remark", ed_company_pay_else_money.getText().toString());//价格
                        }
                        if (cb_company_pay_agreement.isChecked()) {
                            AlipayAppSubmitOrderCvip(map);
                        } else {
                            AppUtil.myToast("请阅读并勾选协议");
                        }
                    }
                }
                break;
        }
    }

    /*提交申请订单*/
    private void CreateOrderCvip(String serid, String remake) {
        // The request body carries serid and remake exactly as received from the intent.
        Map<String, String> map = new HashMap<>();
        map.put("serid", serid);
        map.put("remake", remake);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.service.example/api/CmpVIP/CreateOrderCVIP", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CreateOrderCvip" + result);
                try {
                    JSONObject o1 = new JSONObject(result);
                    // Code 1154 shows the server message and closes the screen. Any other non-200
                    // code shows the message but leaves the form open and empty. Only 200 is
                    // parsed.
                    if (o1.getInt("Code") == 1154) {
                        AppUtil.myToast(o1.getString("Messages"));
                        finish();
                    } else {
                        if (o1.getInt("Code") != 200) {
                            AppUtil.myToast(o1.getString("Messages"));
                        } else {
                            // Parses the full reply into CreateOrderCvipModle and fills the form
                            // from its data object.
                            COCM = mGson.fromJson(result, new TypeToken<CreateOrderCvipModle>() {
                            }.getType());
                            tv_company_pay_company_name.setText(COCM.getData().getCompanyname());
                            ed_company_pay_contacts.setText(COCM.getData().getLinker());
                            ed_company_pay_phone.setText(COCM.getData().getContact());
                            ed_company_pay_address.setText(COCM.getData().getAddress());
                            ed_company_pay_email.setText(COCM.getData().getEmail());
                            // The payer name and phone are prefilled from the contact, so dftype 1
                            // validation passes unless the user clears them. The ID number is not
                            // prefilled.
                            ed_another_name.setText(COCM.getData().getLinker());
                            ed_another_phone.setText(COCM.getData().getContact());

                            tv_company_pay_content.setText(COCM.getData().getServicename());
                            // The total is shown with the 元 currency unit appended.
                            tv_company_pay_money.setText(COCM.getData().getTotal() + "元");
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed; the form keeps whatever it held before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("CreateOrderCvip" + ex.getMessage());
                // Logs the error and passes it, together with the activity, to
                // AppUtil.isTokenOutTime.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /*申请人支付订单*/
    private void AlipayAppSubmitOrderCvip(Map map) {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.service.example/api/CmpVIP/AlipayAppSubmitOrderCVIP", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("AlipayAppSubmitOrderCvip" + result);
                try {
                    JSONObject o1 = new JSONObject(result);
                    // On any code other than 200 the server message is toasted and no payment
                    // starts.
                    if (o1.getInt("Code") != 200) {
                        AppUtil.myToast(o1.getString("Messages"));
                    } else {
                        AOM = mGson.fromJson(result, new TypeToken<ApplyOrderModle>() {
                        }.getType());
                        // The trade code from the reply is the order string handed to the Alipay
                        // SDK.
                        AliPay(AOM.getData().getTrade_code());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("AlipayAppSubmitOrderCvip" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    //支付宝支付
    private void AliPay(final String orderInfo) {
        // payV2 blocks until the user finishes in the Alipay flow, so it runs on its own thread.
        // Its result map travels back to the main thread in a Message.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mActivity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // mHandler was created with the activity on the main thread, so handleMessage runs
                // where showing toasts and calling finish are allowed.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built without an explicit Looper, so it binds to the looper of the thread that constructed
     * the activity.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    //对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        LOG.E("支付回调支付成功" + payResult);
                        AppUtil.myToast("支付成功");
                        // -1 equals Activity.RESULT_OK, which tells the caller the payment went
                        // through before this screen closes.
                        setResult(-1);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        LOG.E("支付回调支付失败" + payResult);
                        // Any other status shows a failure toast and keeps the screen open, so the
                        // user can press pay again.
                        AppUtil.myToast("支付失败");
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, e.g. on returning from another payment app.
        LOG.E("myReceiver.getCode()" + myPayReceiver.getCode());
        if (myPayReceiver.getCode() == 0) {
            AppUtil.myToast("支付成功");
            // Code 0 is handled as success. Setting the code to 3 keeps a later resume from
            // repeating the toast and finish.
            myPayReceiver.setCode(3);
            setResult(-1);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView; without it the receiver would outlive the
        // activity.
        this.unregisterReceiver(myPayReceiver);
    }
}
