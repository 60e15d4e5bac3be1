/*
 * Shows the InteractionActivity items requested with type "2" as a paged list with pull-to-refresh
 * and load-more. A refresh resets page to 1 and a load-more raises it; both call initData. The
 * presenter replies through showSuccessView, showFailureView or, after an item action,
 * showStateSuccessView. Whenever the fragment becomes visible or unhidden, an automatic refresh
 * reloads the first page.
 */
package com.lorvoria.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.mine.activity.InteractionActivity;
import com.lorvoria.mine.adapter.InteractionListAdapter;
import com.lorvoria.mine.contract.InteractionContract;
import com.lorvoria.mine.entity.InteractionListBean;
import com.lorvoria.mine.presenter.InteractionPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SmartRefreshUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ProcessedFragment extends LazyLoadFragment implements InteractionContract.View {

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    private InteractionActivity mActivity;
    private boolean isFirst = true;
    private InteractionListAdapter interactionAdapter;
    /**
     * Cached by initData, so the item click handlers send the same uid with their action.
     */
    private String uid;
    /**
     * Created up front, so it is never null. The adapter keeps this same list, so it is only
     * cleared and refilled.
     */
    private List<InteractionListBean.ListBean> interactionList = new ArrayList<>();
    private InteractionContract.Presenter interactionPresenter;
    private int page = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (InteractionActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_processed, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    private void initListener() {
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
                // Advanced before the request. A failed load, or an empty later page, steps it
                // back: page 2 going to 3 and returning nothing ends at 2 again.
                page++;
                initData();
            }
        });
    }

    private void initData() {
        uid = (String) SharedPreferencesUtils.getParam(mActivity, "uid", "");
        if (interactionPresenter == null) {
            interactionPresenter = new InteractionPresenter(ProcessedFragment.this);
        }
        // The presenter is created on the first load and reused afterwards. The fixed "2" is the
        // argument that differs from UNProcessedFragment, which sends "1".
        interactionPresenter.getDataToServer(uid, "2", page + "");
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // Only the show case is handled. The dialog is closed later by showStateSuccessView or
            // by the non-list branch of showFailureView.
            showDialog("正在加载中", mActivity);
        }
    }

    @Override
    public void showSuccessView(InteractionListBean bean) {
        SmartRefreshUtils.successCloseLayout(smartRefreshLayout);
        int i = Utils.JumpFinger(getActivity(), bean.state, true);
        // When Utils.JumpFinger returns 0 for the response state, the method ends after closing
        // the indicator.
        if (i == 0) return;
        if (page == 1) {
            // A non-empty first page shows the refresh layout and hides the empty image. An empty
            // one hides the refresh layout itself, so a later autoRefresh, such as on becoming
            // visible, is what reloads it.
            if (bean.list != null && bean.list.size() > 0) {
                smartRefreshLayout.setVisibility(View.VISIBLE);
                ivEmpty.setVisibility(View.GONE);
                interactionList.clear();
                interactionList.addAll(bean.list);
            } else {
                if (interactionList != null) interactionList.clear();
                smartRefreshLayout.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (bean.list != null && bean.list.size() > 0) {
                interactionList.addAll(bean.list);
            } else {
                // Steps page back so the next load-more asks for the same page again, then tells
                // the user there is no more data.
                if (page > 1) page--;
                ToastUtil.showShort(mActivity, getString(R.string.no_more_data));
            }
        }
        if (interactionAdapter == null) {
            interactionAdapter = new InteractionListAdapter(mActivity, interactionList);
            recyclerView.setAdapter(interactionAdapter);
        } else {
            interactionAdapter.notifyDataSetChanged();
        }
        // Both listeners are set again after every successful load. Online and offline clicks
        // alike forward the item's value, id and position, with the cached uid, to setButtonState.
        interactionAdapter.setOnItemOfflineClickListener(new InteractionListAdapter.OnItemOfflineClick() {
            @Override
            public void onItemOffline(String value, String id, int position) {
                interactionPresenter.setButtonState(uid, value, id, position, true);
            }
        });

        interactionAdapter.setOnItemOnLineClickListener(new InteractionListAdapter.OnItemOnLineClick() {
            @Override
            public void OnItemOnLine(String value, String id, int position) {
                interactionPresenter.setButtonState(uid, value, id, position, true);
            }
        });
    }

    @Override
    public void showStateSuccessView(String state, int position) {
        hideDialog();
        // Only state "1" shows the fixed toast and reloads from page 1; any other state just
        // closes the dialog.
        if ("1".equals(state)) {
            ToastUtil.showShort(mActivity, "操作成功");
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void showFailureView(String message) {
        // A message equal to this literal takes the list-load branch, which rolls page back and
        // closes the indicator as failed. Any other message only closes the dialog. Both paths
        // toast the message.
        if ("获取数据失败".equals(message)) {
            if (page > 1) page--;
            SmartRefreshUtils.errorCloseLayout(smartRefreshLayout);
        } else {
            hideDialog();
        }
        ToastUtil.showShort(mActivity, message);
    }
}
