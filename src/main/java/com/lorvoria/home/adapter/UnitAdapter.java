/*
 * Shows each string of the list as one chip by inflating item_unit per row and setting its text.
 * An empty anonymous subclass supplies the holder, because RecyclerView.ViewHolder is abstract.
 */
package com.lorvoria.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoria.R;

import java.util.List;

/**
 * A member's tags in a horizontal row, one chip each.
 */
public class UnitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mActivity;
    private List<String> mList;

    public UnitAdapter(Activity activity, List<String> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_unit, parent, false)) {
        };
    }

    /**
     * Casts the row's root view itself, so item_unit's root must be a TextView or binding throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields no chips.
        return mList == null ? 0 : mList.size();
    }
}
