/*
 * Shows the read history for the "zhishu" category as a paged pull-to-refresh list, using the uid
 * stored in shared preferences. Pull-down and the first visible moment reset page to 1 and ask
 * ReadHistoryPresenter for data, while pull-up advances page. The presenter answers through
 * showSuccessView, which replaces or appends rows in historyList, the list shared with
 * IndexAdapter. It answers failures through showFailureView, which rolls page back. A local
 * "clearHistory" broadcast carrying 1 is relayed through mHandler to start a new refresh.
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
import android.util.Log;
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
import com.lorvoria.mine.adapter.IndexAdapter;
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
 * 指数的阅读历史fragment
 */
public class IndexFragment extends LazyLoadFragment implements ReadHistoryContract.View {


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
    private IndexAdapter indexAdapter;
    private int page = 1;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ReadHistoryActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (ReadHistoryActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_processed, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Views must be bound before initView and initListener run, because both dereference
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
                // A refresh always restarts from page 1, which makes showSuccessView replace the
                // rows rather than append.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request is sent; showFailureView decrements it again if
                // the request fails, e.g. 2 becomes 3 and then goes back to 2.
                page++;
                initData();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        String uid = (String) SharedPreferencesUtils.getParam(mActivity, "uid", "");
        // The presenter is built on the first load and reused for every later page.
        if (readHistoryPresenter == null) {
            readHistoryPresenter = new ReadHistoryPresenter(this);
        }
        // The page number is sent as a string. The "zhishu" argument is what separates this list
        // from InformationFragment, which passes an empty string in this place.
        readHistoryPresenter.getDataToServer(uid, "zhishu", page + "", true);

        Log.i("zhishu", "uid = " + uid);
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
                // A missing extra reads as 0, which mHandler ignores; only 1 leads to a refresh.
                int num = intent.getIntExtra("clearHistory", 0);
                Message message = Message.obtain();
                message.what = num;
                mHandler.sendMessage(message);
            }
        };
        //注册广播
        localBroadcastManager.registerReceiver(br, intentFilter);
    }


    /**
     * 主线程对ui操作
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Only what == 1 is acted on; the null check skips the refresh when the layout is no
            // longer bound.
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
        // Unregisters the receiver from receiveBroadcast so "clearHistory" broadcasts stop
        // reaching this fragment.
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
        // The first load goes through autoRefresh, so it takes the same onRefresh path and starts
        // at page 1.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void showSuccessView(ReadHistoryBean bean) {
        // The indicator is closed first, so it stops spinning even when the method returns early
        // below.
        SmartRefreshUtils.successCloseLayout(smartRefreshLayout);
        // When Utils.JumpFinger returns 0 for bean.state, the list and the adapter are left
        // untouched.
        if (Utils.JumpFinger(getActivity(), bean.state, true) == 0) {
            return;
        }
        if (page == 1) {
            ivEmpty.setVisibility(View.GONE);
            // After the first assignment, historyList is cleared and refilled in place rather than
            // reassigned, because the adapter holds this same list object. For example, a first
            // page of 10 rows gives 10 rows, and a second page of 5 then appends to 15.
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
                // An empty first page clears the old rows and shows ivEmpty; historyList is still
                // made non-null so the adapter can be created.
                ivEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (bean.list != null && bean.list.size() > 0) {
                historyList.addAll(bean.list);
            } else {
                // An empty later page only shows a toast, and the rows already shown stay.
                ToastUtil.showShort(mActivity, getString(R.string.no_more_data));
            }
        }
        // The adapter is created once with historyList and is only notified afterwards, which
        // works because historyList stays the same object.
        if (indexAdapter == null) {
            indexAdapter = new IndexAdapter(mActivity, historyList);
            recyclerView.setAdapter(indexAdapter);
        } else {
            indexAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFailureView() {
        SmartRefreshUtils.errorCloseLayout(smartRefreshLayout);
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again;
        // page 1 is not lowered.
        if (page > 1) {
            page--;
        }
        ToastUtil.showShort(mActivity, getString(R.string.error));
    }

    @Override
    public void showProgress(boolean isLoading) {

    }

}
