/*
 * Builds and immediately shows a cancelable dialog with two choices, and sends taps on either one
 * to the same listener the caller supplies. The dialog is created in the constructor, so close can
 * only be called after construction.
 */
package com.lorvoria.circle.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvoria.R;

public class SelectPicPopupWindow {

    private LinearLayout btn_take_photo,btn_pick_photo;

    private Dialog dialog;

    @SuppressLint("InflateParams")
    @SuppressWarnings("all")
    public SelectPicPopupWindow(Activity context,View.OnClickListener itemsOnClick) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //第一步：先new出来一个Dialog
        dialog = new AlertDialog.Builder(context,R.style.update_dialog).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The dialog is shown before the custom layout is set, so the layout put on the window
        // replaces the content the dialog creates while showing.
        dialog.show();

        //第三步：自定义内容的xml
        //第四步：给上面添加自定义的XML
        dialog.getWindow().setContentView(R.layout.select_alert_dialog);

        //第五步根据id添加点击事件
        btn_take_photo = dialog.getWindow().findViewById(R.id.btn_take_photo);
        btn_pick_photo = (LinearLayout) dialog.getWindow().findViewById(R.id.btn_pick_photo);

        // Both rows share one listener, so it must tell them apart by view id.
        btn_pick_photo.setOnClickListener(itemsOnClick);
        btn_take_photo.setOnClickListener(itemsOnClick);

    }

    public void close(){
        dialog.dismiss();
    }

}
