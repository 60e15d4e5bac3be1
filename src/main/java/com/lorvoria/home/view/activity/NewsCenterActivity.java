/*
 * Shows the user's notification list with pull-to-refresh and opens a different screen for each
 * item according to its type2. Launch extras can forward straight away: initView opens
 * NewsActivity when goto is "news_message", and initListener opens NoticeAnnouncementActivity when
 * catid is non-empty. The list is loaded through NewsCenterPresenter with the uid stored in shared
 * preferences, on the first automatic refresh and again each time the activity restarts. Results
 * arrive in showSuccessView, which keeps one list instance for the adapter.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.NewsCenterAdapter;
import com.lorvoria.home.contract.NewsCenterContract;
import com.lorvoria.home.entity.NewsCenterBean;
import com.lorvoria.home.presenter.NewsCenterPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 消息中心
 */
public class NewsCenterActivity extends BaseActivity implements NewsCenterContract.View {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    private NewsCenterPresenter newsCenterPresenter;
    private NewsCenterAdapter newsCenterAdapter;

    /**
     * The adapter holds this same object after the first load, so later loads must change it in
     * place.
     */
    private List<NewsCenterBean> newsCenterBeanList;
    private String id;
    private String aid;
    private String catid;
    /**
     * Set by initData and reused when an item opens a meeting screen.
     */
    private String uid;
    private String goTo;
    private String news_id;

    public static void startNewsCenterActivity(Context context) {
        Intent intent = new Intent(context, NewsCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_center);
        ButterKnife.bind(this);
        initView();
        initListener();
        // Triggers the refresh listener, which performs the first load; it must follow
        // initListener so the listener exists.
        smartRefreshLayout.autoRefresh();
    }

    private void initView() {
        title.setText("通知");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        aid = intent.getStringExtra("aid");
        catid = intent.getStringExtra("catid");
        goTo = intent.getStringExtra("goto");
        news_id = intent.getStringExtra("news_id");
        // The news screen opens on top at once with an empty content extra and loads its own text
        // by news_id.
        if ("news_message".equals(goTo)) {
            NewsActivity.startNewsActivity(this, news_id, "loadDate","");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-up loading is turned off because the presenter is only asked for one whole list.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    private void initData(boolean pullToRefresh) {
        // Falls back to the string "uid" when nothing is stored under that key.
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "uid");
        if (newsCenterPresenter == null)
            newsCenterPresenter = new NewsCenterPresenter(this);
        // The refresh path passes false here, and showProgress in this class does nothing either
        // way.
        newsCenterPresenter.getDataToServer(uid, pullToRefresh);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData(false);
            }
        });
        // Reads catid, which initView sets, so initListener must run after initView; the same
        // three extras are forwarded.
        if (!TextUtils.isEmpty(catid)) {
            Intent intent2 = new Intent(NewsCenterActivity.this, NoticeAnnouncementActivity.class);
            intent2.putExtra("id", id);
            intent2.putExtra("aid", aid);
            intent2.putExtra("catid", catid);
            startActivity(intent2);
        }

    }

    @OnClick({R.id.left_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            // The right-hand area is wired to a click but has no action.
            case R.id.ll_right:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list whenever the user comes back from a screen this one started.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void showSuccessView(List<NewsCenterBean> newsCenterBeans) {
        smartRefreshLayout.finishRefresh();
        // The first result becomes the adapter's backing list. Later results replace its contents,
        // so notifyDataSetChanged refreshes the same adapter.
        if (newsCenterBeanList == null) {
            newsCenterBeanList = newsCenterBeans;
        } else {
            newsCenterBeanList.clear();
            newsCenterBeanList.addAll(newsCenterBeans);
        }

        if (newsCenterAdapter == null) {
            newsCenterAdapter = new NewsCenterAdapter(this, newsCenterBeanList);
            recyclerView.setAdapter(newsCenterAdapter);
        } else {
            newsCenterAdapter.notifyDataSetChanged();
        }
        // Set on every successful load, replacing the previous listener on the same adapter.
        newsCenterAdapter.setOnItemClickLisetener(new NewsCenterAdapter.OnItemClickLisetener() {
            @Override
            public void itemClick(NewsCenterBean newsCenterBean) {
                // These are separate ifs, but each compares the one type2 value with a different
                // constant, so at most one branch runs. For example, "meetting3" opens the meeting
                // data list with "1" like "meetting1", and "train" uses "2" like "meetting2".
                if ("meetting1".equals(newsCenterBean.type2)) {
                    MeetingDataListActivity.startMeetingDataListActivity(NewsCenterActivity.this, uid, "1");
                }
                if ("meetting2".equals(newsCenterBean.type2)) {
                    MeetingDataListActivity.startMeetingDataListActivity(NewsCenterActivity.this, uid, "2");

                }
                if ("meetting3".equals(newsCenterBean.type2)) {
                    MeetingDataListActivity.startMeetingDataListActivity(NewsCenterActivity.this, uid, "1");

                }
                if ("meetting4".equals(newsCenterBean.type2)) {
                    // Passes the item's id and an empty second argument.
                    MeetingProgressActivity.startMeetingProgressActivity(NewsCenterActivity.this, newsCenterBean.id,"");
                }
                if ("meetting".equals(newsCenterBean.type2)) {
                }
                if ("train".equals(newsCenterBean.type2)) {
                    MeetingDataListActivity.startMeetingDataListActivity(NewsCenterActivity.this, uid, "2");
                }
                if ("newmessage".equals(newsCenterBean.type2)) {
                    // An empty type makes NewsActivity show the item's content without a server
                    // load, with its menu visible.
                    NewsActivity.startNewsActivity(NewsCenterActivity.this, newsCenterBean.id, "", newsCenterBean.content);
                }
                if ("newmessage2".equals(newsCenterBean.type2)) {
                    // Opens the notice screen with no extras, unlike the catid path in
                    // initListener.
                    Intent intent2 = new Intent(NewsCenterActivity.this, NoticeAnnouncementActivity.class);
                    startActivity(intent2);
                }
                if ("score".equals(newsCenterBean.type2)) {
                    EvaluateActivity.startEvaluateActivity(NewsCenterActivity.this);
                }

                if ("step".equals(newsCenterBean.type2)) {
                    StepActivity.startStepActivity(NewsCenterActivity.this,"NEWS_CENTER");
                }
            }
        });
    }

    @Override
    public void showFailureView() {
        // Only stops the refresh animation; the previously shown list stays.
        smartRefreshLayout.finishRefresh();
    }
}
