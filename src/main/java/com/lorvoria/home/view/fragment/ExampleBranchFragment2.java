/*
 * Shows a paged list of branch entries loaded through BranchPresenter, reloads it each time the
 * fragment becomes visible, and opens a details screen when an entry is tapped. The refresh and
 * load-more listeners set page and call initData, which asks the presenter for that page. The
 * presenter answers through showListDataSuccessView or showFailureView. Those callbacks replace
 * mList on page 1 or append to it on later pages, toggle the empty image, and close the matching
 * indicator. mList is the list the adapter reads, so every change ends with notifyDataSetChanged.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExampleBranchFragment2 extends LazyLoadFragment implements BranchContract.View{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    private View view;
    private String uid;
    /**
     * Current page number. It is 0 until the first refresh sets it to 1, load-more raises it
     * before the request, and showFailureView lowers it again after a failed later page.
     */
    private int page;

    /**
     * This is the same instance handed to the adapter, so it is cleared and filled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<BranchBean.ListBean> mList = new ArrayList<>();
    private ExampleBranchAdapter adapter;

    private BranchPresenter branchPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_partymember, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        // Read from SharedPreferences with "" as the default; the cast assumes the stored value is
        // a String.
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        Utils.setRecyclerViewStyle(recyclerView, getActivity());
        adapter = new ExampleBranchAdapter(getActivity(), mList);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 so showListDataSuccessView clears the list
                // instead of appending.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request. If the request fails, showFailureView steps it back:
                // page 3 becomes 4, the request fails, and page returns to 3, so the next
                // load-more asks for page 4 again.
                page++;
                initData();
            }
        });

        adapter.setOnItemClickListener(new ExampleBranchAdapter.OnItemClick() {
            @Override
            public void OnItem(BranchBean.ListBean listBean) {
                BranchDetailsActivity.startBranchDetailsActivity(getActivity(), listBean.id);
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible){
            // autoRefresh fires the OnRefreshListener set in initRecyclerView, so each time the
            // fragment becomes visible the list reloads from page 1.
            smartRefreshLayout.autoRefresh();
        }
    }

    private void initData() {
        // The presenter is created on the first request and reused for every later page.
        if (branchPresenter == null){
            branchPresenter = new BranchPresenter(this);
        }
        branchPresenter.getDataToServer(uid, "2", ""+page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showShareSuccessView(String msg) {

    }

    @Override
    public void showListDataSuccessView(BranchBean listData) {
        // Page 1 replaces the whole list and decides whether the empty image shows; later pages
        // only append.
        if (page == 1){
            mList.clear();
            if (listData.list != null && listData.list.size() != 0){
                mList.addAll(listData.list);
                ivEmpty.setVisibility(View.GONE);
            }else {
                ivEmpty.setVisibility(View.VISIBLE);
            }
            // The refresh indicator is closed only when refresh is enabled on the layout.
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh() ){
                smartRefreshLayout.finishRefresh();
            }
        }else {
            if (listData.list != null && listData.list.size() != 0){
                mList.addAll(listData.list);
            }else {
                // An empty later page shows a toast but leaves page at its raised value.
                showToast(getString(R.string.no_more_data));
            }
            smartRefreshLayout.finishLoadMore();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGroupSuccessView(GroupBean groupBean) {

    }

    @Override
    public void showFileProgress(boolean bool) {

    }

    @Override
    public void showFailureView(int what) {
        showToast("网络异常获取数据失败");
        // Only pages beyond the first are rolled back, so a failed refresh leaves page at 1.
        if (page > 1){
            page--;
        }
        if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()){
            smartRefreshLayout.finishRefresh();
        }
        // Both indicators are closed because the failure callback gets no hint whether a refresh
        // or a load-more started the request.
        smartRefreshLayout.finishLoadMore();
    }
}
