/*
 * Each string becomes a row title, and getDetail keeps the base class's empty result, so no detail
 * line shows.
 */
package com.lorvoria.more_info_filling.adapter;

import android.content.Context;

import java.util.List;

/** 其他主要社会兼职: one row per entry. */
public class InfoFillingWordAddJzAdapter extends InfoFillingItemAdapter<String> {

    public InfoFillingWordAddJzAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    String getTitle(String item) {
        return item;
    }
}
