/*
 * Shows the details of one recruitment posting and lets the user download its attachment. The
 * posting id comes from the "reid" intent extra and is posted to the server. A successful reply is
 * parsed into RDM, which fills the title, the author and publish line, the HTML body and, when a
 * file is given, the attachment row. Tapping that row asks for storage permissions and then calls
 * downloadAttachment, which reads the URL and file name from the same RDM. It saves the file under
 * the external storage root and shows a horizontal ProgressDialog while it runs.
 */
package com.dorromex.wzhr.Person.Activity.Discover;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Modle.RecruitsDetailModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.PermissionsUtils;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SydwDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_head_title;//标题
    private TextView tv_sydw_details_title, tv_sydw_push_time, tv_sydw_content;//招聘标题，发布时间，招聘内容
    private Activity mActivity;
    private Gson mGson;
    private LinearLayout ll_download_file;
    private TextView tv_download_name;
    /**
     * Stays null until RecruitsDetail gets a reply with Code 200; the download handlers read the
     * attachment URL and file name from it.
     */
    private RecruitsDetailModle RDM;
    /**
     * Replaced in initData by the "reid" extra, which is null when the extra is absent.
     */
    private String reid = "";
    private ProgressBar mProgressBar;
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private String fileSavePath = Environment.getExternalStorageDirectory() + "/";
    // 路径名
    private String fileDownLoad_path = "";
    // 文件名
    private String mfileName = "";
    private int mProgress;
    private boolean mIsCancel = false;
    /**
     * A new dialog is created on each downloadAttachment call. It is first shown by onLoading, and
     * every terminal callback dismisses it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void initView() {
        // Kept as the context for request callbacks and cast to FragmentActivity for
        // RxPermissions, so this screen must run as a FragmentActivity.
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_sydw_details_title = findViewById(R.id.tv_sydw_details_title);
        tv_sydw_push_time = findViewById(R.id.tv_sydw_push_time);
        tv_sydw_content = findViewById(R.id.tv_sydw_content);
        ll_download_file = findViewById(R.id.ll_download_file);
        tv_download_name = findViewById(R.id.tv_download_name);

        iv_back.setOnClickListener(this);
        ll_download_file.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        tv_head_title.setText("事业单位招聘");

        reid = mActivity.getIntent().getStringExtra("reid");

        RecruitsDetail(reid);

    }

    @Override
    protected int setContentView() {
        return R.layout.sydw_details_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_download_file:


                // Both branches end in the same RxPermissions request for write and read storage.
                // The else branch only puts a confirmation dialog in front of it, and a denial in
                // either branch shows a toast instead of downloading.
                if (PermissionsUtils.hasPermissions(mActivity, PermissionsUtils.permissionsREAD)) {
                    RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mActivity);
                    rxPermissions
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {  //申请成功
                                    // Reads RDM, which is filled only by a successful detail
                                    // reply; the attachment row is made visible only in that same
                                    // branch.
                                    downloadAttachment(RDM.getData().getDownloadfile());
                                } else {    //申请失败
                                    AppUtil.myToast("您以拒绝权限，请到设置里开启");
                                }
                            });
                } else {
                    DialogUtil.ShowSure(mActivity, "需要存储权限，进行文件上传", new DialogUtil.DialogUtilListen() {
                        @Override
                        public void OnSure() {
                            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mActivity);
                            rxPermissions
                                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {  //申请成功
                                            downloadAttachment(RDM.getData().getDownloadfile());
                                        } else {    //申请失败
                                            AppUtil.myToast("您以拒绝权限，请到设置里开启");
                                        }
                                    });
                        }
                    });
                }

                break;
        }
    }

    /**
     * 招聘详情
     */
    private void RecruitsDetail(String reid) {

        Map<String, String> map = new HashMap<>();

        map.put("reid", reid);

        // Sends reid as the only field. The reply arrives as a raw string in onResponse, and
        // failures arrive in onError.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/DiscoverMa/RecruitsDetail", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("RecruitsDetail" + result);

                try {
                    JSONObject json = new JSONObject(result);
                    // The server wraps every reply in Code and Messages. Any code other than 200
                    // shows Messages as a toast and leaves the views as they were.
                    if (json.getInt("Code") != 200) {
                        AppUtil.myToast(json.getString("Messages"));
                    } else {
                        // Parses the whole body a second time, this time into the model, using a
                        // TypeToken for the generic-safe type.
                        RDM = mGson.fromJson(result, new TypeToken<RecruitsDetailModle>() {
                        }.getType());
                        tv_sydw_details_title.setText(RDM.getData().getRetitle());
                        // Joins author and publish time with two spaces, so "Admin" and "10:30"
                        // display as "Admin  10:30".
                        tv_sydw_push_time.setText(RDM.getData().getAuthor() + "  " + RDM.getData().getPublish());
                        // Renders the server's HTML markup as styled text rather than raw tags.
                        tv_sydw_content.setText(Html.fromHtml(RDM.getData().getContent()));
                        // A null or empty download URL hides the attachment row; otherwise the row
                        // shows the file's display name.
                        if (RDM.getData().getDownloadfile() != null && !RDM.getData().getDownloadfile().equals("")) {
                            ll_download_file.setVisibility(View.VISIBLE);
                            tv_download_name.setText(RDM.getData().getDownloadfilename());
                            LOG.E(RDM.getData().getDownloadfile());
                        } else {
                            ll_download_file.setVisibility(View.GONE);
                        }

                    }

                } catch (JSONException e) {
                    // A malformed body is only logged, so the screen keeps its current contents.
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("RecruitsDetail" + ex.getMessage());

                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * Does nothing if external storage is not mounted or if the server-supplied file name would
     * resolve outside the storage root. Otherwise it downloads the URL to storage root plus
     * downloadfilename.
     */
    private void downloadAttachment(String mDownloadUrl) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//如果有存储卡则做以下操作
            File baseDir = Environment.getExternalStorageDirectory();
            // The file name comes from the server, so it is checked at the next step before
            // anything is written.
            File targetFile = new File(baseDir, RDM.getData().getDownloadfilename());
            // For example, a name of "../x.pdf" resolves to a path outside baseDir, so the method
            // returns without any message.
            if (!isInsideDir(baseDir, targetFile)) {
                return;
            }
            mProgressDialog = new ProgressDialog(mActivity);
            //创建ProgressDialog对象
            String target = targetFile.getAbsolutePath();
            final RequestParams requestParams = new RequestParams(mDownloadUrl);
            requestParams.setSaveFilePath(target);
            LOG.E(target);
            requestParams.setAutoRename(true);

            x.http().get(requestParams, new Callback.ProgressCallback<File>() {


                @Override
                public void onSuccess(File result) {


                    mProgressDialog.dismiss();
                    AppUtil.myToast("下载完成");

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {


                    mProgressDialog.dismiss();

                }

                @Override
                public void onCancelled(CancelledException cex) {


                    mProgressDialog.dismiss();
                }

                @Override
                public void onFinished() {

                    mProgressDialog.dismiss();
                }

                @Override
                public void onWaiting() {
                }

                @Override
                public void onStarted() {

                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    // Stops the dialog from being shown on an activity that is already closing.
                    if (isFinishing()) return;


                    //点击下载以后才弹出ProgressDialog的进度条
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setMessage("正在下载中......");
                    mProgressDialog.show();
                    // Byte counts are narrowed to int, so sizes display correctly only up to
                    // Integer.MAX_VALUE bytes (about 2 GB).
                    mProgressDialog.setMax((int) total);
                    mProgressDialog.setProgress((int) current);

                }

            });
        }
    }

    /**
     * Both paths are made canonical, which resolves "..", "." and symbolic links. The separator
     * appended to the base stops a sibling such as "/sdcard0/a" from matching the base "/sdcard",
     * and the base directory itself does not count as inside. If resolution fails with an
     * IOException the result is false, so the download is skipped.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }




}
