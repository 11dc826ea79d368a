/*
 * Downloads an update APK to a fixed file in the app cache and hands it to the system package
 * installer. downloadAPK() starts a GET that saves to that file, shows its progress on the given
 * bar and closes the given dialog when it succeeds or fails. After a success it installs straight
 * away, or, on Android 8+ without install permission, calls the listener; that caller then has to
 * call installAPK() itself. Both methods use the same apk field, so installAPK() only works once a
 * download has saved the file.
 */
package com.dorromex.wzhr.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * 版本更新: downloads the APK into the cache dir (progress on the bar), closes the dialog and
 * hands the file to the system installer.
 */
public class UpAppUtil {
    private final Activity mActivity;
    private final ProgressBar proBar;
    private final AlertDialog dialog;
    private final UpAppListen upAppListen;
    /**
     * Always cacheDir/update.apk: the download writes to this path and the installer reads from
     * it.
     */
    private final File apk;

    public interface UpAppListen {
        /** Installing unknown apps is not allowed yet: ask for it, then call installAPK(). */
        void OnPermission();
    }

    public UpAppUtil(Activity mActivity, ProgressBar proBar, AlertDialog dialog, UpAppListen upAppListen) {
        this.mActivity = mActivity;
        this.proBar = proBar;
        this.dialog = dialog;
        this.upAppListen = upAppListen;
        apk = new File(mActivity.getCacheDir(), "update.apk");
    }

    public void downloadAPK(String url) {
        // Clears any file an earlier download left at this path before the new one is saved there.
        apk.delete();
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(apk.getAbsolutePath());
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // The bar's max and progress are reset on every callback: with total 2,000,000 and
                // current 500,000 the bar shows a quarter.
                proBar.setMax((int) total);
                proBar.setProgress((int) current);
            }

            @Override
            public void onSuccess(File result) {
                dialog.dismiss();
                // Below Android 8 no per-app permission is needed, so installation starts right
                // away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && !mActivity.getPackageManager().canRequestPackageInstalls()) {
                    upAppListen.OnPermission();
                } else {
                    installAPK();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LOG.E("downloadAPK " + ex);
                // On failure the dialog closes and nothing is installed, and the old file is
                // already gone.
                dialog.dismiss();
                AppUtil.myToast("下载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }
        });
    }

    public void installAPK() {
        // The authority must match a FileProvider declared as "<package>.fileprovider", and the
        // file must be under one of its paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK starts it in a task of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}
