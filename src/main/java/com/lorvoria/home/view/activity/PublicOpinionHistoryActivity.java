/*
 * Shows a paged, pull-to-refresh list of history records for the stored user. Each refresh or
 * load-more first asks the presenter for an access token from the opinion server. Only when
 * getTokenSuccess receives a non-empty token does initData request the page of records with a
 * Bearer header. The presenter's answer then comes back to showSuccessView or showFailureView. The
 * page field is shared across these callbacks: the listeners set or advance it before the request,
 * and the failure paths roll it back after a load-more so a retry asks for the same page.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.lorvoria.home.adapter.PublicOpinionHistoryAdapter;
import com.lorvoria.home.contract.PublicOpinionHistoryContract;
import com.lorvoria.home.entity.PublicOpinionHistoryBean;
import com.lorvoria.home.entity.PublicOpinionTokenBean;
import com.lorvoria.home.presenter.PublicOpinionHistoryPresenter;
import com.lorvoria.netconfig.MyUrlConnection;
import com.lorvoria.util.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicOpinionHistoryActivity extends BaseActivity implements PublicOpinionHistoryContract.View {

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
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Page number sent with the next data request. A value of 1 means a refresh that replaces the
     * list, and any higher value appends to it. Every refresh resets it to 1.
     */
    private  int page = 1;
    /**
     * This same list object is passed to the adapter when the adapter is created, so later updates
     * change its contents in place instead of replacing it.
     */
    private List<PublicOpinionHistoryBean> mList = new ArrayList<>();
    private PublicOpinionHistoryAdapter publicOpinionHistoryAdapter;

    public static void startPublicOpinionHistoryActivity(Context context){
        context.startActivity(new Intent(context,PublicOpinionHistoryActivity.class));
    }

    /**
     * Prefix for the authorization value; with a token "abc", initData sends "Bearer abc".
     */
    private final String HEADER_BASE = "Bearer ";
    private PublicOpinionHistoryContract.Presenter publicOpinionHistoryPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_opinion_history);
        ButterKnife.bind(this);
        initView();
        initListener();
        // Fires the refresh listener set up in initListener, so the first page loads without user
        // action. This only works because initListener runs before this line.
        smartRefreshLayout.autoRefresh();
    }


    private void initView() {
        title.setText("历史记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getToken();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request is sent. If the request fails, the failure callbacks
                // decrement it again, so for example 2 becomes 3 and then falls back to 2.
                page++;
                getToken();
            }
        });
    }

    /**
     * Builds client-credentials grant parameters and asks the presenter for a token. The presenter
     * is created lazily on the first call and reused afterwards, and initData relies on it having
     * been created here.
     */
    private void getToken(){
        Map<String, String> param = new HashMap<>();
        param.put("grant_type", "client_credentials");
        param.put("client_id", "YOUR_CLIENT_ID");
        param.put("client_secret", "YOUR_CLIENT_SECRET");
        if (publicOpinionHistoryPresenter == null) {
            publicOpinionHistoryPresenter = new PublicOpinionHistoryPresenter(this);
        }
        publicOpinionHistoryPresenter.getTokenToServer(MyUrlConnection.opinionUrl + "officialmgzy/token",param);
    }


    private void initData(String token) {
        // Falls back to an empty string when no uid has been stored.
        String uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        publicOpinionHistoryPresenter.getDataToServer(MyUrlConnection.opinionUrl + "officialmgzy/api/InformationReportingLink",HEADER_BASE+token,uid,page);
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getTokenSuccess(PublicOpinionTokenBean publicOpinionTokenBean) {
        if (!TextUtils.isEmpty(publicOpinionTokenBean.access_token)) {
            initData(publicOpinionTokenBean.access_token);
        } else {
            // This callback does not know whether a refresh or a load-more started the request, so
            // it reads the layout's current state to decide which indicator to stop. Only the
            // load-more case rolls back page.
            if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh(false);
            }
            if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore(false);
                page--;
            }
            ivEmpty.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void getTokenFail() {
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh(false);
        }
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore(false);
            page--;
        }
        ivEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccessView(List<PublicOpinionHistoryBean> publicOpinionHistoryBeanList) {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
            if (publicOpinionHistoryBeanList != null && publicOpinionHistoryBeanList.size() > 0) {
                ivEmpty.setVisibility(View.GONE);
                if (mList == null) {
                    mList = publicOpinionHistoryBeanList;
                } else {
                    mList.clear();
                    mList.addAll(publicOpinionHistoryBeanList);
                }
            } else {
                ivEmpty.setVisibility(View.VISIBLE);
                if (mList != null) {
                    mList.clear();
                }
            }
        } else {
            smartRefreshLayout.finishLoadMore();
            if (publicOpinionHistoryBeanList != null && publicOpinionHistoryBeanList.size() > 0) {
                mList.addAll(publicOpinionHistoryBeanList);
            } else {
                showToast(getString(R.string.no_more_data));
            }
        }
        if (publicOpinionHistoryAdapter == null) {
            publicOpinionHistoryAdapter = new PublicOpinionHistoryAdapter(this, mList);
            recyclerView.setAdapter(publicOpinionHistoryAdapter);
        } else {
            publicOpinionHistoryAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showFailureView() {
        // Here page decides which indicator to stop, unlike the token callbacks, which check the
        // layout state. A failed load-more decrements page so that the next load-more requests the
        // same page again.
        if (page == 1) {
            smartRefreshLayout.finishRefresh(false);
        } else {
            smartRefreshLayout.finishLoadMore(false);
            page--;
        }
        showToast(getString(R.string.error));
    }
}
