/*
 * Shows a paged discussion list loaded through DiscussPresenter, with pull-to-refresh for page 1
 * and load-more for the following pages. The listeners set page and call initData, which reads uid
 * and seid from shared preferences and sends the request. The presenter replies through
 * showSuccessView or showFailureView, and both work on the shared mList and page: page 1 replaces
 * the list and shows or hides the empty image, later pages append, and a failed load-more moves
 * page back. An item tap opens it in WebActivity.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.lorvoria.home.contract.DiscussContract;
import com.lorvoria.home.entity.DiscussBean;
import com.lorvoria.home.presenter.DiscussPresenter;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DiscussFragment4 extends LazyLoadFragment implements DiscussContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    private View view;
    private Unbinder bind;
    /**
     * Page sent with the next request. The value 1 means replace mList, and higher values append.
     * Only a failed load-more rolls it back, for example from 4 to 3, so the same page is asked
     * for again.
     */
    private int page = 1;
    /**
     * The one list object given to DiscussAdapter. It is cleared and refilled in place rather than
     * reassigned.
     */
    private List<DiscussBean.TitBean> mList = new ArrayList<>();
    private DiscussAdapter discussAdapter;
    private DiscussPresenter discussPresenter;
    private int type = 0;
    private int num;
    private String uid;
    private String seid;
    private String idFrom = "5";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.base_discuss, container, false);
        bind = ButterKnife.bind(this,view);

        initView();
        initListener();
        // Triggers the refresh listener right away, so page 1 is loaded when the view is created.
        // initListener has to run first.
        smartRefreshLayout.autoRefresh();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible again, any running refresh is ended, the empty image is hidden and a
        // page-1 reload starts.
        if (!hidden){
            if (smartRefreshLayout!=null&&smartRefreshLayout.getState()== RefreshState.Refreshing){
                smartRefreshLayout.finishRefresh();
            }
            if (ivEmpty!=null){
                ivEmpty.setVisibility(View.GONE);
            }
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
                // With page at 1, showSuccessView clears mList before adding the new items.
                page = 1;
                initData();
                Log.i("议政大厅：",num+"加载数据");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so showSuccessView appends. showFailureView
                // decrements it again on failure.
                ++page;
                initData();
            }
        });
    }
    /**
     * uid and seid are reread from shared preferences on each load, with empty strings when
     * missing. The presenter is made on first use and kept, and the page number is sent as text.
     */
    private void initData() {
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        seid = (String) SharedPreferencesUtils.getParam(getActivity(), "seid", "");
        idFrom = "2323";

        if (discussPresenter==null){
            discussPresenter = new DiscussPresenter(this);
        }
        discussPresenter.getDataToServer(seid,uid,idFrom,page+"");
    }

    @Override
    public void showSuccessView(DiscussBean bean) {
        // First page: the list is rebuilt from the response. A null or empty result leaves it
        // empty and makes ivEmpty visible.
        if (page == 1) {
            mList.clear();
            if (bean.getTit() != null && bean.getTit().size() > 0) {
                mList.addAll(bean.getTit());
                if (ivEmpty != null) {
                    ivEmpty.setVisibility(View.GONE);
                }
            } else {
                if (ivEmpty != null) {
                    ivEmpty.setVisibility(View.VISIBLE);
                }
            }
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            // Following page: no items only brings a toast and leaves mList unchanged, and the
            // load-more spinner is ended either way.
            if (bean.getTit() == null || bean.getTit().size() == 0) {
                showToast(getString(R.string.no_more_data));
            } else {
                mList.addAll(bean.getTit());
            }
            smartRefreshLayout.finishLoadMore();
        }
        // The adapter is created on the first response for each view and only refreshed after that.
        if (recyclerView.getAdapter() == null) {
            discussAdapter = new DiscussAdapter(getActivity(), mList);
            recyclerView.setAdapter(discussAdapter);
        } else {
            discussAdapter.notifyDataSetChanged();
        }
        // Set on every response. The listener reads uid when tapped, so it uses the latest stored
        // value.
        discussAdapter.setOnItemClickListener(new DiscussAdapter.OnItemClick() {
            @Override
            public void OnItem(DiscussBean.TitBean bean) {
                // Opens the article link, built from the item's aid and uid, in WebActivity.
                WebActivity.startWebActivity(getActivity(), "https://www.portal.example/article/list.php?aid=" + bean.getAid() + "&uid=" + uid + "&type=1", 2, "");
            }
        });
    }

    @Override
    public void showFailureView(int flag) {
        // Ends whichever spinner is running as failed. For a load-more it also lowers page so the
        // failed page is retried next time.
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh(false);
        }
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Loading) {
            page--;
            smartRefreshLayout.finishLoadMore(false);
        }
    }

}
