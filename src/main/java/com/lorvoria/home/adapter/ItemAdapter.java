/*
 * Shows one clickable text row per string in the given array and reports the tapped index to an
 * optional OnSelectListener. The listener is read at tap time, so setOnSelectListener can be
 * called before or after rows are bound. With no listener set, taps do nothing.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;

/**
 * 点击的数据
 */
public class ItemAdapter extends RecyclerView.Adapter
{
    private Context mContext;
    private OnSelectListener onSelectListener;
    private String[] array;

    public ItemAdapter(Context context, String[] strings)
    {
        this.mContext = context;
        this.array = strings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_click, parent, false);
        RecyclerView.ViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // position both indexes array and is what select receives. For example, with {"A","B"} a
        // tap on the second row calls select(1).
        itemHolder.tvClick.setText(array[position]);
        itemHolder.llClick.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Checked on each tap rather than at bind time, so setting or clearing the
                // listener takes effect for rows already shown.
                if (onSelectListener != null)
                {
                    onSelectListener.select(position);
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // A null array gives 0 rows.
        return array == null ? 0 : array.length;
    }

    public interface OnSelectListener
    {
        void select(int position);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener)
    {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Static, so it holds no reference to the adapter; its two views come from ButterKnife.bind in
     * the constructor.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_click)
        TextView tvClick;
        @BindView(R.id.ll_click)
        LinearLayout llClick;


        ItemViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
