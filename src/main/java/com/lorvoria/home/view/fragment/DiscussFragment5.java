/*
 * Pull-to-refresh and load-more both call initData, which asks DiscussPresenter for the current
 * page of catid(); the reply comes back to showSuccessView or showFailureView. The shared page
 * counter decides whether a result replaces the list or extends it. isBind is set when the view is
 * made and cleared when it is destroyed, so replies that arrive late are ignored. Subclasses
 * choose the category by overriding catid.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One discussion-hall category (the "catid" argument): its articles page by page, loaded the first
 * time the tab is seen; a tap opens the article.
 */
public class DiscussFragment5 extends LazyLoadFragment implements DiscussContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    private int page = 1;
    private String uid;
    private List<DiscussBean.TitBean> mList = new ArrayList<>();
    private DiscussAdapter discussAdapter;
    private DiscussPresenter discussPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_discuss, container, false);
        ButterKnife.bind(this, view);
        isBind = true;
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        discussPresenter = new DiscussPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        discussAdapter = new DiscussAdapter(getActivity(), mList);
        recyclerView.setAdapter(discussAdapter);
        discussAdapter.setOnItemClickListener(new DiscussAdapter.OnItemClick() {
            @Override
            public void OnItem(DiscussBean.TitBean item) {
                WebActivity.startWebActivity(getActivity(), "https://www.portal.example/article/list.php?aid=" + item.getAid() + "&uid=" + uid + "&type=1", 2, "");
            }
        });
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
                // page is raised before the request goes out, so showSuccessView sees a page above
                // 1 and appends the rows; a failure steps it back again.
                page++;
                initData();
            }
        });
        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // autoRefresh fires the refresh listener, so the first load takes the same page-1 path as
        // a manual pull.
        smartRefreshLayout.autoRefresh();
    }

    /** The category listed: the "catid" argument. */
    String catid() {
        // Returns null, not "", when arguments exist but hold no "catid". DiscussFragment2
        // overrides this and never reads arguments.
        return getArguments() == null ? "" : getArguments().getString("catid");
    }

    private void initData() {
        // seid is read again on every request, unlike uid, which is read once in onCreateView. The
        // page number is passed as a string.
        String seid = (String) SharedPreferencesUtils.getParam(getActivity(), "seid", "");
        discussPresenter.getDataToServer(seid, uid, catid(), page + "");
    }

    @Override
    public void showSuccessView(DiscussBean bean) {
        if (!isBind) {
            return;
        }
        // A null or empty tit list counts as no data. Example: page 1 with no rows clears the list
        // and shows the empty image; page 3 with no rows keeps the list and only shows the
        // no-more-data toast.
        boolean empty = bean.getTit() == null || bean.getTit().isEmpty();
        if (page == 1) {
            mList.clear();
            ivEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            smartRefreshLayout.finishRefresh();
        } else {
            if (empty) {
                showToast(getString(R.string.no_more_data));
            }
            smartRefreshLayout.finishLoadMore();
        }
        if (!empty) {
            mList.addAll(bean.getTit());
        }
        discussAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView(int page) {
        if (!isBind) {
            return;
        }
        smartRefreshLayout.finishRefresh(false);
        smartRefreshLayout.finishLoadMore(false);
        // Stepping back keeps the next load-more on the page that failed. After a failed load of
        // page 3, page becomes 2 and the retry asks for 3 again; a failure on page 1 leaves page
        // at 1.
        if (this.page > 1) {
            this.page--;
        }
        showToast(getString(R.string.error));
    }

    @Override
    public void onDestroyView() {
        // isBind is cleared before the superclass tears the view down, so replies arriving
        // afterwards return early.
        isBind = false;
        super.onDestroyView();
    }
}
