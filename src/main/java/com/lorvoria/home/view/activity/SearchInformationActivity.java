/*
 * Runs a keyword search over articles and pages the results into a pull-to-refresh list. Pressing
 * the keyboard's search action stores the trimmed query and triggers an automatic refresh. The
 * refresh and load-more listeners set or advance page and call initData, which sends the query,
 * category, uid and seid to a RecommendPresenter. The presenter answers through showSuccessView or
 * showFailureView, which replace or append to mList, toggle the empty-state image and close
 * whichever spinner is open. Tapping an item opens its article in WebActivity, and the right-hand
 * title button wipes the query and the list.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.RecommendAdapter;
import com.lorvoria.home.contract.RecommendContract;
import com.lorvoria.home.entity.RecommendBean;
import com.lorvoria.home.presenter.RecommendPresenter;
import com.lorvoria.home.selfview.ClearableEditText;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SoftInputUtils;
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
 * 搜索资讯
 */
public class SearchInformationActivity extends BaseActivity implements RecommendContract.View {

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.query_edit)
    ClearableEditText queryEdit;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Page requested next. It starts at 0, a refresh sets it to 1 and load-more increments it, and
     * showSuccessView treats 1 as a fresh result set.
     */
    private int page;
    /**
     * catid comes from the launching intent, uid and seid from shared preferences (empty when
     * absent), and searchTitle from the search field. initData refuses to send a request while
     * searchTitle is empty.
     */
    private String catid, seid, uid, searchType, searchTitle;
    /**
     * Shared by reference with recommendAdapter, so it is mutated in place and each change is
     * followed by notifyDataSetChanged instead of being replaced.
     */
    private List<RecommendBean.TitBean> mList = new ArrayList<>();
    /**
     * Holds the int "from" extra, default 0, which is passed on unchanged to WebActivity when an
     * item is opened.
     */
    private int type;
    private RecommendAdapter recommendAdapter;

    /**
     * Launch helper. catid becomes the category filter of every request, and from is stored in
     * type.
     */
    public static void startSearchInformationActivity(Context context, String catid, int from) {
        Intent intent = new Intent(context, SearchInformationActivity.class);
        intent.putExtra("catid", catid);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_information);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        title.setText("搜索");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("清空");
        catid = getIntent().getStringExtra("catid");
        type = getIntent().getIntExtra("from", 0);
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        seid = (String) SharedPreferencesUtils.getParam(this, "seid", "");
        initListener();
        initRecyclerView();
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, so showSuccessView clears the old results.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request is sent. showFailureView steps it back, so a retry
                // asks for the same page again.
                page++;
                initData();
            }
        });

        recommendAdapter = new RecommendAdapter(this, mList);
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClick() {
            @Override
            public void OnItem(RecommendBean.TitBean data) {
                // The article URL carries the item's aid, the stored uid and a fixed type of 1.
                // The activity's type goes to WebActivity as a separate argument.
                WebActivity.startWebActivity(SearchInformationActivity.this, "https://www.app.example/"
                        + "article/list.php?aid=" + data.getAid() + "&uid=" + uid + "&type=" + 1, type, "");
            }
        });
    }

    private void initListener() {
        queryEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. An empty or whitespace-only query
                // gives a toast and sends no request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTitle = queryEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(searchTitle)) {
                        showToast("搜索条件不可以为空");
                    } else {
                        SoftInputUtils.hideInput(SearchInformationActivity.this, queryEdit);
                        // autoRefresh shows the refresh header and fires onRefresh, which resets
                        // page and calls initData, so the request follows the same path as a
                        // manual pull.
                        smartRefreshLayout.autoRefresh();
                        searchType = "search";
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // also runs.
                return false;
            }
        });
    }

    private void initData() {
        // Reached from refresh or load-more when there is no query, for example after the clear
        // button. Both spinners are closed so the list is not left in a loading state.
        if (TextUtils.isEmpty(searchTitle)) {
            showToast("搜索条件不可以为空");
            if (smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
            smartRefreshLayout.finishLoadMore();
            return;
        }
        // A new presenter is built for every request. It reports back to this activity through the
        // RecommendContract.View callbacks below.
        RecommendPresenter recommendPresenter = new RecommendPresenter(this);
        Map<String, String> map = new HashMap<>();
        map.put("op", "list");
        map.put("uid", uid);
        map.put("seid", seid);
        map.put("catid", catid);
        // Page and title are sent as strings. With page 2 and query "abc", the map holds page="2"
        // and title="abc".
        map.put("page", "" + page);
        map.put("title", "" + searchTitle);
        recommendPresenter.getDataToServer(map);
    }

    @OnClick({R.id.left_back, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.right_tv:
                setViewDataClear();
                break;
        }
    }

    /**
     * Resets the query and empties the list and the empty-state image. page is left as is, and the
     * next search still starts from a refresh that sets it to 1.
     */
    private void setViewDataClear() {
        searchType = "";
        searchTitle = "";
        queryEdit.setText("");
        mList.clear();
        ivEmpty.setVisibility(View.GONE);
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSuccessView(RecommendBean recommendBean) {
        // Page 1 replaces the list and decides the empty-state image. Later pages only append, and
        // an empty later page just shows a no-more-data toast.
        if (page == 1) {
            mList.clear();
            if (recommendBean.getTit() != null && recommendBean.getTit().size() != 0) {
                mList.addAll(recommendBean.getTit());
                ivEmpty.setVisibility(View.GONE);
            } else {
                ivEmpty.setVisibility(View.VISIBLE);
            }
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            if (recommendBean.getTit() != null && recommendBean.getTit().size() != 0) {
                mList.addAll(recommendBean.getTit());
            } else {
                showToast(getString(R.string.no_more_data));
            }
            smartRefreshLayout.finishLoadMore();
        }
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView(int code) {
        showToast(getString(R.string.error));
        // Undoes the load-more increment. A failure on page 3 sets page back to 2, so the next
        // load-more requests 3 again. A failure on page 1 only closes the refresh header.
        if (page > 1) {
            page--;
            smartRefreshLayout.finishLoadMore();
        } else {
            smartRefreshLayout.finishRefresh();
        }
    }
}
