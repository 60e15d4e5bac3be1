/*
 * Shows a paged list of top-level comments for the item in the "shfw_id" extra. It lets the user
 * post a new first-level comment on "articleId", and delete or copy their own comments from a
 * long-press popup. onCreate binds views, then initTitle reads the logged-in uid and realname,
 * reads the extras and creates the presenters, and then initRecyclerView installs the refresh
 * listeners and the adapter. Refresh and load-more both go through initData to commentPresenter,
 * whose results arrive in showSuccessView(CommentWebBean) or showFailureView. A successful post or
 * delete reloads page 1 through autoRefresh rather than editing mList locally.
 */
package com.lorvoria.home.view.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.inter.Kettle;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.circle.customview.CommentPopupWindow;
import com.lorvoria.circle.myinterface.CommentSendClick;
import com.lorvoria.home.adapter.CommentAdapter;
import com.lorvoria.home.contract.CommentContract;
import com.lorvoria.home.contract.CommentDeleteParentContract;
import com.lorvoria.home.contract.WebViewContract;
import com.lorvoria.home.entity.CollectBean;
import com.lorvoria.home.entity.CommentWebBean;
import com.lorvoria.home.entity.WebViewBean;
import com.lorvoria.home.presenter.CommentDeleteParentPresenter;
import com.lorvoria.home.presenter.CommentPresenter;
import com.lorvoria.home.presenter.WebViewPresenter;
import com.lorvoria.home.selfview.BaseSelectPopupWindow;
import com.lorvoria.util.EmojiUtil;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论专区
 */
public class CommentActivity extends BaseActivity implements CommentContract.View, WebViewContract.View, WebViewContract.ViewCollect, CommentDeleteParentContract.View {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.comment_con)
    ConstraintLayout comment_con;
    @BindView(R.id.comment_edt)
    TextView comment_edt;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.empty_lln)
    LinearLayout empty_lln;
    private CommentPresenter commentPresenter;
    private CommentDeleteParentPresenter commentDeleteParentPresenter;
    private String uid;
    private String realname;
    private CommentAdapter commentAdapter;
    /**
     * Page requested next: 1 means a fresh load that replaces mList, and higher values append. It
     * is raised before a load-more request and lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Handed to CommentAdapter at construction; here it is only cleared or appended to, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<CommentWebBean.DataBean> mList = new ArrayList<>();
    private String shfw_id;
    private WebViewPresenter webViewPresenter;
    private String articleId;
    private BaseSelectPopupWindow popWiw;
    private String ame;
    private String seid;
    private List<CommentWebBean.DataBean> mDeleteList = new ArrayList<>();
    /**
     * Given to the adapter together with mList and emptied on every page-1 load; nothing in this
     * class adds to it.
     */
    private List<Integer> openList = new ArrayList<>();

    @OnClick(R.id.left_back)
    public void back() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        //初始化标题
        initTitle();
        // initTitle must run first: it creates commentPresenter and sets articleId and uid, which
        // the refresh listener, the adapter and the long-press check below all use.
        initRecyclerView();
    }

    @Override
    protected void onRestart() {
        // Each time the activity returns from being stopped, the list is fetched again from page
        // 1.
        smartRefreshLayout.autoRefresh();
        super.onRestart();
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging, so showSuccessView takes its replace branch.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request. For example, going from page 2 to 3 sends "3", and if
                // that fails showFailureView puts it back to 2.
                page++;
                initData();
            }
        });
        // Starts the first load through the refresh listener above, so no separate initData call
        // is needed.
        smartRefreshLayout.autoRefresh();
        commentAdapter = new CommentAdapter(this, mList, openList, comment_con, articleId);
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new CommentAdapter.OnItemClick() {
            @Override
            public void OnItem(CommentWebBean.DataBean data, int position) {
            }
        });
        commentAdapter.setOnItemLongClickListener(new CommentAdapter.OnItemLongClick() {
            @Override
            public void OnItemLong(CommentWebBean.DataBean dataBean, int position, TextView tv) {
                // Only the author of a comment gets the delete/copy popup, matched against the uid
                // read in initTitle.
                if (dataBean.getUid().equals(uid)) {
                    showPopupWindow(tv, position, dataBean.getId(), mDeleteList);
                }
            }
        });
    }

    //请求网络
    private void initData() {
        // The page is sent as text; page 3 becomes "3".
        commentPresenter.getDataToServer(shfw_id, page + "");
    }

    //初始化标题
    private void initTitle() {
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        seid = (String) SharedPreferencesUtils.getParam(this, "seid", "");
        realname = (String) SharedPreferencesUtils.getParam(this, "realname", "");
        Intent intent = getIntent();
        shfw_id = intent.getStringExtra("shfw_id");
        articleId = intent.getStringExtra("articleId");
        mTitle.setText("评论专区");
        commentPresenter = new CommentPresenter(this);
        commentDeleteParentPresenter = new CommentDeleteParentPresenter(this);
        // This activity is passed twice because it implements both WebViewContract.View and
        // WebViewContract.ViewCollect.
        webViewPresenter = new WebViewPresenter(this, this);
        comment_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // from = 1 selects the first-level comment path in popWiw; the bean and position
                // are not used on that path.
                popWiw(1, null, 0);
            }
        });
    }

    @Override
    public void showSuccessView(CommentWebBean data) {
        // Page 1 replaces the whole list and switches between the RecyclerView and the empty
        // placeholder; later pages only append.
        if (page == 1) {
            mList.clear();
            openList.clear();
            if (data.getData() != null && data.getData().size() != 0) {
                mList.addAll(data.getData());
                recyclerView.setVisibility(View.VISIBLE);
                empty_lln.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                empty_lln.setVisibility(View.VISIBLE);
            }
            smartRefreshLayout.finishRefresh();
            // Published after every first-page load, whether or not it returned any comments.
            Kettle.getInstance().publishEvent("refresh");
        } else {
            smartRefreshLayout.finishLoadMore();
            if (data.getData() != null && data.getData().size() != 0) {
                mList.addAll(data.getData());
            } else {
                showToast("没有数据了");
                // Returning here skips notifyDataSetChanged, since nothing was added to mList.
                return;
            }
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView(int code) {
        hideDialog();
        // Only a failed load-more rolls the page back; a failed refresh leaves page at 1. Both
        // spinners are then closed, whichever one was running.
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            page--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showSuccessView(WebViewBean data) {
        hideDialog();
        // Only the state string "40001" is treated as a successful post; it then reloads page 1.
        // Any other state just hides the dialog.
        if (data.getState().equals("40001")) {
            showToast("提交评论成功");
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void showSuccessViewCollect(CollectBean data) {

    }

    @Override
    public void showFailureViewCollect(int code) {

    }

    /**
     * 弹出评论输入框
     */
    private void popWiw(final int from, CommentWebBean.DataBean dataBean, final int position) {
        CommentPopupWindow popupWindow = new CommentPopupWindow(this,
                new CommentSendClick() {
                    @Override
                    public void onSendClick(View view, String content) {
                        // The typed text passes through EmojiUtil.getEmoji here and then
                        // EmojiUtil.getString in CommitComment before it is sent.
                        String con = EmojiUtil.getEmoji(CommentActivity.this, content);
                        // Only from == 1 sends anything.
                        if (from == 1) {
                            CommitComment(con);
                        }
                    }
                });
        popupWindow.showReveal();
    }

    //提交一级评论
    private void CommitComment(String content) {
        // The progress dialog is hidden again in showSuccessView(WebViewBean) or showFailureView.
        showDialog();
        String contentFirst = EmojiUtil.getString(content);
        webViewPresenter.getDataToServer("0", articleId, uid, realname, contentFirst);
    }

    /**
     * 展示PopupWindow的方法
     */
    private void showPopupWindow(final TextView content, final int position, final String id, final List<CommentWebBean.DataBean> dataBeans) {
        // 一个自定义的布局，作为显示的内容
        final View popUpView = LayoutInflater.from(this).inflate(R.layout.popup_delete, null);
        final PopupWindow mPopWindow = new PopupWindow(popUpView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setOutsideTouchable(true);//点击外部消失
        TextView delTv = popUpView.findViewById(R.id.delete);
        TextView copyTv = popUpView.findViewById(R.id.copy);
        // The popup is anchored below the long-pressed comment text, and a tap outside it closes
        // it.
        mPopWindow.showAsDropDown(content);
        delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter receives the id, position and list; its result comes back in
                // showDeleteSuccessView, which reloads page 1 rather than removing the row here.
                commentDeleteParentPresenter.getDeleteDataToServer(id, position, dataBeans);
                mPopWindow.dismiss();
            }
        });
        copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(content.getText());
                showToast("已添加到粘贴板。");
                mPopWindow.dismiss();
            }
        });
    }

    @Override
    public void showDeleteSuccessView(String code, int position, List<CommentWebBean.DataBean> dataBeans) {
        // Calling equals on the literal keeps a null code from throwing; codes other than "40001"
        // do nothing.
        if ("40001".equals(code)) {
            Toast.makeText(this, "删除成功", Toast.LENGTH_LONG).show();
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void showDeleteFailureView(int code) {

    }

}
