/*
 * Shows a paged list of periodical categories in a pull-to-refresh list that first loads when the
 * fragment becomes visible. Refresh resets page to 1 and load-more increments it, then each asks a
 * new PeriodicalPresenter for that page. The presenter answers through showSuccessView or
 * showFailureView, which replace or extend mList and finish the matching refresh state. The isBind
 * flag keeps late answers from touching views after onDestroyView. When an aid argument is
 * present, a web page for it is opened as soon as the view is built.
 */
package com.lorvoria.home.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.adapter.PeriodicalNewAdapter;
import com.lorvoria.home.contract.PeriodicalContract;
import com.lorvoria.home.entity.PeriodicalBean;
import com.lorvoria.home.presenter.PeriodicalPresenter;
import com.lorvoria.home.view.activity.PeriodicalDetailActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

// 期刊页面
public class PeriodicalFragment extends LazyLoadFragment implements PeriodicalContract.View {

    private View view;
    /**
     * Read from the fragment arguments; when it is non-empty, initRecyclerView opens the web page
     * for it.
     */
    private String aid;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Read once from shared preferences in initView, each defaulting to an empty string, and sent
     * with every request.
     */
    private String uid, seid;
    @BindView(R.id.top)
    View top;
    private Unbinder bind;
    private PeriodicalBean mPeriodicalBean;
    private List<PeriodicalBean.CatBean> mList = new ArrayList<>();
    /**
     * Page to request next; showFailureView steps it back after a failed load-more so the same
     * page is asked for again.
     */
    private int page = 1;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private PeriodicalNewAdapter periodicalNewAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_periodical, container, false);
        bind = ButterKnife.bind(this, view);
        // Marks the views as usable; onDestroyView clears it and showSuccessView returns early
        // while it is false.
        isBind = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            aid = bundle.getString("aid");
        }
        initView();
        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // autoRefresh starts the refresh animation and fires the refresh listener, so the first
        // page is fetched only on first visibility.
        smartRefreshLayout.autoRefresh();
    }

    private void initView() {
        top.setVisibility(View.GONE);
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        seid = (String) SharedPreferencesUtils.getParam(getActivity(), "seid", "");
        initRecyclerView();
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView,getActivity());

        //头部刷新尾部加载
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always restarts at page 1, and showSuccessView then replaces mList
                // instead of appending.
                page = 1;
                initData();

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request, so after page 2 has loaded, a load-more asks for
                // page 3.
                page++;
                initData();
            }
        });

        periodicalNewAdapter = new PeriodicalNewAdapter(getActivity(), mList);
        recyclerView.setAdapter(periodicalNewAdapter);
        // A tap opens the detail screen for the tapped category, passing its catid and a type of
        // 3.
        periodicalNewAdapter.setOnItemClickListener(new PeriodicalNewAdapter.OnItemClick() {
            @Override
            public void OnItem(PeriodicalBean.CatBean catBean) {
                Intent intent = new Intent(getActivity(), PeriodicalDetailActivity.class);
                intent.putExtra("catid", catBean.getCatid());
                intent.putExtra("type",3);
                startActivity(intent);
            }
        });

        // Opened during view creation, before any data is loaded, with aid and uid placed in the
        // query string.
        if (!TextUtils.isEmpty(aid)) {

            WebActivity.startWebActivity(getActivity(), "https://www.party-portal.example/article/list.php?aid=" + aid + "&uid=" + uid + "&type=1", 3, "");
        }
    }

    private void initData() {
        // A new presenter is made for every request; the page number is sent as a string.
        new PeriodicalPresenter(this).getDataToServer(seid, uid, "6", page + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting isBind false here makes showSuccessView ignore answers that arrive after the
        // views are released.
        if (bind != null) {
            bind.unbind();
            isBind = false;
        }

    }

    @Override
    public void showSuccessView(PeriodicalBean mPeriodicalBean) {

        if (!isBind) {
            return;
        }
        this.mPeriodicalBean = mPeriodicalBean;
        // Page 1 replaces the whole list; an empty or null category list shows the empty image
        // instead.
        if (page ==1){
            mList.clear();

            if ( mPeriodicalBean.getCat()!= null && mPeriodicalBean.getCat().size() != 0) {
                mList.addAll(mPeriodicalBean.getCat());
                ivEmpty.setVisibility(View.GONE);
            }else{
                ivEmpty.setVisibility(View.VISIBLE);
            }

            // finishRefresh runs only while refresh is enabled on the layout.
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()){
                smartRefreshLayout.finishRefresh();
            }

        }else{
            // Later pages append; an empty page leaves mList unchanged and shows a no-more-data
            // toast, while page stays at the empty page's number.
            if ( mPeriodicalBean.getCat() != null && mPeriodicalBean.getCat().size() != 0 ){
                mList.addAll(mPeriodicalBean.getCat());
            }else{
                showToast(getString(R.string.no_more_data));
            }

            smartRefreshLayout.finishLoadMore();

        }

        // The whole list is redrawn whichever branch ran.
        periodicalNewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView(int type) {
        //接口失败4
        if (type == 4) {
            hideDialog();
            // The layout state tells which action failed; for example, a failed load of page 3
            // steps page back to 2, so the next load-more asks for 3 again.
            if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing)
                smartRefreshLayout.finishRefresh(false);
            if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Loading) {
                page--;
                smartRefreshLayout.finishLoadMore(false);
            }
            showToast("请求失败，请稍候再试");
        }
    }
}
