/*
 * Shows a paged list of SearchNewsBean search results for one keyword. The first page and the
 * keyword come in as arguments from newInstance and are read in onCreate, and onCreateView hands
 * mList to a SearchNewsAdapter. Each load-more raises page and sends uid, seid, k, type 1 and page
 * to a SearchPresenter. Its showSuccessView or showFailureView callback appends the returned news
 * rows or undoes the page step. update resets keyword, rows and paging for a new search.
 */
package com.lorvoria.home.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.home.adapter.SearchNewsAdapter;
import com.lorvoria.home.contract.SearchContract;
import com.lorvoria.home.entity.SearchBean;
import com.lorvoria.home.entity.SearchNewsBean;
import com.lorvoria.home.entity.SearchWhereBean;
import com.lorvoria.home.presenter.SearchPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchNewsFragment extends BaseFragment implements SearchContract.View {

    Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Shared with the adapter. Later pages are added to this same object, so notifyDataSetChanged
     * is enough to show them.
     */
    private List<SearchNewsBean> mList;
    private String k;
    /**
     * Last page number asked for, 1-based. onLoadMore raises it before sending, and it is lowered
     * again when the request yields nothing.
     */
    private int page = 1;
    private SearchNewsAdapter searchNewsAdapter;
    private SearchContract.Presenter searchPresenter;
    private View inflate;

    public static SearchNewsFragment newInstance(List<SearchNewsBean> mList,String k) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) mList);
        args.putString("k",k);
        SearchNewsFragment fragment = new SearchNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attach and create steps are logged under tag F. The keyword is logged under tag k,
        // with its value before the arguments are read.
        Log.i("F", "onAttach: ");
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("F", "onCreate: ");
        if (getArguments() != null) {
            ArrayList<SearchNewsBean> data = getArguments().getParcelableArrayList("data");
            Log.i("k", ""+k);
            // The stored list and keyword are taken only while k is still empty, so values set
            // earlier through update stay in place.
            if(TextUtils.isEmpty(k)){
                k = getArguments().getString("k");
                mList = data;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_processed, container, false);
        // The bound views are used right after this line, so binding must come first.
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
        // A fresh adapter is made over the current mList each time, including each call from
        // update.
        searchNewsAdapter = new SearchNewsAdapter(mActivity,mList);
        if (recyclerView == null){
            recyclerView = inflate.findViewById(R.id.recyclerView);
        }
        recyclerView.setAdapter(searchNewsAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: page 1 becomes 2 and page 2 is requested. A failure or an empty news
                // list sets page back to 1.
                page++;
                loadMore();
            }
        });
    }

    public void update(String k,List<SearchNewsBean> mList) {
        this.k = k;
        page = 1;
        if (this.mList == null){
            // When no list exists yet, the caller's list is adopted as is. Otherwise the existing
            // object is cleared and refilled, so it stays the one the adapter was given.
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
        // Type 1 is what this fragment sends. The other search fragments differ only in this value
        // and in which reply list they read.
        map.put("type","1");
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
        smartRefreshLayout.finishLoadMore();
        // Reads only the news list of the shared SearchBean reply. New rows are appended, and a
        // null or empty list undoes the page increment and shows a no-more-data toast.
        if (null != data.news && data.news.size() > 0){
            mList.addAll(data.news);
            fillMoreData();
        }else{
            page--;
            showToast(mActivity.getResources().getString(R.string.no_more_data));
        }
    }

    private void fillMoreData() {
        // Normally the adapter already exists from fillData, so only a redraw is needed.
        if (searchNewsAdapter == null){
            searchNewsAdapter = new SearchNewsAdapter(mActivity,mList);
            recyclerView.setAdapter(searchNewsAdapter);
        }else{
            searchNewsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFailureView() {
        smartRefreshLayout.finishLoadMore();
        // Undoes the increment from onLoadMore, so a retry asks for the same page.
        page--;
    }

    @Override
    public void showSuccessView(SearchWhereBean data) {

    }
}
