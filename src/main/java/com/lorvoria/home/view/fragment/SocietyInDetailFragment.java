/*
 * Shows one of the user's own social-information lists (published, replied or collected), chosen
 * by a String type of "1", "2" or "3" from the fragment arguments, with pull-to-refresh and
 * paging. onCreateView binds the views, then initView reads uid, creates the presenter with this
 * fragment as all three view callbacks, reads type and sets up the list. The initial autoRefresh
 * and every onResume load page 1 through initData. initData sends types 1 and 3 to the presenter's
 * In request and type 2 to its Re request. The matching showSuccessViewIn or showSuccessViewRe
 * then fills mListIn or mListRe, binds that adapter and refreshes it. The field page is shared by
 * the listeners, the requests and the callbacks.
 */
package com.lorvoria.home.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.home.adapter.SocietyAdapter;
import com.lorvoria.home.adapter.SocietyReAdapter;
import com.lorvoria.home.contract.SocietyContract;
import com.lorvoria.home.entity.SocietyBean;
import com.lorvoria.home.entity.SocietyReBean;
import com.lorvoria.home.presenter.SocietyPresenter;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我参与的社会信息列表（发布、回复、收藏）
 */
public class SocietyInDetailFragment extends BaseFragment implements SocietyContract.View, SocietyContract.ViewIn, SocietyContract.ViewRe {


    Unbinder unbinder;
    @BindView(R.id.group_lln)
    LinearLayout groupLln;
    @BindView(R.id.join_lln)
    LinearLayout joinLln;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.my_push)
    TextView myPush;
    @BindView(R.id.my_reply)
    TextView myReply;
    @BindView(R.id.my_collect)
    TextView myCollect;
    @BindView(R.id.place)
    TextView place;
    @BindView(R.id.pic_group)
    ImageView picGroup;
    @BindView(R.id.group)
    TextView group;
    @BindView(R.id.group_detail_lln)
    LinearLayout groupDetailLln;
    @BindView(R.id.switch_group)
    TextView switchGroup;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    private String mFrom = "1";
    private String seidUser;
    private SocietyPresenter societyPresenter;
    private String uid;
    private View view;
    private String type = "1";//1.发布 2.回复 3.收藏
    private SocietyReAdapter societyReAdapter;
    private SocietyAdapter societyAdapterIn;

    /**
     * One-based page number. Refresh resets it to 1, load more adds one before requesting, and a
     * failed later page steps it back. Example: loading page 3 fails, page returns to 2, and the
     * next load more asks for 3 again.
     */
    private int page = 1;
    /**
     * Rows for the reply list (type 2). The Re success callback clears or appends these rows in
     * place, then notifies societyReAdapter.
     */
    private List<SocietyReBean.DataBean> mListRe = new ArrayList<>();
    /**
     * Rows for the published and collected lists (types 1 and 3), updated in the same way and
     * followed by a notify on societyAdapterIn.
     */
    private List<SocietyBean.DataBean> mListIn = new ArrayList<>();
    private Bundle bundle;

    /**
     * A label click only changes type. autoRefresh then runs the refresh listener, which resets
     * page to 1 and requests the new type through initData.
     */
    @OnClick({R.id.my_push, R.id.my_reply, R.id.my_collect})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.my_push:
                changeTextColor(myPush);
                type = "1";
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.my_reply:
                changeTextColor(myReply);
                type = "2";
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.my_collect:
                changeTextColor(myCollect);
                type = "3";
                smartRefreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_society, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    /**
     * 初始化View
     */
    public void initView() {
        // The group row is hidden on this screen.
        groupLln.setVisibility(View.GONE);
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        seidUser = (String) SharedPreferencesUtils.getParam(getActivity(), "seidUser", "");
        // The same fragment is passed as all three view callbacks, so presenter results arrive in
        // this class's show methods.
        societyPresenter = new SocietyPresenter(this, this, this);

        // type must be read from the arguments before initRecyclerView, because the adapter
        // binding there checks it.
        getDataFromIntent();
        initRecyclerView();

    }

    public void initData() {
        // The page goes out as text, so page 2 is sent as "2". Results for this branch arrive in
        // showSuccessViewIn, and results for the other branch in showSuccessViewRe.
        if (type.equals("1") || type.equals("3")) {
            societyPresenter.getDataToServerIn(uid, type, page + "", "1");
        } else {
            societyPresenter.getDataToServerRe(uid, type, page + "", "1");
        }
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, getActivity());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh always restarts from the first page, so the success callback replaces
                // the rows rather than appending.
                page = 1;
                initData();
            }
        });



        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request; either failure callback undoes it if the request
                // fails.
                page = page + 1;
                initData();
            }
        });


        // Starts the first load through the refresh listener, which is set above so this call can
        // reach it.
        smartRefreshLayout.autoRefresh();

        // Both adapters are created here, since a tab can switch the type later. Types 1 and 3
        // bind societyAdapterIn and type 2 binds societyReAdapter, matching the endpoint initData
        // picks; each success callback rebinds its own adapter before notifyDataSetChanged.
        {//我发布的、我收藏的

            societyAdapterIn = new SocietyAdapter(getActivity(), mListIn);
            recyclerView.setAdapter(societyAdapterIn);
            societyAdapterIn.setOnItemClickListener(new SocietyAdapter.OnItemClick() {
                @Override
                public void OnItem(SocietyBean.DataBean contentListBean, int position) {
                    // Opens the article in WebActivity. The URL carries the item id and uid, and
                    // type 4 and the item's collection flag are passed as extras.
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", "https://www.portal.example/article/shfw_detail.php?aid=" + contentListBean.getId() + "&uid=" + uid);
                    intent.putExtra("type", 4);
                    intent.putExtra("articleId", contentListBean.getId());
                    intent.putExtra("collection", contentListBean.getCollection());
                    getActivity().startActivity(intent);
                }
            });



        }
        {//我回复的

            societyReAdapter = new SocietyReAdapter(getActivity(), mListRe);
            // The last setAdapter call wins, so for type 2 the reply adapter replaces the one just
            // set for the In list.
            if (!type.equals("1") && !type.equals("3")) {
                recyclerView.setAdapter(societyReAdapter);
            }
            societyReAdapter.setOnItemClickListener(new SocietyReAdapter.OnItemClick() {
                @Override
                public void OnItem(SocietyBean.DataBean contentListBean) {
                    // Opens the same article screen as the published and collected items, built
                    // from the clicked row's id and collection flag.
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", "https://www.portal.example/article/shfw_detail.php?aid=" + contentListBean.getId() + "&uid=" + uid);
                    intent.putExtra("type", 4);
                    intent.putExtra("articleId", contentListBean.getId());
                    intent.putExtra("collection", contentListBean.getCollection());
                    getActivity().startActivity(intent);
                }
            });
        }




    }


    public void getDataFromIntent() {
        // Requires arguments holding a String "type". SocietyInFragment always supplies "1", "2"
        // or "3".
        bundle = getArguments();

        type = bundle.getString("type");
    }

    @Override
    public void showSuccessViewIn(SocietyBean societyBean, String success) {
        // Page 1 replaces the list and shows the empty image only when the first page has no rows.
        // Later pages append, and a blank later page only shows a toast.
        if (page == 1) {
            mListIn.clear();
            if (societyBean.getData() != null && societyBean.getData().size() != 0) {
                mListIn.addAll(societyBean.getData());
                ivEmpty.setVisibility(View.GONE);
            } else {
                ivEmpty.setVisibility(View.VISIBLE);
            }

            //避免报错
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            if (societyBean.getData() != null && societyBean.getData().size() != 0) {
                mListIn.addAll(societyBean.getData());

            } else {
                showToast(getString(R.string.no_more_data));
            }
            smartRefreshLayout.finishLoadMore();
        }
        // A tab may have switched from the reply list, so bind this adapter if another is shown.
        if (recyclerView.getAdapter() != societyAdapterIn) {
            recyclerView.setAdapter(societyAdapterIn);
        }
        societyAdapterIn.notifyDataSetChanged();
    }

    @Override
    public void showFailureViewIn(int code) {
        // Both finish calls run, because the failed request may have been either a refresh or a
        // load more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Page 1 stays as it is. A failed later page is stepped back, for example from 2 to 1.
        if (page > 1) {
            page--;
        }
    }


    @Override
    public void showSuccessView(SocietyBean societyBean, String success) {

    }

    @Override
    public void showFailureView(int code) {

    }

    /**
     * 修改当前选中的
     *
     * @param tvView TextView View
     */
    public void changeTextColor(TextView tvView) {
        // All three labels turn gray first and the chosen one turns black last, so exactly one
        // stays highlighted.
        myPush.setTextColor(getResources().getColor(R.color.text_gray));
        myCollect.setTextColor(getResources().getColor(R.color.text_gray));
        myReply.setTextColor(getResources().getColor(R.color.text_gray));
        tvView.setTextColor(getResources().getColor(R.color.text_black));
    }

    @Override
    public void showSuccessViewRe(SocietyReBean societyBean, String success) {
        if (page == 1) {
            mListRe.clear();
            if (societyBean.getData() != null && societyBean.getData().size() != 0) {
                mListRe.addAll(societyBean.getData());
                ivEmpty.setVisibility(View.GONE);
            } else {
                ivEmpty.setVisibility(View.VISIBLE);
            }

            //避免报错
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            if (societyBean.getData() != null && societyBean.getData().size() != 0) {
                mListRe.addAll(societyBean.getData());

            } else {
                showToast(getString(R.string.no_more_data));
            }
            smartRefreshLayout.finishLoadMore();
        }
        // A tab may have switched from another list, so bind this adapter if another is shown.
        if (recyclerView.getAdapter() != societyReAdapter) {
            recyclerView.setAdapter(societyReAdapter);
        }
        societyReAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureViewRe(int code) {
        // Only code 4 shows an error toast. Every failure ends refresh and load-more, and a failed
        // later page is stepped back.
        if (code == 4) {
            showToast(getString(R.string.error));
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onResume() {
        // Reloads from page 1 on every resume, in addition to the initial autoRefresh.
        page = 1;
        initData();
        super.onResume();
    }
}
