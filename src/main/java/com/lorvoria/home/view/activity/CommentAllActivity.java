/*
 * Shows one top-level comment, passed as the Serializable "dataBean" extra, followed by its
 * replies. The user can reply to that comment or to any reply whose target is someone else, and
 * delete or copy their own entries. initTitle reads the logged-in user and the extras and creates
 * three presenters. initRecyclerView installs listeners and triggers the first refresh, which
 * fetches replies by the parent comment's id. Load-more only closes its footer, so the list is
 * always built by the page-1 branch. A successful reply or delete reloads the list through
 * autoRefresh.
 */
package com.lorvoria.home.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.circle.customview.CommentPopupWindow;
import com.lorvoria.circle.myinterface.CommentSendClick;
import com.lorvoria.home.adapter.CommentAllNewAdapter;
import com.lorvoria.home.contract.CommentAllContract;
import com.lorvoria.home.contract.CommentDeleteContract;
import com.lorvoria.home.contract.CommentPersonContract;
import com.lorvoria.home.entity.CommentDetailBean;
import com.lorvoria.home.entity.CommentWebBean;
import com.lorvoria.home.entity.WebViewBean;
import com.lorvoria.home.presenter.CommentAllPresenter;
import com.lorvoria.home.presenter.CommentDeletePresenter;
import com.lorvoria.home.presenter.CommentPersonPresenter;
import com.lorvoria.util.EmojiUtil;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情
 */
public class CommentAllActivity extends BaseActivity implements CommentAllContract.ViewAll, CommentPersonContract.View, CommentDeleteContract.View {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.comment_con)
    ConstraintLayout mComment_con;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private CommentAllPresenter commentPresenter;
    private String uid;
    private CommentAllNewAdapter commentAllNewAdapter;
    private int page = 1;
    private List<CommentDetailBean.DataBean> mList = new ArrayList<>();
    private CommentWebBean.DataBean dataBean;
    private CommentPersonPresenter commentPersonPresenter;
    private String titleId;
    private String realname;
    private CommentDeletePresenter commentDeletePresenter;
    /**
     * Taps on the comment bar that come less than this many milliseconds after the last accepted
     * tap are ignored. For example, taps at 5000 and 5600 ms open one popup, and a tap at 6100 ms
     * opens another.
     */
    public static final long TIME_INTERVAL = 1000L;
    private long mLastClickTime = 0;

    @OnClick(R.id.left_back)
    public void back() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_all);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle();
        initRecyclerView();
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is never advanced here, so showSuccessViewAll always rebuilds the list from
                // its page-1 branch.
                smartRefreshLayout.finishLoadMore();
            }
        });
        smartRefreshLayout.autoRefresh();
        commentAllNewAdapter = new CommentAllNewAdapter(this, mList);
        recyclerView.setAdapter(commentAllNewAdapter);
        commentAllNewAdapter.setOnItemClickListener(new CommentAllNewAdapter.OnItemClick() {
            @Override
            public void OnItem(CommentDetailBean.DataBean dataBean) {
                //自己不可以给自己回复(条目)
                if (!dataBean.getTarget_uid().equals(uid)) {
                    alertEdit(dataBean);
                }
            }
        });
        //长按删除
        commentAllNewAdapter.setOnItemLongClickListener(new CommentAllNewAdapter.OnItemLongClick() {
            @Override
            public void OnItemLong(CommentDetailBean.DataBean dataBean, TextView tv) {
                // Only entries whose uid matches the logged-in user offer delete/copy.
                if (dataBean.getUid().equals(uid)) {
                    showPopupWindow(dataBean, tv);
                }
            }
        });
    }

    //请求网络
    private void initData() {
        // dataBean is read from the intent in initTitle, which must run before the first refresh
        // fires.
        commentPresenter.getDataToServerAll(dataBean.getId(), 0);
    }

    //初始化标题
    private void initTitle() {
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        realname = (String) SharedPreferencesUtils.getParam(this, "realname", "");
        commentPresenter = new CommentAllPresenter(this);
        commentPersonPresenter = new CommentPersonPresenter(this);
        commentDeletePresenter = new CommentDeletePresenter(this);
        mTitle.setText("评论详情");
        Intent intent = getIntent();
        // The header row, initData and the reply bar all dereference this bean, so the extra must
        // be present.
        dataBean = (CommentWebBean.DataBean) intent.getSerializableExtra("dataBean");
        titleId = intent.getStringExtra("titleId");
        mComment_con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - mLastClickTime < TIME_INTERVAL) {
                    return;
                }
                // A reply to the top-level comment uses a new bean whose target uid/realname are
                // the parent's and whose articleId is the parent's id. These are the fields
                // commitContent reads from a tapped reply.
                CommentDetailBean.DataBean bean = new CommentDetailBean.DataBean();
                bean.setTarget_uid(dataBean.getUid());
                bean.setTarget_realname(dataBean.getRealname());
                bean.setArticleId(dataBean.getId());
                popWiw(bean);
                // Updated only when a popup was actually opened, so ignored taps don't extend the
                // quiet period.
                mLastClickTime = currentTime;
            }
        });
    }

    @Override
    public void showSuccessViewAll(CommentDetailBean data, int position) {
        // Page 1 rebuilds the list with a type "1" header copied from the parent comment, so the
        // parent is always row 0 and replies start at row 1; three replies give four rows.
        if (page == 1) {
            mList.clear();
            CommentDetailBean.DataBean firstBean = new CommentDetailBean.DataBean();
            firstBean.setType("1");
            firstBean.setUid(dataBean.getUid());
            firstBean.setPhoto(dataBean.getPhoto());
            firstBean.setRealname(dataBean.getRealname());
            firstBean.setDiscuss_time(dataBean.getDiscuss_time());
            firstBean.setWord(dataBean.getWord());
            mList.add(firstBean);
            if (data.getData() != null && data.getData().size() != 0) {
                mList.addAll(data.getData());
            }
            smartRefreshLayout.finishRefresh();
        } else {
            if (data.getData() != null && data.getData().size() != 0) {
                mList.addAll(data.getData());
            } else {
                showToast("没有数据了");
            }
            smartRefreshLayout.finishLoadMore();
        }
        commentAllNewAdapter.notifyDataSetChanged();
        // A position of -1 means no scroll. Otherwise the row is brought to the top with zero
        // offset, which needs the layout manager set by Utils.setRecyclerViewStyle to be a
        // LinearLayoutManager.
        if (position != -1) {
            recyclerView.scrollToPosition(position);
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void showFailureViewAll(int code) {
        smartRefreshLayout.finishRefresh();
        // Only code 4 shows a message; other failure codes show nothing.
        if (code == 4) {
            showToast("请求数据失败");
        }
    }

    //回复评论
    private void alertEdit(CommentDetailBean.DataBean dataBean) {
        //回复二级评论以上的时候
        popWiw(dataBean);
    }

    /**
     * 弹出评论输入框
     */
    private void popWiw(final CommentDetailBean.DataBean dataBean) {
        CommentPopupWindow popupWindow = new CommentPopupWindow(this,
                new CommentSendClick() {
                    @Override
                    public void onSendClick(View view, String content) {
                        String con = EmojiUtil.getEmoji(CommentAllActivity.this, content);
                        commitContent(dataBean, con);
                    }
                });
        popupWindow.showReveal();
    }

    /**
     * 展示PopupWindow的方法
     *
     * @param dataBean
     */
    private void showPopupWindow(final CommentDetailBean.DataBean dataBean, final TextView content) {
        // 一个自定义的布局，作为显示的内容
        final View popUpView = LayoutInflater.from(this).inflate(R.layout.popup_delete, null);
        final PopupWindow mPopWindow = new PopupWindow(popUpView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setOutsideTouchable(true);//点击外部消失
        TextView delTv = popUpView.findViewById(R.id.delete);
        TextView copyTv = popUpView.findViewById(R.id.copy);
        mPopWindow.showAsDropDown(content);
        delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the id is meaningful here: position 0 and a null list are passed, and the
                // success callback reloads instead of using them.
                commentDeletePresenter.getDeleteDataToServer(dataBean.getId(), 0, null);
                mPopWindow.dismiss();
            }
        });
        copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(content.getText());
                showToast("已添加到粘贴板。");
                mPopWindow.dismiss();
            }
        });

    }

    @Override
    public void showDeleteSuccessView(String code, int position, List<CommentDetailBean.DataBean> list) {
        // Expects a non-null code; only "40001" resets paging and reloads.
        if (code.equals("40001")) {
            page = 1;
            smartRefreshLayout.autoRefresh();
            showToast("删除成功");
        }
    }

    @Override
    public void showDeleteFailureView(int code) {
        if (code == 4) {
            showToast("请求数据失败");
        }
    }

    //提交评论
    private void commitContent(CommentDetailBean.DataBean dataBean, String contentFirst) {
        String contentSec = EmojiUtil.getString(contentFirst);
        // Sent with "1" and titleId, plus the target uid/realname, id and articleId of the bean
        // being answered; CommentActivity's first-level post sends "0" instead.
        commentPersonPresenter.getDataToServer("1", titleId, uid, realname, contentSec, dataBean.getTarget_uid(),
                dataBean.getTarget_realname(), dataBean.getId(), dataBean.getArticleId(), 0);
    }

    @Override
    public void showSuccessView(WebViewBean data, int position) {
        // Only state "40001" triggers the reload and the success toast; other states do nothing.
        if (data.getState().equals("40001")) {
            smartRefreshLayout.autoRefresh();
            showToast("评论成功");
        }
    }

    @Override
    public void showFailureView(int code) {
        // As with the other failure callbacks here, only code 4 shows a message.
        if (code == 4) {
            showToast("请求数据失败");
        }
    }
}
