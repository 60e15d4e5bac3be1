/*
 * Shows one tab per bean in the list given at construction, with its name, selection look and
 * unread dot. Selection comes only from each bean's state field. Unread counts come from the
 * MainTagBean map, keyed by tab name. A tap only reports the tab name to the listener, so choosing
 * the new tab and rebinding are left to whoever listens.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.entity.HomeTagBean;
import com.lorvoria.home.entity.MainTagBean;

import java.util.List;

/**
 * The tab strip of a work section. The selected tab (state 1) is drawn in its own colour with an
 * underline; a tab with unread content (MainTagBean.unread, by tab name) shows a dot until it is
 * selected.
 */
public class OfficeWorkAdapter extends RecyclerView.Adapter<OfficeWorkAdapter.TabHolder> {
    private Context mContext;
    private List<HomeTagBean.DataBean> mList;
    private MainTagBean mMainTagBean;
    private OnItemClick mOnItemClick;

    public OfficeWorkAdapter(Context context, List<HomeTagBean.DataBean> list, String title, MainTagBean mainTagBean) {
        mContext = context;
        mList = list;
        mMainTagBean = mainTagBean;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(mContext).inflate(R.layout.item_office_work, parent, false));
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        final HomeTagBean.DataBean bean = mList.get(position);
        boolean selected = bean.state == 1;
        holder.tvName.setText(bean.name);
        // A selected tab's textColor must be a string Color.parseColor accepts, such as "#RRGGBB",
        // or binding throws. Unselected tabs use the gray resource colour instead.
        holder.tvName.setTextColor(selected ? Color.parseColor(bean.textColor) : mContext.getResources().getColor(R.color.text_gray_deep));
        holder.line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // A null MainTagBean, a null map or a tab name missing from the map leaves unread null.
        String unread = mMainTagBean == null || mMainTagBean.unread == null ? null : mMainTagBean.unread.get(bean.name);
        // The dot shows only for an unselected tab whose count is non-empty and not "0". An
        // unselected tab with count "3" gets VISIBLE; count "0", or any selected tab, gets GONE.
        holder.tvRead.setVisibility(!selected && !TextUtils.isEmpty(unread) && !"0".equals(unread) ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind, so a recycled holder reports the name of the
        // tab it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.OnItem(bean.name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        void OnItem(String name);
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvRead;
        View line;

        TabHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvRead = view.findViewById(R.id.tv_read);
            line = view.findViewById(R.id.line);
        }
    }
}
