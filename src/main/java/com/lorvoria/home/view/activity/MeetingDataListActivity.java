/*
 * Shows a paged list of meeting entries of one kind, chosen by a type code from the launching
 * intent, with pull-to-refresh and load-more sending requests through a presenter. Both gestures
 * set or advance the shared page counter and call initData, which asks the presenter for that
 * page. The presenter answers through showMeetingDataListSuccess or showMeetingDtaFailureView, and
 * both read the same counter to decide whether to replace or append rows and which gesture
 * indicator to close. On a failed or empty later page the counter is stepped back, so the next
 * load-more asks for that page again. Tapping a row opens the progress screen for that item's tid.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.MeetingDataListAdapter;
import com.lorvoria.home.contract.MeetingDataListContract;
import com.lorvoria.home.entity.MeetingDataBean;
import com.lorvoria.home.presenter.MeetingDataListPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.ui.TemplateTitle;

import java.util.ArrayList;
import java.util.List;

public class MeetingDataListActivity extends BaseActivity implements MeetingDataListContract.View {
    @BindView(R.id.system_message_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.contact_antionbar)
    TemplateTitle contact_antionbar;
    private MeetingDataListPresenter presenter;
    /**
     * Current page, counted from 1. A value of 1 means a refresh that replaces the list, and
     * anything higher means an append. It starts at 0, but autoRefresh sets it to 1 before the
     * first request.
     */
    private int page;
    private LinearLayoutManager mLayoutManager;
    /**
     * Taken from the intent. If it is empty, initData fills it from stored preferences before each
     * request.
     */
    private String uid;
    private MeetingDataListAdapter adapter;
    /**
     * Selects the title in initView and is passed unchanged to every presenter request.
     */
    private String type;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<MeetingDataBean.ListBean> listData = new ArrayList<>();

    /**
     * Both extras are read back in initView under the same keys.
     */
    public static void startMeetingDataListActivity(Context mContext, String uid, String type) {
        Intent intent = new Intent(mContext, MeetingDataListActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_datalist);
        ButterKnife.bind(this);
        // Runs before initRecyclerView so that uid and type are read before that method starts the
        // first refresh.
        initView();
        initRecyclerView();
    }

    private void initView() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        type = intent.getStringExtra("type");
        // Any type other than "1" or "2" leaves the layout's own title text.
        if ("1".equals(type)) {
            contact_antionbar.setTitleText("通知列表");
        } else if ("2".equals(type)) {
            contact_antionbar.setTitleText("进展列表");
        }
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(mRecyclerView, MeetingDataListActivity.this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //刷新
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //加载更多
                smartRefreshLayout.finishLoadMore();
                // Example: with page 1 on screen, a load-more requests page 2. If that fails, the
                // failure handler steps the counter back to 1.
                page++;
                initData();
            }
        });
        // Fires onRefresh, which sets page to 1 and makes the first request.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onRestart() {
        // Returning to this screen reloads the list from page 1.
        smartRefreshLayout.autoRefresh();
        super.onRestart();
    }

    private void initData() {
        // When the intent gave no uid, the stored "uid" preference is read, with the string "uid"
        // as its default.
        if (TextUtils.isEmpty(uid)) {
            uid = (String) SharedPreferencesUtils.getParam(MeetingDataListActivity.this, "uid", "uid");
        }
        // The presenter is created on the first request and reused for every later page.
        if (presenter == null) {
            presenter = new MeetingDataListPresenter(this);
        }
        // The page goes out as a decimal string, for example "2".
        presenter.getMeetingDataList(type, uid, page + "");

    }

    @Override
    public void showMeetingDtaFailureView(String s) {
        // A failed page 1 keeps whatever rows were already shown. A failed later page decrements
        // the counter so the same page is retried.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            page--;
        }
        showToast(getString(R.string.error));
    }

    @Override
    public void showMeetingDataListSuccess(final MeetingDataBean msg) {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
            // Only on page 1: when Utils.JumpFinger returns 0 for the response state, handling
            // stops here and the list and adapter are left untouched.
            if (Utils.JumpFinger(MeetingDataListActivity.this, msg.state, false) == 0) return;
            // A refresh replaces all rows. An empty result swaps the list for the empty-state
            // image.
            listData.clear();
            if (msg.list != null && msg.list.size() != 0) {
                ivEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                listData.addAll(msg.list);
            } else {
                ivEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            // Later pages append their rows. An empty page shows a toast and steps back: if page 3
            // is empty, page returns to 2, so the next load-more asks for 3 again.
            if (msg.list != null && msg.list.size() != 0) {
                listData.addAll(msg.list);
            } else {
                showToast(getString(R.string.no_more_data));
                page--;
            }
            smartRefreshLayout.finishLoadMore();
        }
        // The adapter is built once, on the first success, over listData. Later calls only notify
        // it of the changed contents.
        if (adapter == null) {
            adapter = new MeetingDataListAdapter(MeetingDataListActivity.this, listData);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The listener is set again on every success. Each type branch opens
        // MeetingProgressActivity with the item's tid and an empty third argument.
        adapter.setOnItemClickLisetener(new MeetingDataListAdapter.OnItemClickLisetener() {
            @Override
            public void itemClick(MeetingDataBean.ListBean listBean) {
                if ("1".equals(listBean.type)) {
                    MeetingProgressActivity.startMeetingProgressActivity(MeetingDataListActivity.this, listBean.tid, "");
                } else if ("2".equals(listBean.type)) {
                    MeetingProgressActivity.startMeetingProgressActivity(MeetingDataListActivity.this, listBean.tid, "");

                } else if ("3".equals(listBean.type)) {
                    MeetingProgressActivity.startMeetingProgressActivity(MeetingDataListActivity.this, listBean.tid, "");

                } else if ("4".equals(listBean.type)) {
                    MeetingProgressActivity.startMeetingProgressActivity(MeetingDataListActivity.this, listBean.tid, "");

                } else if ("5".equals(listBean.type)) {
                    MeetingProgressActivity.startMeetingProgressActivity(MeetingDataListActivity.this, listBean.tid, "");

                } else {
                    MeetingProgressActivity.startMeetingProgressActivity(MeetingDataListActivity.this, listBean.tid, "");
                }
            }
        });

    }
}
