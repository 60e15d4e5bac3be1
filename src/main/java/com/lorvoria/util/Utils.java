package com.lorvoria.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.lorvoria.base.BaseApplication;
import com.utils.DateUtils;

import java.io.File;

public class Utils {

    /** Server answer state: the login token has expired. */
    public static final String STATE_TOKEN_EXPIRED = "-1";
    /** Server answer state: the account has logged in on another device. */
    public static final String STATE_OTHER_DEVICE = "-2";

    /**
     * Checks the state of a server answer. For an expired token the user signs in again (the
     * fingerprint screen when fingerprint login is on, else the password screen); for a login on
     * another device the forced-offline notice opens. Both return 0 and the caller drops the
     * answer; any other state returns 1. With tip set the reason is also shown as a toast.
     */
    public static int JumpFinger(Context context, String state, boolean tip) {
        // screens named by class name, so this widely used class does not depend on them
        String screen;
        String reason;
        if (STATE_TOKEN_EXPIRED.equals(state)) {
            boolean finger = (Boolean) SharedPreferencesUtils.getParam(context, "fingerOpenOrClose", false);
            screen = finger ? "com.garvarel.activity.FingerLoginActivity" : "com.lorvoria.login.view.LoginActivity";
            reason = "登录已过期，请重新登录";
        } else if (STATE_OTHER_DEVICE.equals(state)) {
            screen = "com.lorvoria.login.view.TipDialogActivity";
            reason = "您的帐号已在另一台设备登录";
        } else {
            return 1;
        }
        if (tip) {
            ToastUtil.showShort(context, reason);
        }
        context.startActivity(new Intent().setClassName(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return 0;
    }

    /** Seconds since the epoch as "yyyy-MM-dd HH:mm:ss". */
    public static String YMDHMS(String time) {
        return DateUtils.timeStamp2Date(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** Phone numbers come from the server Base64-encoded. */
    public static String getDecodePhone(String phone) {
        return MyBase64Utils.base64ToString(phone);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getVersionCode() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Folder for compressed pictures before upload; "" when there is no external storage. */
    public static String setFilePath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "mgej/compress");
        return dir.exists() || dir.mkdirs() ? dir.getAbsolutePath() : "";
    }

    public static LinearLayoutManager setRecyclerViewStyle(RecyclerView recyclerView, Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        return layoutManager;
    }

    public static void showAlertDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null).show();
    }

    /** Empty texts leave out the title or the button. */
    public static void showAlertListenerDialog(Context context, String message, String title, String positive,
                                               String negative, DialogInterface.OnClickListener positiveListener,
                                               DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, negativeListener);
        }
        builder.setCancelable(false).show();
    }
}
