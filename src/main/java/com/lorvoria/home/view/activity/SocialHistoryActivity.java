/*
 * Lists the current user's history records with pull-to-refresh and paged loading. onCreate sets
 * up the list and listeners, then autoRefresh triggers the first load. Each refresh or load-more
 * sets page and calls initData, which asks SocialHistoryPresenter for that page using the stored
 * uid. The presenter answers through showSuccessView or showFailureView, which use page to decide
 * whether to replace or append to mList and which refresh indicator to close.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.SocialHistoryAdapter;
import com.lorvoria.home.contract.SocialHistoryContract;
import com.lorvoria.home.entity.SocialHistoryBean;
import com.lorvoria.home.presenter.SocialHistoryPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 信息记录页面
 */

public class SocialHistoryActivity extends BaseActivity implements SocialHistoryContract.View {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    private SocialHistoryAdapter socialHistoryAdapter;
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private ArrayList<SocialHistoryBean.ListBean> mList = new ArrayList<>();
    /**
     * Page numbers start at 1; page 1 replaces the list, higher pages append to it.
     */
    private int page = 1;//页码

    public static void startSocialHistoryActivity(Context context) {
        Intent intent = new Intent(context, SocialHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_opinion_history);
        ButterKnife.bind(this);
        initView();
        initListener();
        // Runs after initListener so the refresh it starts reaches the listener that loads page 1.
        smartRefreshLayout.autoRefresh();
    }

    private void initView() {
        title.setText("信息记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        socialHistoryAdapter = new SocialHistoryAdapter(this, mList);
        recyclerView.setAdapter(socialHistoryAdapter);
        socialHistoryAdapter.setOnItemClickListener(new SocialHistoryAdapter.OnItemClick() {
            @Override
            public void OnItem(SocialHistoryBean.ListBean bean) {
                Intent intent = new Intent(SocialHistoryActivity.this, SocialHistoryDetailActivity.class);
                // The detail screen receives the record both by id and as a whole object.
                intent.putExtra("id", bean.id);
                intent.putExtra("datas", bean);
                startActivity(intent);
            }
        });
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                initData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page moves forward before the request and showFailureView steps it back, e.g. a
                // failed load of page 3 leaves page at 2, so the next load-more asks for 3 again.
                page++;
                initData();
            }
        });
    }

    private void initData() {
        // uid falls back to an empty string when none is stored; the presenter is created on the
        // first request and reused, and the page goes out as a string.
        String uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        if (socialHistoryPresenter == null) {
            socialHistoryPresenter = new SocialHistoryPresenter(this);
        }
        socialHistoryPresenter.getDataToServer(uid, page + "");
    }

    private SocialHistoryPresenter socialHistoryPresenter;


    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showSuccessView(SocialHistoryBean bean) {
        // Page 1 clears the old rows and shows the empty image only when that page has no rows;
        // later pages keep existing rows, and an empty result there only shows a toast.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
            mList.clear();
            if (bean.list != null && bean.list.size() > 0) {
                ivEmpty.setVisibility(View.GONE);
                mList.addAll(bean.list);
            } else {
                ivEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            smartRefreshLayout.finishLoadMore();
            if (bean.list != null && bean.list.size() > 0) {
                mList.addAll(bean.list);
            } else {
                showToast(getString(R.string.no_more_data));
            }
        }

        // Both branches end here, so the adapter redraws from mList after either a replace or an
        // append.
        socialHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView() {
        // The false argument closes the indicator as failed; a failed first page keeps the rows
        // already shown, since mList is only cleared on success.
        if (page == 1) smartRefreshLayout.finishRefresh(false);
        else {
            smartRefreshLayout.finishLoadMore(false);
            page--;
        }
        showToast(getString(R.string.error));
    }
}
