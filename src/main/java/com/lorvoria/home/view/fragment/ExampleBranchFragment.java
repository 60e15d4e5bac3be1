/*
 * Shows a pull-to-refresh list of branches for the stored user and opens a branch's detail screen
 * on tap. Becoming visible starts a refresh, which resets page to 1 and asks BranchPresenter for
 * that page. The answer comes back through showListDataSuccessView, which replaces or extends
 * mList, the list given to the adapter, and stops the refresh or load-more indicator.
 * showFailureView undoes a failed page step so the next load-more asks for the same page again.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.adapter.ExampleBranchAdapter;
import com.lorvoria.home.contract.BranchContract;
import com.lorvoria.home.entity.BranchBean;
import com.lorvoria.home.entity.GroupBean;
import com.lorvoria.home.presenter.BranchPresenter;
import com.lorvoria.home.view.activity.BranchDetailsActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 支部列表tab
 */
public class ExampleBranchFragment extends LazyLoadFragment implements BranchContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private View view;
    /**
     * Given to the adapter; cleared only when page 1 arrives, otherwise extended.
     */
    private List<BranchBean.ListBean> mList = new ArrayList<>();
    private String uid;
    private ExampleBranchAdapter adapter;
    private BranchPresenter branchPresenter;//请求服务器的presenter
    //分页初始值
    private int page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_partymember, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        // uid is read once when the view is built, so a change in the stored uid is seen only
        // after the view is recreated.
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        //设置RecyclerView样式为Linear样式
        Utils.setRecyclerViewStyle(recyclerView, getActivity());
        //添加适配器
        adapter = new ExampleBranchAdapter(getActivity(), mList);
        recyclerView.setAdapter(adapter);
        //设置上拉加载和下拉刷新
        //监听刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh starts again at page 1, which tells showListDataSuccessView to replace
                // mList.
                page = 1;
                initData();//刷新数据
            }
        });
        //监听加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load more steps to the next page first; showFailureView steps it back if the
                // request fails.
                page++;
                initData();
            }
        });

        adapter.setOnItemClickListener(new ExampleBranchAdapter.OnItemClick() {
            @Override
            public void OnItem(BranchBean.ListBean listBean) {
                //跳转详情页面
                BranchDetailsActivity.startBranchDetailsActivity(getActivity(), listBean.id);
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only becoming visible refreshes; autoRefresh calls the OnRefreshListener above, so each
        // showing of the tab reloads page 1.
        if (isVisible) {
            smartRefreshLayout.autoRefresh();
        }
    }

    private void initData() {
        if (branchPresenter == null) {
            branchPresenter = new BranchPresenter(this);
        }
        // Sends uid, a fixed "1" and the page number as a string; the answer comes through
        // showListDataSuccessView or showFailureView.
        branchPresenter.getDataToServer(uid, "1", page + "");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showListDataSuccessView(BranchBean branchBean) {
        // Page 1 sets the empty image from this response alone; a later page leaves it as is and
        // shows a no-more-data toast when empty.
        if (page == 1) {
            mList.clear();
            if (branchBean.list == null || branchBean.list.size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                mList.addAll(branchBean.list);
                ivEmpty.setVisibility(View.GONE);
            }
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            if (branchBean.list != null && branchBean.list.size() != 0) {
                mList.addAll(branchBean.list);
            } else {
                ToastUtil.showShort(getActivity(), getString(R.string.no_more_data));
            }
            smartRefreshLayout.finishLoadMore();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The share, group and file-progress callbacks belong to the shared contract and do nothing
     * here.
     */
    @Override
    public void showShareSuccessView(String urls) {
    }

    @Override
    public void showGroupSuccessView(GroupBean groupBean) {
    }

    @Override
    public void showFileProgress(boolean isFlag) {
    }

    @Override
    public void showFailureView(int code) {
        showToast("网络异常获取数据失败");
        // Undoes the load-more step: if page 3 fails, page goes back to 2 and the next load-more
        // asks for 3 again. Page 1 is kept because a failed refresh has no earlier page.
        if (page > 1) {
            page--;
        }
        // Both indicators are stopped because the failure may end either kind of request; mList is
        // left unchanged.
        if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
            smartRefreshLayout.finishRefresh();
        }
        smartRefreshLayout.finishLoadMore();
    }
}
