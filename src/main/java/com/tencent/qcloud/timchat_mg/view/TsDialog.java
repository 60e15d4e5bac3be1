/*
 * Builds a titleless dialog whose only content is one padded TextView on a rounded, translucent
 * dark box. setMsg changes the text, and the two remaining methods just show and dismiss the
 * dialog.
 */
package com.tencent.qcloud.timchat_mg.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/** A short notice: a rounded dark box with a white message, shown and closed by its owner. */
public class TsDialog extends Dialog {

    private final TextView message;

    public TsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        // 12dp in pixels; it is used twice over for the side padding and once for the top and
        // bottom padding and the corner radius.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        message.setPadding(2 * pad, pad, 2 * pad, pad);
        GradientDrawable box = new GradientDrawable();
        box.setColor(0xCC000000);
        box.setCornerRadius(pad);
        message.setBackground(box);
        setContentView(message);
        // An empty drawable replaces the window's default background so only the rounded box
        // shows, and clearing FLAG_DIM_BEHIND leaves the screen behind it undimmed.
        getWindow().setBackgroundDrawable(new GradientDrawable());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setMsg(String msg) {
        message.setText(msg);
    }

    public void showProgersssDialog() {
        show();
    }

    public void closeProgersssDialog() {
        dismiss();
    }
}
