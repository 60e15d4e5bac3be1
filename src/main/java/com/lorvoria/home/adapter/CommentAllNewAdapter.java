/*
 * Shows a comment and its replies from one list of beans, choosing the layout for each row from
 * the bean's type. Only the type "1" row gets the head layout. Each holder looks up all five
 * views, and finding a photo view is what marks a holder as the comment row when it is bound. Only
 * reply rows forward taps and long presses, to listeners the host sets through the two setters;
 * neither listener is required, and with none set the gestures do nothing.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.entity.CommentDetailBean;
import com.lorvoria.util.EmojiUtil;
import com.lorvoria.util.MyGlide;

import java.util.List;

/**
 * A comment thread: the row of type "1" is the comment itself (photo, name, time, text), the
 * others its replies ("name 回复 target"). A tap on a reply answers it, a long press offers
 * copy/delete; the comment row takes neither (it is answered through the input bar).
 */
public class CommentAllNewAdapter extends RecyclerView.Adapter<CommentAllNewAdapter.CommentHolder> {
    /**
     * View-type code for the comment row; every other bean type maps to 0, the reply layout.
     */
    private static final int HEAD = 1;
    private Context mContext;
    private List<CommentDetailBean.DataBean> mList;
    private OnItemClick mOnItemClick;
    private OnItemLongClick mOnItemLongClick;

    public interface OnItemClick {
        void OnItem(CommentDetailBean.DataBean dataBean);
    }

    public interface OnItemLongClick {
        void OnItemLong(CommentDetailBean.DataBean dataBean, TextView content);
    }

    public CommentAllNewAdapter(Context context, List<CommentDetailBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Comparing as "1".equals means a bean with a null type gets the reply layout instead of
        // throwing.
        return "1".equals(mList.get(position).getType()) ? HEAD : 0;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == HEAD ? R.layout.item_comment_all_head : R.layout.item_comment_all_new;
        return new CommentHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final CommentHolder holder, int position) {
        final CommentDetailBean.DataBean bean = mList.get(position);
        holder.name.setText(bean.getRealname());
        holder.time.setText(bean.getDiscuss_time());
        holder.content.setText(EmojiUtil.getEmoji(mContext, "" + bean.getWord()));
        // Holders are created per view type, so a comment-row holder is only ever rebound to a
        // comment row. Returning here leaves it with no target name and no listeners.
        if (holder.photo != null) {
            MyGlide.LoadPersonImg(mContext, bean.photo, holder.photo);
            return;
        }
        holder.targetName.setText(bean.getTarget_realname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.OnItem(bean);
                }
            }
        });
        // Passes the bound content view along with the bean, so the handler can work on the text
        // this row shows.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClick != null) {
                    mOnItemLongClick.OnItemLong(bean, holder.content);
                }
                // Returning true consumes the long press even when no listener is set, so
                // releasing it never also fires the click listener above.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and onBindViewHolder, which read the
        // list without a check, are not called for it.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public void setOnItemLongClickListener(OnItemLongClick onItemLongClick) {
        mOnItemLongClick = onItemLongClick;
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        TextView name, targetName, time, content;

        CommentHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.circleImageView);
            name = view.findViewById(R.id.name);
            targetName = view.findViewById(R.id.target_name);
            time = view.findViewById(R.id.time);
            content = view.findViewById(R.id.content);
        }
    }
}
