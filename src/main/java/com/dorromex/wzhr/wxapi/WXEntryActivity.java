/*
 * Receives WeChat's answer to a sign-in request and turns it into an app login for whichever side
 * asked. The SDK passes each incoming intent to onReq or onResp. A successful auth answer sends
 * its code to the person or company third-party login endpoint, chosen by the UrlHelp.isPerson
 * flag that the login screen set beforehand. The server's Code picks the branch: 200 saves the
 * token and moves to the next screen, 1173 offers to bind or register, and any other code shows
 * the server message. Because startActivity is overridden to finish, opening any next screen also
 * closes this one, including screens opened from the bind dialog.
 */
package com.dorromex.wzhr.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.Activity.Login.EnterpriseBingActivity;
import com.dorromex.wzhr.Enterprise.Activity.Login.EnterpriseRegisterActivity;
import com.dorromex.wzhr.Enterprise.Activity.My.CompanyDetailsActivity;
import com.dorromex.wzhr.Enterprise.EnterpriseMainActivity;
import com.dorromex.wzhr.Enterprise.Modle.CloginModle;
import com.dorromex.wzhr.Person.Activity.Login.PersonLoginActivity;
import com.dorromex.wzhr.Person.Activity.Login.PersonLoginRegisterActivity;
import com.dorromex.wzhr.Person.Activity.Login.ResumeSyncActivity;
import com.dorromex.wzhr.Person.Activity.Resume.BasicsResumeActivity;
import com.dorromex.wzhr.Person.Modle.AccountModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.ActivityUtil;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.Constants;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.UrlHelp;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信回调: WeChat's answer to a login screen's SendAuth request. With the code WeChat hands back it
 * signs in the side that asked (UrlHelp.isPerson) as the QQ path does; Code 1173 opens the bind
 * dialog. A refused or cancelled answer just closes it. It shows nothing of its own.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Kept so the network callbacks can use the activity as a Context.
     */
    private Activity mActivity;
    private Gson mGson;
    private AccountModle AM;
    private CloginModle CM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mGson = new Gson();
        // handleIntent dispatches to onReq or onResp when the intent carries a WeChat message;
        // when it returns false there is nothing to handle, so the activity closes.
        if (!Constants.wx_api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    /** Whatever this opens (the next screen, or a bind screen from the dialog) takes its place. */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not handled; only auth answers are.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LOG.E("WXEntry onResp " + baseResp.errCode);
        // A refused or cancelled sign-in has a non-OK errCode, and a reply of any other type is
        // not for this screen.
        if (!(baseResp instanceof SendAuth.Resp) || baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
        } else if (UrlHelp.isPerson()) {
            // The one-time auth code travels to the server under the "openids" key.
            PThirdLogin(((SendAuth.Resp) baseResp).code);
        } else {
            CThirdLogin(((SendAuth.Resp) baseResp).code);
        }
    }

    /**
     * Signs in a job seeker with the WeChat code. On Code 200 it picks the next step from the
     * account data: a complete basic record logs in directly, matching resumes lead to
     * ResumeSyncActivity, and otherwise BasicsResumeActivity opens so the resume can be filled in.
     */
    private void PThirdLogin(String openids) {
        Map<String, String> params = new HashMap<>();
        params.put("openids", openids);
        params.put("twayes", "WX");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerBasic/PThirdLogin", params, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("PThirdLogin" + result);
                try {
                    JSONObject jb = new JSONObject(result);
                    // The bind dialog comes from DialogUtil. This activity stays open behind it,
                    // and a screen opened from the dialog closes it through the startActivity
                    // override.
                    if (jb.getInt("Code") == 1173) {
                        DialogUtil.ShowSelectDilaog(mActivity, "WX", openids);
                    } else if (jb.getInt("Code") != 200) {
                        AppUtil.myToast(jb.getString("Messages"));
                        finish();
                    } else {
                        AM = mGson.fromJson(result, new TypeToken<AccountModle>() {
                        }.getType());
                        // The only branch that also stores is_company = 0; it opens no screen, so
                        // closing the login screens below reveals whatever lay underneath.
                        if (AM.getData().getHavebasic() == 1) {
                            SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                            SharedPreferencesUtils.put("is_company", 0);
                        } else if (AM.getData().getSame_cvs() != null && AM.getData().getSame_cvs().getSame_count() != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", AM);
                            startActivity(new Intent(mActivity, ResumeSyncActivity.class).putExtras(bundle));
                        } else {
                            startActivity(new Intent(mActivity, BasicsResumeActivity.class));
                            // Saving after startActivity still works: the start and the finish it
                            // triggers take effect only after this callback returns.
                            SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                        }
                        // These static references are null when that login screen is not open,
                        // hence the checks.
                        if (PersonLoginRegisterActivity.mActivity != null)
                            PersonLoginRegisterActivity.mActivity.finish();
                        if (PersonLoginActivity.mActivity != null)
                            PersonLoginActivity.mActivity.finish();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("PThirdLogin" + ex.toString());
                // A network failure just closes the activity; the login screen that sent the
                // request is left as it was.
                finish();
            }
        });
    }

    /**
     * Signs in a company with the WeChat code. On Code 200 it saves the token and is_company = 1,
     * closes every tracked activity, and opens the main screen if the basic details exist,
     * otherwise the details form with isRegister set.
     */
    private void CThirdLogin(String openids) {
        Map<String, String> map = new HashMap<>();
        map.put("openids", openids);
        map.put("twayes", "WX");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpBasic/CThirdLogin", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CThirdLogin" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") == 1173) {
                        // Unlike the person side, the company bind dialog is built here.
                        ShowSelectDilaog(openids);
                    } else if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                        finish();
                    } else {
                        CM = mGson.fromJson(result, new TypeToken<CloginModle>() {
                        }.getType());
                        // The token and side are stored before the next screen starts, so that
                        // screen starts signed in.
                        SharedPreferencesUtils.put("token", CM.getData().getAccesstoken());
                        SharedPreferencesUtils.put("is_company", 1);
                        // The login screen under this one closes too: the company side starts on
                        // its own, as the launcher starts it.
                        ActivityUtil.getInstance().finishAll();
                        if (CM.getData().getHavebasic() == 1) {
                            startActivity(new Intent(mActivity, EnterpriseMainActivity.class));
                        } else {
                            // isRegister tells CompanyDetailsActivity this is a first-time
                            // fill-in, the same extra the login test expects after saving details.
                            startActivity(new Intent(mActivity, CompanyDetailsActivity.class).putExtra("isRegister", true));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("CThirdLogin" + ex.toString());
                finish();
            }
        });
    }

    //企业第三方账号未绑定：绑定已有账号或注册新账号
    private void ShowSelectDilaog(String openids) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.select_dilaog, null);
        // Not cancelable, so the user has to pick one of the two buttons, and either one leaves
        // through startActivity.
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(view).setCancelable(false).create();
        view.findViewById(R.id.button_have_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both choices pass twayes "WX" and the code as openids, so the next screen can
                // link this WeChat login to the account.
                startActivity(new Intent(mActivity, EnterpriseBingActivity.class).putExtra("twayes", "WX").putExtra("openids", openids));
            }
        });
        view.findViewById(R.id.button_none_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(mActivity, EnterpriseRegisterActivity.class).putExtra("twayes", "WX").putExtra("openids", openids).putExtra("isThird", true));
            }
        });
        // The transparent window background lets the layout's own background show as the dialog's
        // shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The width and gravity are set after show(), when the dialog window has been laid out,
        // and they anchor it full-width at the bottom of the screen.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
    }
}
