package com.lorvoria.home.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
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
import com.lorvoria.circle.view.CircleMessageListActivity;
import com.lorvoria.circle.view.EditCircleActivity;
import com.lorvoria.circle.view.MyCircleListActivity;
import com.lorvoria.home.adapter.CircleAdapter;
import com.lorvoria.home.entity.MainTagBean;
import com.lorvoria.home.selfview.OnDoubleClickListener;
import com.lorvoria.home.view.activity.HomeActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SmartRefreshUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.timchat_mg.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CircleFragment extends LazyLoadFragment implements CircleContract.View, CircleMessageContract.View,CommentDeleteContract.View {

    private View view;
    private CircleContract.Presenter presenter;
    private CircleMessageContract.Presenter messagePresenter;
    private List<CircleMsgBean.DataBean> dataList = new ArrayList<>();
    private int page = 1;
    private LinearLayoutManager linearLayoutManager;
    public CircleAdapter circleAdapter;
    private int clickCommentPosition = 0;
    private ProgressDialog progressDialog = null;
    private String progressMsg = "";
    private PopupWindow mPopWindow;
    private LinearLayout linear_zan, linear_commen;
    private CommentPopupWindow commentPopupWindow = null;
    private String commentWord = "";//发表的评论
    private String currIssus_id = "";
    // 被回复人的信息，直接评论时为空
    private String id2 = "";
    private String uid2 = "";
    private String realname2 = "";
    private int deleteMsgPosition = -1;
    private boolean isFirst = true;
    long[] mHits = new long[2];
    private OnListFragmentInteractionListener mListener;
    private String loadMoreData;
    private CommentDeletePresenter commentDeletePresenter;
    @BindView(R.id.bar_layout)
    public AppBarLayout bar_layout;
    @BindView(R.id.head_banner)
    RelativeLayout headBanner;
    @BindView(R.id.edit_circle)
    ImageView edit_circle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.linear_circle_msg)
    public LinearLayout linear_circle_msg;
    @BindView(R.id.circle_msg_head)
    public ImageView circle_msg_head;
    @BindView(R.id.circle_msg_count)
    public TextView circle_msg_count;
    @BindView(R.id.my_message)
    ImageView my_message;
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    private BroadcastReceiver br;
    private TextView like;
    private Unbinder bind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_circle, container, false);
        bind = ButterKnife.bind(this, view);
        presenter = new CircleListPresenter(this);
        messagePresenter = new CircleMessagePresenter(this);
        isFirst = true;
        initView();
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isFirst) {
            isFirst = false;
        } else {
            Log.i("Circle", "onResume");
            if (isHidden()) {
                Log.i("Circle", "隐藏了");
            } else {
                if(dataList.size() == 0) {
                    smartRefreshLayout.autoRefresh();
                }
            }
        }

    }

    public void initView() {
        initTitle();
        initRecyclerView();
        receiveBroadcast();
    }

    @Override
    public void onDestroy() {

        if(localBroadcastManager!=null && br !=null)
        localBroadcastManager.unregisterReceiver(br);

        super.onDestroy();
    }

    public void initData() {
        String uid = (String) SharedPreferencesUtils.getParam(mActivity, "uid", "");
        //在获取圈子列表之前，先判断下是否有圈子消息
        messagePresenter.circleMessageCountToServer(uid);
    }

    private void initRecyclerView() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                if ("1".equals(loadMoreData)) {
                    ToastUtil.showLong(getActivity(), "没有更多数据了");
                    refreshLayout.finishLoadMore();
                    if (page > 1) page -= 1;
                } else {
                    page += 1;
                    initData();
                }
            }
        });
        linearLayoutManager = Utils.setRecyclerViewStyle(xRecyclerView, getActivity());

    }

    private void alertLikeDialog(String praise_state, ImageView view) {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popuplayout,
                null);
        linear_zan = popupView.findViewById(R.id.linear_zan);
        like = popupView.findViewById(R.id.like);
        if(praise_state.equals("1")){
            like.setText("取消");
        }else{
            like.setText("赞");
        }
        linear_commen = (LinearLayout) popupView.findViewById(R.id.linear_commen);

        linear_zan.setOnClickListener(commentClick);
        linear_commen.setOnClickListener(commentClick);
        // 创建 弹出式窗口
        mPopWindow = new PopupWindow(popupView);

        // 设置 弹出式窗口 是否可以获取焦点
        mPopWindow.setFocusable(true);
        // 设置 弹出式窗口 背景
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置 弹出式窗口 属性
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置 弹出式窗口 在 点击区域外侧 是否可以关闭
        mPopWindow.setOutsideTouchable(true);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOff = -popupView.getMeasuredWidth();// 将x的偏移量设置为 弹出内容的宽度的负值
        int yOff = -popupView.getMeasuredHeight();// 将y的偏移量设置为 弹出内容的高度的负值
        mPopWindow.showAsDropDown(view, xOff, yOff+10);


    }

    private View.OnClickListener commentClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linear_zan:// 点赞
                    presenter.setCircleZanToServer(UserInfo.getInstance().getUid(), dataList.get(clickCommentPosition).getId(), UserInfo.getInstance().getUserName());

                    if(like.getText().toString().equals("赞")){
                        like.setText("取消");
                    }else{
                        like.setText("赞");
                    }

                    if (mPopWindow != null)
                        mPopWindow.dismiss();
                    break;
                case R.id.linear_commen:// 评论
                    if (mPopWindow != null)
                        mPopWindow.dismiss();

                    id2 = "";
                    uid2 = "";
                    realname2 = "";
                    commentPopupWindow = new CommentPopupWindow(getActivity(), new CommentSendClick() {
                        @Override
                        public void onSendClick(View view, String commentText) {
                            commentWord = commentText;
                            presenter.commentCircleToServer(UserInfo.getInstance().getUid(), ""
                                    , UserInfo.getInstance().getUserName(), "", commentText, dataList.get(clickCommentPosition).getId());
                        }
                    });
                    commentPopupWindow.showReveal();

                    break;

                default:
                    break;
            }
        }
    };

    public void setCommentWord(Activity cm, final String issus_id, final String uid, final String id2, final String realname) {
        currIssus_id = issus_id;
        this.id2 = id2;
        this.uid2 = uid;
        this.realname2 = realname;

        commentPopupWindow = new CommentPopupWindow(cm, new CommentSendClick() {
            @Override
            public void onSendClick(View view, String commentText) {
                commentWord = commentText;
                presenter.commentCircleToServer(UserInfo.getInstance().getUid(), uid
                        , UserInfo.getInstance().getUserName(), realname, commentText, issus_id);
            }
        });

        if(uid2.equals(UserInfo.getInstance().getUid())) {
            commentPopupWindow.popupCommentEdt.setHint("说点什么吧");
        }else{
            commentPopupWindow.popupCommentEdt.setHint("回复" + realname2 + "：");
        }
        commentPopupWindow.showReveal();
    }

    public void deleteMyComment(CircleMsgBean.DataBean.DiscussListBean discuseMsg, int parentPosition) {
        mListener = (OnListFragmentInteractionListener) getActivity();

        if (mListener != null) {
            mListener.onListFragmentInteraction(discuseMsg, parentPosition);
        }
    }

    private void initTitle() {
        headBanner.setVisibility(View.GONE);
        title.setText("组织圈");
        String role = (String) SharedPreferencesUtils.getParam(mActivity, "role","");
        if ("2".equals(role)||"3".equals(role)) {
            edit_circle.setVisibility(View.VISIBLE);
            my_message.setVisibility(View.VISIBLE);

        } else {
            edit_circle.setVisibility(View.GONE);
            my_message.setVisibility(View.GONE);

        }

        edit_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), EditCircleActivity.class);
                startActivity(intent);

            }
        });
        my_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyCircleListActivity.class);
                startActivity(intent);
            }
        });

        headBanner.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                smartRefreshLayout.autoRefresh();
                xRecyclerView.scrollToPosition(0);
            }
        }));

    }

    @Override
    public void showFailureView() {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showProgress(boolean isShow) {

    }

    @Override
    public void showSuccessView(CircleMsgBean bean) {
        SmartRefreshUtils.successCloseLayout(smartRefreshLayout);
        if (Utils.JumpFinger(getActivity(), bean.getState(), true) == 0) {
            return;
        }
        if (bean == null){
            ToastUtil.showLong(getActivity(), "暂无数据！");
            return;}
        loadMoreData = bean.getState();
        if (page == 1) {
            dataList.clear();
            dataList.addAll(bean.getData());
        } else {
            dataList.addAll(bean.getData());
        }
        if (circleAdapter == null) {
            circleAdapter = new CircleAdapter(getActivity(), dataList, this);
            xRecyclerView.setAdapter(circleAdapter);
        } else {
            circleAdapter.notifyDataSetChanged();
        }
        if(page ==1){
            bar_layout.setExpanded(true,true);
        }

        circleAdapter.setOnLickClickListener(new CircleAdapter.OnLickClickListener() {
            @Override
            public void OnLickClick(int parentPosition, ImageView view) {

                clickCommentPosition = parentPosition;
                currIssus_id = dataList.get(parentPosition).getId();
                CircleMsgBean.DataBean data = dataList.get(clickCommentPosition);
                alertLikeDialog(data.getPraise_state(),view);



            }

            @Override
            public void OnDeleteClick(int parentPosition) {
                deleteMsgPosition = parentPosition;
                deleteMyCircle(dataList.get(parentPosition).getId());
            }
        });
    }

    private void deleteMyCircle(final String issuser_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("确定删除吗？");
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if(presenter == null){
                    presenter = new CircleListPresenter(CircleFragment.this);
                }
                presenter.deleteCircleMsgToServer(issuser_id);
                dialog.dismiss();

            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    @Override
    public void setCircleZanSuccessView(ResponseBody bean) {
        try {
            String str = bean.string();
            if (str != null) {
                JSONObject json = new JSONObject(str);
                String state = json.getString("state");
                if (state.equals("40001")) {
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
    public void uploadCircleSuccessView(ResponseBody bean) {

    }

    @Override
    public void uploadCircleFailureView() {

    }

    @Override
    public void commentCircleSuccessView(ResponseBody bean) {
        try {
            String str = bean.string();
            if (str != null) {
                JSONObject json = new JSONObject(str);
                String state = json.getString("state");
                if (state.equals("40001")) {
                    circleAdapter.updateCommentData(json.getString("id"), commentWord, currIssus_id, id2, uid2, realname2);
                }

            }
        } catch (Exception e) {
            ToastUtil.showLong(getActivity(), "回复失败，请稍后再试");
        }
    }

    @Override
    public void commentCircleFailureView() {

    }

    @Override
    public void deleteCircleMsgSuccessView(ResponseBody bean) {
        try {
            String str = bean.string();
            if (str != null) {
                JSONObject json = new JSONObject(str);
                String state = json.getString("state");
                if (state.equals("40001")) {
                    if(deleteMsgPosition != -1) {
                        circleAdapter.updateDeleteMsg(deleteMsgPosition);
                    }
                }

            }
        } catch (Exception e) {
            ToastUtil.showLong(getActivity(), "删除失败");
        }
    }

    @Override
    public void deleteCircleMsgFailureView() {

    }

    @Override
    public void getShowFailureView() {

    }

    @Override
    public void getShowSuccessView(MainTagBean bean) {

    }

    //===============以下是获取圈子消息相关的回调方法=====================
    @Override
    public void getCircleMessageListFailureView() {

    }

    @Override
    public void getCircleMessageListSuccessView(CircleMessageListBean bean) {

    }

    @Override
    public void getMyCircleListFailureView() {

    }

    @Override
    public void getMyCircleListSuccessView(CircleMsgBean bean) {

    }

    @Override
    public void getCircleMessageCountFailureView() {
        String uid = (String) SharedPreferencesUtils.getParam(mActivity, "uid", "");
        presenter.circleListToServer(uid, "" + page);
    }

    @Override
    public void getCircleMessageCountSuccessView(CircleMessageCountBean bean) {
        if (bean.getData().getCount() == 0) {
            refreshMsg(0);
            linear_circle_msg.setVisibility(View.GONE);
        } else {
            if (bean.getData().getPhoto() != null && !bean.getData().getPhoto().equals("")) {
                Glide.with(getActivity())
                        .load(bean.getData().getPhoto())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)

                        .into(circle_msg_head);
            }
            refreshMsg(bean.getData().getCount());
            circle_msg_count.setText(bean.getData().getCount() + "条消息");
            linear_circle_msg.setVisibility(View.VISIBLE);
            linear_circle_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linear_circle_msg.setVisibility(View.GONE);
                    refreshMsg(0);
                    Intent intent = new Intent(getActivity(), CircleMessageListActivity.class);
                    getActivity().startActivity(intent);
                }
            });
        }
        if(page ==1){
            bar_layout.setExpanded(true,true);
        }
        String uid = (String) SharedPreferencesUtils.getParam(mActivity, "uid", "");
        presenter.circleListToServer(uid, "" + page);
    }

    public void refreshMsg(int messageCount) {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).circleCount = messageCount;
            ((HomeActivity) getActivity()).setCircleMsgUnread(messageCount);
        }
        if(messageCount == 0){
            linear_circle_msg.setVisibility(View.GONE);
        }else{
            linear_circle_msg.setVisibility(View.VISIBLE);
        }
    }

    public boolean isTop(){
        if(!xRecyclerView.canScrollVertically(-1)){
            return true;
        }
        return false;
    }

    public boolean isBottom(){
        if(!xRecyclerView.canScrollVertically(1)){
            return true;
        }
        return false;
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Object discuseMsgs, int parentPosition);
    }

    //=====================以下是删除圈子评论代码================
    public void deleteDiscus(String discusId){
        if(commentDeletePresenter ==null){
            commentDeletePresenter = new CommentDeletePresenter(this);
        }
        commentDeletePresenter.commentDeleteServer(discusId);
    }

    @Override
    public void showCommentDeleteView(ResponseBody bean, String discusId) {
        try {
            String str = bean.string();
            JSONObject json = new JSONObject(str);
            String state = json.getString("state");
            if(state.equals("40001")){
                ToastUtil.showLong(getActivity(),"删除评论成功");
                circleAdapter.updateDeleteCommentMsg(discusId,0);
            }else{
                ToastUtil.showLong(getActivity(),"删除评论失败");
            }

        } catch (Exception e) {
            showCommentDeleteView();
        }
    }

    @Override
    public void showCommentDeleteView() {
        ToastUtil.showLong(getActivity(),"删除评论失败");
    }

    private void receiveBroadcast()
    {
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter =new IntentFilter();
        intentFilter.addAction("setNoPush");

        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action =intent.getStringExtra("setNoPush");
                Message msg = Message.obtain();
                if("setNoPush".equals(action))
                {
                    msg.what = 1;
                    mHandler.sendMessage(msg);

                }
            }
        };
        localBroadcastManager.registerReceiver(br, intentFilter);

    }
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1)
            {
                refreshMsg(0);
                linear_circle_msg.setVisibility(View.GONE);
            }
        }

    };
}
