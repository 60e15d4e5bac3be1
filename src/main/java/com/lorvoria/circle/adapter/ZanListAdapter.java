/*
 * Feeds a ListView from a list of ZanBean.DataBean, one row per entry, and each row shows only
 * that entry's real name. Rows are inflated from item_zan_list once and then reused.
 */
package com.lorvoria.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.circle.entity.ZanBean;

import java.util.List;

/**
 * Rows of ZanListActivity: one user who liked the post per row. The list is the activity's own,
 * changed in place before notifyDataSetChanged.
 */
public class ZanListAdapter extends BaseAdapter {
    private Context context;
    private List<ZanBean.DataBean> list;

    public ZanListAdapter(Context context, List<ZanBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id is not tied to an entry and shifts whenever
        // entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation only happens when the ListView has no recycled row to hand over. A reused row
        // still shows the old name until the setText below overwrites it, so that call must run on
        // every pass.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zan_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(list.get(position).getRealname());
        return convertView;
    }
}
