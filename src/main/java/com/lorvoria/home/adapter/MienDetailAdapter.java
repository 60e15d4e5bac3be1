package com.lorvoria.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorvoria.home.entity.MienDetailBean;
import com.lorvoria.util.MyGlide;

import java.util.List;

/**
 * A member's details as MienDetailActivity lays them out: type "0" the header (photo in summary,
 * name in start_time, company in end_time, the self-introduction when public), "4" and "3" the
 * headings of the positions (type "1") and the posts (type "2") listed under them.
 */
public class MienDetailAdapter extends RecyclerView.Adapter<RowHolder> {
    private Activity mActivity;
    private List<MienDetailBean.GzjlBean> mList;

    public MienDetailAdapter(Activity activity, List<MienDetailBean.GzjlBean> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        MienDetailBean.GzjlBean bean = mList.get(position);
        holder.pic.setVisibility("0".equals(bean.type) ? View.VISIBLE : View.GONE);
        if ("0".equals(bean.type)) {
            MyGlide.LoadPersonImg(mActivity, bean.summary, holder.pic);
            holder.show(bean.start_time, bean.end_time, "1".equals(bean.bio_isset) ? bean.bio : "");
        } else if ("4".equals(bean.type)) {
            holder.show("党内职务", "", "");
        } else if ("3".equals(bean.type)) {
            holder.show("工作经历", "", "");
        } else {
            holder.show(bean.summary, "", bean.start_time + " - " + bean.end_time);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
