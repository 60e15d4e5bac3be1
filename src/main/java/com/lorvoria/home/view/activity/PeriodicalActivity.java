/*
 * Shows a paged list of periodical categories fetched through PeriodicalPresenter and opens a
 * category's detail screen when one is tapped. Pull-to-refresh resets page to 1 and load-more
 * increments it, and both then call initData. The presenter answers through showSuccessView or
 * showFailureView, which replace or extend mList and end the refresh or load animation. mList is
 * shared with the adapter, so every change is followed by notifyDataSetChanged. If the launching
 * intent carries an aid, a web page for it opens over the list straight away.
 */
package com.lorvoria.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.PeriodicalNewAdapter;
import com.lorvoria.home.contract.PeriodicalContract;
import com.lorvoria.home.entity.PeriodicalBean;
import com.lorvoria.home.presenter.PeriodicalPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:期刊分类
 */
public class PeriodicalActivity extends BaseActivity implements PeriodicalContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.title)
    TextView title;
    @OnClick(R.id.left_back)
    public void left_back() {
        onBackPressed();
    }
    private String uid;
    private String seid;
    /**
     * Page number sent to the server, starting at 1. Refresh and load-more change it before each
     * request, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * The adapter reads this list directly, so it is cleared and refilled in place rather than
     * replaced, which keeps the adapter on the same reference.
     */
    private List<PeriodicalBean.CatBean> mList = new ArrayList<>();
    private PeriodicalNewAdapter periodicalNewAdapter;
    private String aid;
    private PeriodicalBean mPeriodicalBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_periodical);
        // Must run right after setContentView so the bound fields are set before initView uses
        // title and the refresh layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("刊物选编");
        aid = getIntent().getStringExtra("aid");
        // Both values come from saved preferences, default to an empty string when absent, and are
        // sent with every request.
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        seid = (String) SharedPreferencesUtils.getParam(this, "seid", "");
        initRecyclerView();
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page=1;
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
        // Fires the refresh listener, so the first page loads through the same path as a
        // pull-to-refresh.
        smartRefreshLayout.autoRefresh();
        // The adapter has to exist before the first response reaches showSuccessView, which calls
        // notifyDataSetChanged on it.
        periodicalNewAdapter = new PeriodicalNewAdapter(this, mList);
        recyclerView.setAdapter(periodicalNewAdapter);
        periodicalNewAdapter.setOnItemClickListener(new PeriodicalNewAdapter.OnItemClick() {
            @Override
            public void OnItem(PeriodicalBean.CatBean itemRowBean) {
                Intent intent = new Intent(PeriodicalActivity.this, PeriodicalDetailActivity.class);
                intent.putExtra("catid", itemRowBean.getCatid());
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });

        // The web page opens only when the intent supplied a non-empty aid. It starts on top of
        // this screen, which still loads its list underneath.
        if (!TextUtils.isEmpty(aid)) {
            WebActivity.startWebActivity(PeriodicalActivity.this, "https://www.portal.example/article/list.php?aid=" + aid + "&uid=" + uid + "&type=1", 3, "");
        }
    }
    private void initData() {
        // A new presenter is made for each request, and page is sent as text, so page 2 becomes
        // "2".
        PeriodicalPresenter periodicalPresenter = new PeriodicalPresenter(this);
        periodicalPresenter.getDataToServer(seid, uid, "6", page + "");
    }

    @Override
    public void showSuccessView(PeriodicalBean mPeriodicalBean) {
        this.mPeriodicalBean = mPeriodicalBean;
        // Page 1 is a refresh: the list is replaced, and the empty image shows when the response
        // has no categories.
        if (page == 1) {
            mList.clear();
            if(mPeriodicalBean.getCat()==null||mPeriodicalBean.getCat().size()==0){
                ivEmpty.setVisibility(View.VISIBLE);
            }else{
                mList.addAll(mPeriodicalBean.getCat());
                ivEmpty.setVisibility(View.GONE);
            }
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()){
                smartRefreshLayout.finishRefresh();
            }
        } else {
            // On later pages, an empty or missing category list means the end was reached. The
            // list keeps its items and only a toast is shown.
            if (mPeriodicalBean.getCat() == null || mPeriodicalBean.getCat().size() == 0) {
                showToast( getString(R.string.no_more_data));
            } else {
                mList.addAll(mPeriodicalBean.getCat());
            }
            smartRefreshLayout.finishLoadMore();
        }
        periodicalNewAdapter.notifyDataSetChanged();
    }
    @Override
    public void showFailureView(int code) {
        // Only code 4 is handled; any other code leaves the refresh or load animation running.
        if (code == 4) {
            hideDialog();
            if (smartRefreshLayout != null && smartRefreshLayout.getState()==RefreshState.Refreshing){
                smartRefreshLayout.finishRefresh(false);
            }
            if (smartRefreshLayout != null && smartRefreshLayout.getState()==RefreshState.Loading){
                // Undoing the increment from onLoadMore lets the next load-more ask for the same
                // page again. For example, a failed page 3 sets page back to 2, and the retry
                // requests 3.
                if (page > 1) {
                    page--;
                }
                smartRefreshLayout.finishLoadMore(false);
            }
            showToast( "请求失败，请稍候再试");
        }
    }
}
