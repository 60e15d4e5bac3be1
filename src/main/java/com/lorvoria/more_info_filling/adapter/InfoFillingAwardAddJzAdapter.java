/*
 * Maps each reward entry onto the title and detail texts of the shared list adapter.
 */
package com.lorvoria.more_info_filling.adapter;

import android.content.Context;

import com.lorvoria.more_info_filling.entity.AllFillingBean;

import java.util.List;

/** 获奖情况: the date and level, then the achievement or award. */
public class InfoFillingAwardAddJzAdapter extends InfoFillingItemAdapter<AllFillingBean.RewardBean> {

    public InfoFillingAwardAddJzAdapter(Context context, List<AllFillingBean.RewardBean> list) {
        super(context, list);
    }

    @Override
    String getTitle(AllFillingBean.RewardBean item) {
        // join drops empty parts, so an entry with no level shows only its date, and an entry with
        // neither has an empty title.
        return join(item.getDateline(), item.getHjjb());
    }

    @Override
    String getDetail(AllFillingBean.RewardBean item) {
        return item.getCjjhj();
    }
}
