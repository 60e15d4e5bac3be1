/*
 * The dialog lives in one field: showDialog replaces any dialog already shown, and onDestroyView
 * dismisses it along with the view.
 */
package com.lorvoria.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.android.tu.loadingdialog.LoadingDailog;

/**
 * Base of the app's plain fragments: toasts and the loading dialog over the host activity.
 */
public class BaseFragment extends Fragment {

    protected Activity mActivity;

    private LoadingDailog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; otherwise this cast fails.
        mActivity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        hideDialog();
        super.onDestroyView();
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showDialog() {
        showDialog("加载中...");
    }

    public void showDialog(String msg) {
        // A fragment detached from its activity shows no dialog.
        if (getActivity() == null) {
            return;
        }
        // Dismisses any earlier dialog, so only one is shown at a time.
        hideDialog();
        loadingDialog = new LoadingDailog.Builder(getActivity())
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
        // Reset even when the dialog was already dismissed.
        loadingDialog = null;
    }
}
