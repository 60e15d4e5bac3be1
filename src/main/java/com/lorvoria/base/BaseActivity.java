/*
 * onCreate and onDestroy pair the screen's entry in ActivityContainer, so a subclass that
 * overrides them must call super. The loading dialog is held in one field: showDialog replaces any
 * dialog already shown, hideDialog dismisses it, and onDestroy hides it before the screen goes.
 */
package com.lorvoria.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.android.tu.loadingdialog.LoadingDailog;
import com.lorvoria.util.ActivityContainer;

import butterknife.Unbinder;

/**
 * Base of the app's screens: toasts, the loading dialog, the storage permission request, and the
 * record of the screen in front (ActivityContainer). Subclasses bind their own views.
 */
public class BaseActivity extends AppCompatActivity {

    protected static final int REQUEST_EXTERNAL_STORAGE = 1;

    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    protected Unbinder unbinder;

    private LoadingDailog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityContainer.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog from outliving its window.
        hideDialog();
        ActivityContainer.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showDialog() {
        showDialog("加载中...");
    }

    public void showDialog(String msg) {
        // A finishing screen gets no dialog, because its window is going away.
        if (isFinishing()) {
            return;
        }
        hideDialog();
        loadingDialog = new LoadingDailog.Builder(this)
                .setMessage(msg)
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
        loadingDialog.show();
    }

    public void hideDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was already dismissed, so the next show starts fresh.
        loadingDialog = null;
    }

    /**
     * Tells the user when there is no network connection.
     */
    public boolean NetworkCheck() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which counts as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected) {
            showToast("网络异常，请检查网络连接");
        }
        return connected;
    }

    /**
     * Screens that offer logging out override this.
     */
    public void logout() {
    }

    /**
     * Asks for the storage permissions when writing is not yet allowed.
     */
    public static void verifyPhotoPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only the write permission is checked, but both storage permissions are asked for
        // together.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult with the request code
            // REQUEST_EXTERNAL_STORAGE.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
}
