/*
 * Lists found members in a paged RecyclerView whose adapter shares mList. In search mode the first
 * page comes from the intent; in hot mode it comes from a request. Each load-more increments page
 * and calls load, which picks the presenter by hot. Both presenters' success callbacks end in show
 * and both failure callbacks in fail, so paging and the count text behave the same in either mode.
 * show and fail step page back after an empty or failed request, so the next pull asks for that
 * page again.
 */
package com.lorvoria.home.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.SearchPersonDetailAdapter;
import com.lorvoria.home.contract.MienHotContract;
import com.lorvoria.home.contract.SearchPersonContract;
import com.lorvoria.home.entity.SearchPersonBean;
import com.lorvoria.home.presenter.MienHotPresenter;
import com.lorvoria.home.presenter.SearchPersonPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The members a search found (first page and the search terms from the extras), or with the int
 * extra "type" 1 the hot members; further pages load as the list is pulled up. A row opens the
 * member's card. "from" names where the search began: with it the rows show tags, without it
 * the member's office.
 */
public class SearchPersonDetailActivity extends BaseActivity implements SearchPersonContract.View, MienHotContract.ViewHot {

    /**
     * Shared by reference with the adapter; it is only appended to, followed by
     * notifyDataSetChanged.
     */
    private final List<SearchPersonBean.SearchBean> mList = new ArrayList<>();
    private SearchPersonDetailAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView tvCount;
    /**
     * Fixed in onCreate from the int extra "type"; it picks the title, the adapter's tag, where
     * seid comes from and which presenter load uses.
     */
    private boolean hot;
    /**
     * Search terms kept for later pages; in hot mode only seid is set, read from stored
     * preferences.
     */
    private String name, region, seid, hangye;
    /**
     * Pages are counted from 1, and page starts there because onCreate already holds or requests
     * the first page.
     */
    private int page = 1;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_person_detail);
        hot = getIntent().getIntExtra("type", 0) == 1;
        ((TextView) findViewById(R.id.title)).setText(hot ? "党员红人" : "搜索结果");
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCount = findViewById(R.id.tv_count);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        Utils.setRecyclerViewStyle(recyclerView, this);
        adapter = new SearchPersonDetailAdapter(this, mList, hot ? "党员红人" : getIntent().getStringExtra("from"));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Pull-down refresh is off, so only load-more fetches and mList grows page by page without
        // being cleared.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; show and fail undo it when nothing usable comes
                // back.
                page++;
                load();
            }
        });
        if (hot) {
            // Hot mode fetches page 1 itself behind a dialog, which show or fail closes.
            seid = (String) SharedPreferencesUtils.getParam(this, "seid", "");
            showDialog();
            load();
        } else {
            name = getIntent().getStringExtra("name");
            region = getIntent().getStringExtra("localDetailStr");
            seid = getIntent().getStringExtra("organizationDetailStr");
            hangye = getIntent().getStringExtra("industryDetailStr");
            // Search mode starts with the page passed in; the unchecked cast assumes the extra is
            // a List of SearchBean, and a missing extra makes addAll throw.
            mList.addAll((List<SearchPersonBean.SearchBean>) getIntent().getSerializableExtra("searchBean"));
            // The first total comes from the "index" extra as text, and later pages replace it
            // with the server's zj.
            tvCount.setText("共找到" + getIntent().getStringExtra("index") + "人");
        }
    }

    private void load() {
        if (hot) {
            // page is sent as a string, so the first pull-up, which raises page from 1 to 2, sends
            // "2".
            new MienHotPresenter(this).getDataHotToServer(page + "", seid);
        } else {
            new SearchPersonPresenter(this).getDataToServer(name, region, seid, hangye, page + "");
        }
    }

    private void show(SearchPersonBean bean) {
        hideDialog();
        smartRefreshLayout.finishLoadMore();
        // An empty or missing result on a later page undoes the increment and shows a no-more
        // toast, so the next pull retries that page; on page 1 page is left unchanged and the list
        // stays as it was.
        if (bean.getSearch() == null || bean.getSearch().isEmpty()) {
            if (page > 1) {
                page--;
                showToast(getString(R.string.no_more_data));
            }
            return;
        }
        mList.addAll(bean.getSearch());
        // The count text follows the latest response's zj.
        tvCount.setText("共找到" + bean.zj + "人");
        adapter.notifyDataSetChanged();
    }

    private void fail() {
        hideDialog();
        smartRefreshLayout.finishLoadMore();
        // Steps page back but not below 1: a failed pull from page 2 returns to 1, and a failed
        // first hot load gives max(1, 0), which stays at 1.
        page = Math.max(1, page - 1);
        showToast("请求失败，请稍候再试");
    }

    /**
     * Both contracts' callbacks funnel into show and fail, so either presenter updates the list
     * the same way.
     */
    @Override
    public void showSuccessView(SearchPersonBean bean) {
        show(bean);
    }

    @Override
    public void showFailureView(int code) {
        fail();
    }

    @Override
    public void showHotSuccessView(SearchPersonBean bean) {
        show(bean);
    }

    @Override
    public void showHotFailureView(int code) {
        fail();
    }
}
