/*
 * Lists the user's circle messages, with CircleMessagePresenter as the data source and a
 * SmartRefreshLayout driving a single load. onCreate binds views, creates the presenter, attaches
 * the adapter to the shared dataBeanList and starts an automatic refresh. The refresh listener set
 * in initClick requests the list for the current uid. When a result or failure arrives, refresh
 * and load-more are both switched off, so the list loads once per screen instance. Tapping a row
 * opens CommentListActivity with that row's issuer id.
 */
package com.lorvoria.circle.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.circle.adapter.CircleMessageListAdapter;
import com.lorvoria.circle.contract.CircleMessageContract;
import com.lorvoria.circle.entity.CircleMessageCountBean;
import com.lorvoria.circle.entity.CircleMessageListBean;
import com.lorvoria.circle.presenter.CircleMessagePresenter;
import com.lorvoria.home.entity.MainTagBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.timchat_mg.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子中消息列表
 **/
public class CircleMessageListActivity extends BaseActivity implements View.OnClickListener, CircleMessageContract.View {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_back)
    ImageButton left_back;
    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.listView_message_contect)
    ListView listView_message_contect;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private CircleMessagePresenter presenter = null;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<CircleMessageListBean.DataBean> dataBeanList = new ArrayList<>();
    private CircleMessageListAdapter circleMessageListAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_message_list);
        ButterKnife.bind(this);
        presenter = new CircleMessagePresenter(this);
        initList();
        initClick();
    }

    private void initList() {
        circleMessageListAdapter = new CircleMessageListAdapter(this, dataBeanList);
        listView_message_contect.setAdapter(circleMessageListAdapter);
        // The automatic refresh fires the refresh listener, which makes the first request;
        // initData is never called directly.
        smartRefreshLayout.autoRefresh();
    }

    private void initClick() {
        left_back.setOnClickListener(this);
        right_tv.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        //进入消息内容界面
        listView_message_contect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CircleMessageListActivity.this, CommentListActivity.class);
                // position indexes dataBeanList, the same list the adapter was given.
                intent.putExtra("id", dataBeanList.get(position).getIssuer_id());
                startActivity(intent);
            }
        });

    }

    private void initData() {
        // The uid comes from the UserInfo singleton; this screen never calls the presenter's count
        // request.
        presenter.circleMessageListToServer(UserInfo.getInstance().getUid());
    }


    @Override
    public void onClick(View v) {
        // Only the back button has an action, which finishes the screen.
        switch (v.getId()) {
            case R.id.left_back:
                finish();
                break;
        }
    }


    /**
     * The count, MainTagBean and progress callbacks are empty because this screen requests only
     * the message list.
     */
    @Override
    public void getCircleMessageCountSuccessView(CircleMessageCountBean dataBean) {

    }

    @Override
    public void getCircleMessageCountFailureView() {

    }

    @Override
    public void getCircleMessageListSuccessView(CircleMessageListBean dataBean) {
        // A null result leaves the previous items shown, but the refresh below still ends.
        if (dataBean != null) {
            dataBeanList.clear();
            dataBeanList.addAll(dataBean.getData());
            circleMessageListAdapter.notifyDataSetChanged();
        }
        smartRefreshLayout.finishRefresh();
        // Disabling refresh and load-more after the first result turns the list into a one-time
        // load.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void getCircleMessageListFailureView() {
        // Failure ends the refresh the same way, so a failed load cannot be retried by pulling
        // down.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void getShowSuccessView(MainTagBean homeDyBean) {

    }

    @Override
    public void getShowFailureView() {

    }

    @Override
    public void showProgress(boolean isVisibily) {

    }
}
