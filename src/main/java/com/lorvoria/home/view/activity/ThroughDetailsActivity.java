/*
 * Shows the entries of one history record. The record id comes from the "id" extra, and a
 * ThroughTrainPresenter fetches that record's details for the stored uid. A successful reply
 * replaces the contents of the list behind a ThroughDetailsAdapter. showListDataSuccessView and
 * showFailureView are the presenter's callbacks; the contract's file-progress and share callbacks
 * do nothing here.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.ThroughDetailsAdapter;
import com.lorvoria.home.contract.ThroughTrainContract;
import com.lorvoria.home.entity.TrainBean;
import com.lorvoria.home.presenter.ThroughTrainPresenter;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ThroughDetailsActivity extends BaseActivity implements ThroughTrainContract.View {


    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.topView)
    View topView;
    private List<TrainBean.ListBean> mList = new ArrayList<>();
    private String uid;
    private String detailsId;
    private ThroughDetailsAdapter adapter;

    /**
     * A shortcut for starting this screen; id becomes the "id" extra that initView reads.
     */
    public static void startThroughDetailsActivity(Context context, String id) {
        Intent intent = new Intent(context, ThroughDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_public_opinion layout; initView makes its topView visible.
        setContentView(R.layout.activity_public_opinion);
        ButterKnife.bind(this);
        // initView sends the request before the adapter exists. showListDataSuccessView calls
        // adapter.notifyDataSetChanged, so the reply must not arrive before initRecyclerView runs.
        initView();
        initRecyclerView();
    }

    private void initView() {
        topView.setVisibility(View.VISIBLE);
        title.setText("历史记录详情");
        // Null if the activity was started without the extra; it is passed to the presenter as it
        // is.
        detailsId = getIntent().getStringExtra("id");
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        initData();
    }

    private void initData() {
        // A new presenter is made on each call; initView calls this only once.
        ThroughTrainPresenter presenter = new ThroughTrainPresenter(this);
        presenter.getDetailsDataToSeaver(uid, detailsId);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to mList, so the list is cleared and refilled in place and
        // never replaced.
        adapter = new ThroughDetailsAdapter(this, mList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showListDataSuccessView(TrainBean trainBean) {
        // A null or empty reply leaves any earlier items on screen and shows no message.
        if (trainBean != null && trainBean.list != null && trainBean.list.size() >0){
            mList.clear();
            mList.addAll(trainBean.list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFailureView(int errCode) {
        // No retry is made, so the list keeps whatever it showed before.
        showToast("网络异常获取数据失败");
    }

    @OnClick(R.id.left_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, so the check passes for every click it
        // receives.
        if (view.getId() == R.id.left_back) {
            finish();
        }
    }

    @Override
    public void showFileProgress(boolean flag) {

    }

    @Override
    public void showShareSuccessView(String msg) {

    }
}
