/*
 * Shows short-lived feedback on an Android Context: a progress dialog built for the caller, a
 * bottom-anchored TsDialog that closes itself after two seconds, a centred toast, and confirmation
 * AlertDialogs. The instance methods use the Context given at construction, while the toast takes
 * its own Context and the two confirmation dialogs are static.
 */
package com.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.tencent.qcloud.timchat_mg.view.TsDialog;

import java.util.Timer;
import java.util.TimerTask;

public class DialogUtils {
    private Context context;
    private TsDialog alertDialogBuilder;
    private Timer timer;
    public static DialogUtils dialogUtils = null;

    /**
     * Each call discards the previous shared instance and stores a new one bound to the given
     * Context.
     */
    public static DialogUtils getInstence(Context context) {
        dialogUtils = null;
        return dialogUtils = new DialogUtils(context);
    }


    public DialogUtils(Context context) {
        this.context = context;
    }


    public ProgressDialog getProgressDialog(String Msg) {
        // Returned unshown; the caller must call show() and later dismiss it, since a touch
        // outside does not cancel it.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(Msg);
        progressDialog.setTitle("提示");
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    /**
     * 显示正在加载dialog
     */
    public void showDialog(String msg) {
        alertDialogBuilder = new TsDialog(context);
        alertDialogBuilder.setMsg(msg);
        alertDialogBuilder.setCancelable(true);


        // With BOTTOM gravity the y value is an offset up from the bottom edge, so the dialog sits
        // 60 px above it; onWindowAttributesChanged applies the changed params.
        WindowManager.LayoutParams params = alertDialogBuilder.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.y = 60;
        alertDialogBuilder.onWindowAttributesChanged(params);

        alertDialogBuilder.showProgersssDialog();
        final TsDialog dialog = alertDialogBuilder;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This closes the dialog shown by this call, even if showDialog was called again
                // before the task fires.
                dialog.closeProgersssDialog();
                // The identity check clears the field only if no later showDialog call has
                // replaced it, so a newer dialog's reference survives.
                if (alertDialogBuilder == dialog) {
                    alertDialogBuilder = null;
                }
                timer = null;
            }
        }, 2000);
    }

    /**
     * 显示居中Toast
     */
    public void showDialog_exit(Context context1, String str) {
        Toast toast = Toast.makeText(context1, str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 确认框
     *
     * @param context
     * @param message
     * @param sureClickListener
     */
    public static void groupDialog(Context context, String message, DialogInterface.OnClickListener sureClickListener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示:");
            builder.setMessage(message);
            builder.setPositiveButton("确定", sureClickListener);
            // The negative button does nothing beyond AlertDialog's default dismissal on click.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            // Any exception while building or showing is caught and ignored, so the caller then
            // gets no dialog and no error.
            builder.create().show();
        } catch (Exception e) {
        }
    }

    public static void groupDialog1(Context context, String message, DialogInterface.OnClickListener sureClickListener) {
        // Single-button variant with no try/catch, so exceptions from building or showing reach
        // the caller.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示:");
        builder.setMessage(message);
        builder.setPositiveButton("确定", sureClickListener);
        builder.create().show();
    }
}
