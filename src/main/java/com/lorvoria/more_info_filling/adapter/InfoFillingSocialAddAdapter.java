/*
 * Maps each social-relation entry onto the shared list adapter's title and detail, like the family
 * adapter but with one more detail field.
 */
package com.lorvoria.more_info_filling.adapter;

import android.content.Context;

import com.lorvoria.more_info_filling.entity.AllFillingBean;

import java.util.List;

/** 社会关系: name and relationship, then birth date, education, politics, unit and contact. */
public class InfoFillingSocialAddAdapter extends InfoFillingItemAdapter<AllFillingBean.SocialBean> {

    public InfoFillingSocialAddAdapter(Context context, List<AllFillingBean.SocialBean> list) {
        super(context, list);
    }

    @Override
    String getTitle(AllFillingBean.SocialBean item) {
        return join(item.getName(), item.getGx());
    }

    @Override
    String getDetail(AllFillingBean.SocialBean item) {
        // join drops empty values, and when all five are empty the detail line is hidden.
        return join(item.getBirthday(), item.getWhcd(), item.getZzmm(), item.getSzd(), item.getYwgl());
    }
}
