/*
 * Lists exponent entries in a pull-to-refresh RecyclerView and opens a web page for the entry that
 * is tapped. On creation it reads uid and seid from shared preferences, builds ExponentPresenter
 * and starts an automatic refresh. The refresh resets page to 1 and calls getDataToServer, whose
 * results arrive in showSuccessView. Tapping an item stores it in dataBean and, when its fields
 * allow, asks the presenter for the vote number. showVoteSuccceView then reads dataBean to choose
 * the URL and page title, so dataBean is shared state that the click must set before that callback
 * runs.
 */
package com.lorvoria.home.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.ExponentAdapter;
import com.lorvoria.home.contract.ExponentContract;
import com.lorvoria.home.entity.ExponentBean;
import com.lorvoria.home.presenter.ExponentPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExponentActivity extends BaseActivity implements ExponentContract.View {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    private String uid;
    private String seid;
    /**
     * Only the refresh listener sets this, always to 1. showSuccessView treats 1 as a fresh list
     * and any other value as an appended page.
     */
    private int page = 1;
    private ExponentPresenter exponentPresenter;
    private List<ExponentBean.DataBean> mList = new ArrayList<>();
    private ExponentAdapter exponentAdapter;
    /**
     * The item last tapped, read later by showVoteSuccceView.
     */
    private ExponentBean.DataBean dataBean;

    @OnClick(R.id.left_back)
    public void left_back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exponent);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // initTitle must run first, because the autoRefresh started in initRecyclerView leads to
        // initData, which dereferences the presenter and uses the ids that initTitle sets.
        initTitle();
        initRecyclerView();
    }

    public void initData() {
        // Sends no page number, so every request asks for the same data.
        exponentPresenter.getDataToServer(uid, seid);
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView,this);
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
                // Load more only closes the footer and makes no server call.
                smartRefreshLayout.finishLoadMore();
            }
        });
        // Starts the first load through the refresh listener, so page 1 is fetched when the screen
        // opens.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onRestart() {
        // Reloads the list each time the user returns to this screen.
        smartRefreshLayout.autoRefresh();
        super.onRestart();
    }

    private void initTitle() {
        title.setText("民革指数");
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        seid = (String) SharedPreferencesUtils.getParam(this, "seid", "");
        exponentPresenter = new ExponentPresenter(this);
    }

    @Override
    public void showSuccessView(ExponentBean bean) {

        // Page 1 replaces the list. For example, a response with 3 items clears mList and adds
        // those 3, while a null or empty list shows the empty image. Other pages append their
        // items, or show a no-more-data toast when empty.
        if(page == 1){
            smartRefreshLayout.finishRefresh();
            // Returns before clearing, so a 0 from Utils.JumpFinger leaves the old list and
            // adapter untouched.
            if(Utils.JumpFinger(this,bean.getState(),false) == 0){
                return;
            }
            mList.clear();
            if(bean.getData() == null || bean.getData().size() == 0){
                ivEmpty.setVisibility(View.VISIBLE);
            }else {
                ivEmpty.setVisibility(View.GONE);
                mList.addAll(bean.getData());
            }
        }else {
            if(bean.getData() == null || bean.getData().size() == 0){
                showToast("没有数据了");
            }else {
                mList.addAll(bean.getData());
            }
            smartRefreshLayout.finishLoadMore();
        }
        // The adapter is created once with mList and afterwards only notified of changes.
        if(exponentAdapter == null){
            exponentAdapter = new ExponentAdapter(this,mList);
            recyclerView.setAdapter(exponentAdapter);
        }else {
            exponentAdapter.notifyDataSetChanged();
        }
        // The listener is set again on every response. Collection "1" asks for the vote number
        // unless is equals "10". Collection "2" asks only when end_view is "1". Any other
        // collection value does nothing.
        exponentAdapter.setOnItemClickListener(new ExponentAdapter.OnItemClick() {
            @Override
            public void OnItem(ExponentBean.DataBean data) {
                dataBean = data;
                String collection = dataBean.getCollection();
                if ("1".equals(collection)) {
                    if(!"10".equals(dataBean.getIs())){
                        if(exponentPresenter == null){
                            exponentPresenter = new ExponentPresenter(ExponentActivity.this);
                        }
                        exponentPresenter.getVoteNumberToServer(uid, dataBean.getId());
                    }else {
                        showToast("您没有权限");
                    }
                } else if ("2".equals(collection)) {
                    if ("1".equals(dataBean.getEnd_view())) {
                        if(exponentPresenter == null){
                            exponentPresenter = new ExponentPresenter(ExponentActivity.this);
                        }
                        exponentPresenter.getVoteNumberToServer(uid, dataBean.getId());
                    } else {
                        showToast("投票已结束，不能查看结果");
                    }
                }
            }
        });
    }

    @Override
    public void showVoteSuccceView() {
        // Repeats the click handler's checks on the stored dataBean. Collection "1" opens the vote
        // or answer form, and collection "2" opens the detail page.
        String collection = dataBean.getCollection();
        if ("1".equals(collection)) {

            if(!"10".equals(dataBean.getIs())) {
                // The form URL carries the uid and the item id as formid.
                String newUrl = "https://www.portal.example/article/exponent.php?uid=" + uid + "&formid=" + dataBean.getId();
                // Only is equal to "1" gets the already-done titles. Any other value except "10"
                // gets the action titles.
                if ("1".equals(dataBean.getIs())) {
                    //1=已投票 0=没投票  10=没有权限
                    if ("2".equals(dataBean.getType2())) {//答题
                        WebActivity.startWebActivity(this, newUrl , -10,"已答题");
                    } else {//投票
                        WebActivity.startWebActivity(this, newUrl , -10,"已投票");
                    }
                } else {
                    if ("2".equals(dataBean.getType2())) {//答题
                        WebActivity.startWebActivity(this, newUrl , -10,"答题");
                    } else {//投票
                        WebActivity.startWebActivity(this, newUrl , -10,"投票");
                    }
                }
            }else {
                showToast("您没有权限");
            }
        } else if ("2".equals(collection)) {
            if ("1".equals(dataBean.getEnd_view())) {
                WebActivity.startWebActivity(this, "https://www.portal.example/article/exponent_detail.php?uid=" + uid + "&formid=" + dataBean.getId()  , -10,"民革指数详情");
            } else {
                showToast("投票已结束，不能查看结果");
            }
        }
    }

    @Override
    public void showFailureView(int hint) {

    }
}
