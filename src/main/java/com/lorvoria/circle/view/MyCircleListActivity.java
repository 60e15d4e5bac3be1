/*
 * Shows the signed-in user's own circle posts in a refreshable, paged list and lets them like
 * posts, comment or reply, delete posts, and copy or delete comments. Each refresh or load-more
 * first asks messagePresenter for the circle-message count, and both its success and failure
 * callbacks then ask presenter for the post list at the current page, so the list request always
 * follows the count request. Presenter results arrive in the *View callbacks, which parse the
 * response and update dataList through circleAdapter. onCreate, onRestart and a local "receive"
 * broadcast carrying from == 3 all call autoRefresh, which restarts paging at page 1.
 */
package com.lorvoria.circle.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.base.BaseApplication;
import com.lorvoria.circle.contract.CircleContract;
import com.lorvoria.circle.contract.CircleMessageContract;
import com.lorvoria.circle.contract.CommentDeleteContract;
import com.lorvoria.circle.customview.CommentPopupWindow;
import com.lorvoria.circle.entity.CircleMessageCountBean;
import com.lorvoria.circle.entity.CircleMessageListBean;
import com.lorvoria.circle.entity.CircleMsgBean;
import com.lorvoria.circle.myinterface.CommentSendClick;
import com.lorvoria.circle.presenter.CircleListPresenter;
import com.lorvoria.circle.presenter.CircleMessagePresenter;
import com.lorvoria.circle.presenter.CommentDeletePresenter;
import com.lorvoria.home.adapter.CircleAdapter;
import com.lorvoria.home.entity.MainTagBean;
import com.lorvoria.util.EmojiUtil;
import com.lorvoria.util.SmartRefreshUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.noober.menu.FloatMenu;
import com.noober.menu.MenuItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.timchat_mg.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 我的发布列表
 */

public class MyCircleListActivity extends BaseActivity implements
        CircleContract.View, CircleMessageContract.View, CommentDeleteContract.View {

    @BindView(R.id.left_back)
    ImageButton left_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit_circle)
    ImageView edit_circle;
    @BindView(R.id.my_message)
    ImageView my_message;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.bar_layout)
    public AppBarLayout bar_layout;
    @BindView(R.id.xRecyclerView)
    public RecyclerView xRecyclerView;
    @BindView(R.id.linear_circle_msg)
    public LinearLayout linear_circle_msg;
    @BindView(R.id.circle_msg_head)
    public ImageView circle_msg_head;
    @BindView(R.id.circle_msg_count)
    public TextView circle_msg_count;
    /**
     * Only a message with what == 3 triggers a refresh. The broadcast receiver forwards its "from"
     * extra as what, so any other value, or a missing extra (which defaults to 1), does nothing.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    smartRefreshLayout.autoRefresh();
                    break;
            }
        }
    };
    private CircleListPresenter presenter = null;
    //数据集合
    private List<CircleMsgBean.DataBean> dataList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private CircleAdapter circleAdapter;
    //要加载更多数据
    private String loadMoreData;
    private CircleMessagePresenter messagePresenter = null;
    private PopupWindow mPopWindow;
    private LinearLayout linear_zan;
    private LinearLayout linear_commen;
    /**
     * Must run after ButterKnife.bind, because both helpers use bound views.
     */
    public void initView() {
        initTitle();
        initRecyclerView();
    }
    private void initTitle() {
        left_back.setVisibility(View.VISIBLE);
        title.setText("我的发布");
        edit_circle.setVisibility(View.GONE);
        my_message.setVisibility(View.GONE);
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCircleListActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_circle);
        // Binding has to come before initView and autoRefresh, which read the bound fields. The
        // receiver is registered before the first refresh starts.
        ButterKnife.bind(this);
        presenter = new CircleListPresenter(this);
        messagePresenter = new CircleMessagePresenter(this);
        initView();
        receiveBroadcast();
        smartRefreshLayout.autoRefresh();
    }
    /**
     * Starts a load cycle with the count request only. The list for the current page is requested
     * from that request's callbacks, so page must already hold the wanted value when this runs.
     */
    public void initData() {
        messagePresenter.circleMessageCountToServer(UserInfo.getInstance().getUid());
    }
    private void initRecyclerView() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets paging so that the next list success clears dataList
                // instead of appending to it.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // loadMoreData holds the state of the last list response. A state of "1" is
                // treated as the end of the data, so no request is sent and the load-more spinner
                // is closed at once.
                if ("1".equals(loadMoreData)) {
                    ToastUtil.showLong(MyCircleListActivity.this, "没有更多数据了");
                    refreshLayout.finishLoadMore();
                    page--;
                } else {
                    // page is raised before the request is sent. If the load fails,
                    // getMyCircleListFailureView lowers it again; for example, a failed request
                    // for page 3 returns page to 2.
                    page++;
                    initData();
                }
            }
        });
        linearLayoutManager = Utils.setRecyclerViewStyle(xRecyclerView, MyCircleListActivity.this);
    }
    /**
     * Current 1-based page, sent to the server as a string. A value of 1 makes the next success
     * replace the list, and higher values append to it.
     */
    private int page = 1;
    /**
     * Index into dataList of the post whose like/comment popup was opened last. The like and
     * top-level comment requests, and setCircleZanSuccessView, all read it.
     */
    private int clickCommentPosition = 0;
    /**
     * Builds a fresh popup on each call. praiseState "1" shows the cancel label and any other
     * value shows the like label. Both rows are wired to commentClick.
     */
    private void alertLikeDialog(String praiseState, ImageView commentImageView) {
        View view = LayoutInflater.from(MyCircleListActivity.this).inflate(R.layout.popuplayout, null);//自定义
        //赞
        linear_zan = view.findViewById(R.id.linear_zan);
        like = view.findViewById(R.id.like);
        if (praiseState.equals("1")) {//已经赞过
            like.setText("取消");
        } else {//未赞
            like.setText("赞");
        }
        //评论
        linear_commen = view.findViewById(R.id.linear_commen);
        linear_zan.setOnClickListener(commentClick);
        linear_commen.setOnClickListener(commentClick);
        mPopWindow = new PopupWindow(view);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopWindow.setOutsideTouchable(true);
        // measure(0, 0) passes UNSPECIFIED specs, which gives the popup's natural size before it
        // is shown so it can be positioned.
        view.measure(0, 0);
        int popuWidth = view.getMeasuredWidth();
        int popuHeight = view.getMeasuredHeight();
        // Shifts the popup left by its full width and up by its height less 10 pixels. For a
        // 300x120 popup the offsets are (-300, -110).
        int startX = -popuWidth;
        int startY = -(popuHeight);
        mPopWindow.showAsDropDown(commentImageView, startX, startY + 10);
    }
    /**
     * Label of the most recently built popup. commentClick reads it to flip between the two
     * labels.
     */
    private TextView like;
    private View.OnClickListener commentClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The label is flipped locally right after the request is sent, without waiting
                // for the reply. The adapter is updated later, in setCircleZanSuccessView.
                case R.id.linear_zan://点赞
                    //点赞网络请求
                    presenter.setCircleZanToServer(UserInfo.getInstance().getUid(), dataList.get(clickCommentPosition).getId(),
                            UserInfo.getInstance().getUserName());
                    if (like.getText().toString().equals("赞")) {
                        like.setText("取消");
                    } else {
                        like.setText("赞");
                    }
                    if (mPopWindow != null) {
                        mPopWindow.dismiss();
                    }
                    break;
                case R.id.linear_commen://评论
                    // Clearing the reply target makes this a top-level comment, so
                    // commentCircleSuccessView hands empty reply fields to the adapter.
                    id2 = "";
                    uid2 = "";
                    realname2 = "";
                    commentPopupWindow = new CommentPopupWindow(MyCircleListActivity.this, new CommentSendClick() {
                        @Override
                        public void onSendClick(View v, String editText) {
                            // Kept so that commentCircleSuccessView can insert the sent text once
                            // the server confirms it.
                            commentWord = editText;
                            //评论网络请求
                            presenter.commentCircleToServer(UserInfo.getInstance().getUid(), "",
                                    UserInfo.getInstance().getUserName(), "", editText,
                                    dataList.get(clickCommentPosition).getId());
                        }
                    });
                    commentPopupWindow.showReveal();
                    if (mPopWindow != null) {
                        mPopWindow.dismiss();
                    }
                    break;
            }
        }
    };
    /**
     * These fields carry the pending comment's context from the moment it is sent until
     * commentCircleSuccessView passes it to the adapter. A new comment started before the reply
     * arrives overwrites them.
     */
    private String commentWord = "";
    private String currIssus_id = "";
    private String id2 = "";
    private String uid2 = "";
    private String realname2 = "";
    private CommentPopupWindow commentPopupWindow = null;
    /**
     * Opens the comment box for a reply inside post issus_id. uid and realname identify the person
     * being replied to and are sent with the request. All four values are stored for use by the
     * success callback.
     */
    public void setCommentWord(Activity activity, final String issus_id, final String uid,
                               final String id2, final String realname) {
        this.currIssus_id = issus_id;
        this.id2 = id2;
        this.uid2 = uid;
        this.realname2 = realname;
        commentPopupWindow = new CommentPopupWindow(activity, new CommentSendClick() {
            @Override
            public void onSendClick(View v, String editText) {
                commentWord = editText;
                //评论网络请求
                presenter.commentCircleToServer(UserInfo.getInstance().getUid(), uid,
                        UserInfo.getInstance().getUserName(), realname, editText, issus_id);
            }
        });
        // Replying to oneself gets the generic hint. Otherwise the hint names the other person;
        // for example, realname "X" gives 回复X：.
        if (this.uid2.equals(UserInfo.getInstance().getUid())) {
            commentPopupWindow.popupCommentEdt.setHint("说点什么吧");
        } else {
            commentPopupWindow.popupCommentEdt.setHint("回复" + this.realname2 + "：");
        }
        commentPopupWindow.showReveal();
    }
    @Override
    public void uploadCircleSuccessView(ResponseBody result) {
    }
    @Override
    public void uploadCircleFailureView() {

    }

    @Override
    public void setCircleZanSuccessView(ResponseBody result) {
        // The adapter updates the post at clickCommentPosition only when state is "40001". Any
        // other state, an unparsable body or a read error leaves the list unchanged and shows
        // nothing.
        try {
            String json = result.string();
            if (json != null) {
                JSONObject jsonObject = new JSONObject(json);
                String state = jsonObject.getString("state");
                if (state.equals("40001")) {
                    //添加点赞
                    circleAdapter.updateZanData(clickCommentPosition);
                }
            }
        } catch (Exception e) {
        }
    }
    @Override
    public void setCircleZanFailureView() {

    }
    @Override
    public void getCircleMessageListSuccessView(CircleMessageListBean result) {
        // Shows the whole bean as text through its toString.
        showToast(result.toString());
    }
    @Override
    public void getCircleMessageListFailureView() {

    }
    @Override
    public void commentCircleSuccessView(ResponseBody result) {
        // On state "40001", the comment id returned by the server is passed to the adapter
        // together with the stored text and reply context. All other outcomes are ignored.
        try {
            String json = result.string();
            if (json != null) {
                JSONObject jsonObject = new JSONObject(json);
                String state = jsonObject.getString("state");
                if (state.equals("40001")) {
                    //评论成功
                    circleAdapter.updateCommentData(jsonObject.getString("id"), commentWord,
                            currIssus_id, id2, uid2, realname2);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void commentCircleFailureView() {

    }
    @Override
    public void deleteCircleMsgSuccessView(ResponseBody result) {
        // deleteMsgPosition stays -1 until a delete is started from the list, so a response with
        // no recorded position changes nothing.
        try {
            String json = result.string();
            if (json != null && new JSONObject(json).getString("state").equals("40001")) {
                if (deleteMsgPosition != -1) {
                    circleAdapter.updateDeleteMsg(deleteMsgPosition);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks for confirmation first. Only the positive button sends the delete, and it creates
     * presenter if that is null. The row itself is removed later, in deleteCircleMsgSuccessView.
     */
    private void deleteMyCircle(final String issuser_id) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle("提示");
        adb.setMessage("确定删除吗？");
        adb.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (presenter == null) {
                    presenter = new CircleListPresenter(MyCircleListActivity.this);
                }
                presenter.deleteCircleMsgToServer(issuser_id);
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog d = adb.create();
        d.setCancelable(true);
        d.show();
    }
    @Override
    public void deleteCircleMsgFailureView() {

    }

    @Override
    public void getCircleMessageCountFailureView() {
        // When the count request fails, the post list is still requested, so a failed count never
        // blocks the list.
        presenter.getMyCircleListToServer(UserInfo.getInstance().getUid(), "" + page);
    }

    @Override
    public void getCircleMessageCountSuccessView(CircleMessageCountBean result) {
        // A zero count hides the message banner. Otherwise the banner shows the sender photo when
        // one is present, plus the count; for example, a count of 5 gives 5条消息.
        if (result.getData().getCount() == 0) {
            linear_circle_msg.setVisibility(View.GONE);
        } else {
            if (result.getData().getPhoto() != null && !result.getData().getPhoto().equals("")) {
                Glide.with(getApplication())
                        .load(result.getData().getPhoto())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(circle_msg_head);
            }
            circle_msg_count.setText(result.getData().getCount() + "条消息");
            linear_circle_msg.setVisibility(View.VISIBLE);
            linear_circle_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The banner hides itself when tapped, before the message list opens.
                    linear_circle_msg.setVisibility(View.GONE);
                    Intent intent = new Intent(MyCircleListActivity.this, CircleMessageListActivity.class);
                    startActivity(intent);
                }
            });
        }
        // On page 1 the app bar is expanded so the header is back in view after a refresh.
        if (page == 1) {
            bar_layout.setExpanded(true, true);
        }
        // The list request for the current page follows here whatever the count was.
        presenter.getMyCircleListToServer(UserInfo.getInstance().getUid(), "" + page);
    }

    private BroadcastReceiver br;
    private IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Uses LocalBroadcastManager, so br receives only broadcasts sent within this app's process.
     * onDestroy unregisters it.
     */
    private void receiveBroadcast() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("receive");
        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int from = intent.getIntExtra("from", 1);
                Message msg = Message.obtain();
                msg.what = from;
                // mHandler is created on the main thread together with the activity, so the
                // refresh runs on that thread.
                mHandler.sendMessage(msg);
            }
        };
        localBroadcastManager.registerReceiver(br, intentFilter);
    }

    @Override
    public void getMyCircleListFailureView() {
        // Closes whichever spinner is running. A failed load-more also rolls page back so the next
        // attempt asks for the same page again.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            page--;
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getMyCircleListSuccessView(CircleMsgBean result) {
        SmartRefreshUtils.successCloseLayout(smartRefreshLayout);
        if (Utils.JumpFinger(this, result.getState(), false) == 0) return;

        if (result == null) {
            ToastUtil.showLong(this, "暂无数据！");
            return;
        }

        // Stored so that the next load-more can decide whether to request another page.
        loadMoreData = result.getState();
        // Page 1 replaces dataList and toggles the empty placeholder. Later pages append without
        // touching the placeholder.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
            dataList.clear();
            if (result.getData() != null && result.getData().size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                xRecyclerView.setVisibility(View.VISIBLE);
                dataList.addAll(result.getData());
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
                xRecyclerView.setVisibility(View.GONE);
            }
        } else {
            smartRefreshLayout.finishLoadMore();
            dataList.addAll(result.getData());
        }
        // The adapter is created on the first success and keeps using dataList afterwards, so
        // notifyDataSetChanged is enough on later loads.
        if (circleAdapter == null) {
            circleAdapter = new CircleAdapter(this, dataList, this);
            xRecyclerView.setAdapter(circleAdapter);
        } else {
            circleAdapter.notifyDataSetChanged();
        }
        if (page == 1) {
            bar_layout.setExpanded(true, true);
        }

        // The click listener is registered again after every successful load, so every load sets a
        // fresh one.
        circleAdapter.setOnLickClickListener(new CircleAdapter.OnLickClickListener() {
            @Override
            public void OnLickClick(int position, ImageView commentImageView) {
                // Stores the position and post id so that the like and comment actions, and their
                // callbacks, know which post they target.
                clickCommentPosition = position;
                currIssus_id = dataList.get(position).getId();
                //判断是否已经点过赞
                CircleMsgBean.DataBean bean = dataList.get(clickCommentPosition);
                alertLikeDialog(bean.getPraise_state(), commentImageView);
            }

            @Override
            public void OnDeleteClick(int position) {
                // Recorded before the dialog opens so that deleteCircleMsgSuccessView can remove
                // this row.
                deleteMsgPosition = position;
                deleteMyCircle(dataList.get(position).getId());
            }
        });
    }

    //判断是在第一个位置
    public boolean isTop() {
        // canScrollVertically(-1) is false when the list cannot scroll further up, which means it
        // is at its top.
        return !xRecyclerView.canScrollVertically(-1);
    }

    //判断是否在最后一个位置
    public boolean isBottom() {
        // canScrollVertically(1) is false when the list cannot scroll further down, which means it
        // is at its bottom.
        return !xRecyclerView.canScrollVertically(1);
    }

    /**
     * -1 means no post deletion has been started yet.
     */
    private int deleteMsgPosition = -1;
    private CommentDeletePresenter commentDeletePresenter;
    private FloatMenu floatMenu;
    private CircleMsgBean.DataBean.DiscussListBean discussListBean = null;
    //获取点击评论的位置
    private int discussPosition = 0;

    private List<MenuItem> itemList = new ArrayList<>();

    /**
     * Shows a floating menu for the comment at the last touch point. Copy is always offered;
     * Delete is offered only when the comment's zid equals the current user's id, so menu index 1
     * exists only for the user's own comments.
     */
    public void deleteMyComment(CircleMsgBean.DataBean.DiscussListBean bean, int position) {
        this.discussListBean = bean;
        this.discussPosition = position;
        floatMenu = new FloatMenu(this);

        itemList.clear();
        if (bean.getZid() != null && bean.getZid().equals(UserInfo.getInstance().getId())) {
            MenuItem menuItem = new MenuItem();
            menuItem.setItem("复制");
            itemList.add(menuItem);
            MenuItem menuItem2 = new MenuItem();
            menuItem2.setItem("删除");
            itemList.add(menuItem2);
        } else {
            MenuItem menuItem = new MenuItem();
            menuItem.setItem("复制");
            itemList.add(menuItem);
        }

        floatMenu.items(itemList);

        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                switch (position) {
                    case 0://复制
                        // Copies the comment text after EmojiUtil converts it and confirms with a
                        // toast. Nothing is copied when the bean or its word is null.
                        ClipboardManager cmb = (ClipboardManager) BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        if (discussListBean != null && discussListBean.getWord() != null) {

                            cmb.setText(EmojiUtil.getEmoji(MyCircleListActivity.this, discussListBean.getWord()));
                            Toast.makeText(MyCircleListActivity.this, "已复制", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1://删除
                        if (commentDeletePresenter == null) {
                            commentDeletePresenter = new CommentDeletePresenter(MyCircleListActivity.this);
                        }
                        commentDeletePresenter.commentDeleteServer(discussListBean.getId());
                        break;
                }
            }
        });

        if (floatMenu.isShowing()) {
            floatMenu.dismiss();
        }
        // point holds the raw screen coordinates of the latest ACTION_DOWN recorded in
        // dispatchTouchEvent, so the menu opens where the user pressed.
        floatMenu.show(point);
    }

    private Point point = new Point();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN updates point, so later moves and the lift keep the press location.
        // Every event is still passed on unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) ev.getRawX();
            point.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showCommentDeleteView() {
        // Failure callback for the comment delete. The success callback below shows the same
        // message for non-"40001" states and for parse errors.
        ToastUtil.showLong(this, "删除评论失败");
    }

    @Override
    public void showCommentDeleteView(ResponseBody responseBody, String discuss_id) {
        try {
            String json = responseBody.string();
            String state = new JSONObject(json).getString("state");
            if (state.equals("40001")) {
                ToastUtil.showLong(this, "删除评论成功");
                if (circleAdapter != null) {
                    // The adapter removes the comment by discuss_id inside the post at
                    // discussPosition, as last set by deleteMyComment.
                    circleAdapter.updateDeleteCommentMsg(discuss_id, discussPosition);
                }
            } else {
                ToastUtil.showLong(this, "删除评论失败");
            }
        } catch (Exception e) {
            ToastUtil.showLong(this, "删除评论失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with receiveBroadcast so that br no longer fires once the activity is destroyed.
        if (localBroadcastManager != null && br != null) {
            localBroadcastManager.unregisterReceiver(br);
        }
    }

    /**
     * Deletes a comment by id directly, without the menu. The presenter is created lazily and
     * shared with the menu path.
     */
    public void deleteDiscus(String discuss_id) {
        if (commentDeletePresenter == null) {
            commentDeletePresenter = new CommentDeletePresenter(MyCircleListActivity.this);
        }
        commentDeletePresenter.commentDeleteServer(discuss_id);
    }

    @Override
    public void getShowSuccessView(MainTagBean result) {

    }

    @Override
    public void getShowFailureView() {

    }

    @Override
    public void showSuccessView(CircleMsgBean result) {

    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void showFailureView() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads from page 1, so changes made on other screens show
        // up.
        smartRefreshLayout.autoRefresh();
    }
}
