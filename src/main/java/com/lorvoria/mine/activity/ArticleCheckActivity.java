/*
 * Lists articles for review through ArticleCheckPresenter. onCreate sets up the list, the refresh
 * layout with load-more turned off, and the adapter's button callback, then loads with a dialog.
 * Each button press sends uid, article id and status. On success a toast appears and the list
 * reloads with a dialog; on failure only a toast appears. Every load replaces the whole list and
 * shows the empty image when nothing comes back.
 */
package com.lorvoria.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.mine.adapter.ArticleCheckAdapter;
import com.lorvoria.mine.contract.ArticleCheckContract;
import com.lorvoria.mine.entity.ArticleCheckBean;
import com.lorvoria.mine.presenter.ArticleCheckPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SmartRefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章审核: the articles of the user's organisation ("seidUser") under review; a pending one is
 * returned (status "1") or published (status "0"), then the list reloads.
 */
public class ArticleCheckActivity extends BaseActivity implements ArticleCheckContract.View {

    /**
     * A single list shared with the adapter. It is changed in place and never replaced, so the
     * adapter always sees the current rows.
     */
    private final List<ArticleCheckBean> list = new ArrayList<>();
    private ArticleCheckAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private View ivEmpty;
    private ArticleCheckContract.Presenter presenter;
    private String uid;

    public static void startArticleCheckActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ArticleCheckActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_audit);
        ((TextView) findViewById(R.id.title)).setText("文章审核");
        // Read once here and then sent with every load and every commit.
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        presenter = new ArticleCheckPresenter(this);
        ivEmpty = findViewById(R.id.iv_empty);
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ArticleCheckAdapter(this, list);
        adapter.setOnBtnClickListener(new ArticleCheckAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(String status, String aid) {
                Map<String, String> params = new HashMap<>();
                params.put("uid", uid);
                params.put("aid", aid);
                params.put("status", status);
                // The status is passed a second time so that the commit callbacks can choose their
                // toast.
                presenter.commitDataToServer(params, true, status);
            }
        });
        recyclerView.setAdapter(adapter);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Only pull-to-refresh is offered; the list is not paged.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh relies on the pull indicator and opens no dialog.
                load(false);
            }
        });
        load(true);
    }

    private void load(boolean showProgress) {
        // The organisation id is read from preferences on every load, so a changed value takes
        // effect on the next refresh.
        presenter.getDataToServer(uid, (String) SharedPreferencesUtils.getParam(this, "seidUser", ""), "", showProgress);
    }

    @Override
    public void showSuccessView(List<ArticleCheckBean> beans) {
        // Both the dialog and the pull indicator are closed here, so this works for either way a
        // load was started.
        hideDialog();
        SmartRefreshUtils.successCloseLayout(smartRefreshLayout);
        // Replaces the rows instead of appending. Example: 3 rows followed by a reply with 2
        // leaves 2.
        list.clear();
        list.addAll(beans);
        ivEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView() {
        hideDialog();
        SmartRefreshUtils.errorCloseLayout(smartRefreshLayout);
        showToast(getString(R.string.error));
    }

    @Override
    public void showProgress(boolean isShow) {
        if (isShow) {
            showDialog("加载中...");
        }
    }

    @Override
    public void showCommitSuccess(String status) {
        // "1" toasts 已退回; any other status toasts 已发布.
        showToast("1".equals(status) ? "已退回" : "已发布");
        load(true);
    }

    @Override
    public void showCommitFail(String status) {
        // The list is not reloaded after a failed commit, so the rows stay as they were.
        hideDialog();
        showToast("操作失败");
    }
}
