/*
 * Shows the general read history, with no category filter, as a paged pull-to-refresh list for the
 * uid stored in shared preferences. Refreshing sets page to 1 and loading more increments it.
 * Either way, initData asks ReadHistoryPresenter for that page. The results come back through
 * showSuccessView, which fills historyList, the list InformationAdapter displays, or through
 * showFailureView. A local "clearHistory" broadcast with value 1 goes through mHandler and
 * restarts the list with autoRefresh.
 */
package com.lorvoria.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.inter.Kettle;
import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.mine.activity.ReadHistoryActivity;
import com.lorvoria.mine.adapter.InformationAdapter;
import com.lorvoria.mine.contract.ReadHistoryContract;
import com.lorvoria.mine.entity.ReadHistoryBean;
import com.lorvoria.mine.presenter.ReadHistoryPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SmartRefreshUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯的fragment
 */
public class InformationFragment extends LazyLoadFragment implements ReadHistoryContract.View {

    private ReadHistoryActivity mActivity;
    private boolean isFirst = true;
    private Kettle kettle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    Unbinder unbinder;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver br;
    private IntentFilter intentFilter;

    private ReadHistoryContract.Presenter readHistoryPresenter;
    private List<ReadHistoryBean.ListBean> historyList;
    private InformationAdapter informationAdapter;
    private int page = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any activity other than ReadHistoryActivity makes this cast throw
        // ClassCastException.
        mActivity = (ReadHistoryActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_processed, container, false);
        unbinder = ButterKnife.bind(this, view);
        // ButterKnife.bind must come first, since initView and initListener use the bound
        // recyclerView and smartRefreshLayout.
        initView();
        initListener();
        return view;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        receiveBroadcast();
    }

    private void initListener() {
        //SmartLayout 下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes the next showSuccessView replace the current rows.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advanced before the request is made; a failed request brings it back down in
                // showFailureView, e.g. 3 becomes 4 and then returns to 3.
                page++;
                initData();
            }
        });
    }

    private void initData() {

        String uid = (String) SharedPreferencesUtils.getParam(mActivity, "uid", "");
        // The presenter is created lazily on the first load and kept for later pages.
        if (readHistoryPresenter == null) {
            readHistoryPresenter = new ReadHistoryPresenter(this);
        }
        // The empty category argument is what separates this list from IndexFragment, which passes
        // "zhishu" here.
        readHistoryPresenter.getDataToServer(uid, "", page + "", true);
    }


    /**
     * 接收广播更新Fragment数据
     */
    private void receiveBroadcast() {
        //创建本地广播管理实例
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        //创建意图过滤器
        intentFilter = new IntentFilter();
        intentFilter.addAction("clearHistory");
        //实例化广播接受者
        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An intent without the extra yields 0, and mHandler takes no action for 0.
                int num = intent.getIntExtra("clearHistory", 0);
                Message message = Message.obtain();
                message.what = num;
                // Views are not touched in onReceive; the value is passed to mHandler, which runs
                // on the looper of the thread that created it.
                mHandler.sendMessage(message);
            }
        };
        //注册广播
        localBroadcastManager.registerReceiver(br, intentFilter);
    }


    /**
     * ui操作
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Only what == 1 restarts the list, and only while smartRefreshLayout is still bound.
            switch (msg.what) {
                case 1:
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.autoRefresh();
                    }

                    break;


            }
        }

        ;
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in receiveBroadcast so later "clearHistory" broadcasts
        // no longer arrive here.
        if (localBroadcastManager != null) {
            //销毁广播接受者
            if (br != null) {
                //取消广播注册
                localBroadcastManager.unregisterReceiver(br);
            }
        }

    }

    @Override
    protected void onFragmentFirstVisible() {
        // The initial load is started through autoRefresh, so it runs the onRefresh listener and
        // begins at page 1.
        smartRefreshLayout.autoRefresh();
    }


    @Override
    public void showSuccessView(ReadHistoryBean bean) {
        // Closing the indicator before the JumpFinger check means it also stops when the method
        // returns early.
        SmartRefreshUtils.successCloseLayout(smartRefreshLayout);
        // A result of 0 from Utils.JumpFinger for bean.state ends handling with no change to the
        // rows.
        if (Utils.JumpFinger(getActivity(), bean.state, true) == 0) {
            return;
        }
        if (page == 1) {
            ivEmpty.setVisibility(View.GONE);
            // On later refreshes the rows are cleared and refilled in the same list object,
            // because informationAdapter keeps a reference to it. For example, 8 rows followed by
            // a refresh returning 6 leaves 6.
            if (bean.list != null && bean.list.size() > 0) {
                if (historyList == null) {
                    historyList = bean.list;
                } else {
                    historyList.clear();
                    historyList.addAll(bean.list);
                }
            } else {
                if (historyList != null) {
                    historyList.clear();
                } else {
                    historyList = new ArrayList<>();
                }
                // With no rows on page 1, ivEmpty is shown and historyList is kept non-null for
                // the adapter.
                ivEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (bean.list != null && bean.list.size() > 0) {
                historyList.addAll(bean.list);
            } else {
                // When a later page comes back empty, the rows already loaded are kept and only a
                // toast is shown.
                ToastUtil.showShort(mActivity, getString(R.string.no_more_data));
            }
        }
        // The adapter is created on the first successful response; later responses only notify it,
        // since historyList keeps the same identity.
        if (informationAdapter == null) {
            informationAdapter = new InformationAdapter(mActivity, historyList);
            recyclerView.setAdapter(informationAdapter);
        } else {
            informationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFailureView() {
        SmartRefreshUtils.errorCloseLayout(smartRefreshLayout);
        // Rolls back the increment made by onLoadMore so a retry asks for the same page; page does
        // not drop below 1.
        if (page > 1) {
            page--;
        }
        ToastUtil.showShort(mActivity, getString(R.string.error));
    }

    @Override
    public void showProgress(boolean isLoading) {

    }


}
