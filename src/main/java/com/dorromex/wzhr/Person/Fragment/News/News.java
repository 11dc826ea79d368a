/*
 * Shows a five-tab news page to a user who has a stored token, and otherwise covers it with a
 * login panel offering phone, WeChat, QQ and Alipay sign-in. Tab presses and the post-login paths
 * go through setTag, which highlights one tab and shows its child fragment in news_framelayout,
 * creating that fragment on first use. The stored "token" preference decides which state shows; it
 * is checked when the view is first built and again on every resume, so a token saved by another
 * screen hides the panel once this fragment returns. QQ and Alipay results converge on PThirdLogin
 * and phone results go to AppLoginByMobile; both parse the reply into AccountModle to save the
 * token or send the user on to resume setup.
 */
package com.dorromex.wzhr.Person.Fragment.News;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alipay.sdk.app.OpenAuthTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Activity.Login.ResumeSyncActivity;
import com.dorromex.wzhr.Person.Activity.Resume.BasicsResumeActivity;
import com.dorromex.wzhr.Person.Modle.AccountModle;
import com.dorromex.wzhr.Person.Modle.ExchangeAliUseridModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.PhoneLoginUtil;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.UrlHelp;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.core.RichAuth;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.news)
public class News extends Fragment implements View.OnClickListener {
    /**
     * Root view kept across onCreateView calls; once set, later calls return it without inflating
     * again, so initview and its SDK setup run once per fragment instance.
     */
    private View view;
    private Activity mActivity;
    /**
     * tv_news_type shows the label of the selected tab; the other five are the tabs, in the order
     * of setTag's indices 0 to 4.
     */
    private TextView tv_news_type, tv_news_one, tv_news_two, tv_news_three, tv_news_four, tv_news_five;

    /**
     * Container into which setTag adds the five tab fragments.
     */
    private FrameLayout news_framelayout;
    /**
     * Overlay shown while no token is stored; hidden once a token is present or a login saves one.
     */
    private RelativeLayout rl_no_login_news;
    private Button button_login_now_news;
    private Gson mGson;
    /**
     * Last parsed login reply; overwritten by each successful AppLoginByMobile or PThirdLogin
     * response and passed whole to ResumeSyncActivity.
     */
    private AccountModle AM;
    /**
     * Parsed Alipay exchange reply, read only for the Alipay user id that is passed on to
     * PThirdLogin.
     */
    private ExchangeAliUseridModle EAM;

    /**
     * Static, so all instances share one Tencent object; each initview replaces it, and OnQQLogin
     * uses whichever was created last.
     */
    public static Tencent mTencent;
    private IWXAPI wxapi;

    /**
     * Both are set afresh at each setTag call; the transaction is used only until its commit at
     * the end of that call.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // xUtils inflates the layout named by the @ContentView annotation and injects this
            // fragment into it.
            view = x.view().inject(this, inflater, container);
            mActivity = getActivity();
            mGson = new Gson();
            // Makes the root consume touches so taps do not fall through to views beneath this
            // fragment.
            view.setClickable(true);
            initview();

        }
        return view;
    }

    private void initview() {
        tv_news_type = view.findViewById(R.id.tv_news_type);
        tv_news_one = view.findViewById(R.id.tv_news_one);
        tv_news_two = view.findViewById(R.id.tv_news_two);
        tv_news_three = view.findViewById(R.id.tv_news_three);
        tv_news_four = view.findViewById(R.id.tv_news_four);
        tv_news_five = view.findViewById(R.id.tv_news_five);

        news_framelayout = view.findViewById(R.id.news_framelayout);
        rl_no_login_news = view.findViewById(R.id.rl_no_login_news);
        button_login_now_news = view.findViewById(R.id.button_login_now_news);
        button_login_now_news.setOnClickListener(this);

        tv_news_one.setOnClickListener(this);
        tv_news_two.setOnClickListener(this);
        tv_news_three.setOnClickListener(this);
        tv_news_four.setOnClickListener(this);
        tv_news_five.setOnClickListener(this);


        // The WeChat API object is registered with the app id here so that the request sent later
        // in wake can be delivered.
        wxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity.getApplicationContext());

        if (mTencent == null) {
            LOG.E("腾讯实例创建失败");
        }
        // A missing or empty "token" preference counts as logged out: the login panel is shown and
        // RichAuth pre-login starts ahead of the phone option in the login dialog, with success or
        // failure only logged.
        if (SharedPreferencesUtils.get("token", "") == null || SharedPreferencesUtils.get("token", "").equals("")) {
            rl_no_login_news.setVisibility(View.VISIBLE);

            RichAuth.getInstance().preLogin(mActivity, new PreLoginCallback() {
                @Override
                public void onPreLoginSuccess() {
                    LOG.E("预登陆成功");
                }

                @Override
                public void onPreLoginFailure(String s) {
                    LOG.E("预登陆失败    " + s);
                }
            });

        } else {
            // With a token, opens the first tab straight away; no child fragment exists yet, so
            // setTag adds OccupationSecret.
            setTag(0);
            rl_no_login_news.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Tabs 0 to 4 switch content through setTag and update the label; the login button opens a
        // dialog whose four callbacks each start one sign-in route.
        switch (v.getId()) {
            case R.id.tv_news_one:
                setTag(0);
                tv_news_type.setText("职业探秘");
                break;
            case R.id.tv_news_two:
                setTag(1);
                tv_news_type.setText("职场故事");
                break;
            case R.id.tv_news_three:
                setTag(2);
                tv_news_type.setText("应届生必读");
                break;
            case R.id.tv_news_four:
                setTag(3);
                tv_news_type.setText("公司动态");
                break;
            case R.id.tv_news_five:
                setTag(4);
                tv_news_type.setText("直播");
                break;
            case R.id.button_login_now_news:
                // Each listener method below starts one route, and every route ends in a server
                // call whose reply may save the token.
                DialogUtil.ShowPhoneLogin(mActivity, new DialogUtil.PhoneLoginListen() {
                    @Override
                    public void OnPhoneLogin() {

                        // Phone route: PhoneLoginUtil yields a token and carrier name, which
                        // AppLoginByMobile posts to the server.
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
                        // Starts QQ login only when no valid session exists; with a valid session
                        // nothing happens. The result comes back through onActivityResult into
                        // QQLoginListen.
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
        }
    }

    /**
     * Flags UrlHelp for the person side, then sends a WeChat authorization request for the
     * snsapi_userinfo scope; only the request is sent here, and nothing in this class receives
     * WeChat's reply.
     */
    public void wake() {
        UrlHelp.setIsPerson(true);
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxapi.sendReq(req);
    }

    /**
     * Posts the phone-login token and carrier and acts on the reply's Code: 200 is parsed into
     * AccountModle and routed by getHavebasic, and any other code shows the server's Messages text
     * as a toast. A reply that is not JSON or lacks Code is only printed, and a network failure is
     * only logged.
     */
    private void AppLoginByMobile(String token, String carrier) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("carrier", carrier);

        XutilsHttp.getInstance().postJson(mActivity, "https://api.example/api/ThirdUsing/AppLoginByMobile", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("AppLoginByMobile onResponse");
                try {
                    JSONObject json = new JSONObject(result);
                    switch (json.getInt("Code")) {
                        case 200:
                            AM = mGson.fromJson(result, new TypeToken<AccountModle>() {
                            }.getType());
                            // When havebasic is 1 the token and is_company 0 are saved and the
                            // panel hidden; this path does not call setTag, so tab content is
                            // added by onResume's check when the fragment next resumes.
                            if (AM.getData().getHavebasic()==1){
                                rl_no_login_news.setVisibility(View.GONE);
                                SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                                SharedPreferencesUtils.put("is_company", 0);
                                RichAuth.getInstance().closeOauthPage();
                            }else {
                                // A null same_cvs or a same_count of 0 sends the user to
                                // BasicsResumeActivity with the token saved; otherwise the whole
                                // AccountModle goes to ResumeSyncActivity and no token is saved
                                // here, so the panel stays until a token is stored.
                                if (AM.getData().getSame_cvs()==null||AM.getData().getSame_cvs().getSame_count() == 0) {
                                    startActivity(new Intent(mActivity, BasicsResumeActivity.class));
                                    SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", AM);
                                    startActivity(new Intent(mActivity, ResumeSyncActivity.class).putExtras(bundle));

                                }
                                // Closes the RichAuth login page in both non-basic cases, as the
                                // havebasic branch also does.
                                RichAuth.getInstance().closeOauthPage();
                            }
                            break;

                        default:
                            AppUtil.myToast(json.getString("Messages"));
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("AppLoginByMobile" + ex.getMessage());
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the token on each resume, so a token saved while another activity was in front
        // hides the panel when the user returns.
        if (SharedPreferencesUtils.get("token", "") == null || SharedPreferencesUtils.get("token", "").equals("")) {
            rl_no_login_news.setVisibility(View.VISIBLE);

        } else {
            if (getChildFragmentManager().getFragments().isEmpty()) setTag(0); // the list left open stays, with its label
            rl_no_login_news.setVisibility(View.GONE);
        }
    }

    /**
     * Selects tab index 0 to 4: gives that tab the highlight background and orange text, greys the
     * others, and shows only its child fragment. Each content fragment is created once under a
     * fixed tag and afterwards hidden or shown, never replaced, so its state survives tab
     * switches. An index outside 0 to 4 styles every tab as unselected and commits a transaction
     * that only hides.
     */
    private void setTag(int index) {
        tv_news_one.setBackgroundResource(index == 0 ? R.drawable.news_tag_bg : R.drawable.news_top_bg);
        tv_news_two.setBackgroundResource(index == 1 ? R.drawable.news_tag_bg : R.drawable.news_top_bg);
        tv_news_three.setBackgroundResource(index == 2 ? R.drawable.news_tag_bg : R.drawable.news_top_bg);
        tv_news_four.setBackgroundResource(index == 3 ? R.drawable.news_tag_bg : R.drawable.news_top_bg);
        tv_news_five.setBackgroundResource(index == 4 ? R.drawable.news_tag_bg : R.drawable.news_top_bg);


        tv_news_one.setTextColor(index == 0 ? Color.parseColor("#FF9E00") : Color.parseColor("#999999"));
        tv_news_two.setTextColor(index == 1 ? Color.parseColor("#FF9E00") : Color.parseColor("#999999"));
        tv_news_three.setTextColor(index == 2 ? Color.parseColor("#FF9E00") : Color.parseColor("#999999"));
        tv_news_four.setTextColor(index == 3 ? Color.parseColor("#FF9E00") : Color.parseColor("#999999"));
        tv_news_five.setTextColor(index == 4 ? Color.parseColor("#FF9E00") : Color.parseColor("#999999"));


        fragmentManager = getChildFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Every existing child is hidden first, so whichever branch runs below leaves at most the
        // chosen fragment visible.
        for (Fragment f : fragmentManager.getFragments()) transaction.hide(f);

        // The first five branches add the chosen fragment when its tag is absent; because of the
        // else-if chain, the show branches below run only when it already exists. For example, the
        // first tap on tab 2 adds MustRead, and a later tap on tab 2 reaches the index 2 branch,
        // which shows the existing MustRead.
        if ((index == 0) && (fragmentManager.findFragmentByTag("OccupationSecret") == null)) {
            transaction.add(R.id.news_framelayout, new OccupationSecret(), "OccupationSecret");
        } else if ((index == 1) && (fragmentManager.findFragmentByTag("WorkPlace") == null)) {
            transaction.add(R.id.news_framelayout, new WorkPlace(), "WorkPlace");
        } else if ((index == 2) && (fragmentManager.findFragmentByTag("MustRead") == null)) {
            transaction.add(R.id.news_framelayout, new MustRead(), "MustRead");
        } else if ((index == 3) && (fragmentManager.findFragmentByTag("CompanyDynamic") == null)) {
            transaction.add(R.id.news_framelayout, new CompanyDynamic(), "CompanyDynamic");
        } else if ((index == 4) && (fragmentManager.findFragmentByTag("Live") == null)) {
            transaction.add(R.id.news_framelayout, new Live(), "Live");
        } else if (index == 0) {
            if (fragmentManager.findFragmentByTag("WorkPlace") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("WorkPlace"));
            }
            if (fragmentManager.findFragmentByTag("MustRead") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("MustRead"));
            }
            if (fragmentManager.findFragmentByTag("CompanyDynamic") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("CompanyDynamic"));
            }
            if (fragmentManager.findFragmentByTag("Live") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("Live"));
            }
            transaction.show(fragmentManager.findFragmentByTag("OccupationSecret"));

        } else if (index == 1) {
            if (fragmentManager.findFragmentByTag("OccupationSecret") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("OccupationSecret"));
            }
            if (fragmentManager.findFragmentByTag("MustRead") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("MustRead"));
            }
            if (fragmentManager.findFragmentByTag("CompanyDynamic") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("CompanyDynamic"));
            }
            if (fragmentManager.findFragmentByTag("Live") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("Live"));
            }
            transaction.show(fragmentManager.findFragmentByTag("WorkPlace"));
        } else if (index == 2) {
            if (fragmentManager.findFragmentByTag("OccupationSecret") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("OccupationSecret"));
            }
            if (fragmentManager.findFragmentByTag("WorkPlace") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("WorkPlace"));
            }
            if (fragmentManager.findFragmentByTag("CompanyDynamic") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("CompanyDynamic"));
            }
            if (fragmentManager.findFragmentByTag("Live") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("Live"));
            }
            transaction.show(fragmentManager.findFragmentByTag("MustRead"));
        } else if (index == 3) {
            if (fragmentManager.findFragmentByTag("OccupationSecret") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("OccupationSecret"));
            }
            if (fragmentManager.findFragmentByTag("WorkPlace") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("WorkPlace"));
            }
            if (fragmentManager.findFragmentByTag("MustRead") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("MustRead"));
            }
            if (fragmentManager.findFragmentByTag("Live") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("Live"));
            }
            transaction.show(fragmentManager.findFragmentByTag("CompanyDynamic"));
        } else if (index == 4) {
            if (fragmentManager.findFragmentByTag("OccupationSecret") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("OccupationSecret"));
            }
            if (fragmentManager.findFragmentByTag("WorkPlace") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("WorkPlace"));
            }
            if (fragmentManager.findFragmentByTag("MustRead") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("MustRead"));
            }
            if (fragmentManager.findFragmentByTag("CompanyDynamic") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("CompanyDynamic"));
            }
            transaction.show(fragmentManager.findFragmentByTag("Live"));
        }
        // One commit per call; the child FragmentManager applies it asynchronously.
        transaction.commit();

    }

    /**
     * Receives the QQ login result forwarded from onActivityResult; on completion the openid from
     * the JSON response goes to PThirdLogin as type QQ. Errors are only logged, and cancel and
     * warning are ignored.
     */
    private IUiListener QQLoginListen = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            LOG.E("qq        onComplete");

            JSONObject jsonObject = null;
            try {
                // The result is parsed from o.toString(); a missing openid throws JSONException
                // and the login stops with only a stack trace.
                jsonObject = new JSONObject(o.toString());
                LOG.E("JB  " + jsonObject.getString("openid"));
                PThirdLogin(jsonObject.getString("openid"), "QQ");


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(UiError uiError) {
            LOG.E("qq        onError:" + "code:" + uiError.errorCode + ", msg:"
                    + uiError.errorMessage + ", detail:" + uiError.errorDetail);

        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int i) {
        }
    };


    /**
     * Shared by the QQ and Alipay routes: posts the third-party id and route name. Code 1173 opens
     * DialogUtil's select dialog with the same type and id, 200 is handled like the phone login,
     * and other codes toast the server's Messages.
     */
    private void PThirdLogin(final String openids, final String type) {

        Map<String, String> map = new HashMap<>();
        map.put("openids", openids);
        map.put("twayes", type);

        XutilsHttp.getInstance().postJson(mActivity, "https://api.example/api/PerBasic/PThirdLogin", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("PThirdLogin onResponse");
                try {
                    JSONObject json = new JSONObject(result);
                    switch (json.getInt("Code")) {
                        case 1173:
                            DialogUtil.ShowSelectDilaog(mActivity, type, openids);
                            break;
                        case 200:
                            AM = mGson.fromJson(result, new TypeToken<AccountModle>() {
                            }.getType());
                            // Unlike AppLoginByMobile, the panel is hidden for every 200 reply,
                            // and setTag(0) runs at once when havebasic is 1.
                            rl_no_login_news.setVisibility(View.GONE);
                            if (AM.getData().getHavebasic()==1){
                                SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                                SharedPreferencesUtils.put("is_company", 0);
                                setTag(0);
                            }else {
                                // Same routing as in AppLoginByMobile: the token is saved only on
                                // the BasicsResumeActivity path.
                                if (AM.getData().getSame_cvs()==null||AM.getData().getSame_cvs().getSame_count() == 0) {
                                    startActivity(new Intent(mActivity, BasicsResumeActivity.class));
                                    SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", AM);
                                    startActivity(new Intent(mActivity, ResumeSyncActivity.class).putExtras(bundle));
                                }
                            }

                            break;

                        default:
                            AppUtil.myToast(json.getString("Messages"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {

                LOG.E("PThirdLogin      " + ex.toString());
            }
        });

    }

    /**
     * Second step of the Alipay route: trades the auth code from openAuthScheme for the Alipay
     * user id, then continues with PThirdLogin under type Ali; non-200 codes toast Messages.
     */
    private void ExchangeAliUserid(String authcode) {
        Map<String, String> map = new HashMap<>();
        map.put("authcode", authcode);

        XutilsHttp.getInstance().postJson(mActivity, "https://api.example/api/BasicUsing/ExchangeAliUserId", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("PThirdLogin" + result);

                try {
                    JSONObject json = new JSONObject(result);
                    switch (json.getInt("Code")) {
                        case 200:
                            EAM = mGson.fromJson(result, new TypeToken<ExchangeAliUseridModle>() {
                            }.getType());
                            PThirdLogin(EAM.getData().getAli_id(), "Ali");
                            break;
                        default:
                            AppUtil.myToast(json.getString("Messages"));
                            break;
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

    private void openAuthScheme() {
        Map<String, String> extInfo = new HashMap<>();
        // The auth URL carries the app id, the auth_user scope and a fixed state value.
        String authInfo = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=" + "YOUR_ALIPAY_APP_ID" + "&scope=auth_user&state=init";


        extInfo.put("url", authInfo);
        OpenAuthTask task = new OpenAuthTask(mActivity);
        task.execute("openalilogin", OpenAuthTask.BizType.AccountAuth, extInfo, new OpenAuthTask.Callback() {
            @Override
            public void onResult(int errorCode, String message, Bundle bundle) {
                // Only an OK result is acted on: its auth_code goes to ExchangeAliUserid, and any
                // other error code is dropped without a message.
                if (errorCode == OpenAuthTask.OK) {
                    String authCode = bundle.getString("auth_code");
                    LOG.E("i     " + errorCode + "        \ns     " + message);
                    // 解析授权信息获取authcode，并传给服务端
                    ExchangeAliUserid(authCode);

                }
            }
        }, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ login request code
        if (requestCode == 11101) {
            // Hands the QQ result to QQLoginListen; other request codes reach only the superclass.
            Tencent.onActivityResultData(requestCode, resultCode, data, QQLoginListen);
        }
    }
}
