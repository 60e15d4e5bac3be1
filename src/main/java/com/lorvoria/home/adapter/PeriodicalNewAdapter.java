package com.lorvoria.home.adapter;

import android.app.Activity;

import com.lorvoria.home.entity.PeriodicalBean;

import java.util.List;

/** The periodical issues (name and date per row), as PeriodicalAdapter shows them. */
public class PeriodicalNewAdapter extends PeriodicalAdapter {

    public PeriodicalNewAdapter(Activity activity, List<PeriodicalBean.CatBean> list) {
        super(activity, list);
    }
}
