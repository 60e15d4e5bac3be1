/*
 * Shows a paged step ranking list. Pull-to-refresh reloads page 1 and load-more asks for the next
 * page, each sending uid, step count, page and a fixed type to StepRankContractPresenter. Results
 * come back through the StepRankContract.View callbacks, which close the refresh indicator and
 * either rebuild or extend mList, the one list shared with a single StepRankAdapter. The page
 * counter is advanced before a request and stepped back when a later page fails or comes back
 * empty.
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
import com.lorvoria.home.adapter.StepRankAdapter;
import com.lorvoria.home.contract.StepRankContract;
import com.lorvoria.home.entity.StepRankBean;
import com.lorvoria.home.presenter.StepRankContractPresenter;
import com.lorvoria.service.StepService;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SmartRefreshUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运动排行榜
 *
 */

public class StepActivity extends BaseActivity implements StepRankContract.View {

    @BindView(R.id.left_back)
    ImageButton leftBack;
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
     * 1-based page being requested; the listeners change it before each request, and the callbacks
     * step it back when a later page cannot be shown.
     */
    private int page = 1;
    /**
     * Caller tag from the launch intent; "NEWS_CENTER" makes requests send step -1, and the tag is
     * also handed to the adapter.
     */
    private String from;
    private StepRankAdapter stepRankAdapter;
    private int currentStep;
    /**
     * Given to the adapter by reference, so it is changed in place and never replaced. After page
     * 1 it holds the caller's own entry first, then the ranked entries of every page loaded so
     * far.
     */
    private List<StepRankBean.ListBean.ItemBean> mList = new ArrayList<>();
    private StepRankContractPresenter rankPresenter;


    public static void startStepActivity(Context context, String from) {
        Intent intent = new Intent(context, StepActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);
        ButterKnife.bind(this);

        // The extra must be read and the listeners registered before autoRefresh, because the
        // first load arrives through the refresh listener with page 1.
        initView();
        initListener();
        smartRefreshLayout.autoRefresh();
    }

    private void initView() {
        title.setText("e家运动");
        rightTv.setText("更多");
        rightTv.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        from = getIntent().getStringExtra("from");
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
                // Advanced before the request so initData sends the new page number.
                page++;
                initData();
            }
        });
    }

    /**
     * Builds the request from the stored uid (empty string if none was saved) and the current
     * page; the presenter is created on first use and reused for later pages.
     */
    private void initData() {
        String uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        if ("NEWS_CENTER".equals(from)) {
            currentStep = -1;
        } else {
            currentStep = StepService.getCurrentStep();
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("step", "" + currentStep);
        params.put("page", "" + page);
        params.put("type", "1");
        if (rankPresenter == null) rankPresenter = new StepRankContractPresenter(this);

        rankPresenter.getDataToServer(params);
    }

    @Override
    public void showSuccessView(StepRankBean stepRankBean) {
        SmartRefreshUtils.successCloseLayout(smartRefreshLayout);

        // The indicator is already closed, so when Utils.JumpFinger returns 0 for the response
        // state the method stops and the list stays as it was.
        if (Utils.JumpFinger(this, stepRankBean.state, false) == 0) {
            return;
        }

        // Page 1 replaces the content. If list, its me entry or its all entries are missing, the
        // empty image replaces the list; otherwise me goes first, e.g. me plus 20 entries gives 21
        // rows.
        if (page == 1) {
            mList.clear();
            if (stepRankBean.list == null || stepRankBean.list.me == null || stepRankBean.list.all == null) {
                ivEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                ivEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                mList.add(stepRankBean.list.me);
                mList.addAll(stepRankBean.list.all);
            }
        } else if (stepRankBean.list != null && stepRankBean.list.all != null && stepRankBean.list.all.size() > 0) {
            mList.addAll(stepRankBean.list.all);
        } else {
            // An empty later page keeps the rows already shown and moves page back, so the next
            // load-more asks for the same page again.
            showToast(getString(R.string.no_more_data));
            page--;
        }
        // Created only on the first answer; later answers just report that the shared list
        // changed.
        if (stepRankAdapter == null) {
            stepRankAdapter = new StepRankAdapter(this, mList, from);
            recyclerView.setAdapter(stepRankAdapter);
        }
        stepRankAdapter.notifyDataSetChanged();
    }

    /**
     * Page 1 is never decremented, so a failed refresh stays on page 1 while a failed load-more
     * returns to the last page that loaded.
     */
    @Override
    public void showFailureView() {
        SmartRefreshUtils.errorCloseLayout(smartRefreshLayout);
        if (page > 1) {
            page--;
        }
    }

    @OnClick({R.id.left_back, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.right_tv:
                StepRecordActivity.startStepRecordActivity(this);
                break;
        }
    }
}
