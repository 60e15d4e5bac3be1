/*
 * Hands out progress dialogs from one shared instance. Each dialog is already showing when
 * returned, so callers keep it only to dismiss it later.
 */
package com.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog {

    private static final MyProgressDialog instance = new MyProgressDialog();

    public static MyProgressDialog getInstence() {
        return instance;
    }

    /** Shows a spinner dialog that a tap outside does not close. */
    public ProgressDialog getProgressDialog(Context context, String title, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown here, so the caller must not call show again and owns the dismiss.
        dialog.show();
        return dialog;
    }
}
