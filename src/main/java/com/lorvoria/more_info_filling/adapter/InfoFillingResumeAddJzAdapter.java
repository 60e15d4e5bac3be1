/*
 * Maps each resume entry onto the shared list adapter's title and detail.
 */
package com.lorvoria.more_info_filling.adapter;

import android.content.Context;

import com.lorvoria.more_info_filling.entity.AllFillingBean;

import java.util.List;

/** 简历: "from 至 to", then the unit and post. */
public class InfoFillingResumeAddJzAdapter extends InfoFillingItemAdapter<AllFillingBean.ResumeBean> {

    public InfoFillingResumeAddJzAdapter(Context context, List<AllFillingBean.ResumeBean> list) {
        super(context, list);
    }

    @Override
    String getTitle(AllFillingBean.ResumeBean item) {
        // This uses plain concatenation rather than join, so both ends and the separator always
        // appear, even when one end is empty.
        return item.getStime() + " 至 " + item.getEtime();
    }

    @Override
    String getDetail(AllFillingBean.ResumeBean item) {
        return item.getDwmc();
    }
}
