/*
 * Shows a paged two-column staggered grid of painting items fetched through PaintingPresenter,
 * with pull-to-refresh and load-more handled by SmartRefreshLayout. onCreateView binds the views,
 * reads the user id, creates the presenter and sets up the list. The autoRefresh call triggers the
 * first request. Each refresh or load-more sets the shared page field and calls initData, which
 * sends the request map to the presenter. The presenter answers through showSuccessView or
 * showFailureView, which read page to decide whether results replace or extend mList and which
 * loading indicator to finish.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.adapter.PaintingAdapter;
import com.lorvoria.home.contract.PaintingContract;
import com.lorvoria.home.entity.PaintingBean;
import com.lorvoria.home.presenter.PaintingPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaintingFragment extends LazyLoadFragment implements PaintingContract.View {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.title)
    TextView title;
    private View view;
    private Unbinder bind;
    private PaintingPresenter paintingPresenter;
    /**
     * Both are read from the same "uid" preference in initTitle, but only uidUser goes into the
     * request map.
     */
    private String uidUser, uid;
    /**
     * One-based page index. Page 1 means a fresh load that replaces mList; higher pages append to
     * it.
     */
    private int page = 1;
    private PaintingAdapter paintingAdapter;
    /**
     * These filter values are sent with every request. initData turns null or empty values into
     * "", because null + "" would otherwise send the text "null".
     */
    private String name;
    private String type;
    private String dic;
    private String addtime;
    private String endtime;
    /**
     * Every page's items accumulate in this list. The adapter is built with it once, and it is
     * then cleared or appended in place.
     */
    private List<PaintingBean.BookBean> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_painting, container, false);
        bind = ButterKnife.bind(this, view);
        // initTitle must run first: it creates the presenter and reads the uid that the auto
        // refresh started in initRecyclerView relies on through initData.
        initView();
        return view;
    }

    private void initView() {
        initTitle();
        initRecyclerView();
    }

    private void initRecyclerView() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts from page 1, so showSuccessView clears the
                // list instead of appending.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request is sent. showFailureView steps it back if this page
                // fails.
                page++;
                initData();
            }
        });
        // Fires the refresh listener, so the first page loads without a manual pull.
        smartRefreshLayout.autoRefresh();
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the manager from moving items between the two columns on its
        // own. The scroll listener below recomputes span assignments when the scroll state changes
        // instead.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //通知更新
                staggeredGridLayoutManager.invalidateSpanAssignments();
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void initData() {
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        if (TextUtils.isEmpty(dic)) {
            dic = "";
        }
        if (TextUtils.isEmpty(addtime)) {
            addtime = "";
        }
        if (TextUtils.isEmpty(endtime)) {
            endtime = "";
        }
        // All values go in as strings; for example, page 3 becomes "3".
        Map<String, String> map = new HashMap<>();
        map.put("uid", uidUser + "");
        map.put("page", page + "");
        map.put("name", name + "");
        map.put("type", type);
        map.put("dic", dic + "");
        map.put("addtime", addtime + "");
        map.put("endtime", endtime + "");
        paintingPresenter.getDataToServer(map);
    }

    private void initTitle() {
        topView.setVisibility(View.GONE);
        uidUser = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        title.setText("书画展");
        paintingPresenter = new PaintingPresenter(this);
    }

    @Override
    public void showSuccessView(PaintingBean mData) {
        // A page-1 result finishes the refresh indicator and replaces the list. An empty result
        // shows the empty-state image instead.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
            mList.clear();
            if (mData.getBook() == null || mData.getBook().size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                mList.addAll(mData.getBook());
                ivEmpty.setVisibility(View.GONE);
            }
        } else {
            // On later pages, an empty result only shows a "no more data" toast and leaves the
            // list unchanged. Either way, the load-more indicator is finished.
            if (mData.getBook() == null || mData.getBook().size() == 0) {
                showToast(getString(R.string.no_more_data));
            } else {
                mList.addAll(mData.getBook());
            }
            smartRefreshLayout.finishLoadMore();
        }
        // The adapter is created on the first successful response. After that, only a
        // data-set-changed notice is sent, since the list was changed in place.
        if (paintingAdapter == null) {
            paintingAdapter = new PaintingAdapter(getActivity(), mList);
            recyclerView.setAdapter(paintingAdapter);
        } else {
            paintingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFailureView(int code) {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            // Rolling back page lets the next load-more ask for the same page again. For example,
            // if page 3 fails, page returns to 2 and the next pull requests 3 again.
            page--;
        }
        // Only code 4 shows a toast. Any other failure code just stops the indicator.
        switch (code) {
            case 4:
                showToast(getString(R.string.error));
                break;
        }
    }
}
