package com.lorvoria.more_info_filling.adapter;

import android.content.Context;

import com.lorvoria.more_info_filling.entity.MenuBean;

import java.util.List;

/** The form's side menu: one row per page, by name. */
public class SlidMenuAdapter extends InfoFillingItemAdapter<MenuBean> {

    public SlidMenuAdapter(Context context, List<MenuBean> list) {
        super(context, list);
    }

    @Override
    String getTitle(MenuBean item) {
        return item.getName();
    }
}
