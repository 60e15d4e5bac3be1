/*
 * Binds each person bean to a row with name, username and a registered mark, and hands the tapped
 * bean to an optional listener. The mark depends only on whether hzid is set.
 */
package com.lorvoria.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.entity.MeetingSelectBean;

import java.util.List;

/** People who can be registered for a meeting; a person with a receipt (hzid) shows as registered. */
public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;
    private final List<MeetingSelectBean.ListBean> mList;
    private OnPersonSelectListener onPersonSelect;

    public SelectAdapter(Activity activity, List<MeetingSelectBean.ListBean> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass is used because ViewHolder is abstract. Views are found
        // again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_select_person, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null or empty hzid gives an empty state text, which also clears a mark left by an
        // earlier person on a recycled row. Any other value shows "已报名".
        final MeetingSelectBean.ListBean bean = mList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(bean.name);
        ((TextView) holder.itemView.findViewById(R.id.tv_username)).setText(bean.username);
        ((TextView) holder.itemView.findViewById(R.id.tv_state)).setText(TextUtils.isEmpty(bean.hzid) ? "" : "已报名");
        // The listener is reset on each bind, so a tap reports the person now shown. The listener
        // is checked at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPersonSelect != null) onPersonSelect.itemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnPersonSelect(OnPersonSelectListener onPersonSelect) {
        this.onPersonSelect = onPersonSelect;
    }

    public interface OnPersonSelectListener {
        void itemClick(MeetingSelectBean.ListBean listBean);
    }
}
