/*
 * Shows the user's message list one page at a time: pull-to-refresh reloads page 1 and pull-up
 * appends the next page. The page field is shared state. The refresh and load-more listeners set
 * it before calling getData, showSuccessView uses it to choose between replacing and appending,
 * and showFailureView rolls it back after a failed load-more. Requests go through
 * NewsListPresenter with the uid from shared preferences.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.NewsListAdapter;
import com.lorvoria.home.contract.NewsListContract;
import com.lorvoria.home.entity.NewsListBean;
import com.lorvoria.home.presenter.NewsListPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 消息列表
 */
public class NewsListActivity extends BaseActivity implements NewsListContract.View {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private NewsListContract.Presenter newsListPresenter;
    private NewsListAdapter newsListAdapter;
    /**
     * Shared with the adapter once the adapter is created, so it is changed in place rather than
     * replaced.
     */
    private List<NewsListBean.ListBean> listBeans;
    /**
     * Page number sent to the server as a string; 1 is the first page.
     */
    private int page = 1;

    public static void startNewsListActivity(Context context) {
        Intent intent = new Intent(context, NewsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        ButterKnife.bind(this);
        initView();
        initListener();
        // Fires the refresh listener, which sets page to 1 and loads.
        smartRefreshLayout.autoRefresh();
    }

    private void initView() {
        title.setText("消息列表");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so showSuccessView knows which page came back; a
                // failure undoes it.
                page++;
                getData(false);
            }
        });
    }

    private void getData(boolean showDialog) {
        // Defaults to an empty string when no uid is stored.
        String uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        if (newsListPresenter == null)
            newsListPresenter = new NewsListPresenter(this);
        newsListPresenter.getDataToServer(uid, page + "", showDialog);
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void showSuccessView(NewsListBean newsListBean) {
        // The branch depends on page as last set by either listener, not on anything in the
        // response.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
            // The first result becomes the adapter's list. Later refreshes copy into it
            // so the adapter keeps the same reference.
            if (listBeans == null) {
                listBeans = newsListBean.list;
            } else {
                listBeans.clear();
                listBeans.addAll(newsListBean.list);
            }
        } else {
            smartRefreshLayout.finishLoadMore();
            // A missing or empty page ends loading with a toast and leaves the list and adapter
            // untouched.
            if (newsListBean.list == null || newsListBean.list.size() == 0) {
                showToast(getResources().getString(R.string.no_more_data));
                return;
            }
            if (listBeans == null) {
                listBeans = newsListBean.list;
            } else {
                // Appends after the items already shown. For example, 20 items on screen plus 20
                // from page 2 gives 40.
                listBeans.addAll(newsListBean.list);
            }
        }
        // The adapter is created on the first success and only notified after that.
        if (newsListAdapter == null) {
            newsListAdapter = new NewsListAdapter(this, listBeans);
            recyclerView.setAdapter(newsListAdapter);
        } else {
            newsListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showFailureView() {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            // Rolls back the increment so the next pull-up asks for the same page again. For
            // example, a failure on page 3 resets page to 2, and the next load-more requests 3.
            page--;
        }
    }
}
