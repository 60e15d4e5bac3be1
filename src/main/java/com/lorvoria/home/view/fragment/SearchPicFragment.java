/*
 * Shows a paged list of SearchPictureBean search results for one keyword, backed by mlist and a
 * SearchPicAdapter. The initial rows and keyword arrive as arguments through newInstance and are
 * taken in onCreate. Load-more requests go to a SearchPresenter with type 2 and the current page.
 * The presenter replies through showSuccessView, which appends the pic rows, or showFailureView.
 * update replaces the keyword and rows and resets page to 1.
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
import com.lorvoria.home.adapter.SearchPicAdapter;
import com.lorvoria.home.contract.SearchContract;
import com.lorvoria.home.entity.SearchBean;
import com.lorvoria.home.entity.SearchPictureBean;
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

public class SearchPicFragment extends BaseFragment implements SearchContract.View {

    Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private String k;
    /**
     * The one list object the adapter reads. update and showSuccessView change its contents rather
     * than replacing it, once it exists.
     */
    private List<SearchPictureBean> mlist;
    private View inflate;
    /**
     * Page of the most recent request, starting at 1. It rises before each request and falls back
     * when nothing comes of it.
     */
    private int page = 1;
    private SearchPicAdapter searchPicAdapter;
    private SearchContract.Presenter searchPresenter;

    public static SearchPicFragment newInstance(List<SearchPictureBean> mlist,String k) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) mlist);
        args.putString("k",k);
        SearchPicFragment fragment = new SearchPicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Skips the arguments when k is already set, so a keyword given through update is
            // kept.
            if(TextUtils.isEmpty(k)){
                mlist = getArguments().getParcelableArrayList("data");
                k = getArguments().getString("k");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_processed, container, false);
        // initView, fillData and initListener all use the bound fields, so they must run after
        // this call.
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
        // Each call makes a new adapter over mlist and sets it on the list.
        searchPicAdapter = new SearchPicAdapter(mActivity,mlist);
        if (recyclerView == null){
            recyclerView = inflate.findViewById(R.id.recyclerView);
        }
        recyclerView.setAdapter(searchPicAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: from page 1, a scroll requests page 2. An empty or failed reply sets
                // page back to 1, so the next scroll requests page 2 again.
                page++;
                loadMore();
            }
        });
    }

    public void update(String k,List<SearchPictureBean> mlist) {
        this.k = k;
        page = 1;
        if (this.mlist == null){
            this.mlist = mlist;
        }else{
            this.mlist.clear();
            // Refilling the existing list instead of assigning the new one keeps the adapter and
            // this field on the same object.
            this.mlist.addAll(mlist);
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
        // Type 2 marks this fragment's requests. The keyword, credentials and page are built the
        // same way as in the other search fragments.
        map.put("type","2");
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
        // Only the pic list of the SearchBean reply matters here. Rows are added after those
        // already shown, and a null or empty list counts as no more data.
        if (null != data.pic && data.pic.size() > 0){
            mlist.addAll(data.pic);
            fillMoreData();
        }else{
            page--;
            showToast(mActivity.getResources().getString(R.string.no_more_data));
        }
    }

    private void fillMoreData() {
        if (searchPicAdapter == null){
            searchPicAdapter = new SearchPicAdapter(mActivity,mlist);
            recyclerView.setAdapter(searchPicAdapter);
        }else{
            // The adapter set in onCreateView already holds mlist, so a redraw shows the appended
            // rows.
            searchPicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFailureView() {
        smartRefreshLayout.finishLoadMore();
        // Without this rollback, a failed page would be skipped on the next load-more.
        page--;
    }

    @Override
    public void showSuccessView(SearchWhereBean data) {

    }
}
