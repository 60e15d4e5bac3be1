/*
 * Links a server reminder to a download and an install. checkApkVersion asks the presenter, which
 * calls back dailogSuccessView or dailogFailureView on this view. The offer dialog starts
 * download, whose callbacks drive a horizontal progress bar and, on success, hand the local file
 * to setInstallPermission. Every dialog and toast is built on the Activity passed to the
 * constructor.
 */
package com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvoria.home.contract.UpdateDailogContract;
import com.lorvoria.home.entity.UpdateDailogBean;
import com.lorvoria.home.presenter.UpdateDailogContractPresenter;
import com.lorvoria.netconfig.RetrofitHelper;
import com.lorvoria.util.SharedPreferencesUtils;
import com.renviren.DownloadCallBack;
import com.renviren.NetDownload;

import java.io.File;

/**
 * App update: asks the server's reminder call for the signed-in member (uid); an answer with
 * state 1 carries in list the notice of a new version, shown with the offer to update. The apk
 * (mgej.apk on the app's server) is downloaded with progress to mgej/mgej.apk on external storage
 * and handed to the package installer. Where installing from this app is not yet allowed, the
 * settings screen for it opens with request code 163 and the calling screen retries through
 * setInstallPermission.
 */
public class UpdateManager implements UpdateDailogContract.View {

    /**
     * The calling activity's onActivityResult must recognise this code to retry the install.
     */
    private static final int INSTALL_PERMISS_CODE = 163;

    private final Activity activity;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    public void checkApkVersion() {
        // The member id is read from shared preferences under "uid", and an empty string is sent
        // when none is stored.
        new UpdateDailogContractPresenter(this).getDataFromServer((String) SharedPreferencesUtils.getParam(activity, "uid", ""));
    }

    @Override
    public void dailogSuccessView(final UpdateDailogBean bean) {
        // Nothing shows unless state is 1 and the notice is non-empty. Nothing shows while the
        // activity is finishing either, since there is no live window to attach the dialog to.
        if (bean == null || bean.state != 1 || TextUtils.isEmpty(bean.list) || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle("版本更新").setMessage(bean.list)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The URL is the server base followed directly by the file name, so it
                        // relies on the base ending in a slash.
                        download(RetrofitHelper.getServerUrl() + "mgej.apk");
                    }
                })
                .setNegativeButton("以后再说", null).show();
    }

    @Override
    public void dailogFailureView() {
    }

    private void download(String url) {
        // Without mounted external storage, a toast appears and no download starts.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(activity, "SD卡不存在，无法下载更新", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "mgej");
        // An already existing folder is fine here.
        dir.mkdirs();
        final File apk = new File(dir, "mgej.apk");
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMessage("正在下载更新...");
        // The dialog cannot be cancelled, so it stays until the success or failure callback
        // dismisses it.
        progress.setCancelable(false);
        // Max 100 matches the percent passed to downloadProgress; for example, 45 fills 45 of the
        // 100 steps.
        progress.setMax(100);
        progress.show();
        NetDownload.getInstance().downloadFile(url, apk.getAbsolutePath(), apk.getName(), new DownloadCallBack() {
            @Override
            public void downloadSuccess(String filePath, String fileName) {
                progress.dismiss();
                // Installs the file built above rather than the callback's filePath.
                setInstallPermission(apk);
            }

            @Override
            public void downloadFail(Throwable e) {
                progress.dismiss();
                Toast.makeText(activity, "下载失败，请稍候再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void downloadProgress(int percent) {
                progress.setProgress(percent);
            }
        });
    }

    /** Installs the apk, first asking for the right to install apps where it is missing. */
    public void setInstallPermission(File apk) {
        // From Android 8 (API 26), installing packages needs a per-app permission. Before that, no
        // check is made and the install proceeds at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            new AlertDialog.Builder(activity).setTitle("提示").setMessage("安装更新需要允许本应用安装未知应用，是否前往设置？")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                    Uri.parse("package:" + activity.getPackageName())), INSTALL_PERMISS_CODE);
                        }
                    })
                    .setNegativeButton("取消", null).show();
            // Nothing is installed on this call. The install happens only when
            // setInstallPermission is called again after the settings screen returns.
            return;
        }
        // NEW_TASK lets the package installer run as its own task.
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.lorvoria.fileprovider", apk);
            // Lets the installer read the content Uri it is given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no app handles the package archive type, the user gets a toast instead of a
            // crash.
            Toast.makeText(activity, "无法安装更新", Toast.LENGTH_SHORT).show();
        }
    }
}
