/*
 * Lists the notices of one category, whose id comes from the "noticId" argument. Refresh and
 * load-more set page and loadingMore, then call initData. initData rereads category, uid and seid
 * on every request and reuses one NoticPresenter. Results come back through showSuccessView or
 * showFailureView, which replace or extend messagesData, the adapter's list, and close the
 * indicators. A refresh starts automatically each time the fragment becomes visible or is
 * unhidden. Tapping an item opens a web page for its aid.
 */
package com.lorvoria.home.view.fragment;

import android.content.Context;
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

public class NoticFragment extends LazyLoadFragment implements NoticContract.View {

    private String uid, catid, seid;

    /**
     * Starts at 0 and is set to 1 by the first refresh; load-more adds one before each request.
     */
    private int page;
    /**
     * Set true by load-more and false by refresh; showFailureView reads it to decide whether to
     * roll page back.
     */
    private boolean loadingMore;
    /**
     * The adapter's list; only cleared and appended to, never reassigned.
     */
    private List<NoticBean.ListBean> messagesData = new ArrayList<>();

    private NoticPresenter noticPresenter;
    private SystemNotificationAdapter mAdapter;


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.system_message_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle data) {
        View view = inflater.inflate(R.layout.fragment_notice, container, false);
        ButterKnife.bind(this, view);
        initView();   //初始化数据

        return view;
    }

    private void initView() {
        Utils.setRecyclerViewStyle(mRecyclerView, getActivity());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {   //刷新
                loadingMore = false;
                page = 1;
                initData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {  //加载更多
                loadingMore = true;
                page = page + 1;
                initData();
            }
        });

        mAdapter = new SystemNotificationAdapter(getActivity(),messagesData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SystemNotificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Position indexes messagesData directly, and uid is read again at tap time rather
                // than taken from the field.
                String url = "https://www.portal.example/article/list.php?aid="
                        +messagesData.get(position).aid+"&uid="+(String) SharedPreferencesUtils.getParam(getActivity(),"uid","");

                WebActivity.startWebActivity(getActivity(), url, -1, "通知公告详情");
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again it reloads from page 1.
        if (!hidden){
            smartRefreshLayout.autoRefresh();   //自动刷新
        }
    }

      @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
          super.onFragmentVisibleChange(isVisible);
        // Becoming visible as a lazy tab also starts a full page-1 reload, so every return to the
        // tab refreshes it.
        if (isVisible){
            smartRefreshLayout.autoRefresh();   //自动刷新
        }
    }

    /**
     * 获取参数数据 请求网络
     */
    private void initData() {
        // The category id is read from the arguments on every request; NoticeAnnouncementFragment
        // puts the tab's catid there under "noticId".
        catid = getArguments().getString("noticId");   //栏目id
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        seid = (String) SharedPreferencesUtils.getParam(getActivity(), "seid", "");

        // The presenter is created on the first request and reused afterwards.
        if (noticPresenter == null) {
          noticPresenter = new NoticPresenter(this);
        }
        noticPresenter.getNoticeDataToServer(uid, catid, seid, page + "");
    }

    @Override
    public void showSuccessView(NoticBean bean) {
        // First page: the refresh indicator is closed only when refresh is enabled, then the old
        // items are replaced.
        if (page == 1) {    //刷新

            if (smartRefreshLayout != null) {
                boolean enableRefresh = smartRefreshLayout.isEnableRefresh();
                if (enableRefresh) {
                    smartRefreshLayout.finishRefresh();
                }
            }

            messagesData.clear();
            //数据为空
            if (bean.list == null || bean.list.size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                messagesData.addAll(bean.list);
                ivEmpty.setVisibility(View.GONE);
            }
        } else {  //加载更多
            // Later pages: an empty result shows a toast and appends nothing, and the load-more
            // indicator closes either way.
            if (bean.list == null || bean.list.size() == 0) {
                ToastUtil.showShort(getActivity(), "没有数据了");
            } else {
                messagesData.addAll(bean.list);
            }
            smartRefreshLayout.finishLoadMore();
        }
        // One full notice covers both the replace and the append case.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView() {
        ToastUtil.showShort(getActivity(),"网络异常获取数据失败");   //提示
        // Both indicators are closed on failure so neither spinner stays open; a failed
        // load-more steps page back so the same page is requested again.
        if (loadingMore) {
            page = page - 1;
            loadingMore = false;
        }
        SmartRefreshUtils.successCloseLayout(smartRefreshLayout);   //关闭刷新加载更多
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showNoticeTabSuccessView(NoticTabBean noticTabBean) {


    }
}
