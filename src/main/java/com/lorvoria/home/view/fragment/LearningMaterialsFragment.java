/*
 * Shows a paged list of learning materials that loads through a pull-to-refresh layout and a
 * presenter. Refresh sets the page field to 1 and load-more increments it; both then send a
 * request built from the stored user id and that page. The presenter answers through
 * showSuccessView or showFailureView, which read the same page field to decide whether to replace
 * or extend mList, the list shared with the adapter, and then end the matching animation. Tapping
 * an item opens a web page built from the item id and user id.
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
import com.lorvoria.home.adapter.LearningMaterialsAdapter;
import com.lorvoria.home.contract.LearningContract;
import com.lorvoria.home.entity.DataTypeBean;
import com.lorvoria.home.entity.LearningBean;
import com.lorvoria.home.presenter.LearningPresenter;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名称：LearningMaterialsFragment
 * 功能：学习资料
 */
public class LearningMaterialsFragment extends LazyLoadFragment implements LearningContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Built in initRecyclerView around mList, so it renders whatever mList holds once
     * notifyDataSetChanged is called.
     */
    private LearningMaterialsAdapter adapter;
    /**
     * Shared with the adapter and only cleared or appended in place, so the adapter always sees
     * this same list object.
     */
    private List<LearningBean.ListBean> mList = new ArrayList<>();
    private String uid;
    /**
     * Starts at 0 and each refresh sets it to 1 before requesting, so the first load-more after a
     * refresh asks for page 2.
     */
    private int page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_historical_file, container, false);
        //绑定控件
        ButterKnife.bind(this, view);
        // Binding must come first because initRecyclerView uses the bound views. The uid read here
        // is needed by requests and item clicks, which can only start after the listeners below
        // are attached.
        initView();
        initRecyclerView();
        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // autoRefresh fires the onRefresh listener, so the first load happens when the fragment
        // first becomes visible rather than when its view is created.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment is shown again, the list reloads from page 1.
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, getActivity());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // For example, after pages 1 to 3 were loaded, a pull sets page to 1, and
                // showSuccessView then clears mList before adding the new results.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initData();
            }
        });
        adapter = new LearningMaterialsAdapter(getActivity(), mList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LearningMaterialsAdapter.OnItemClick() {
            @Override
            public void OnItem(String aid) {
                // The clicked item's id and the stored uid are placed in the query string of the
                // detail page address.
                WebActivity.startWebActivity(getActivity(), "https://portal.example/article/list.php?aid="+aid+"&uid="+uid+"&type=1", 1, "学习资料详情");
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Read once per view creation, with the third argument as the default passed to getParam.
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
    }


    /**
     * 获取数据
     */
    private void initData() {
        // A new presenter is created for each request with this fragment as its view, so results
        // come back through showSuccessView or showFailureView.
        LearningPresenter learningPresenter = new LearningPresenter(this);
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        // The filter fields are always sent as empty strings here; only uid and page vary between
        // requests.
        data.put("title", "");
        data.put("cat", "");
        data.put("addtime", "");
        data.put("endtime", "");
        data.put("page", "" + page);
        learningPresenter.getDataToServer(data);
    }

    @Override
    public void showSuccessView(LearningBean learningBean) {
        // Page 1 means a refresh result, so the list is replaced and the empty image shows whether
        // anything came back; any other page appends.
        if (page == 1) {
            mList.clear();
            if (learningBean.list == null || learningBean.list.size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                mList.addAll(learningBean.list);
                ivEmpty.setVisibility(View.GONE);
            }
            if (null != smartRefreshLayout && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            if (learningBean.list == null || learningBean.list.size() == 0) {
                // An empty later page adds nothing and shows a toast, but the load-more animation
                // is still ended below.
                showToast(getString(R.string.no_more_data));
            } else {
                mList.addAll(learningBean.list);
            }
            smartRefreshLayout.finishLoadMore();
        }
        // Runs after both branches so the list redraws after either replacing or appending.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView(int code) {
        // The refresh or load-more animation is ended on any error, and a failed load-more keeps
        // its page for the next try.
        if (null != smartRefreshLayout && smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        } else if (null != smartRefreshLayout && smartRefreshLayout.getState() == RefreshState.Loading) {
            // For example, a failed request for page 3 sets page back to 2, so the next load-more
            // asks for 3 again; passing false marks the load as failed.
            page--;
            smartRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Required by LearningContract.View; this fragment does nothing with the result.
     */
    @Override
    public void showDataTypeSuccessView(DataTypeBean dataTypeBean) {

    }
}
