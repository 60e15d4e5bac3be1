package com.lorvoria.home.adapter;

import android.content.Context;

import com.lorvoria.home.entity.GroupBean;

import java.util.List;

/**
 * The organisations a branch record can belong to, as a bottom-dialog list of their names; a tap
 * reports the row's index in the list.
 */
public class SelectBottomItemAdapter extends ItemAdapter {

    public SelectBottomItemAdapter(Context context, List<GroupBean.ListBean> list) {
        super(context, names(list));
    }

    private static String[] names(List<GroupBean.ListBean> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).name;
        }
        return names;
    }
}
