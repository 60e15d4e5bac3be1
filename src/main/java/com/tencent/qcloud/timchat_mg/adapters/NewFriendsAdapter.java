/*
 * Displays pending friend relations (FriendFuture) in a RecyclerView, with one swipe-menu row per
 * entry. Each row shows the avatar via Glide, the name and message, and a status label chosen from
 * the entry's future type. Row clicks and the swipe delete button forward the bind-time position
 * to optional listeners set through the two setters. ItemViewHolder's fields are filled by
 * ButterKnife through the generated ItemViewHolder binding.
 */
package com.tencent.qcloud.timchat_mg.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lorvoria.R;
import com.tencent.qcloud.timchat_mg.model.FriendFuture;

import java.util.List;

public class NewFriendsAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, read by position in onBindViewHolder and by size in getItemCount.
     */
    private List<FriendFuture> listDatas;
    private Context mContext;
    /**
     * Both listener fields use FriendManageMessageAdapter's interfaces, not the OnDeleteListener
     * and OnItemListener declared at the bottom of this class.
     */
    private FriendManageMessageAdapter.OnDeleteListener onDeleteListener;
    private FriendManageMessageAdapter.OnItemListener onItemListener;

    public NewFriendsAdapter(List<FriendFuture> listDatas, Context mContext) {
        this.listDatas = listDatas;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the RecyclerView's layout
        // params without attaching; RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_two_line, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;
        final FriendFuture friendFuture = listDatas.get(position);
        Resources resources = mContext.getResources();
        // Glide caches the transformed result on disk and shows head_other when the face URL fails
        // to load.
        Glide.with(mContext).load(friendFuture.getFaceUrl()).diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.head_other).into(mHolder.avatar);
        mHolder.name.setText(friendFuture.getName());

        mHolder.des.setText(friendFuture.getMessage());
        // The color is reset to gray on every bind; only incoming-pending rows switch it to
        // main_back below, so a recycled holder does not keep that color.
        mHolder.status.setTextColor(mContext.getResources().getColor(R.color.text_gray1));

        // Both handlers capture the position at bind time and do nothing if no listener has been
        // set.
        mHolder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.itemListener(position);
                }
            }
        });
        mHolder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onDeleteListener) {
                    onDeleteListener.delete(position);
                }
            }
        });

        // Maps each future type to its label: recommend shows disagree, incoming pending shows
        // agree in main_back, decided shows accept, and outgoing pending shows wait.
        switch (friendFuture.getType()) {
            case TIM_FUTURE_FRIEND_RECOMMEND_TYPE:
                mHolder.status.setText(resources.getString(R.string.newfri_disagree));
                break;
            case TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE:
                mHolder.status.setText(resources.getString(R.string.newfri_agree));
                mHolder.status.setTextColor(resources.getColor(R.color.main_back));
                break;
            case TIM_FUTURE_FRIEND_DECIDE_TYPE:
                mHolder.status.setText(resources.getString(R.string.newfri_accept));
                break;
            case TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE:
                mHolder.status.setText(resources.getString(R.string.newfri_wait));
                break;
        }
    }

    /**
     * Only notifies; it expects the entry to be gone from listDatas already, since getItemCount
     * then gives the new size. For example, removing index 4 from 5 entries leaves 4 == position,
     * so everything refreshes; otherwise rows from position onward are rebound so their captured
     * positions update.
     */
    public void removeItem(int position) {

        notifyItemRemoved(position);
        if (position == getItemCount()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(position, getItemCount());
        }

    }


    @Override
    public int getItemCount() {
        return listDatas == null ? 1 : listDatas.size() == 0 ? 0 : listDatas.size();
    }


    public void setOnDeleteListener(FriendManageMessageAdapter.OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnItemListener(FriendManageMessageAdapter.OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Fields are package-private so the generated binding class can assign them directly.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.description)
        TextView des;
        @BindView(R.id.status)
        TextView status;

        @BindView(R.id.ll_delete)
        LinearLayout llDelete;
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.item_delete)
        SwipeMenuLayout swipeDeleteItem;

        public ItemViewHolder(View view) {
            super(view);
            // Creates the generated ItemViewHolder binding, which fills every annotated field from
            // this row view.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnDeleteListener {
        void delete(int position);
    }

    public interface OnItemListener {
        void itemListener(int position);
    }
}
