/*
 * Supplies ArticleRowAdapter with each article's values and forwards taps on an article to an
 * optional listener.
 */
package com.lorvoria.home.adapter;

import android.content.Context;

import com.lorvoria.home.entity.PeriodicalDetailBean;

import java.util.List;

/** The articles of one category (a periodical issue, a column): title, category, date, picture. */
public class PeriodicalDetailAdapter extends ArticleRowAdapter<PeriodicalDetailBean.TitBean> {

    private OnItemClick mOnItemClick;

    public PeriodicalDetailAdapter(Context context, List<PeriodicalDetailBean.TitBean> list) {
        super(context, list);
    }

    @Override
    String[] row(PeriodicalDetailBean.TitBean item) {
        // The four values go in this order: title, category name, date line, picture.
        return new String[]{item.getTitle(), item.getCatname(), item.getDateline(), item.getPic()};
    }

    @Override
    void onItem(PeriodicalDetailBean.TitBean item) {
        if (mOnItemClick != null) {
            mOnItemClick.OnItem(item);
        }
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        void OnItem(PeriodicalDetailBean.TitBean titBean);
    }
}
