/*
 * Builds two custom-layout AlertDialogs through a shared instance that getIntentence creates on
 * first use. Each builder method creates and shows a new dialog, then resizes its window, swaps in
 * its own layout, looks up its views and sets click handlers that dismiss it. The public
 * alertDialog field and the view fields are shared state that each call overwrites, so they refer
 * only to the most recently built dialog.
 */
package com.lorvoria.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvoria.R;

public class MyDialog {
    private static MyDialog myDialog;
    /**
     * Points to the dialog from the latest builder call; earlier dialogs stay on screen whatever
     * this field holds.
     */
    public AlertDialog alertDialog = null;
    private TextView tv_name,tv_telphone,textView_info,tv_sure, tv_goOn, tv_goBack;

    public static MyDialog getIntentence() {
        if (myDialog == null) {
            myDialog = new MyDialog();
        }
        return myDialog;
    }
    public AlertDialog loginTipsDialog(final Activity context, String phone, final View.OnClickListener clickListener) {
        alertDialog = null;
        alertDialog = new AlertDialog.Builder(context,R.style.updateTips_dialog).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        // Showing first lets AlertDialog install its default content during creation, and the
        // setContentView below then replaces it; a layout set before show would be overwritten at
        // that point.
        alertDialog.show();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        // 注意要在Dialog show的后面， 否则不起效果
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();
        // A zero vertical offset keeps the window at the centre set by setGravity, and
        // MATCH_PARENT makes it span the screen width.
        p.y = 0;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(p);
        // AlertDialog sets this flag when its own content has no text editor, which keeps the soft
        // keyboard away; clearing it lets editable views in the custom layout take keyboard input.
        alertDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.dialog_login);
        textView_info = (TextView) alertDialog.getWindow()
                .findViewById(R.id.textView_info);

        tv_sure = (TextView) alertDialog.getWindow()
                .findViewById(R.id.tv_sure);
        tv_name = (TextView) alertDialog.getWindow()
                .findViewById(R.id.tv_name);
        tv_telphone = (TextView) alertDialog.getWindow()
                .findViewById(R.id.tv_telphone);
        // An empty or null phone keeps whatever text the layout defines for tv_telphone.
        if (!TextUtils.isEmpty(phone)) {
            tv_telphone.setText(phone);
        }
        // Captured in a final local so the listener dismisses this dialog even after a later call
        // reassigns the alertDialog field.
        final AlertDialog shownDialog = alertDialog;
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shownDialog.dismiss();
            }
        });
        return alertDialog;
    }

    public AlertDialog informationTipsDialog(final Activity context, final View.OnClickListener goOnclick, final View.OnClickListener goBackclick) {
        alertDialog = null;
        alertDialog = new AlertDialog.Builder(context,R.style.updateTips_dialog).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        // 注意要在Dialog show的后面， 否则不起效果
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();
        p.y = 0;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(p);
        alertDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.information_tips);
        tv_goOn = (TextView) alertDialog.getWindow()
                .findViewById(R.id.tv_goOn);
        tv_goBack = (TextView) alertDialog.getWindow()
                .findViewById(R.id.tv_goBack);
        final AlertDialog shownDialog = alertDialog;
        tv_goOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's listener runs first and the dialog is dismissed after it; a null
                // listener only dismisses.
                if(goOnclick!=null){
                    goOnclick.onClick(view);
                }
                shownDialog.dismiss();
            }
        });
        tv_goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(goBackclick!=null){
                    goBackclick.onClick(v);
                }
                shownDialog.dismiss();
            }
        });
        return alertDialog;
    }
}
