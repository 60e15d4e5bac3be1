/*
 * Shows a paged list of notices in a pull-to-refresh list. The refresh and load-more gestures set
 * the page counter and call initData, which asks the presenter for that page. The presenter
 * answers through showSuccessView or showFailureView. Page 1 replaces the contents of messagesData
 * and later pages append to it. initView must run before any response arrives, because it creates
 * the adapter that showSuccessView updates.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.contract.NoticContract;
import com.lorvoria.home.entity.NoticBean;
import com.lorvoria.home.entity.NoticTabBean;
import com.lorvoria.home.presenter.NoticPresenter;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SmartRefreshUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.timchat_mg.adapters.SystemNotificationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：首页-通知fragment
 */
public class BulletinFragment extends LazyLoadFragment  implements NoticContract.View{

    @BindView(R.id.system_message_view)
    RecyclerView mRecyclerView;//通知列表控件
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    private NoticPresenter noticPresenter;

    private SystemNotificationAdapter mAdapter;//通知适配器
    /**
     * Handed to the adapter in initView. This class only changes it in place and never reassigns
     * it, then calls notifyDataSetChanged after each change.
     */
    private List<NoticBean.ListBean> messagesData = new ArrayList<>();//通知集合
    /**
     * Page number sent to the server. It starts at 0, so it only has meaning once a refresh has
     * set it to 1.
     */
    private int page;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice, container, false);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }
    private void initView(){
        Utils.setRecyclerViewStyle(mRecyclerView, getActivity());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, which is the value that makes
                // showSuccessView clear the old list.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request is sent. For example, from 2 to 3, and the response
                // for page 3 is then appended rather than replacing the list.
                page++;
                initData();
            }
        });
        mAdapter = new SystemNotificationAdapter(getActivity(), messagesData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SystemNotificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转网址
                String url = "https://www.notices.example/article/list.php?aid="+messagesData.get(position).aid+"&uid=" + SharedPreferencesUtils.getParam(getActivity(), "uid", "");
                // The link is built from the tapped item's aid and the stored uid, which is an
                // empty string when none is saved. position indexes messagesData directly, so the
                // list and the adapter must stay in step.
                WebActivity.startWebActivity(getActivity(), url, -1,"通报详情");
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches the list again whenever the fragment is shown after being hidden. autoRefresh
        // runs the same onRefresh listener, which resets page to 1.
        if (!hidden)
            smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Applies the same refresh when the base class reports that the fragment has become
        // visible.
        if(isVisible){
            smartRefreshLayout.autoRefresh();
        }
    }

    /**获取通知列表数据*/
    private void initData() {
        // The notice category comes from the fragment arguments. uid and seid come from stored
        // preferences and default to empty strings.
        String noticId = getArguments().getString("noticId");
        String uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        String seid = (String) SharedPreferencesUtils.getParam(getActivity(), "seid", "");

        // The presenter is created on the first request and then reused, so the response for every
        // page arrives at this fragment's callbacks.
        if(noticPresenter == null){
            noticPresenter = new NoticPresenter(this);
        }
        noticPresenter.getNoticeDataToServer(uid, noticId,seid, page + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showSuccessView(NoticBean noticBean) {
        // Page 1 replaces the list and toggles the empty image. Later pages only append, and an
        // empty later page means the end was reached, which is reported as a short toast.
        if(page == 1){
            if(smartRefreshLayout != null){
                if (smartRefreshLayout.isEnableRefresh()){//刷新可用时结束刷新
                    smartRefreshLayout.finishRefresh();
                }
            }
            messagesData.clear();
            if (noticBean.list == null || noticBean.list.size() == 0){
                ivEmpty.setVisibility(View.VISIBLE);
            }else {
                messagesData.addAll(noticBean.list);
                ivEmpty.setVisibility(View.GONE);
            }
        }else {
            if (noticBean.list == null || noticBean.list.size() == 0){
                ToastUtil.showShort(getActivity(),"没有数据了");
            }else {
                messagesData.addAll(noticBean.list);
            }
            // Load-more is finished on both branches, including when the page came back empty.
            smartRefreshLayout.finishLoadMore();
        }
        // A single full redraw covers the clear, append and unchanged cases alike.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoticeTabSuccessView(NoticTabBean noticTabBean) {

    }

    @Override
    public void showFailureView() {
        // Failures of both refresh and load-more end up here, so the refresh indicator is also
        // finished explicitly.
        SmartRefreshUtils.successCloseLayout(smartRefreshLayout);
        smartRefreshLayout.finishRefresh();
        // A failed load-more returns to the last page that loaded, so it is requested again.
        if (page > 1) {
            page--;
        }
        showToast("网络异常获取数据失败");
    }
}
