/*
 * Runs the company-verification screen. On start it fetches the stored license record and fills
 * the form. The user can pick a license image from the gallery, request an SMS code for the
 * contact phone, and submit everything in one request. The image travels through yyzz_icon, which
 * holds either the license URL returned by the server or a Base64 string of a newly picked file.
 * The delete icon clears it, and submission is refused while it is empty. After a successful
 * submit, or on back, the isRegister extra decides between calling ActivityUtil's finishAll and
 * starting EnterpriseMainActivity, or just finishing this screen.
 */
package com.dorromex.wzhr.Enterprise.Activity.My;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.EnterpriseMainActivity;
import com.dorromex.wzhr.Enterprise.Modle.ConfirmLicenseModle;
import com.dorromex.wzhr.Enterprise.Modle.UpLoadLicenseDisplayModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.ActivityUtil;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.Base64Object;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.GlideEngine;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.PermissionsUtils;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业认证界面
 */

public class AuthenticationeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back, iv_cancel_yyzz, iv_yyzz;
    private TextView tv_head_title, tv_up_yyzz;
    private RelativeLayout rl_yyzz;
    private EditText ed_authentication_company_name, ed_authentication_credit_code, ed_authentication_company_contacts,
            ed_authentication_company_phone, ed_authentication_code;
    private Button button_up_yyzz, button_authentication_send_code, button_check_up_yyzz;
    private Activity mActivity;
    private Gson mGson;
    /**
     * Last parsed display response; its data fills the form in UpLoadLicenseDisplay.
     */
    private UpLoadLicenseDisplayModle ULDM;
    /**
     * Empty means no license chosen. Otherwise it holds a server URL (from UpLoadLicenseDisplay)
     * or a Base64 image (from onActivityResult), and that value is what gets previewed and
     * submitted.
     */
    private String yyzz_icon = "";
    /**
     * Request code passed to PictureSelector.forResult and matched in onActivityResult to
     * recognise the gallery result.
     */
    private final static int SELECT_YYZZ = 1002;
    /**
     * Last parsed confirm response, whose detail text is shown in a tip dialog.
     */
    private ConfirmLicenseModle CLM;

    @Override
    protected void initView() {
        // Kept as the context for network callbacks, dialogs, Glide and the picker.
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_up_yyzz = findViewById(R.id.tv_up_yyzz);
        rl_yyzz = findViewById(R.id.rl_yyzz);
        iv_cancel_yyzz = findViewById(R.id.iv_cancel_yyzz);
        iv_yyzz = findViewById(R.id.iv_yyzz);
        button_up_yyzz = findViewById(R.id.button_up_yyzz);
        ed_authentication_company_name = findViewById(R.id.ed_authentication_company_name);
        ed_authentication_credit_code = findViewById(R.id.ed_authentication_credit_code);
        ed_authentication_company_contacts = findViewById(R.id.ed_authentication_company_contacts);
        ed_authentication_company_phone = findViewById(R.id.ed_authentication_company_phone);
        ed_authentication_code = findViewById(R.id.ed_authentication_code);
        button_authentication_send_code = findViewById(R.id.button_authentication_send_code);
        button_check_up_yyzz = findViewById(R.id.button_check_up_yyzz);
        // Every clickable view routes to this class's onClick, which switches on the view id.
        iv_back.setOnClickListener(this);
        tv_up_yyzz.setOnClickListener(this);
        iv_cancel_yyzz.setOnClickListener(this);
        iv_yyzz.setOnClickListener(this);
        button_up_yyzz.setOnClickListener(this);
        button_authentication_send_code.setOnClickListener(this);
        button_check_up_yyzz.setOnClickListener(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.authenticatione_activity;
    }

    @Override
    protected void initData() {
        // The response handler writes into the views found in initView, so those fields must
        // already be set when this runs.
        tv_head_title.setText("企业认证");
        //营业执照展示
        UpLoadLicenseDisplay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_back:
                // The extra defaults to false, so a launch without it only closes this screen.
                if (mActivity.getIntent().getBooleanExtra("isRegister", false)) {
                    ActivityUtil.getInstance().finishAll();
                    startActivity(new Intent(mActivity, EnterpriseMainActivity.class));
                } else {
                    finish();
                }
                break;
            //选择营业执照
            case R.id.tv_up_yyzz:
                // With the read permission already held, it goes straight to SelectHead. Otherwise
                // a confirm dialog explains the need first, and its OnSure calls SelectHead, which
                // requests the permissions itself.
                if (PermissionsUtils.hasPermissions(mActivity, PermissionsUtils.permissionsREAD)) {
                    SelectHead();
                } else {
                    DialogUtil.ShowSure(mActivity, "需要存储权限，进行图片选择上传", new DialogUtil.DialogUtilListen() {
                        @Override
                        public void OnSure() {
                            SelectHead();
                        }
                    });
                }
                break;
            //删除营业执照
            case R.id.iv_cancel_yyzz:
                // Clearing the value makes the submit check fail until a new image is picked.
                // Hiding rl_yyzz shows the pick prompt again.
                yyzz_icon = "";
                rl_yyzz.setVisibility(View.GONE);
                tv_up_yyzz.setVisibility(View.VISIBLE);
                break;
            //查看营业执照原图
            case R.id.iv_yyzz:
                // Previews whatever yyzz_icon currently holds, the server URL or the Base64 string
                // of a picked file.
                ImagePreview
                        .getInstance()
                        .setContext(mActivity)
                        .setImage(yyzz_icon)
                        .setShowDownButton(false)
                        .start();
                break;
            //提交认证信息
            case R.id.button_up_yyzz:
                // Checks run in order and only the first empty field is reported. Text is not
                // trimmed, so whitespace-only input counts as filled.
                if (yyzz_icon.equals("")) {
                    AppUtil.myToast("请选择营业执照");
                } else if (ed_authentication_company_name.getText().toString().equals("")) {
                    AppUtil.myToast("请输入企业名称");
                } else if (ed_authentication_credit_code.getText().toString().equals("")) {
                    AppUtil.myToast("请输入统一社会信用代码");
                } else if (ed_authentication_company_contacts.getText().toString().equals("")) {
                    AppUtil.myToast("请输入联系人姓名");
                } else if (ed_authentication_company_phone.getText().toString().equals("")) {
                    AppUtil.myToast("请输入联系人电话");
                } else if (ed_authentication_code.getText().toString().equals("")) {
                    AppUtil.myToast("请输入短信验证码");
                } else {
                    // Values are sent exactly as typed, together with the current yyzz_icon.
                    UpLoadLicense(yyzz_icon,
                            ed_authentication_company_name.getText().toString(),
                            ed_authentication_credit_code.getText().toString(),
                            ed_authentication_company_contacts.getText().toString(),
                            ed_authentication_company_phone.getText().toString(),
                            ed_authentication_code.getText().toString());
                }
                break;
            //发送验证码
            case R.id.button_authentication_send_code:
                // A code is requested only for a non-empty phone field. No format check is done
                // here.
                if (ed_authentication_company_phone.getText().toString().equals("")) {
                    AppUtil.myToast("请填写联系电话");
                } else {
                    SendMobileCode(ed_authentication_company_phone.getText().toString());
                }
                break;
            //已提交营业执照审核
            case R.id.button_check_up_yyzz:
                ConfirmLicense();
                break;
        }
    }

    /**
     * 企业营业执照数据展示
     */
    private void UpLoadLicenseDisplay() {
        // Sends no body. The server result decides what is pre-filled and whether the review
        // button appears.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.example/api/CmpImportant/UploadLicenseDisplay", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("UpLoadLicenseDisplay" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Only Code 200 is parsed into the model; any other code shows the server's
                    // Messages text. A body that is not JSON, or lacks these keys, only prints the
                    // exception.
                    if (object.getInt("Code") == 200) {
                        ULDM = mGson.fromJson(result, new TypeToken<UpLoadLicenseDisplayModle>() {
                        }.getType());

                        // The image is shown only for a non-null, non-empty URL; otherwise the
                        // pick prompt stays visible. Memory and disk caching are off, so a
                        // replaced file at the same URL is fetched again.
                        if (ULDM.getData().getLicenseurl() != null && !ULDM.getData().getLicenseurl().equals("")) {
                            yyzz_icon = ULDM.getData().getLicenseurl();
                            Glide.with(mActivity).load(yyzz_icon).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new CenterCrop()).into(iv_yyzz);
                            rl_yyzz.setVisibility(View.VISIBLE);
                            tv_up_yyzz.setVisibility(View.GONE);
                        }

                        // The text fields are filled whether or not a license URL exists. The SMS
                        // code field is never pre-filled.
                        ed_authentication_company_name.setText(ULDM.getData().getCompanyname());
                        ed_authentication_credit_code.setText(ULDM.getData().getUSCI());
                        ed_authentication_company_contacts.setText(ULDM.getData().getLinker());
                        ed_authentication_company_phone.setText(ULDM.getData().getMobile());

                        // Issub 0 hides the review-status button; any other value shows it.
                        if (ULDM.getData().getIssub() == 0) {
                            //未提交营业执照
                            button_check_up_yyzz.setVisibility(View.GONE);
                        } else {
                            button_check_up_yyzz.setVisibility(View.VISIBLE);
                        }
                    } else {
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("UpLoadLicenseDisplay" + ex.getMessage());
                // Failures are logged and passed with the activity to AppUtil.isTokenOutTime.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });

    }

    /**
     * 营业执照认证
     */
    private void UpLoadLicense(String file, String companyname, String SocialCreditCode, String linker, String mobile, String code) {
        // The keys are the request field names. file carries yyzz_icon unchanged: a URL if the
        // server image was kept, or Base64 if a new one was picked.
        Map<String, String> maps = new HashMap<>();
        maps.put("file", file);
        maps.put("companyname", companyname);
        maps.put("SocialCreditCode", SocialCreditCode);
        maps.put("linker", linker);
        maps.put("mobile", mobile);
        maps.put("code", code);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.example/api/CmpImportant/UploadLicense", maps, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("UpLoadLicense" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") == 200) {
                        AppUtil.myToast("认证提交成功");
                        // Uses the same isRegister branching as the back button, so a successful
                        // submit leaves the screen the same way back does.
                        if (mActivity.getIntent().getBooleanExtra("isRegister", false)) {
                            ActivityUtil.getInstance().finishAll();
                            startActivity(new Intent(mActivity, EnterpriseMainActivity.class));
                        } else {
                            finish();
                        }
                    } else {
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("UpLoadLicense" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * 验证是否认证成功
     */
    private void ConfirmLicense() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.example/api/CmpImportant/ConfirmLicense", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("ConfirmLicense" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") == 200) {
                        // Parses the whole response and shows only the data's detail text in a tip
                        // dialog.
                        CLM = mGson.fromJson(result, new TypeToken<ConfirmLicenseModle>() {
                        }.getType());
                        DialogUtil.ShowTip(mActivity, CLM.getData().getDetail());
                    } else {
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("ConfirmLicense" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * 发送短信
     */
    private void SendMobileCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // utype is sent as the fixed value "n" alongside the phone.
        map.put("utype", "n");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.example/api/BasicUsing/SendMobileCode", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SendMobileCode" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") == 200) {
                        // The send-code button is handed to AppUtil.stratsendcode only after the
                        // server accepts the request. A failed send leaves the button as it was.
                        AppUtil.stratsendcode(button_authentication_send_code);
                    } else {
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("SendMobileCode" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * 开启图片选择
     */
    private void SelectHead() {
        // The cast requires the activity to be a FragmentActivity at runtime, or it throws
        // ClassCastException. RxPermissions emits a single boolean that is true only if both
        // storage permissions are granted.
        new RxPermissions((FragmentActivity) mActivity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // Opens an image-only gallery limited to one file, with no camera and no
                        // cropping, and filters out files above the 500 size limit. The result
                        // returns through onActivityResult under SELECT_YYZZ.
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .isCamera(false)
                                .isEnableCrop(false)
                                .circleDimmedLayer(true)
                                .filterMaxFileSize(500)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                //单选模式
                                .selectionMode(PictureConfig.SINGLE)
                                .forResult(SELECT_YYZZ);
                    } else {
                        AppUtil.myToast("您以拒绝权限，请到设置里开启");
                    }
                });
    }

    /**
     * 图片选择回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection falls through, keeping the previous image and yyzz_icon.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_YYZZ:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // An empty selection list changes nothing.
                    if (localMedia.size() > 0) {
                        // The thumbnail loads straight from the picked path. The path is then
                        // resolved to a real file path and Base64-encoded into yyzz_icon,
                        // replacing any server URL.
                        Glide.with(mActivity).load(localMedia.get(0).getPath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new CenterCrop()).into(iv_yyzz);
                        rl_yyzz.setVisibility(View.VISIBLE);
                        tv_up_yyzz.setVisibility(View.GONE);
                        yyzz_icon = Base64Object.imageToBase64(AppUtil.getRealFilePath(mActivity, Uri.parse(localMedia.get(0).getPath())));
                    }
                    break;
            }
        }
    }
}
