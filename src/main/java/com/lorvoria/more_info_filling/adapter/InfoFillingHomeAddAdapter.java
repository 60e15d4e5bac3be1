/*
 * Maps each family entry onto the title and detail texts of the shared list adapter.
 */
package com.lorvoria.more_info_filling.adapter;

import android.content.Context;

import com.lorvoria.more_info_filling.entity.AllFillingBean;

import java.util.List;

/** 家庭情况: name and relationship, then birth date, education, politics and unit. */
public class InfoFillingHomeAddAdapter extends InfoFillingItemAdapter<AllFillingBean.FamilyBean> {

    public InfoFillingHomeAddAdapter(Context context, List<AllFillingBean.FamilyBean> list) {
        super(context, list);
    }

    @Override
    String getTitle(AllFillingBean.FamilyBean item) {
        return join(item.getName(), item.getGx());
    }

    @Override
    String getDetail(AllFillingBean.FamilyBean item) {
        // join skips empty values, so missing fields leave no extra gaps, and when all four are
        // empty the detail line is hidden.
        return join(item.getBirthday(), item.getWhcd(), item.getZzmm(), item.getSzd());
    }
}
