package com.lorvoria.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvoria.R;

/**
 * One row of item_org_row: optional picture, title, a line of details, optional images and a
 * time line. Shared by the organisation and society lists.
 */
class RowHolder extends RecyclerView.ViewHolder {
    final ImageView pic;
    final TextView title;
    final TextView info;
    final LinearLayout images;
    final TextView time;

    RowHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_org_row, parent, false));
        pic = itemView.findViewById(R.id.iv_pic);
        title = itemView.findViewById(R.id.tv_title);
        info = itemView.findViewById(R.id.tv_info);
        images = itemView.findViewById(R.id.ll_images);
        time = itemView.findViewById(R.id.tv_time);
    }

    /** Sets the three texts; an empty text hides its line. */
    void show(String titleText, String infoText, String timeText) {
        set(title, titleText);
        set(info, infoText);
        set(time, timeText);
    }

    private static void set(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
