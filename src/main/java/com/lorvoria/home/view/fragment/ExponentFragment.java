/*
 * Lists index items fetched through ExponentPresenter and, when an item is tapped, requests its
 * vote number and then opens a web page chosen by the item's flags. initTitle reads uid and seid
 * and creates the presenter before initRecyclerView starts an automatic refresh. That refresh
 * calls initData, which uses the presenter without a null check. The tapped item is stored in
 * dataBean, and showVoteSuccceView reads it back when the vote request succeeds. onResume reloads
 * the list on every return after the first.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.home.adapter.ExponentAdapter;
import com.lorvoria.home.contract.ExponentContract;
import com.lorvoria.home.entity.ExponentBean;
import com.lorvoria.home.presenter.ExponentPresenter;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExponentFragment extends BaseFragment implements ExponentContract.View{
    @BindView(R.id.top)
    View topView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    private View view;

    /**
     * Starts at 1 and the refresh listener resets it to 1; load-more leaves it unchanged.
     */
    private int page = 1;
    private String uid;
    private String seid;

    private List<ExponentBean.DataBean> mList = new ArrayList<>();
    private ExponentAdapter exponentAdapter;
    private ExponentPresenter exponentPresenter;
    /**
     * Item from the latest tap, read later by showVoteSuccceView. A second tap before the first
     * reply arrives makes that reply use the newer item.
     */
    private ExponentBean.DataBean dataBean;
    /**
     * Skips the first onResume, since the autoRefresh in initRecyclerView already loads the list
     * once.
     */
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_exponent,container,false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        // Order matters: initTitle sets uid, seid and the presenter, and initRecyclerView ends
        // with autoRefresh, which reaches initData at once.
        initTitle();
        initRecyclerView();
    }

    public void initData() {
        // There is no null check here; this relies on initTitle having created the presenter.
        exponentPresenter.getDataToServer(uid,seid);
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, getActivity());
        exponentAdapter = new ExponentAdapter(getActivity(),mList);
        recyclerView.setAdapter(exponentAdapter);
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
                // Load-more only closes its indicator without any request, so the list holds what
                // a single refresh returned.
                smartRefreshLayout.finishLoadMore();
            }
        });
        /** 条目监听 */
        exponentAdapter.setOnItemClickListener(new ExponentAdapter.OnItemClick() {
            @Override
            public void OnItem(ExponentBean.DataBean mData) {
                dataBean = mData;
                String collection = dataBean.getCollection();
                // Items with collection "1" or "2" lead to a vote-number request; any other value
                // does nothing on tap.
                if ("1".equals(collection)){ //指数问卷调查
                    // An "is" value of "10" blocks the request and shows a no-permission toast.
                    if (!"10".equals(dataBean.getIs())){
                        if (exponentPresenter == null){
                            exponentPresenter = new ExponentPresenter(ExponentFragment.this);
                        }
                        exponentPresenter.getVoteNumberToServer(uid,dataBean.getId());
                    }else {
                        showToast("您没有权限");
                    }
                }else if ("2".equals(collection)){ // 民革指数
                    String end_view = dataBean.getEnd_view();
                    // Only end_view "1" lets the results be viewed; any other value shows a
                    // voting-ended toast.
                    if ("1".equals(end_view)){
                        if (exponentPresenter == null){
                            exponentPresenter = new ExponentPresenter(ExponentFragment.this);
                        }
                        exponentPresenter.getVoteNumberToServer(uid,dataBean.getId());
                    }else {
                        showToast("投票已结束，不能查看结果");
                    }
                }
            }
        });
        /** 开始刷新 */
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation only clears the flag; later resumes, such as returning
        // from WebActivity, reload the list.
        if (isFirst){
            isFirst = false;
        }else {
            initData();
        }
    }

    private void initTitle() {
        title.setText("民革指数");
        topView.setVisibility(View.GONE);
        uid = (String) SharedPreferencesUtils.getParam(getContext(),"uid","");
        seid = (String) SharedPreferencesUtils.getParam(getActivity(),"seid","");
        exponentPresenter = new ExponentPresenter(this);
    }

    @Override
    public void showSuccessView(ExponentBean exponentBean) {
        if (page == 1){
            smartRefreshLayout.finishRefresh();
            // finishRefresh runs first, so when JumpFinger returns 0 the early return still closes
            // the indicator but leaves the list and adapter as they were.
            int jumpFinger = Utils.JumpFinger(getActivity(), exponentBean.getState(), false);
            if (jumpFinger == 0){
                return;
            }
            mList.clear();
            if (exponentBean.getData() != null && exponentBean.getData().size() != 0){
                ivEmpty.setVisibility(View.GONE);
                mList.addAll(exponentBean.getData());
            }else {
                ivEmpty.setVisibility(View.VISIBLE);
            }
        }else {
            if (exponentBean.getData() != null && exponentBean.getData().size() != 0) {
                mList.addAll(exponentBean.getData());
            }else {
                showToast("没有数据了");
            }
            smartRefreshLayout.finishLoadMore();
        }
        exponentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView(int what) {

    }

    @Override
    public void showVoteSuccceView() {
        // Repeats the tap-time checks on dataBean before opening a page.
        String collection = dataBean.getCollection();
        if ("1".equals(collection)){//指数问卷调查
            if (!"10".equals(dataBean.getIs())){
                // The page address carries uid and the item id as the formid query parameter.
                String urlCloud = "https://www.votes.example/article/exponent.php?uid="+uid+"&formid="+dataBean.getId();
                // An "is" of "1" selects the already-done titles, and any other value except "10"
                // selects the not-yet-done titles. Type2 "2" picks answer wording over vote
                // wording, so is "0" with type2 "2" opens the page titled 答题.
                if (!"1".equals(dataBean.getIs())){ //未做题
                    if ("2".equals(dataBean.getType2())){
                        WebActivity.startWebActivity(getActivity(),urlCloud, -10,"答题");
                    }else {
                        WebActivity.startWebActivity(getContext(),urlCloud, -10,"投票");
                    }
                }else { //已做题
                    if ("2".equals(dataBean.getType2())){
                        WebActivity.startWebActivity(getActivity(),urlCloud, -10,"已答题");
                    }else {
                        WebActivity.startWebActivity(getContext(),urlCloud, -10,"已投票");
                    }
                }
            }else {
                showToast("您没有权限");
            }
        }else if ("2".equals(collection)){ //民革指数
            String end_view = dataBean.getEnd_view();
            if ("1".equals(end_view)){
                // Detail page address built from the same uid and formid parameters.
                String urlCloud = "https://www.votes.example/article/exponent_detail.php?uid="+uid+"&formid="+dataBean.getId();

                WebActivity.startWebActivity(getActivity(),urlCloud, -10,"民革指数详情");
            }else {
                showToast("投票已结束，不能查看结果");
            }
        }
    }
}
