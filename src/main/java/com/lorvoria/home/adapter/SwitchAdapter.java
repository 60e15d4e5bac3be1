/*
 * Fills an adapter-backed grid from any list of organisation entries, inflating item_switch_group
 * only when no convertView is offered. Each cell's name and selection come from the
 * package-private hooks getName and getState. Here those hooks cast to SwitchGroupBean, and the
 * subclasses override them for the nested child types. List elements must match the cast of the
 * adapter in use, or getView throws ClassCastException.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.entity.SwitchGroupBean;

import java.util.List;

/**
 * Grid of the organisations of one level of the switch screens; the chosen one (state 1) is
 * highlighted. SwitchSecondAdapter and SwitchThirdAdapter show the lower levels.
 */
public class SwitchAdapter extends BaseAdapter {
    private Context mContext;
    private List<?> mList;

    public SwitchAdapter(Context context, List<?> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell still carries the previous entry's colours, which is why both the
        // background and the text colour are set on every call below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_switch_group, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        Object item = mList.get(position);
        tvName.setText(getName(item));
        boolean selected = getState(item) == 1;
        tvName.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.main_back : R.color.white));
        tvName.setTextColor(mContext.getResources().getColor(selected ? R.color.white : R.color.text_black));
        return convertView;
    }

    /**
     * Hook overridden per level; the base version reads SwitchGroupBean, and the subclasses read
     * their own nested types.
     */
    String getName(Object item) {
        return ((SwitchGroupBean) item).getValue();
    }

    int getState(Object item) {
        return ((SwitchGroupBean) item).getState();
    }
}
