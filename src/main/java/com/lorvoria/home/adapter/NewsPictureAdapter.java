package com.lorvoria.home.adapter;

import android.content.Context;

import com.lorvoria.home.entity.PeriodicalDetailBean;

import java.util.List;

/** The picture-news column's articles, in the same rows as a category's articles. */
public class NewsPictureAdapter extends PeriodicalDetailAdapter {

    public NewsPictureAdapter(Context context, List<PeriodicalDetailBean.TitBean> list) {
        super(context, list);
    }
}
