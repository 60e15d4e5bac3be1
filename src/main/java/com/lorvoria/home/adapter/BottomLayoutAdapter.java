/*
 * A vlayout DelegateAdapter section that always renders a single footer row from item_foot_home,
 * positioned by the LayoutHelper passed in. The row holds two text links. Tapping either one opens
 * WebActivity1 with a fixed address, the value 0 and a title that matches the link. The context
 * given at construction is used to start that activity.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorvoria.R;
import com.lorvoria.home.view.activity.WebActivity1;

public class BottomLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{

    private LayoutHelper mHelper;
    private Context mContext;

    public BottomLayoutAdapter(Context mContext, LayoutHelper mHelper) {
        this.mContext=mContext;
        this.mHelper=mHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper on every call, so the delegate lays this section out with the
        // caller's configuration.
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_home, parent, false);
            return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        // Listeners are attached again on every bind and ignore the bound position, because the
        // row's content is fixed.
        itemHolder.tv_mgzy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity1.startWebActivity(mContext, "http://www.central-site.example", 0, "民革中央");
            }
        });
        itemHolder.tv_tjb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity1.startWebActivity(mContext, "http://www.newspaper-site.example", 0, "团结报");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Exactly one row, regardless of any data.
        return 1;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_mgzy,tv_tjb;
        public LinearLayout ll_title;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding only has to attach listeners.
            ll_title = itemView.findViewById(R.id.ll_title);
            tv_mgzy = itemView.findViewById(R.id.tv_mgzy);
            tv_tjb = (TextView) itemView.findViewById(R.id.tv_tjb);
        }
    }
}
