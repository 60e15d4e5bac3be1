/*
 * Binds WelfareBean.FlhdBean offers into RowHolder rows. Each row shows an optional picture loaded
 * through MyGlide, the title, a line of type, sflx and address, and a line with the date range and
 * visit count. A tap builds the offer's page address from the bean's id and state and opens it in
 * WebActivity.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorvoria.util.MyGlide;
import com.lorvoria.home.entity.WelfareBean;
import com.lorvoria.home.view.activity.WebActivity;

import java.util.List;

/**
 * Member welfare offers: picture, title, type and place, dates and visits. A tap opens the
 * offer's page, as the search results and the home banner do.
 */
public class WelfareAdapter extends RecyclerView.Adapter<RowHolder> {
    private Context mContext;
    private List<WelfareBean.FlhdBean> mList;

    public WelfareAdapter(Context context, List<WelfareBean.FlhdBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final WelfareBean.FlhdBean bean = mList.get(position);
        // TextUtils.isEmpty treats both null and "" as missing, and in either case the picture
        // view is hidden and nothing is loaded.
        holder.pic.setVisibility(TextUtils.isEmpty(bean.pic) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(bean.pic)) {
            MyGlide.LoadImg(mContext, bean.pic, holder.pic);
        }
        // The parts are joined with two spaces; for example, type "A", sflx "B" and address "C"
        // give "A  B  C", and the third line reads "start 至 end  浏览 visit".
        holder.show(bean.title, bean.type + "  " + bean.sflx + "  " + bean.address,
                bean.state_time + " 至 " + bean.end_time + "  浏览 " + bean.visit);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is final, so the click uses the offer bound to this row when the listener
                // was set.
                String url = "https://www.portal.example/article/dyfl_list.php?did=" + bean.id + "&state=" + bean.state;
                WebActivity.startWebActivity(mContext, url, -10, "党员福利");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
