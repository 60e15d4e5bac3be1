/*
 * Lists the replies under one comment inside a nested RecyclerView. Each row shows the author, the
 * target name, the time and the emoji text. A "view all" line appears only when the bean's type is
 * set and is not "1". Taps on a row or on that line go to callbacks set by the owning adapter. A
 * row's contents are filled only the first time its position binds, and tagList tracks this.
 */
package com.lorvoria.home.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.entity.CommentDetailBean;
import com.lorvoria.util.EmojiUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentAllAdapter extends RecyclerView.Adapter{

    public interface OnItemClick {
        void OnItem();
    }
    public interface OnCommentClick {
        void OnComment();
    }
    public OnItemClick mOnItemClick;
    public OnCommentClick mOnCommentClick;
    /**
     * Positions already filled. A position in this list is skipped on later binds, so a holder
     * reaching it again keeps what it showed before.
     */
    private List<Integer>tagList=new ArrayList<>();
    private Activity mActivity;
    private List<CommentDetailBean.DataBean> mList;
    private View view;
    private final ConstraintLayout comment_con;
    private final int oldPosition;

    public CommentAllAdapter(Activity activity, List<CommentDetailBean.DataBean> mList, ConstraintLayout comment_con,int oldPosition) {
        this.mActivity=activity;
        this.mList=mList;
        this.comment_con=comment_con;
        this.oldPosition=oldPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view= LayoutInflater.from(mActivity).inflate(R.layout.item_comment_all,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        final CommentDetailBean.DataBean bean = mList.get(position);
        viewHolder.itemView.setTag(position);
        // Only the first bind of each position fills the views and sets the listeners.
        if(!tagList.contains(position)){
            // This is the same value as position, since the tag was set just above.
            Integer itemPosition = (Integer) viewHolder.itemView.getTag();
            tagList.add(itemPosition);
            // A null or empty type hides the line, and so does "1". Any other type shows it with
            // the total; for example, a totle of "3" shows the prompt with 3.
            if(!TextUtils.isEmpty(bean.getType())){
                if(bean.getType().equals("1")){
                    viewHolder.personAllContent.setVisibility(View.GONE);
                }else{
                    viewHolder.personAllContent.setVisibility(View.VISIBLE);
                    viewHolder.personAllContent.setText("点击可查看全部" + bean.getTotle() + "条回复");
                }
            }else {
                viewHolder.personAllContent.setVisibility(View.GONE);
            }
            viewHolder.name.setText(""+bean.getRealname());
            viewHolder.time.setText(""+bean.getDiscuss_time());
            viewHolder.content.setText(EmojiUtil.getEmoji(mActivity, "" + bean.getWord()));
            viewHolder.target_name.setText(""+bean.getTarget_realname());
            // The listeners are checked for null at click time, so callbacks set after binding
            // still take effect.
            viewHolder.personAllContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnCommentClick!=null){
                        mOnCommentClick.OnComment();
                    }
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClick!=null){
                        mOnItemClick.OnItem();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items.
        if(mList==null||mList.size()==0){
            return 0;
        }else{
            return mList.size();
        }
    }

     class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.util_detail)
        TextView utilDetail;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.person_all_content)
        TextView personAllContent;
        @BindView(R.id.target_name)
        TextView target_name;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Called by CommentAdapter after it builds this adapter. The callback opens the parent
     * comment's full thread.
     */
    public void setOnCommentClickListener(OnCommentClick onCommentClickListener){
        this.mOnCommentClick=onCommentClickListener;
    }
    public void setOnItemClickListener(OnItemClick onItemClickListener){
        this.mOnItemClick=onItemClickListener;
    }

}
