/*
 * Shows a paged list of SearchWjBean search results for one keyword. newInstance stores the first
 * results and the keyword as arguments, onCreate reads them back, and onCreateView binds the views
 * and attaches a SearchIndexAdapter over mList. Reaching the bottom of the list raises page and
 * asks a SearchPresenter for that page. The presenter answers through showSuccessView, which
 * appends rows, or showFailureView, which rolls page back. update puts in a new keyword and first
 * page from outside.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.home.adapter.SearchIndexAdapter;
import com.lorvoria.home.contract.SearchContract;
import com.lorvoria.home.entity.SearchBean;
import com.lorvoria.home.entity.SearchWhereBean;
import com.lorvoria.home.entity.SearchWjBean;
import com.lorvoria.home.presenter.SearchPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchIndexFragment extends BaseFragment implements SearchContract.View {

    Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Backs the adapter. update and showSuccessView change this list in place, so the adapter and
     * this field keep sharing one list object.
     */
    private List<SearchWjBean> mList;
    private String k;
    /**
     * Number of the last page requested, starting at 1. It goes up before each request and comes
     * back down when a request fails or returns no rows.
     */
    private int page = 1;
    private SearchIndexAdapter searchIndexAdapter;
    private SearchContract.Presenter searchPresenter;
    private View inflate;

    public static SearchIndexFragment newInstance(List<SearchWjBean> mList,String k) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) mList);
        args.putString("k",k);
        SearchIndexFragment fragment = new SearchIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments are read only while k is empty, so a keyword and list already set through
            // update are not replaced by the ones given to newInstance.
            if(TextUtils.isEmpty(k)){
                mList = getArguments().getParcelableArrayList("data");
                k = getArguments().getString("k");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_processed, container, false);
        // Binding has to come before initView and fillData, because both use the bound
        // recyclerView and smartRefreshLayout.
        unbinder = ButterKnife.bind(this,inflate);
        initView();
        fillData();
        initListener();
        return inflate;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        smartRefreshLayout.setEnableRefresh(false);
    }

    private void fillData() {
        // Builds a new adapter on every call and sets it on the list, so the rows that update puts
        // in are what gets displayed.
        searchIndexAdapter = new SearchIndexAdapter(mActivity,mList);
        if (recyclerView == null){
            recyclerView = inflate.findViewById(R.id.recyclerView);
        }
        recyclerView.setAdapter(searchIndexAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with page at 1, the first load-more sends page 2. If that reply has no
                // rows, page goes back to 1, so the next scroll asks for page 2 again.
                page++;
                loadMore();
            }
        });
    }

    public void update(String k,List<SearchWjBean> mList) {
        this.k = k;
        page = 1;
        if (this.mList == null){
            this.mList = mList;
        }else{
            this.mList.clear();
            this.mList.addAll(mList);
        }
        fillData();
    }

    private void loadMore() {
        String uid = (String) SharedPreferencesUtils.getParam(mActivity,"uid","");
        String seid = (String) SharedPreferencesUtils.getParam(mActivity,"seid","");
        Map<String,String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("seid",seid);
        map.put("k",k);
        // This fragment always sends type 3. The news and picture fragments send 1 and 2, with
        // otherwise the same parameters.
        map.put("type","3");
        map.put("page",page+"");
        if (searchPresenter == null){
            searchPresenter = new SearchPresenter(this);
        }
        searchPresenter.getDataToServer(map,false);
    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void showSuccessView(SearchBean data) {
        // Stops the load-more footer before the reply is checked, so the footer stops on both the
        // rows path and the no-rows path.
        smartRefreshLayout.finishLoadMore();
        // Only the wj list of the shared SearchBean reply is read. Its rows go after those already
        // shown, and a null or empty wj ends paging for now.
        if (null != data.wj && data.wj.size() > 0){
            mList.addAll(data.wj);
            fillMoreData();
        }else{
            page--;
            showToast(mActivity.getResources().getString(R.string.no_more_data));
        }
    }

    private void fillMoreData() {
        // fillData runs in onCreateView and sets the adapter, so after that this method just
        // redraws the grown mList through notifyDataSetChanged.
        if (searchIndexAdapter == null){
            searchIndexAdapter = new SearchIndexAdapter(mActivity,mList);
            recyclerView.setAdapter(searchIndexAdapter);
        }else{
            searchIndexAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFailureView() {
        smartRefreshLayout.finishLoadMore();
        // Rolls back the increment from onLoadMore, so the same page number is sent again on the
        // next scroll.
        page--;
    }

    @Override
    public void showSuccessView(SearchWhereBean data) {

    }
}
