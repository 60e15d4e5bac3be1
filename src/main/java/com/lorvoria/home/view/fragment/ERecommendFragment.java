/*
 * Pull-to-refresh and load-more set page and call initData, which builds the request map and hands
 * it to a new RecommendPresenter; the reply comes to showSuccessView or showFailureView. A result
 * for page 1 replaces the list and a later page extends it. isBind stops callbacks that arrive
 * after the view is gone. Both a list tap and an "aid" argument lead to openArticle.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.adapter.RecommendAdapter;
import com.lorvoria.home.contract.RecommendContract;
import com.lorvoria.home.entity.RecommendBean;
import com.lorvoria.home.presenter.RecommendPresenter;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * e家推荐: the recommended articles (category 3) page by page; a tap opens the article. With an
 * "aid" argument that article opens as soon as the view is made.
 */
public class ERecommendFragment extends LazyLoadFragment implements RecommendContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top)
    View topView;

    private int page = 1;
    private String uid;
    private List<RecommendBean.TitBean> mList = new ArrayList<>();
    private RecommendAdapter recommendAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        ButterKnife.bind(this, view);
        isBind = true;
        topView.setVisibility(View.GONE);
        title.setText("e家推荐");
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        Utils.setRecyclerViewStyle(recyclerView, getActivity());
        recommendAdapter = new RecommendAdapter(getActivity(), mList);
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClick() {
            @Override
            public void OnItem(RecommendBean.TitBean titBean) {
                openArticle(titBean.getAid());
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
                page++;
                initData();
            }
        });
        // The argument is checked on every view creation. If the view is recreated with the same
        // arguments, the article opens again.
        String aid = getArguments() == null ? null : getArguments().getString("aid");
        if (!TextUtils.isEmpty(aid)) {
            openArticle(aid);
        }
        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Loading starts only when the tab is first seen. autoRefresh goes through the refresh
        // listener, so page 1 is requested.
        smartRefreshLayout.autoRefresh();
    }

    private void openArticle(String aid) {
        WebActivity.startWebActivity(getActivity(), "https://www.portal.example/article/list.php?aid=" + aid + "&uid=" + uid + "&type=1", 1, "");
    }

    private void initData() {
        // The map carries every request field. catid is fixed at 3 here, while seid is read again
        // from preferences on each call.
        Map<String, String> map = new HashMap<>();
        map.put("op", "list");
        map.put("uid", uid);
        map.put("seid", (String) SharedPreferencesUtils.getParam(getActivity(), "seid", ""));
        map.put("catid", "3");
        map.put("page", "" + page);
        // A new presenter is made for each request and is not kept in a field.
        new RecommendPresenter(this).getDataToServer(map);
    }

    @Override
    public void showSuccessView(RecommendBean bean) {
        if (!isBind) {
            return;
        }
        // A null or empty tit list counts as empty. Example: a refresh with no rows clears the
        // list and shows the empty image; page 2 with no rows keeps what is shown and toasts that
        // there is no more data.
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
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView(int code) {
        // page is stepped back before the isBind check, so it is corrected even after the view is
        // gone. For example, a failed page 4 leaves page at 3, and the next load-more asks for 4
        // again.
        if (page > 1) {
            page--;
        }
        if (!isBind) {
            return;
        }
        // Both indicators are stopped, because a failure may come from either a refresh or a
        // load-more.
        smartRefreshLayout.finishRefresh(false);
        smartRefreshLayout.finishLoadMore(false);
        showToast(getString(R.string.error));
    }

    @Override
    public void onDestroyView() {
        // isBind is cleared before the view is torn down, so replies arriving later return early.
        isBind = false;
        super.onDestroyView();
    }
}
