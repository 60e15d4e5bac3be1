/*
 * Shows a paged, two-column staggered grid of historical images that HistoricalPicPresenter
 * fetches with the type "img". Pull-to-refresh and load-more set page and call initData, and the
 * presenter's showSuccessView and showFailureView edit mList in place for HistoricalPicAdapter. A
 * local broadcast can swap in search results, passed through mHandler to refreshRecyclerView. The
 * fragment also registers with Kettle as an Observer. In onDestroyView it removes both that
 * registration and the broadcast receiver set up in onCreateView.
 */
package com.lorvoria.home.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.inter.Kettle;
import com.inter.Observer;
import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.adapter.HistoricalPicAdapter;
import com.lorvoria.home.contract.HistoricalPicContract;
import com.lorvoria.home.entity.HistoricalPicBean;
import com.lorvoria.home.presenter.HistoricalPicPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HistoricalPicFragment extends LazyLoadFragment implements HistoricalPicContract.View, Observer {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    private View view;
    private String uid;
    /**
     * Same paging rule as the file list: 1 replaces the rows, higher pages append, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * Shared with HistoricalPicAdapter, so it is edited in place and never reassigned.
     */
    private List<HistoricalPicBean.DataBean> mList = new ArrayList<>();
    private HistoricalPicPresenter historicalPicPresenter;
    private HistoricalPicAdapter historicalPicAdapter;
    private LocalBroadcastManager localBroadcastManager; //一个Broadcast的管理者
    private IntentFilter intentFilter; //用于过滤Broadcast的Action的对象
    private BroadcastReceiver br;     //内部广播类，当接收到Broadcast的时候，回调它的onReceive()方法
    private HistoricalPicBean historicalPicBean;
    private String seachTitle;
    /**
     * Value of the "state" argument; it is sent with requests and given to the adapter.
     */
    private String state;
    /**
     * Set by initObserver and used in onDestroyView, so initTitle must have run before the view is
     * destroyed.
     */
    private Kettle kettle;

    public static HistoricalPicFragment newInstance(String type) {
        HistoricalPicFragment fragment = new HistoricalPicFragment();
        Bundle args = new Bundle();
        args.putString("state", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_historical_pic, container, false);
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read before initView because the adapter is created with it.
            state = arguments.getString("state");
        }
        initView();
        return view;
    }

    private void initView() {
        initTitle();
        initRecyclerView();
        receiveBroadcast();
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, getActivity());
        //上拉加载 下拉刷新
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
                page++;
                initData();
            }
        });
        //错位显示
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the layout manager does not move items between the two columns on
        // its own.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        historicalPicAdapter = new HistoricalPicAdapter(getActivity(), mList, state);
        recyclerView.setAdapter(historicalPicAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Span assignments are dropped on every scroll-state change, so columns are worked
                // out again for the current items.
                layoutManager.invalidateSpanAssignments();
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Each time the page becomes visible, autoRefresh runs the refresh listener, so page
            // returns to 1 and the grid is fetched again.
            smartRefreshLayout.autoRefresh();
        }
    }

    private void initData() {
        String seid = (String) SharedPreferencesUtils.getParam(getActivity(), "seid", "");
        // On page 1 the search title is cleared, so a refresh sends an empty title; later pages
        // send whatever title the last broadcast left.
        if (TextUtils.isEmpty(seachTitle) || page == 1) {
            seachTitle = "";
            historicalPicPresenter.getDataToServer(uid, seachTitle, "img", page + "", state, seid);
        } else {
            historicalPicPresenter.getDataToServer(uid, seachTitle, "img", page + "", state, seid);
        }
    }

    private void initTitle() {
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        historicalPicPresenter = new HistoricalPicPresenter(this);
        // Kettle registration happens here, together with presenter creation, during onCreateView.
        initObserver();
    }

    @Override
    public void showSuccessView(HistoricalPicBean historicalPicBean) {
        // Page 1 replaces the rows and shows ivEmpty when the result is null or empty. Later pages
        // append, or show the no-more-data message when empty.
        if (page == 1) {
            mList.clear();
            if (historicalPicBean.getData() == null || historicalPicBean.getData().size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                mList.addAll(historicalPicBean.getData());
                ivEmpty.setVisibility(View.GONE);
            }
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            if (historicalPicBean.getData() == null || historicalPicBean.getData().size() == 0) {
                showToast(getString(R.string.no_more_data));
            } else {
                mList.addAll(historicalPicBean.getData());
            }
            smartRefreshLayout.finishLoadMore();
        }
        historicalPicAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView(int code) {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            // Example: loading page 4 fails, page returns to 3, and the next pull requests 4
            // again.
            page--;
        }
        // Only code 4 shows a message; other codes only stop the animation.
        if (code == 4) {
            showToast(getString(R.string.error));
        }
    }

    public void showFailureView(String errMsg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //接收广播
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //执行要做的任务
                refreshRecyclerView();
            }
        }
    };

    /**
     * Replaces the grid with the broadcast result only when it has items.
     */
    public void refreshRecyclerView() {
        //显示查询到到内容
        if (historicalPicBean.getData() != null && historicalPicBean.getData().size() != 0 ) {
            // If the first item's getImg_width() is "0", the whole broadcast result is ignored and
            // the grid keeps its rows.
            if("0".equals(historicalPicBean.getData().get(0).getImg_width())){
                return;
            }
            List<HistoricalPicBean.DataBean> data = historicalPicBean.getData();
            mList.clear();
            mList.addAll(data);
            historicalPicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void receiverEvent(Object object) {
    }

    private void initObserver() {
        //注册“事件管理中心”
        kettle = Kettle.getInstance();
        kettle.registObserver(this);
    }

    @Override
    public void onDestroyView() {
        // 注销本地广播接收器
        if (localBroadcastManager != null && br != null) {
            // Unregistering here, the counterpart of registration in onCreateView, means a
            // re-created view registers a fresh receiver without the old one still attached.
            localBroadcastManager.unregisterReceiver(br);
        }

        // 解绑观察者
        kettle.unregistObserver();
        super.onDestroyView();
    }

    private void receiveBroadcast() {
        // 获取本地广播的实例
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        // The action "historicalBean" differs from the file list's "historicalPicBean", so each
        // fragment receives only its own results.
        intentFilter.addAction("historicalBean"); //只接收historicalBean的Broadcast
        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                historicalPicBean = (HistoricalPicBean) intent.getSerializableExtra("data");
                seachTitle = intent.getStringExtra("seachTitle");
//               显示查询到到内容
                Message message = Message.obtain();
                message.what = 1;
                // The grid is not changed inside onReceive; mHandler runs refreshRecyclerView as a
                // separate message.
                mHandler.sendMessage(message);
            }
        };
        // 注册
        localBroadcastManager.registerReceiver(br, intentFilter);
    }
}
