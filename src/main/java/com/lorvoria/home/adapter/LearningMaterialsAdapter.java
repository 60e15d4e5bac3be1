/*
 * Feeds each learning material's title, type name and date to the shared ArticleRowAdapter rows. A
 * tap passes only the article id, not the bean, to the listener.
 */
package com.lorvoria.home.adapter;

import android.content.Context;

import com.lorvoria.home.entity.LearningBean;

import java.util.List;

/** Learning materials: title, material type and date; a tap hands on the article id. */
public class LearningMaterialsAdapter extends ArticleRowAdapter<LearningBean.ListBean> {

    private OnItemClick mOnItemClick;

    public LearningMaterialsAdapter(Context context, List<LearningBean.ListBean> list) {
        super(context, list);
    }

    @Override
    String[] row(LearningBean.ListBean item) {
        // The fourth slot is left null.
        return new String[]{item.title, item.catname, item.dateline, null};
    }

    @Override
    void onItem(LearningBean.ListBean item) {
        // Without a listener, the tap is ignored.
        if (mOnItemClick != null) {
            mOnItemClick.OnItem(item.aid);
        }
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        void OnItem(String aid);
    }
}
