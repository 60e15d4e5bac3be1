/*
 * Shows a paged, pull-to-refresh list of DiscussBean.TitBean items, and tapping an item opens a
 * web page. onCreateView binds the views, and initListener connects refresh (page set to 1) and
 * load-more (page raised by one) to initData. It also sets up DiscussAdapter over mList and calls
 * autoRefresh to start the first load. DiscussShePresenter sends the page number and answers
 * through showSheSuccessView, which replaces mList on page 1 and adds to it on later pages. On
 * failure, showSheFailureView ends the spinner and steps page back.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.adapter.DiscussAdapter;
import com.lorvoria.home.contract.DiscussSheContract;
import com.lorvoria.home.entity.DiscussBean;
import com.lorvoria.home.presenter.DiscussShePresenter;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DiscussFragment1 extends LazyLoadFragment implements DiscussSheContract.View{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * The 1-based page for the next request; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;
    private Unbinder bind;
    private View view;
    private List<DiscussBean.TitBean> mList = new ArrayList<>();
    private DiscussAdapter discussAdapter;
    private int type = 0;
    private DiscussShePresenter discussShePresenter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view =  inflater.inflate(R.layout.base_discuss, container, false);
        bind = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.i("discuss",hidden+"1");
        if (!hidden){
            if (smartRefreshLayout!=null && smartRefreshLayout.getState() == RefreshState.Refreshing){
                smartRefreshLayout.finishRefresh();
            }
            if (ivEmpty != null)
                ivEmpty.setVisibility(View.GONE);
            smartRefreshLayout.autoRefresh();
        }

    }
    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));



    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes showSheSuccessView replace the list instead of adding
                // to it.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: at page 2 a load-more asks for page 3, and if it fails
                // showSheFailureView sets page back to 2.
                page++;
                initData();
            }
        });
        // Made once; later results change mList and then call notifyDataSetChanged on this
        // adapter.
        discussAdapter = new DiscussAdapter(getActivity(),mList);
        recyclerView.setAdapter(discussAdapter);
        discussAdapter.setOnItemClickListener(new DiscussAdapter.OnItemClick() {
            @Override
            public void OnItem(DiscussBean.TitBean item) {
                // uid is read when the item is tapped, and the item's catid goes into the aid
                // query parameter.
                String uid= (String) SharedPreferencesUtils.getParam(mActivity,"uid","");
                WebActivity.startWebActivity(getActivity(), "https://www.portal.example/article/list2.php?aid=" + item.getCatid() + "&uid=" + uid + "&type=1", 2,"");

            }
        });
        // Starts the first load through the refresh listener, which sets page to 1.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The presenter is made on the first load and reused for every later page.
        if (discussShePresenter == null){
            discussShePresenter = new DiscussShePresenter(this);
        }
        // The page goes to the presenter as a decimal string, for example "3".
        discussShePresenter.getDataToServer(page+"");
    }



    @Override
    public void showSheSuccessView(DiscussBean discussBean) {
        // Page 1 replaces the list and shows the empty image when nothing came back. A later page
        // adds its items, and an empty later page only shows the no-more-data toast.
        if (page == 1){
            mList.clear();
            if (discussBean.getTit()!=null && discussBean.getTit().size() > 0 ){
                mList.addAll(discussBean.getTit());
                if (ivEmpty!=null)
                ivEmpty.setVisibility(View.GONE);
            }else {
                if (ivEmpty!=null)
                ivEmpty.setVisibility(View.VISIBLE);
            }
            // finishRefresh and finishLoadMore are called only when the layout is in the matching
            // state, and only while the view is still bound.
            if (smartRefreshLayout!=null && smartRefreshLayout.getState() == RefreshState.Refreshing){
                smartRefreshLayout.finishRefresh();
            }
        }else {
            if (smartRefreshLayout!=null && smartRefreshLayout.getState() == RefreshState.Loading){
                smartRefreshLayout.finishLoadMore();
            }
            if (discussBean.getTit() == null || discussBean.getTit().size() == 0) {
                showToast(getString(R.string.no_more_data));
            } else {
                mList.addAll(discussBean.getTit());
            }
        }
        discussAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSheFailureView(int type ) {
        if (smartRefreshLayout!=null && smartRefreshLayout.getState() == RefreshState.Refreshing){
            // Passing false ends the refresh or load-more as failed.
            smartRefreshLayout.finishRefresh(false);
        }
        if (smartRefreshLayout!=null && smartRefreshLayout.getState() == RefreshState.Loading){
            smartRefreshLayout.finishLoadMore(false);
        }
        // page never drops below 1; a failed refresh at page 1 leaves it at 1.
        if (page > 1){
            page--;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which the null checks in the result callbacks
        // allow for.
        bind.unbind();

    }
}
