/*
 * Shows a fixed string array as item_menu rows. Each row's label comes from the array and its
 * divider is shown or hidden by one flag for all rows. A tap is reported to the registered
 * OnItemMenuClickListener, if one is set, with the row index as a string and the label.
 */
package com.lorvoria.mine.adapter;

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

public class MenuAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private String[] array;
    private OnItemMenuClickListener onItemMenuClickListener;
    /**
     * Set once in the constructor and applied on every bind, so the divider is either shown on
     * every row or hidden on every row.
     */
    private boolean div;


    public MenuAdapter(Context mContext, String[] array,boolean div) {
        this.mContext = mContext;
        this.array = array;
        this.div=div;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_menu, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
        menuViewHolder.tv.setText(array[position]);
        if (div){
            menuViewHolder.divView.setVisibility(View.VISIBLE);
        }else {
            menuViewHolder.divView.setVisibility(View.GONE);
        }
        menuViewHolder.llMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index goes into the parameter called name, and the label goes into value.
                // For example, tapping row 2 of {"a","b","c"} calls menu("2", "c").
                if (onItemMenuClickListener != null)
                    onItemMenuClickListener.menu(position + "", array[position]);
            }
        });
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener onItemMenuClickListener) {
        this.onItemMenuClickListener = onItemMenuClickListener;
    }

    @Override
    public int getItemCount() {
        // One row per array element, with no header or footer.
        return array.length;
    }


    static class MenuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.ll_menu)
        LinearLayout llMenu;
        @BindView(R.id.view)
        View divView;

        MenuViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemMenuClickListener {
        void menu(String name, String value);
    }
}
