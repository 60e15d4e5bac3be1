/*
 * Lists place names, one per row, and reports the name of a tapped row to an optional listener.
 * onCreateViewHolder always inflates item_place, and onBindViewHolder sets the text and attaches a
 * click handler that reads the listener only when the click happens.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;

import java.util.List;

/**
 * FileName :  PlaceSelectAdapter
 * Description :  选择地点
 * */
public class PlaceSelectAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<String> mList;
    /**
     * This may be null, and clicks made before a listener is set are then ignored.
     */
    private OnItemListener onItemListener;

    public interface OnItemListener{
        void getItem(String name);
    }
    public void setOnItemListener(OnItemListener onItemListener){
        this.onItemListener = onItemListener;
    }
    public PlaceSelectAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_place, parent, false);
        return new PlaceViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The name is captured for the click handler, so a tap reports the string bound to that
        // row when it was last bound.
        final String name = mList.get(position);
        // The cast always holds because onCreateViewHolder only ever creates PlaceViewHolder.
        PlaceViewHolder placeViewHolder = (PlaceViewHolder) holder;
        placeViewHolder.tvName.setText(name);
        // The whole item container takes the click, not just the text.
        placeViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemListener != null){
                    onItemListener.getItem(name);
                }
            }
        });
    }

    static class PlaceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        PlaceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }
}
