/*
 * Displays one member's detail page for the "uid" intent extra as a single flat list: a header row
 * built from the profile, then grouped work-record rows. initTitle reads the uid and creates the
 * presenter before initRecyclerView calls autoRefresh. The refresh listener resets page to 1 and
 * asks the presenter for data. The presenter answers through showSuccessView or showFailureView.
 * Every row has a type string: "0" for the header, "4" and "3" for group marker rows, and "1" or
 * "2" for record rows.
 */
package com.lorvoria.home.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.MienDetailAdapter;
import com.lorvoria.home.contract.MienDetailContract;
import com.lorvoria.home.entity.MienBottomBean;
import com.lorvoria.home.entity.MienDetailBean;
import com.lorvoria.home.presenter.MienDetailPresenter;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MienDetailActivity extends BaseActivity implements MienDetailContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private MienDetailPresenter mienDetailPresenter;
    private MienDetailAdapter mienDetailAdapter;
    private MienBottomBean.DyMoreBean dyMoreBean;
    /**
     * Set to 1 by each refresh; showSuccessView rebuilds the list when it is 1 and appends
     * otherwise.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<MienDetailBean.GzjlBean> mList = new ArrayList<>();
    private String uid;
    @BindView(R.id.title)
    TextView title;

    @OnClick(R.id.left_back)
    public void left_back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mien_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Order matters: initTitle sets uid and the presenter, which the refresh started in
        // initRecyclerView uses.
        initTitle();
        initRecyclerView();
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        // Load-more only ends its indicator; no further page is requested.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore();
            }
        });
        // The first request comes through the refresh listener above, so there is no separate
        // initial load call.
        smartRefreshLayout.autoRefresh();
        mienDetailAdapter = new MienDetailAdapter(this, mList);
        recyclerView.setAdapter(mienDetailAdapter);
    }

    private void initData() {
        mienDetailPresenter.getDataToServer(uid);
    }

    private void initTitle() {
        uid = getIntent().getStringExtra("uid");
        mienDetailPresenter = new MienDetailPresenter(this);
        title.setText("党员详情");
    }

    @Override
    public void showSuccessView(MienDetailBean mienDetailBean) {
        // First page: the list is cleared and rebuilt from scratch.
        if (page == 1) {
            mList.clear();
            // The header reuses GzjlBean fields to carry profile data: start_time holds the real
            // name, end_time the company, summary the photo. The "" prefix turns a null value into
            // the text "null".
            MienDetailBean.GzjlBean head = new MienDetailBean.GzjlBean();
            // Requires at least one Xq entry; a null or empty list throws here.
            MienDetailBean.XqBean xqBean = mienDetailBean.getXq().get(0);
            head.setId("" + xqBean.getUid());
            head.setStart_time("" + xqBean.getRealname());
            head.setEnd_time("" + xqBean.getCompany());
            head.setType("0");
            head.setBio("" + xqBean.getBio());
            head.setBio_isset("" + xqBean.getBio_isset());
            head.setSummary("" + xqBean.getPhoto());
            mList.add(head);

            if (mienDetailBean.getGzjl() != null && mienDetailBean.getGzjl().size() != 0) {
                List<MienDetailBean.GzjlBean> zhiwu = new ArrayList();
                List<MienDetailBean.GzjlBean> renzhi = new ArrayList();
                for (int i = 0; i < mienDetailBean.getGzjl().size(); i++) {
                    MienDetailBean.GzjlBean gzjl = mienDetailBean.getGzjl().get(i);
                    // A null type throws here; types other than "1" and "2" are dropped.
                    if (gzjl.getType().equals("1")) {
                        zhiwu.add(gzjl);
                    } else if (gzjl.getType().equals("2")) {
                        renzhi.add(gzjl);
                    }
                }

                // A marker row "4" goes before the type-1 group and "3" before the type-2 group,
                // each only if its group is non-empty. For example, two type-1 records and none of
                // type 2 give header, marker 4, record, record.
                MienDetailBean.GzjlBean renzhiItem = new MienDetailBean.GzjlBean();
                renzhiItem.setType("3");
                MienDetailBean.GzjlBean zhiwuItem = new MienDetailBean.GzjlBean();
                zhiwuItem.setType("4");
                if (zhiwu != null && zhiwu.size() != 0) {
                    mList.add(zhiwuItem);
                    mList.addAll(zhiwu);
                }

                if (renzhi != null && renzhi.size() != 0) {
                    mList.add(renzhiItem);
                    mList.addAll(renzhi);
                }
            }
            smartRefreshLayout.finishRefresh();
        } else {
            // When appending, an empty result only shows a toast; otherwise records are added as
            // received, without grouping or marker rows.
            if (mienDetailBean.getGzjl() == null || mienDetailBean.getGzjl().size() == 0) {
                showToast("没有数据了");
            } else {
                mList.addAll(mienDetailBean.getGzjl());
            }
            smartRefreshLayout.finishLoadMore();
        }
        mienDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Ends the refresh indicator on every failure, but only code 4 shows a toast.
     */
    @Override
    public void showFailureView(int code) {
        smartRefreshLayout.finishRefresh();
        if (code == 4) {
            showToast("请求失败，请稍候再试");
        }
    }
}
