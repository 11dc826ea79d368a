/*
 * Shows one job posting, chosen by the "jid" intent extra, and lets a job seeker favourite, like,
 * report, apply for, message about or phone it. The posting is reloaded from the server each time
 * the screen resumes. Every server call goes through XutilsHttp.postJson and reads the JSON "Code"
 * field: 200 is success, and any other code shows the "Messages" text as a toast. The parsed
 * posting in JDDM is the state that the handlers share. Most actions do nothing while it is null,
 * and the like, favourite and apply replies change it in place so the counters and icons update
 * without a reload. Actions that need an account first look for a stored token; without one they
 * offer phone, WeChat, QQ or Alipay login, and the phone, QQ and Alipay results are sent to the
 * server here.
 */
package com.dorromex.wzhr.Person.Activity.Home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.OpenAuthTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Activity.Chat.PersonChatActivity;
import com.dorromex.wzhr.Person.Activity.Login.ResumeSyncActivity;
import com.dorromex.wzhr.Person.Activity.Resume.BasicsResumeActivity;
import com.dorromex.wzhr.Person.Modle.AccountModle;
import com.dorromex.wzhr.Person.Modle.ExchangeAliUseridModle;
import com.dorromex.wzhr.Person.Modle.JobDetailDisplayModle;
import com.dorromex.wzhr.Person.Modle.SendCvModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.PhoneLoginUtil;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.UrlHelp;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.rich.oauth.core.RichAuth;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so a single onClick switch handles every view bound in
 * initView.
 */
@SuppressWarnings("unchecked")
public class PostDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_head_title;
    private ImageView iv_post_collect;
    /**
     * Set to this in initView and used as the Context inside anonymous callbacks, where plain this
     * would mean the callback object.
     */
    private Activity mActivity;
    private Gson mGson;
    /**
     * Stays null until the first successful JobDetailDisplay reply, and is replaced on every later
     * successful reload. Click handlers test it before reading getData().
     */
    private JobDetailDisplayModle JDDM;
    /**
     * Holds the parsed SendCv reply; only its contact number is read.
     */
    private SendCvModle SCM;
    /**
     * The apply confirmation dialog, rebuilt on each ShowApply call so that the button listeners
     * can dismiss the current instance.
     */
    private AlertDialog dialog;
    private TextView tv_post_details_name;
    private TextView tv_post_details_time;
    private TextView tv_post_details_salary;
    private Button button_report_post;
    private TextView tv_post_details_address;
    private TextView tv_post_details_fulltime;
    private TextView tv_post_details_exp;
    private TextView tv_post_details_edu;
    private TagFlowLayout post_welfare_flow;
    private TextView tv_post_details_sex_age;
    private TextView tv_post_details_require;
    private RelativeLayout rl_to_company_details;
    private TextView tv_post_details_company_name;
    private TextView tv_post_details_company_nature;
    private TextView tv_post_details_company_address;
    private TextView tv_post_details_path;
    private ImageView iv_post_details_map;
    private TextView tv_post_details_contacts;
    private TextView tv_post_details_phone;
    private TextView button_post_details_apply;
    private ImageView iv_post_details_send_msg;
    private ImageView iv_post_details_call_phone;
    /**
     * Login prompt strip: onResume shows it when no token is stored, and a successful PThirdLogin
     * hides it.
     */
    private RelativeLayout rl_details_login;
    private Button button_details_phone_login;
    private TextView tv_post_views_number;
    private LinearLayout ll_post_likes;
    private ImageView iv_post_likes;
    private TextView tv_post_likes_number;
    private LinearLayout ll_post_fav;
    private ImageView iv_post_fav;
    private TextView tv_post_fav_number;
    /**
     * Starts empty and is overwritten from the intent in onResume. It is then sent as the job id
     * with the detail, favourite, like, report and apply requests.
     */
    private String jid = "";

    /**
     * Supplies the layout resource whose views initView looks up by id.
     */
    @Override
    protected int setContentView() {
        return R.layout.post_details_activity;
    }

    /**
     * Binds every view field. initData, onResume and the network callbacks dereference these
     * fields, so this lookup has to happen before any of them run.
     */
    @Override
    protected void initView() {

        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        iv_post_collect = findViewById(R.id.iv_post_collect);
        tv_post_details_name = findViewById(R.id.tv_post_details_name);
        tv_post_details_time = findViewById(R.id.tv_post_details_time);
        tv_post_details_salary = findViewById(R.id.tv_post_details_salary);
        button_report_post = findViewById(R.id.button_report_post);
        tv_post_details_address = findViewById(R.id.tv_post_details_address);
        tv_post_details_fulltime = findViewById(R.id.tv_post_details_fulltime);
        tv_post_details_exp = findViewById(R.id.tv_post_details_exp);
        tv_post_details_edu = findViewById(R.id.tv_post_details_edu);
        post_welfare_flow = findViewById(R.id.post_welfare_flow);
        tv_post_details_sex_age = findViewById(R.id.tv_post_details_sex_age);
        tv_post_details_require = findViewById(R.id.tv_post_details_require);
        rl_to_company_details = findViewById(R.id.rl_to_company_details);
        tv_post_details_company_name = findViewById(R.id.tv_post_details_company_name);
        tv_post_details_company_nature = findViewById(R.id.tv_post_details_company_nature);
        tv_post_details_company_address = findViewById(R.id.tv_post_details_company_address);
        tv_post_details_path = findViewById(R.id.tv_post_details_path);
        iv_post_details_map = findViewById(R.id.iv_post_details_map);
        tv_post_details_contacts = findViewById(R.id.tv_post_details_contacts);
        tv_post_details_phone = findViewById(R.id.tv_post_details_phone);
        button_post_details_apply = findViewById(R.id.button_post_details_apply);
        iv_post_details_send_msg = findViewById(R.id.iv_post_details_send_msg);
        iv_post_details_call_phone = findViewById(R.id.iv_post_details_call_phone);
        rl_details_login = findViewById(R.id.rl_details_login);
        button_details_phone_login = findViewById(R.id.button_details_phone_login);
        tv_post_views_number = findViewById(R.id.tv_post_views_number);
        ll_post_likes = findViewById(R.id.ll_post_likes);
        iv_post_likes = findViewById(R.id.iv_post_likes);
        tv_post_likes_number = findViewById(R.id.tv_post_likes_number);
        ll_post_fav = findViewById(R.id.ll_post_fav);
        iv_post_fav = findViewById(R.id.iv_post_fav);
        tv_post_fav_number = findViewById(R.id.tv_post_fav_number);

        // All eleven listeners point at this activity; onClick tells them apart by view id.
        iv_back.setOnClickListener(this);
        iv_post_collect.setOnClickListener(this);
        button_report_post.setOnClickListener(this);
        rl_to_company_details.setOnClickListener(this);
        iv_post_details_map.setOnClickListener(this);
        button_post_details_apply.setOnClickListener(this);
        iv_post_details_send_msg.setOnClickListener(this);
        iv_post_details_call_phone.setOnClickListener(this);
        button_details_phone_login.setOnClickListener(this);
        ll_post_likes.setOnClickListener(this);
        ll_post_fav.setOnClickListener(this);
    }

    /**
     * Shows the header collect icon and title, then prepares the WeChat and QQ SDK objects that
     * the login choices use later.
     */
    @Override
    protected void initData() {

        iv_post_collect.setVisibility(View.VISIBLE);
        tv_head_title.setText("职位详情");

        // wake() sends its request through wxapi, so the WeChat login option depends on this being
        // created first.
        wxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");//将该app注册到微信

        /**
         * 创建QQ实例QQ
         */
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity.getApplicationContext());
        // A failed creation is only logged, and mTencent stays null.
        if (mTencent == null) {
            LOG.E("腾讯实例创建失败");
        }
    }

    /**
     * 注册腾讯QQ
     */
    public static Tencent mTencent;

    /**
     * Each case that needs an account repeats the same token test. A null or empty "token" means
     * not logged in, and the four-way login chooser opens instead of the action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 返回键
            case R.id.iv_back:
                finish();
                break;
            // 收藏图标
            case R.id.iv_post_collect:
                // The token is read twice, so a null value never reaches equals().
                if (SharedPreferencesUtils.get("token", "") == null || SharedPreferencesUtils.get("token", "").equals("")) {
                    DialogUtil.ShowPhoneLogin(mActivity, new DialogUtil.PhoneLoginListen() {
                        @Override
                        public void OnPhoneLogin() {
                            // PhoneLoginUtil hands back an operator token and carrier name, which
                            // AppLoginByMobile then sends to the server.
                            PhoneLoginUtil.PhoneLogin(mActivity, new PhoneLoginUtil.PhoneLoginListen() {
                                @Override
                                public void onTokenSuccessResult(String token, String carrier) {
                                    AppLoginByMobile(token, carrier);
                                }
                            });
                        }

                        @Override
                        public void OnWechatLogin() {
                            wake();
                        }

                        @Override
                        public void OnQQLogin() {

                            // QQ login starts only when there is no valid session. Its result
                            // comes back through onActivityResult to QQLoginListen.
                            if (!mTencent.isSessionValid()) {
                                mTencent.login(mActivity, "all", QQLoginListen);
                            }
                        }

                        @Override
                        public void OnZfbLogin() {
                            openAuthScheme();
                        }
                    });
                } else {
                    // Inside a switch, break simply ends the case, so a tap before the details
                    // have loaded does nothing.
                    if (JDDM == null) break;
                    // An isfav of 0 means not favourited, so the tap adds a favourite; any other
                    // value removes it. The ll_post_fav case below does the same thing.
                    if (JDDM.getData().getIsfav() == 0) {
                        doFavJob(jid);
                    } else {
                        DelMyfavJobs(jid);
                    }
                }
                break;
            // 举报信息
            case R.id.button_report_post:
                if (SharedPreferencesUtils.get("token", "") == null || SharedPreferencesUtils.get("token", "").equals("")) {
                    DialogUtil.ShowPhoneLogin(mActivity, new DialogUtil.PhoneLoginListen() {
                        @Override
                        public void OnPhoneLogin() {
                            PhoneLoginUtil.PhoneLogin(mActivity, new PhoneLoginUtil.PhoneLoginListen() {
                                @Override
                                public void onTokenSuccessResult(String token, String carrier) {
                                    AppLoginByMobile(token, carrier);
                                }
                            });
                        }

                        @Override
                        public void OnWechatLogin() {
                            wake();
                        }

                        @Override
                        public void OnQQLogin() {

                            if (!mTencent.isSessionValid()) {
                                mTencent.login(mActivity, "all", QQLoginListen);
                            }
                        }

                        @Override
                        public void OnZfbLogin() {
                            openAuthScheme();
                        }
                    });
                } else {
                    // Reporting needs only a token and the current jid, not the loaded details.
                    startActivity(new Intent(mActivity, ReportPostActivity.class)
                            .putExtra("jid", jid));
                }
                break;

            // 公司详情
            case R.id.rl_to_company_details:
                if (JDDM == null) break;
                // The company id comes from the loaded posting, so this case waits for JDDM.
                startActivity(new Intent(mActivity, CompanyIndexActivity.class)
                        .putExtra("cid", JDDM.getData().getCid()));
                break;
            // 查看地图
            case R.id.iv_post_details_map:
                if (JDDM == null) break;
                // The company address text is handed to AppUtil.toMap for display on a map.
                AppUtil.toMap(mActivity, JDDM.getData().getAddress());
                break;
            // 申请职位
            case R.id.button_post_details_apply:
                if (SharedPreferencesUtils.get("token", "") == null || SharedPreferencesUtils.get("token", "").equals("")) {
                    DialogUtil.ShowPhoneLogin(mActivity, new DialogUtil.PhoneLoginListen() {
                        @Override
                        public void OnPhoneLogin() {
                            PhoneLoginUtil.PhoneLogin(mActivity, new PhoneLoginUtil.PhoneLoginListen() {
                                @Override
                                public void onTokenSuccessResult(String token, String carrier) {
                                    AppLoginByMobile(token, carrier);
                                }
                            });
                        }

                        @Override
                        public void OnWechatLogin() {
                            wake();
                        }

                        @Override
                        public void OnQQLogin() {

                            if (!mTencent.isSessionValid()) {
                                mTencent.login(mActivity, "all", QQLoginListen);
                            }
                        }

                        @Override
                        public void OnZfbLogin() {
                            openAuthScheme();
                        }
                    });
                } else {
                    if (JDDM == null) break;
                    // Applying is never sent straight away; ShowApply asks for confirmation, and
                    // SendCv runs only from its confirm button.
                    ShowApply();
                }
                break;
            //发送消息
            case R.id.iv_post_details_send_msg:
                if (SharedPreferencesUtils.get("token", "") == null || SharedPreferencesUtils.get("token", "").equals("")) {
                    DialogUtil.ShowPhoneLogin(mActivity, new DialogUtil.PhoneLoginListen() {
                        @Override
                        public void OnPhoneLogin() {
                            PhoneLoginUtil.PhoneLogin(mActivity, new PhoneLoginUtil.PhoneLoginListen() {
                                @Override
                                public void onTokenSuccessResult(String token, String carrier) {
                                    AppLoginByMobile(token, carrier);
                                }
                            });
                        }

                        @Override
                        public void OnWechatLogin() {
                            wake();
                        }

                        @Override
                        public void OnQQLogin() {

                            if (!mTencent.isSessionValid()) {
                                mTencent.login(mActivity, "all", QQLoginListen);
                            }
                        }

                        @Override
                        public void OnZfbLogin() {
                            openAuthScheme();
                        }
                    });
                } else {
                    if (JDDM == null) break;
                    // A chatid of "-1" blocks the conversation. After a successful SendCv the
                    // local chatid becomes "0", so the same tap then opens PersonChatActivity with
                    // chatid "0" and the company id.
                    if (JDDM.getData().getChatid().equals("-1")) {
                        AppUtil.myToast("未投递过简历，无法发起会话");
                    } else {
                        startActivity(new Intent(mActivity, PersonChatActivity.class)
                                .putExtra("chatid", JDDM.getData().getChatid())
                                .putExtra("cid", JDDM.getData().getCid()));
                    }
                }
                break;
            // 拨打电话
            case R.id.iv_post_details_call_phone:
                if (JDDM == null) break;
                // Dialling is allowed only when issend is 1. The number dialled is whatever the
                // phone view shows at that moment: the detail contact, or the contact from the
                // SendCv reply.
                if (JDDM.getData().getIssend() == 1) {
                    AppUtil.dialPhone(mActivity, tv_post_details_phone.getText().toString());
                } else {
                    AppUtil.myToast("没有投递的岗位无法拨打电话");
                }
                break;
            // 手机注册登录
            case R.id.button_details_phone_login:

                // Unlike the other cases, this button opens the login chooser without checking for
                // an existing token.
                DialogUtil.ShowPhoneLogin(mActivity, new DialogUtil.PhoneLoginListen() {
                    @Override
                    public void OnPhoneLogin() {
                        PhoneLoginUtil.PhoneLogin(mActivity, new PhoneLoginUtil.PhoneLoginListen() {
                            @Override
                            public void onTokenSuccessResult(String token, String carrier) {
                                AppLoginByMobile(token, carrier);
                            }
                        });
                    }

                    @Override
                    public void OnWechatLogin() {
                        wake();
                    }

                    @Override
                    public void OnQQLogin() {

                        if (!mTencent.isSessionValid()) {
                            mTencent.login(mActivity, "all", QQLoginListen);
                        }
                    }

                    @Override
                    public void OnZfbLogin() {
                        openAuthScheme();
                    }
                });
                break;
            // 职位点赞
            case R.id.ll_post_likes:
                if (SharedPreferencesUtils.get("token", "") == null || SharedPreferencesUtils.get("token", "").equals("")) {
                    DialogUtil.ShowPhoneLogin(mActivity, new DialogUtil.PhoneLoginListen() {
                        @Override
                        public void OnPhoneLogin() {
                            PhoneLoginUtil.PhoneLogin(mActivity, new PhoneLoginUtil.PhoneLoginListen() {
                                @Override
                                public void onTokenSuccessResult(String token, String carrier) {
                                    AppLoginByMobile(token, carrier);
                                }
                            });
                        }

                        @Override
                        public void OnWechatLogin() {
                            wake();
                        }

                        @Override
                        public void OnQQLogin() {

                            if (!mTencent.isSessionValid()) {
                                mTencent.login(mActivity, "all", QQLoginListen);
                            }
                        }

                        @Override
                        public void OnZfbLogin() {
                            openAuthScheme();
                        }
                    });
                } else {
                    if (JDDM == null) break;
                    // The server request toggles the like. The reply handler flips the local state
                    // based on the dz_done value at the time the reply arrives.
                    DoLikesCvOrJob(jid);
                }
                break;
            // 职位收藏
            case R.id.ll_post_fav:
                if (SharedPreferencesUtils.get("token", "") == null || SharedPreferencesUtils.get("token", "").equals("")) {
                    DialogUtil.ShowPhoneLogin(mActivity, new DialogUtil.PhoneLoginListen() {
                        @Override
                        public void OnPhoneLogin() {
                            PhoneLoginUtil.PhoneLogin(mActivity, new PhoneLoginUtil.PhoneLoginListen() {
                                @Override
                                public void onTokenSuccessResult(String token, String carrier) {
                                    AppLoginByMobile(token, carrier);
                                }
                            });
                        }

                        @Override
                        public void OnWechatLogin() {
                            wake();
                        }

                        @Override
                        public void OnQQLogin() {

                            if (!mTencent.isSessionValid()) {
                                mTencent.login(mActivity, "all", QQLoginListen);
                            }
                        }

                        @Override
                        public void OnZfbLogin() {
                            openAuthScheme();
                        }
                    });
                } else {
                    if (JDDM == null) break;
                    // Same toggle as the header collect icon, so both favourite controls lead to
                    // the same two requests.
                    if (JDDM.getData().getIsfav() == 0) {
                        doFavJob(jid);
                    } else {
                        DelMyfavJobs(jid);
                    }
                }
                break;
        }
    }

    /**
     * 注册微信
     */
    private IWXAPI wxapi;

    /**
     * Starts a WeChat authorisation request. Its result is not handled in this class.
     */
    public void wake() {

        UrlHelp.setIsPerson(true);

        // The scope asks WeChat for user-info authorisation. The state string is returned with the
        // response, so the receiver can match it.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxapi.sendReq(req);

    }

    /**
     * Loads the posting for Jid and fills every detail view from it. Because onResume calls this,
     * each return to the screen replaces the local like, favourite and apply changes with the
     * server's values.
     */
    private void JobDetailDisplay(String Jid) {

        final Map<String, String> map = new HashMap<>();
        map.put("jid", Jid);

        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/ApplyForJobs/JobDetailDIsplay", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("JobDetailDisplay" + result);

                try {

                    JSONObject object = new JSONObject(result);
                    // On a non-200 code JDDM keeps its previous value. On the first load that
                    // value is null, so the actions guarded by JDDM stay inactive.
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        JDDM = mGson.fromJson(result, new TypeToken<JobDetailDisplayModle>() {
                        }.getType());

                        // Each counter label is a fixed prefix plus the number; for example, a
                        // views_cnt of 12 shows as "浏览 12".
                        tv_post_views_number.setText("浏览 " + JDDM.getData().getViews_cnt());
                        // dz_done picks both the like icon and the counter colour: 0 gives the
                        // plain icon, and 1 gives the done icon with orange text.
                        iv_post_likes.setImageResource(JDDM.getData().getDz_done() == 0 ? R.mipmap.likes : R.mipmap.likes_done);
                        tv_post_likes_number.setTextColor(Color.parseColor(JDDM.getData().getDz_done() == 1 ? "#FD8000" : "#ff949494"));
                        tv_post_likes_number.setText("点赞 " + JDDM.getData().getDz_cnt());
                        iv_post_fav.setImageResource(JDDM.getData().getIsfav() == 0 ? R.mipmap.fav : R.mipmap.fav_done);
                        tv_post_fav_number.setText("收藏 " + JDDM.getData().getFav_cnt());
                        tv_post_fav_number.setTextColor(Color.parseColor(JDDM.getData().getIsfav() == 1 ? "#FD8000" : "#ff949494"));
                        tv_post_details_name.setText(JDDM.getData().getJobname());
                        // The publish value is followed by the fixed suffix "发布", so a value P
                        // shows as P + "发布".
                        tv_post_details_time.setText(JDDM.getData().getPublish() + "发布");
                        tv_post_details_salary.setText(JDDM.getData().getSalary());
                        tv_post_details_address.setText(JDDM.getData().getArea());
                        tv_post_details_fulltime.setText(JDDM.getData().getJobtype());
                        tv_post_details_exp.setText(JDDM.getData().getJobage());
                        tv_post_details_edu.setText(JDDM.getData().getEdu());
                        // Gender and age range are joined with " | ", so values A and B display as
                        // "A | B".
                        tv_post_details_sex_age.setText(JDDM.getData().getGender() + " | " + JDDM.getData().getAgerange());
                        tv_post_details_require.setText(JDDM.getData().getDuty());
                        tv_post_details_company_name.setText(JDDM.getData().getCompanyname());
                        // Nature, scale and industry are joined the same way into a single line,
                        // such as "A | B | C".
                        tv_post_details_company_nature.setText(JDDM.getData().getNature() + " | " + JDDM.getData().getScale() + " | " + JDDM.getData().getIndustry());
                        tv_post_details_company_address.setText(JDDM.getData().getAddress());
                        tv_post_details_path.setText(JDDM.getData().getBus());
                        tv_post_details_contacts.setText(JDDM.getData().getLinker());
                        tv_post_details_phone.setText(JDDM.getData().getContact());
                        // The header collect icon follows the same isfav value as the favourite
                        // counter, so both controls start in step.
                        iv_post_collect.setImageResource(JDDM.getData().getIsfav() == 0 ? R.mipmap.white_collect_no_icon : R.mipmap.white_collect_yes_icon);

                        // TagAdapter gets the benefits list and calls getView once per entry.
                        // getView builds a fresh styled TextView for each tag.
                        post_welfare_flow.setAdapter(new TagAdapter(JDDM.getData().getBenefits()) {
                            @Override
                            public View getView(FlowLayout parent, int position, Object s) {
                                TextView tv = new TextView(mActivity);
                                tv.setTextSize(11);
                                tv.setGravity(Gravity.CENTER);
                                // The padding is 12 dp horizontally and 5 dp vertically, converted
                                // to pixels by AppUtil.dp2px.
                                tv.setPadding(AppUtil.dp2px(12), AppUtil.dp2px(5), AppUtil.dp2px(12), AppUtil.dp2px(5));
                                // A single line keeps a long benefit tag from wrapping inside the
                                // flow layout.
                                tv.setSingleLine();
                                // The text is read by position from the same benefits list the
                                // adapter was built with, which gives the same element as s.
                                tv.setText(JDDM.getData().getBenefits().get(position));
                                tv.setBackgroundResource(R.drawable.gary_tv_bg);
                                tv.setTextColor(Color.parseColor("#999999"));
                                return tv;
                            }
                        });
                    }

                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed, and the views keep their
                    // earlier content.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("JobDetailDisplay" + ex.getMessage());
                // Network failures on job requests go to AppUtil.isTokenOutTime with this
                // activity. The login requests further down only log them.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * 点赞
     */
    private void DoLikesCvOrJob(String mJid) {

        final Map<String, String> map = new HashMap<>();
        // This endpoint takes the id under "target_id", where the favourite and apply requests use
        // "jid".
        map.put("target_id", mJid);

        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/ApplyForCVs/DoLikesCvOrJob", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("DoLikesCvOrJob" + result);

                try {

                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // On success the server's own message is shown, whereas the favourite
                        // calls show fixed text.
                        AppUtil.myToast(object.getString("Messages"));

                        // Local toggle example: dz_done 0 with dz_cnt 5 becomes 1 and 6; a second
                        // successful tap returns it to 0 and 5. Apart from Messages, the reply
                        // body is not read.
                        if (JDDM.getData().getDz_done() == 0) {
                            JDDM.getData().setDz_done(1);
                            JDDM.getData().setDz_cnt(JDDM.getData().getDz_cnt() + 1);
                        } else {
                            JDDM.getData().setDz_done(0);
                            JDDM.getData().setDz_cnt(JDDM.getData().getDz_cnt() - 1);
                        }
                        // The counter text, icon and colour are refreshed from the updated model,
                        // so they match what JobDetailDisplay would draw.
                        tv_post_likes_number.setText("点赞 " + JDDM.getData().getDz_cnt());
                        iv_post_likes.setImageResource(JDDM.getData().getDz_done() == 0 ? R.mipmap.likes : R.mipmap.likes_done);
                        tv_post_likes_number.setTextColor(Color.parseColor(JDDM.getData().getDz_done() == 1 ? "#FD8000" : "#ff949494"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("DoLikesCvOrJob" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * 收藏岗位
     *
     * @param mJid
     */
    private void doFavJob(String mJid) {

        final Map<String, String> map = new HashMap<>();
        map.put("jid", mJid);

        // Only the "jid" key is sent. On success the client assumes the favourite now exists.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/ApplyForJobs/DoFavJob", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("doFavJob" + result);

                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        AppUtil.myToast("收藏成功");

                        // isfav is set to 1 before the icons are redrawn, so both the header icon
                        // and the counter icon show the favourited state.
                        JDDM.getData().setIsfav(1);
                        iv_post_collect.setImageResource(JDDM.getData().getIsfav() == 0 ? R.mipmap.white_collect_no_icon : R.mipmap.white_collect_yes_icon);
                        // fav_cnt goes up by one locally, for example from 3 to 4, without reading
                        // a count from the reply.
                        JDDM.getData().setFav_cnt(JDDM.getData().getFav_cnt() + 1);
                        iv_post_fav.setImageResource(JDDM.getData().getIsfav() == 0 ? R.mipmap.fav : R.mipmap.fav_done);
                        tv_post_fav_number.setText("收藏 " + JDDM.getData().getFav_cnt());
                        tv_post_fav_number.setTextColor(Color.parseColor(JDDM.getData().getIsfav() == 1 ? "#FD8000" : "#ff949494"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("doFavJob" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * 取消收藏
     *
     * @param mJid
     */
    private void DelMyfavJobs(String mJid) {

        final Map<String, String> map = new HashMap<>();
        map.put("jid", mJid);

        // Removal uses an endpoint in a different API group from DoFavJob but sends the same "jid"
        // key.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/PerImportant/DelMyFavJobs", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("DelMyfavJobs" + result);

                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        AppUtil.myToast("取消收藏");

                        // isfav is cleared before redrawing, which turns both favourite icons back
                        // to the plain state.
                        JDDM.getData().setIsfav(0);
                        iv_post_collect.setImageResource(JDDM.getData().getIsfav() == 0 ? R.mipmap.white_collect_no_icon : R.mipmap.white_collect_yes_icon);
                        // fav_cnt goes down by one locally, for example from 4 to 3.
                        JDDM.getData().setFav_cnt(JDDM.getData().getFav_cnt() - 1);
                        iv_post_fav.setImageResource(JDDM.getData().getIsfav() == 0 ? R.mipmap.fav : R.mipmap.fav_done);
                        tv_post_fav_number.setText("收藏 " + JDDM.getData().getFav_cnt());
                        tv_post_fav_number.setTextColor(Color.parseColor(JDDM.getData().getIsfav() == 1 ? "#FD8000" : "#ff949494"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("DelMyfavJobs" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * Sends the application for mJid. On success it updates only the parts of JDDM that the call
     * and message buttons check.
     */
    private void SendCv(String mJid) {

        Map<String, String> map = new HashMap<>();
        map.put("jid", mJid);

        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/ApplyForJobs/SendCV", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SendCv" + result);

                try {

                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {

                        AppUtil.myToast(object.getString("Messages"));
                    } else {

                        // The reply is parsed separately into SendCvModle, because it carries the
                        // contact that the detail reply may not show.
                        SCM = mGson.fromJson(result, new TypeToken<SendCvModle>() {
                        }.getType());

                        // The phone view now holds the contact from this reply, and that is the
                        // number the call button dials.
                        tv_post_details_phone.setText(SCM.getData().getContact());

                        // Setting issend to 1 is what unlocks the call button's check.
                        JDDM.getData().setIssend(1);
                        AppUtil.myToast(object.getString("Messages"));
                        // A chatid of "0" replaces any "-1", so the message button stops showing
                        // the "no resume sent" toast.
                        JDDM.getData().setChatid("0");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("SendCv" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * 登录返回的账号信息
     */
    private AccountModle AM;

    /**
     * Finishes phone login using the operator token and carrier from PhoneLoginUtil. The reply
     * decides whether the token is stored here or a resume screen comes first.
     */
    private void AppLoginByMobile(String mToken, String mCarrier) {

        Map<String, String> map = new HashMap<>();

        map.put("token", mToken);
        map.put("carrier", mCarrier);

        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/ThirdUsing/AppLoginByMobile", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("AppLoginByMobile response received");

                try {

                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {

                        AM = mGson.fromJson(result, new TypeToken<AccountModle>() {
                        }.getType());

                        // A havebasic value of 1 means the account can be used at once: the access
                        // token is stored and is_company is set to 0.
                        if (AM.getData().getHavebasic() == 1) {
                            SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                            SharedPreferencesUtils.put("is_company", 0);
                            // Every success branch closes the RichAuth page that PhoneLoginUtil
                            // opened.
                            RichAuth.getInstance().closeOauthPage();
                        } else if (AM.getData().getSame_cvs() == null || AM.getData().getSame_cvs().getSame_count() == 0) {
                            startActivity(new Intent(mActivity, BasicsResumeActivity.class));
                            SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                            RichAuth.getInstance().closeOauthPage();
                        } else {
                            // Otherwise the whole AccountModle goes to ResumeSyncActivity as a
                            // serializable extra, and no token is stored here.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", AM);
                            startActivity(new Intent(mActivity, ResumeSyncActivity.class).putExtras(bundle));
                            RichAuth.getInstance().closeOauthPage();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Unlike the job requests, a failed phone login is only logged. This method does not
            // hide rl_details_login; onResume checks the token again whenever the screen resumes.
            @Override
            public void onError(Throwable ex) {
                LOG.E("AppLoginByMobile" + ex.getMessage());
            }
        });
    }

    /**
     * QQ登录回调
     */
    private IUiListener QQLoginListen = new IUiListener() {
        // The QQ SDK result is turned into JSON through toString(). If it has no "openid", a
        // JSONException is printed and no server login happens.
        @Override
        public void onComplete(Object o) {
            LOG.E("qq        onComplete");
            try {
                JSONObject object = new JSONObject(o.toString());
                LOG.E("JB  " + object.getString("openid"));

                // The QQ openid goes to the shared third-party login with the way name "QQ".
                PThirdLogin(object.getString("openid"), "QQ");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // QQ errors are only logged with their code, message and detail, and nothing is shown to
        // the user.
        @Override
        public void onError(UiError uiError) {
            LOG.E(
                    "qq        onError:" + "code:" + uiError.errorCode + ", msg:"
                            + uiError.errorMessage + ", detail:" + uiError.errorDetail);
        }

        // A cancelled QQ login leaves the screen unchanged.
        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {

        }
    };

    /**
     * Logs in by a third-party id (the QQ openid or the Alipay user id) together with the way
     * name.
     */
    private void PThirdLogin(String Openids, String Twayes) {

        final Map<String, String> map = new HashMap<>();
        map.put("openids", Openids);
        map.put("twayes", Twayes);

        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/PerBasic/PThirdLogin", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("PThirdLogin response received");
                try {
                    JSONObject object = new JSONObject(result);

                    // Code 1173 is tested before the general non-200 case, so it opens
                    // DialogUtil.ShowSelectDilaog with the way and id instead of showing a toast.
                    if (object.getInt("Code") == 1173) {
                        DialogUtil.ShowSelectDilaog(mActivity, Twayes, Openids);
                    } else if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {

                        AM = mGson.fromJson(result, new TypeToken<AccountModle>() {
                        }.getType());

                        // Any successful reply hides the login prompt before the branches run,
                        // including the ResumeSyncActivity branch, which stores no token.
                        rl_details_login.setVisibility(View.GONE);

                        // These are the same three branches as in AppLoginByMobile, except that no
                        // RichAuth page is closed and is_company is written only in the first
                        // branch.
                        if (AM.getData().getHavebasic() == 1) {
                            SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                            SharedPreferencesUtils.put("is_company", 0);
                        } else if (AM.getData().getSame_cvs() == null || AM.getData().getSame_cvs().getSame_count() == 0) {
                            startActivity(new Intent(mActivity, BasicsResumeActivity.class));
                            SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", AM);
                            startActivity(new Intent(mActivity, ResumeSyncActivity.class).putExtras(bundle));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E(ex.toString());
            }
        });
    }

    private ExchangeAliUseridModle EAM;

    /**
     * The middle step of Alipay login: openAuthScheme supplies the auth code, and the ali_id from
     * this reply is passed to PThirdLogin.
     */
    private void ExchangeAliUserid(String authcode) {

        Map<String, String> map = new HashMap<>();
        map.put("authcode", authcode);

        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/BasicUsing/ExchangeAliUserId", map,
                false, new XutilsHttp.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        LOG.E("PThirdLogin" + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.getInt("Code") != 200) {
                                AppUtil.myToast(object.getString("Messages"));
                            } else {

                                EAM = mGson.fromJson(result, new TypeToken<ExchangeAliUseridModle>() {
                                }.getType());

                                // The Alipay user id takes the place of an openid, with the way
                                // name "Ali".
                                PThirdLogin(EAM.getData().getAli_id(), "Ali");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // 网络请求失败
                        AppUtil.isTokenOutTime(ex, mActivity);
                    }
                });

    }

    /**
     * 投递确认弹窗
     */
    private void ShowApply() {

        // The layout is inflated with no parent, so its size is set by the dialog window
        // parameters applied below.
        View apply_dialog = LayoutInflater.from(mActivity).inflate(R.layout.apply_dialog, null);
        dialog = new AlertDialog.Builder(mActivity).setView(apply_dialog).create();

        TextView tv_sure_apply_post = apply_dialog.findViewById(R.id.tv_sure_apply_post);
        TextView tv_cancel_apply_post = apply_dialog.findViewById(R.id.tv_cancel_apply_post);

        tv_sure_apply_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // SendCv only starts the request. The dialog closes at once, and the result
                // arrives later as a toast.
                SendCv(jid);
                dialog.dismiss();
            }
        });

        tv_cancel_apply_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Touching outside does not close the dialog, so the two buttons are the way to answer it.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the inflated layout's own background and shape
        // show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The window attributes are changed after show(), so the centred wrap-content size
        // replaces the size the dialog window uses when it appears.
        dialog.show();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Runs on every return to the screen, so the details, counters and login prompt are refreshed
     * after visits to report, chat, resume or login screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // jid is read from the launching intent each time, so all the later requests use the
        // posting this screen was opened for.
        jid = mActivity.getIntent().getStringExtra("jid");

        JobDetailDisplay(jid);

        // The login prompt follows the stored token: it is visible when the token is null or empty
        // and hidden otherwise.
        if (SharedPreferencesUtils.get("token", "") == null || SharedPreferencesUtils.get("token", "").equals("")) {
            rl_details_login.setVisibility(View.VISIBLE);
        } else {
            rl_details_login.setVisibility(View.GONE);
        }
    }

    /**
     * 支付宝一键登录
     */
    private void openAuthScheme() {

        // The authorisation URL carries the Alipay app id and scope that OpenAuthTask sends to the
        // Alipay app.
        String authStr =
                "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init";

        Map<String, String> authInfoMap = new HashMap<String, String>();
        authInfoMap.put("url", authStr);
        // OpenAuthTask is given this activity and reports through the callback below.
        OpenAuthTask task = new OpenAuthTask(this);
        task.execute("openalilogin", OpenAuthTask.BizType.AccountAuth,
                authInfoMap, new OpenAuthTask.Callback() {
                    @Override
                    public void onResult(int i, String s, Bundle bundle) {

                        // Only an OK result goes on; any other result is dropped without a
                        // message.
                        if (i == OpenAuthTask.OK) {
                            //auth code
                            String authCode = bundle.getString("auth_code");
                            LOG.E("i     " + i + "        \ns     " + s);

                            // The auth code from the result bundle is exchanged for an Alipay user
                            // id, which then goes to PThirdLogin.
                            ExchangeAliUserid(authCode);

                        }
                    }
                }, true);
    }

    /**
     * Forwards results to the QQ SDK so the login started in onClick reaches QQLoginListen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 11101 is passed to Tencent.onActivityResultData; every other code goes
        // to the superclass only.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, QQLoginListen);
        }
    }

}
