/*
 * Shows top-level comments in a RecyclerView: author photo, name, time and emoji-rendered text,
 * plus a nested reply list driven by a CommentAllAdapter. A comment with one reply puts that reply
 * in the nested list. A comment with more replies takes its entries from mDataListClick for that
 * position, or else a single summary entry, and then asks CommentAllPresenter for the full list.
 * That result comes back through showSuccessViewAll into mDataList. Taps on a row or on its nested
 * list open CommentAllActivity with the comment and the title id. A "refresh" event from the
 * Kettle observer empties mDataListClick.
 */
package com.lorvoria.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.inter.Kettle;
import com.inter.Observer;
import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;
import com.lorvoria.home.contract.CommentAllContract;
import com.lorvoria.home.entity.CommentDetailBean;
import com.lorvoria.home.entity.CommentWebBean;
import com.lorvoria.home.presenter.CommentAllPresenter;
import com.lorvoria.home.view.activity.CommentAllActivity;
import com.lorvoria.util.EmojiUtil;
import com.lorvoria.util.MyGlide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentAdapter extends RecyclerView.Adapter implements CommentAllContract.ViewAll, Observer {

    private Kettle kettle;

    public interface OnItemClick {
        void OnItem(CommentWebBean.DataBean dataBean, int position);
    }

    public interface OnItemLongClick {
        void OnItemLong(CommentWebBean.DataBean dataBean, int position, TextView content);
    }

    public OnItemClick mOnItemClick;
    public OnItemLongClick mOnItemLongClick;
    /**
     * A new nested adapter replaces this on every bind of a row that has replies, so it refers to
     * the one built last.
     */
    CommentAllAdapter commentAllAdapter;
    private List<Integer> openList = new ArrayList<>();
    /**
     * Rebuilt as a fresh list for each row that has replies. The same list object is given to the
     * nested adapter and stored in mDataList.
     */
    private List<CommentDetailBean.DataBean> mAllList = new ArrayList<>();
    private Activity mActivity;
    private List<CommentWebBean.DataBean> mList;
    private View view;
    private final ConstraintLayout comment_con;
    private final String titleId;
    private final CommentAllPresenter commentPresenter;
    /**
     * Maps an outer row position to its reply list. Binding stores the nested list here, and a
     * successful server reply replaces that entry with the server data.
     */
    private Map<Integer, List<CommentDetailBean.DataBean>> mDataList = new HashMap<>();
    /**
     * Maps an outer row position to the replies shown when that row has more than one reply. It is
     * emptied when a "refresh" event arrives.
     */
    private Map<Integer, List<CommentDetailBean.DataBean>> mDataListClick = new HashMap<>();

    /**
     * The presenter gets this adapter as its view, so its callbacks arrive in showSuccessViewAll
     * and showFailureViewAll. The observer is registered as soon as the adapter is built.
     */
    public CommentAdapter(Activity activity, List<CommentWebBean.DataBean> mList, List<Integer> openList, ConstraintLayout comment_con, String titleId) {
        this.mActivity = activity;
        this.mList = mList;
        this.openList = openList;
        this.comment_con = comment_con;
        this.titleId = titleId;
        commentPresenter = new CommentAllPresenter(this);
        initObserver();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mActivity).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // A holder marked this way is not put back in the pool for reuse at another position.
        viewHolder.setIsRecyclable(false);
        final CommentWebBean.DataBean dataBean = mList.get(position);
        viewHolder.itemView.setTag(position);
        MyGlide.LoadPersonImg(mActivity, dataBean.getPhoto(), viewHolder.circleImageView);
        // Concatenating with an empty string turns any value, null included, into text before it
        // is shown.
        viewHolder.name.setText("" + dataBean.getRealname());
        viewHolder.time.setText("" + dataBean.getDiscuss_time());
        viewHolder.content.setText(EmojiUtil.getEmoji(mActivity, "" + dataBean.getWord()));
        // Each nested RecyclerView needs its own layout manager, so a new vertical one is made on
        // every bind.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.recyclerView.setLayoutManager(manager);
        if (dataBean.getChildCount() != 0) {
            mAllList = new ArrayList<>();
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
            CommentWebBean.DataBean.DataChildBean dataChild = dataBean.getDataChild();
            // Copies the comment's embedded reply into the detail-bean form the nested adapter
            // shows. articleId comes from the parent comment's id and totle from its reply count;
            // for example, a count of 3 gives totle "3".
            CommentDetailBean.DataBean bean = new CommentDetailBean.DataBean();
            bean.setId("" + dataChild.getId());
            bean.setArticleId("" + dataBean.getId());
            bean.setTarget_uid("" + dataChild.getTarget_uid());
            bean.setUid("" + dataChild.getUid());
            bean.setPhoto("" + dataChild.getPhoto());
            bean.setDiscuss_time("" + dataChild.getDiscuss_time());
            bean.setRealname("" + dataChild.getRealname());
            bean.setWord(EmojiUtil.getEmoji(mActivity, "" + dataChild.getWord()));
            bean.setTarget_realname("" + dataChild.getTarget_realname());
            bean.setTotle("" + dataBean.getChildCount());
            // Type "1" makes the nested adapter hide its "view all" line; type "2" makes it show
            // that line with the total.
            if (dataBean.getChildCount() == 1) {
                bean.setType("1");
                mAllList.add(bean);
                commentAllAdapter = new CommentAllAdapter(mActivity, mAllList, comment_con, position);
            } else {
                // If entries are stored for this position, they replace the summary bean. A null
                // or empty stored list leaves the nested list empty.
                if (mDataListClick.containsKey(position)) {
                    List<CommentDetailBean.DataBean> listBean = mDataListClick.get(position);
                    if (listBean != null && listBean.size() != 0) {
                        mAllList.addAll(listBean);
                    }
                } else {
                    bean.setType("2");
                    mAllList.add(bean);
                }
                commentAllAdapter = new CommentAllAdapter(mActivity, mAllList, comment_con, position);
                // The request is sent again each time such a row binds. Its result comes back with
                // the same position.
                commentPresenter.getDataToServerAll(dataBean.getId(), position);
            }
            mDataList.put(position, mAllList);
            viewHolder.recyclerView.setAdapter(commentAllAdapter);
            // Both taps inside the nested list open the full thread of the parent comment, not of
            // the tapped reply.
            commentAllAdapter.setOnItemClickListener(new CommentAllAdapter.OnItemClick() {
                @Override
                public void OnItem() {
                    jumpIntent(dataBean);
                }
            });
            commentAllAdapter.setOnCommentClickListener(new CommentAllAdapter.OnCommentClick() {
                @Override
                public void OnComment() {
                    jumpIntent(dataBean);
                }
            });
        } else {
            viewHolder.recyclerView.setVisibility(View.GONE);
        }
        /***打开二级评论*/
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CommentAllActivity.class);
                intent.putExtra("dataBean", dataBean);
                intent.putExtra("titleId", titleId);
                mActivity.startActivity(intent);
            }
        });
        /***长按评论*/
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClick != null) {
                    mOnItemLongClick.OnItemLong(dataBean, position, viewHolder.content);
                }
                return true;
            }
        });
    }

    private void jumpIntent(CommentWebBean.DataBean bean) {
        Intent intent = new Intent(mActivity, CommentAllActivity.class);
        intent.putExtra("dataBean", bean);
        intent.putExtra("titleId", titleId);
        mActivity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list counts the same as an empty one.
        if (mList == null || mList.size() == 0) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public void showSuccessViewAll(CommentDetailBean commentDetailBean, int position) {
        mDataList.put(position, commentDetailBean.getData());
    }

    @Override
    public void showFailureViewAll(int msgWhat) {
        if (msgWhat == 4) {
            Toast.makeText(mActivity, "获取数据失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * ButterKnife.bind fills these fields through CommentAdapter$ViewHolder_ViewBinding when the
     * holder is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.circleImageView)
        CircleImageView circleImageView;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.comment_person)
        TextView commentPerson;
        @BindView(R.id.person_time)
        TextView personTime;
        @BindView(R.id.person_content)
        TextView personContent;
        @BindView(R.id.person_all_content)
        TextView personAllContent;
        @BindView(R.id.comment_con)
        ConstraintLayout commentCon;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClick onItemClickListener) {
        this.mOnItemClick = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClick onItemLongClickListener) {
        this.mOnItemLongClick = onItemLongClickListener;
    }

    private void initObserver() {
        kettle = Kettle.getInstance();
        kettle.registObserver(this);
    }

    @Override
    public void receiverEvent(Object value) {
        String strings = (String) value;
        if (!(TextUtils.isEmpty(strings))) {
            if (strings.equals("refresh")) {
                mDataListClick.clear();
            }
        }
    }
}
