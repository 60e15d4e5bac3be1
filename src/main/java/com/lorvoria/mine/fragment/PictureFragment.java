/*
 * Shows the user's picture read history as a paged list inside ReadHistoryActivity. Every load
 * starts at the SmartRefreshLayout: a refresh, pulled or automatic, resets page to 1, and a
 * load-more raises it. Both then call initData, which asks ReadHistoryPresenter for that page. The
 * presenter answers through showSuccessView or showFailureView, which merge the result into
 * historyList, the list the adapter displays. A local "clearHistory" broadcast, passed through
 * mHandler, forces a fresh first-page load.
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
import com.lorvoria.mine.adapter.PictureListAdapter;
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

public class PictureFragment extends LazyLoadFragment implements ReadHistoryContract.View {

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Set in onAttach; the cast requires the host activity to be a ReadHistoryActivity, and any
     * other host throws ClassCastException.
     */
    private ReadHistoryActivity mActivity;
    private boolean isFirst = true;
    /**
     * Once the adapter exists it holds this same list, so the list must be changed in place with
     * clear and addAll, never reassigned.
     */
    private List<ReadHistoryBean.ListBean> historyList;
    /**
     * One-based page sent to the presenter: reset to 1 on refresh, raised on load-more, lowered
     * again after a failed load.
     */
    private int page = 1;
    private ReadHistoryContract.Presenter readHistoryPresenter;
    private Kettle kettle;
    private PictureListAdapter pictureListAdapter;
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (ReadHistoryActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_processed, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }


    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        receiveBroadcast();
    }

    private void initListener() {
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
                // Page is advanced before the request goes out. If the request fails,
                // showFailureView steps it back, so 2 becomes 3 and then returns to 2.
                page++;
                initData();
            }
        });
    }

    private void initData() {
        String uid = (String) SharedPreferencesUtils.getParam(mActivity, "uid", "");
        // The presenter is built lazily on the first load and reused for every later page. The
        // page number is sent as a string.
        if (readHistoryPresenter == null) {
            readHistoryPresenter = new ReadHistoryPresenter(PictureFragment.this);
        }
        readHistoryPresenter.getDataToServer(uid, "pic", page + "", true);
    }

    private void receiveBroadcast() {
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        intentFilter.addAction("clearHistory");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra defaults to 0 when absent. Only the value 1 makes mHandler refresh, so
                // any other value is ignored.
                int i = intent.getIntExtra("clearHistory", 0);
                Message msg = Message.obtain();
                msg.what = i;
                mHandler.sendMessage(msg);
            }
        };
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (localBroadcastManager != null && broadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Created without an explicit Looper, so it runs on the looper of the thread that constructs
     * the fragment.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The null check skips the refresh while the view field is unset.
                if (smartRefreshLayout != null)
                    smartRefreshLayout.autoRefresh();
            }
        }
    };

    @Override
    protected void onFragmentFirstVisible() {
        // The first time the fragment becomes visible, an automatic refresh fires onRefresh, which
        // loads page 1.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void showSuccessView(ReadHistoryBean readHistoryBean) {
        // The indicator is closed first, so it stops spinning even when the method returns early
        // below.
        SmartRefreshUtils.successCloseLayout(smartRefreshLayout);
        int i = Utils.JumpFinger(getActivity(), readHistoryBean.state, true);
        // When Utils.JumpFinger returns 0 for the response state, the list and adapter are left
        // unchanged.
        if (i == 0) return;
        // Page 1 replaces the contents. With data, the empty image is hidden and the list is
        // swapped in place. With no data, the list is emptied, or created if null, and the empty
        // image is shown.
        if (page == 1) {
            ivEmpty.setVisibility(View.GONE);
            if (readHistoryBean.list != null && readHistoryBean.list.size() > 0) {
                if (historyList == null) {
                    historyList = readHistoryBean.list;
                } else {
                    historyList.clear();
                    historyList.addAll(readHistoryBean.list);
                }
            } else {
                if (historyList != null) historyList.clear();
                else historyList = new ArrayList<>();
                ivEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            // Later pages append to the list and assume an earlier page-1 response has already set
            // historyList. An empty later page only shows the no-more-data toast, and page stays
            // raised.
            if (readHistoryBean.list != null && readHistoryBean.list.size() > 0) {
                historyList.addAll(readHistoryBean.list);
            } else {
                ToastUtil.showShort(mActivity, getString(R.string.no_more_data));
            }
        }
        // The adapter is created once, around historyList, on the first successful load. Later
        // loads only notify it, because it shares that list.
        if (pictureListAdapter == null) {
            pictureListAdapter = new PictureListAdapter(mActivity, historyList);
            recyclerView.setAdapter(pictureListAdapter);
        } else {
            pictureListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFailureView() {
        SmartRefreshUtils.errorCloseLayout(smartRefreshLayout);
        // Undoes the load-more increment, so the next load-more asks for the same page again. A
        // failed refresh leaves page at 1.
        if (page > 1) page--;
        ToastUtil.showShort(mActivity, getString(R.string.error));
    }
}
