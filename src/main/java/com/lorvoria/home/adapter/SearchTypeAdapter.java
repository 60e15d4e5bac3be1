/*
 * Supplies an adapter-backed view of search categories, one text cell per SingleSelectBean, with
 * the text colour marking the selected entry. getView reuses a recycled cell when one is offered
 * and finds its ViewHolder in the view's tag. Otherwise it inflates a new cell and stores the new
 * holder in that tag.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.mine.entity.SingleSelectBean;

import java.util.List;

//搜索分类适配器
public class SearchTypeAdapter extends BaseAdapter {
    private List<SingleSelectBean> mList;
    private Context mContext;

    public SearchTypeAdapter(Context context, List<SingleSelectBean> list) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero items.
        if (mList == null || mList.size() == 0) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_search, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.tvItemName.setText(mList.get(position).name);
        // A state of 1 is drawn with text_black; every other value, including 0, uses main_back.
        if (1 == mList.get(position).state) {
            holder.tvItemName.setTextColor(mContext.getResources().getColor(R.color.text_black));
        } else {
            holder.tvItemName.setTextColor(mContext.getResources().getColor(R.color.main_back));
        }
        return convertView;

    }

    static class ViewHolder {
        @BindView(R.id.tv_itemName)
        TextView tvItemName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
