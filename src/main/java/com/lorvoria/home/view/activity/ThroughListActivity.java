/*
 * Shows the user's history records page by page in a pull-to-refresh list, and opens
 * ThroughDetailsActivity when a record is tapped. The refresh and load-more gestures set page and
 * call initData, which asks a ThroughTrainPresenter for that page of records for the stored uid.
 * The reply arrives in showListDataSuccessView or showFailureView. These update mList and stop the
 * running refresh or load-more animation. page links the two paths: a refresh resets it to 1, and
 * each load-more raises it by one.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.ThroughListAdapter;
import com.lorvoria.home.contract.ThroughTrainContract;
import com.lorvoria.home.entity.TrainBean;
import com.lorvoria.home.presenter.ThroughTrainPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ThroughListActivity extends BaseActivity implements ThroughTrainContract.View {

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    private ThroughTrainPresenter presenter;

    private List<TrainBean.ListBean> mList = new ArrayList<>();
    private String uid;

    /**
     * Starts at 0, but the first refresh sets it to 1 before any request is made.
     */
    private int page;
    private ThroughListAdapter adapter;

    public static void startThroughListActivity(Context context) {
        Intent intent = new Intent(context, ThroughListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the fragment_recommend layout, which provides the refresh layout and the
        // empty-state image.
        setContentView(R.layout.fragment_recommend);
        ButterKnife.bind(this);
        // initView runs first so that uid is set before autoRefresh, at the end of
        // initRecyclerView, starts the first request.
        initView();
        initRecyclerView();
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, this);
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
                // Raised before the request is sent. showFailureView lowers it again, so a failed
                // load-more asks for the same page next time.
                page++;
                initData();
            }
        });
        adapter = new ThroughListAdapter(this, mList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ThroughListAdapter.OnItemClick() {
            @Override
            public void OnItem(TrainBean.ListBean beanClick, int position) {
                // Only the record id is passed on; the details screen fetches its own data.
                ThroughDetailsActivity.startThroughDetailsActivity(ThroughListActivity.this, beanClick.id);
            }
        });
        // Starts the first load through the refresh listener, so the first request is for page 1.
        smartRefreshLayout.autoRefresh();

    }

    private void initView() {
        title.setText("历史记录");
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
    }

    private void initData() {
        if (presenter == null) {
            presenter = new ThroughTrainPresenter(this);
        }
        // The page number is sent as a string. For example, one load-more after a refresh sends
        // "2".
        presenter.getMyListDataToSeaver(uid, "" + page);
    }

    @Override
    public void showListDataSuccessView(TrainBean trainBean) {
        // Page 1 replaces the list and decides whether the empty image shows; later pages are
        // added to the end.
        if (page == 1) {
            mList.clear();
            if (trainBean.list != null && trainBean.list.size() != 0) {
                mList.addAll(trainBean.list);
                ivEmpty.setVisibility(View.GONE);
            } else {
                ivEmpty.setVisibility(View.VISIBLE);
            }

            if (smartRefreshLayout != null) {
                // finishRefresh is called only while refreshing is enabled.
                if (smartRefreshLayout.isEnableRefresh()) {
                    smartRefreshLayout.finishRefresh();
                }
            }

        } else {
            if (trainBean.list != null && trainBean.list.size() != 0) {
                mList.addAll(trainBean.list);
            } else {
                // An empty later page keeps page at its raised value. After page 2 comes back
                // empty, the next load-more asks for page 3.
                showToast(getString(R.string.no_more_data));
            }
            smartRefreshLayout.finishLoadMore();
        }
        // One notify covers both branches, including the case where the list was only cleared.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView(int errCode) {
        hideDialog();
        showToast("网络异常获取数据失败");
        // A failed load of page 3 sets page back to 2, so the next load-more asks for 3 again. A
        // failed refresh leaves page at 1.
        if (page > 1) {
            page--;
        }

        // Both animations are stopped because this callback cannot tell which gesture made the
        // request.
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
        }
        smartRefreshLayout.finishLoadMore();
    }

    @OnClick(R.id.left_back)
    public void onViewClicked(View view) {
        // Only the back button is bound here, so every click finishes the activity.
        if (view.getId() == R.id.left_back) {
            finish();
        }
    }

    @Override
    public void showFileProgress(boolean flag) {

    }

    @Override
    public void showShareSuccessView(String msg) {

    }
}
