/*
 * Shows a paged, pull-to-refresh list of entries fetched through SocietyPresenter, with filters
 * for a chosen group, a checkbox mode and a date range picked from a popup menu. Every filter
 * change ends in smartRefreshLayout.autoRefresh, whose refresh listener resets page to 1 and calls
 * initData, and the presenter answers through showSuccessView or showFailureView, which either
 * replace or append to mList. Choosing a group goes through SwitchGroupActivity, then a count
 * request through AboutMGPresenter, whose success callback updates the group label and refreshes
 * again. The date popup dims the window on opening and restores it on dismissal with one shared
 * animation helper.
 */
package com.lorvoria.home.view.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.adapter.SocietyAdapter;
import com.lorvoria.home.contract.SocietyContract;
import com.lorvoria.home.entity.SocietyBean;
import com.lorvoria.home.entity.SocietyReBean;
import com.lorvoria.home.presenter.SocietyPresenter;
import com.lorvoria.home.view.activity.SwitchGroupActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.mine.adapter.MenuAdapter;
import com.lorvoria.mine.contract.AboutMgContract;
import com.lorvoria.mine.presenter.AboutMGPresenter;
import com.lorvoria.util.AnimUtil;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SocietyServiceFragment extends LazyLoadFragment implements SocietyContract.View, SocietyContract.ViewIn, SocietyContract.ViewRe,
        AboutMgContract.View {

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
    private SocietyAdapter societyAdapter;
    private View view;
    Unbinder unbinder;
    /**
     * 1-based page requested next; load more increments it before the request and a failed load
     * more rolls it back.
     */
    private int page = 1;
    private String typeIn = "1";
    /**
     * Sent as the first request argument: "1" normally and "3" while the checkbox is checked.
     */
    private String typeNet = "1";
    private String uid;
    /**
     * The same list instance is handed to SocietyAdapter, so it is mutated in place and followed
     * by a notify call rather than replaced.
     */
    private List<SocietyBean.DataBean> mList = new ArrayList<>();
    private SocietyPresenter societyPresenter;
    private Bundle bundle;
    private int type;
    /**
     * Group filter sent with every request; empty means no group, and it is set from the
     * SwitchGroupActivity result.
     */
    private String seidUser;

    @BindView(R.id.clear)
    TextView clear;


    private String aid;
    private String id;
    private String catid;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_society, container, false);
        // The returned Unbinder must be released before the fragment's views go away, because the
        // binding holds references to them.
        unbinder = ButterKnife.bind(this, view);

        // The arguments are read before initView, because initRecyclerView reads catid, aid and uid.
        Bundle bundle = getArguments();
        if (bundle != null) {
            aid = bundle.getString("aid");
            id = bundle.getString("id");
            catid = bundle.getString("catid");
        }
        initView();

        // Triggers the refresh listener registered in initRecyclerView, which performs the first
        // load; this only works because initView has already set that listener.
        smartRefreshLayout.autoRefresh();
        return view;
    }


    /**
     * Restores the label from the "seidName" preference, but seidUser starts empty, so the first
     * request is not filtered by group even when a name is shown.
     */
    public void initView() {
        seidUser = "";
        seidUserName = (String) SharedPreferencesUtils.getParam(getActivity(), "seidName", "");
        place.setText(seidUserName + "");
        type = 0;
        initRecyclerView();
    }

    /**
     * Reads uid on every call, so each refresh or page request uses the current stored value.
     */
    public void initData() {
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        if (societyPresenter == null) {
            // Created lazily on the first request; the fragment serves as all three view callbacks
            // of the contract.
            societyPresenter = new SocietyPresenter(this, this, this);
        }
        // Sends every current filter at once: mode, user, group, page as a string, date range, and
        // a fixed "1".
        societyPresenter.getDataToServer(typeNet, uid, seidUser, page + "", dateType, "1");
    }

    private String seidName;
    private String seidUserName;
    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, getActivity());
        societyAdapter = new SocietyAdapter(getActivity(), mList);
        recyclerView.setAdapter(societyAdapter);
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at the first page, and showSuccessView then replaces
                // the list instead of appending.
                page = 1;
                initData();
            }
        });
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so showSuccessView takes the append branch;
                // showFailureView decrements it again on error.
                page++;
                initData();
            }
        });
        societyAdapter.setOnItemClickListener(new SocietyAdapter.OnItemClick() {
            @Override
            public void OnItem(SocietyBean.DataBean dataBean, int position) {
                // Opens the entry's detail page with its id and the current uid, passing reply and
                // collection counts along as extras.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", "https://www.portal.example/article/shfw_detail.php?aid=" + dataBean.getId() + "&uid=" + uid);
                intent.putExtra("type", 4);
                intent.putExtra("articleId", dataBean.getId());
                intent.putExtra("huifu", dataBean.getHuifuNum());
                intent.putExtra("collection", dataBean.getCollection());
                getActivity().startActivity(intent);
                // 本地浏览数加一
                int liulan = 0;
                // Raises only the local view count, then redraws that row: an empty count becomes
                // 1, and "5" becomes "6".
                if (TextUtils.isEmpty(dataBean.getLiulanNum())) {

                } else {
                    liulan = Integer.parseInt(dataBean.getLiulanNum());
                }
                liulan = liulan + 1;
                dataBean.setLiulanNum(liulan + "");
                societyAdapter.notifyItemChanged(position);
            }
        });
        //删除评论
        societyAdapter.setOnItemDeleteClickListener(new SocietyAdapter.OnItemDeleteClick() {
            @Override
            public void OnItemDelete(SocietyBean.DataBean dataBean) {
            }
        });

        // Either state change switches the request mode and reloads from page 1 through
        // autoRefresh.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    typeNet = "3";
                } else {
                    typeNet = "1";
                }
                smartRefreshLayout.autoRefresh();
            }
        });

        // When the arguments carry a catid, the detail page for aid opens straight away on
        // creation.
        if (!TextUtils.isEmpty(catid)) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", "https://www.portal.example/article/shfw_detail.php?aid=" + aid + "&uid=" + uid);
            intent.putExtra("type", 4);
            intent.putExtra("articleId", aid);
            intent.putExtra("collection", "0");
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 matches the startActivityForResult call in onViewClicked; result code 1
        // is the only one that applies a group choice.
        if (requestCode == 2 && resultCode == 1) {
            seidUser = data.getStringExtra("seid");
            seidName = data.getStringExtra("seidName");
            //请求顶部互动数量
            AboutMGPresenter aboutMGPresenter = new AboutMGPresenter(this);
            // The list is not reloaded here; showSuccessView(String) sets the group label and
            // refreshes once this request succeeds.
            aboutMGPresenter.getSocietyGroupButtonNumToServer(uid, seidUser);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showSuccessView(SocietyBean societyBean, String mFrom) {

        // On page 1, the refresh is finished and the list rebuilt; on an empty result the empty
        // image shows and the list stays cleared.
        if (page == 1) {
            if (smartRefreshLayout != null) {
                if (smartRefreshLayout.isEnableRefresh()) {
                    smartRefreshLayout.finishRefresh();
                }
            }
            mList.clear();
            if (societyBean.getData() == null || societyBean.getData().size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                mList.addAll(societyBean.getData());
                ivEmpty.setVisibility(View.GONE);
            }
        } else {
            // For later pages, the load-more spinner stops, and results are appended, or a short
            // toast says there is no more data.
            smartRefreshLayout.finishLoadMore();
            if (societyBean.getData() == null || societyBean.getData().size() == 0) {
                ToastUtil.showShort(getActivity(), getString(R.string.no_more_data));
            } else {
                mList.addAll(societyBean.getData());
            }
        }
        societyAdapter.notifyDataSetChanged();
    }


    @Override
    public void showSuccessViewIn(SocietyBean societyBean, String mFrom) {

    }

    @Override
    public void showSuccessViewRe(SocietyReBean societyBean, String mFrom) {
    }


    /**
     * Page 1 failures only stop the spinner, while a later page failure steps page back so the
     * next load more requests the same page again.
     */
    @Override
    public void showFailureView(int code) {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            page--;
        }
    }

    @Override
    public void showFailureViewIn(int code) {

    }

    @Override
    public void showFailureViewRe(int code) {

    }

    @Override
    public void showFailureView() {

    }

    /**
     * Reloads each time the fragment is shown again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            smartRefreshLayout.autoRefresh();
        }
    }

    private boolean isFirst = true;
    @Override
    public void onResume() {
        super.onResume();

        if(isFirst){
            isFirst = false;
        }
    }


    private PopupWindow mPopupWindow;

    /**
     * Labels of the date popup; the first three map to dateType "1", "2" and "3" in that order,
     * and the last clears the date filter.
     */
    private String[] array = {"今 日", "近三日", "近一周", "全 部"};
    private float bgAlpha = 1.0f;
    private boolean bright = false;
    /**
     * The dim animation runs over 500 ms between window alpha 0.7 and 1.
     */
    private static final long DURATION = 500;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private AnimUtil animUtil;

    /**
     * Builds a new popup and a new AnimUtil on every open, so bright is the only state carried
     * from one opening to the next.
     */
    private void showPopupMenuView(View view) {
        mPopupWindow = new PopupWindow(mActivity);
        animUtil = new AnimUtil();
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_popup_view, null);

        mPopupWindow.setContentView(contentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置透明背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置动画
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        // Focusable together with outside-touchable lets a touch outside or the back key dismiss
        // the popup, which runs the dismiss listener below.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(view, -10, 0);
        // The first toggle dims the window; the dismiss listener's toggle brightens it again.
        toggleBright();
        // 设置窗口消失监听事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });

        // Looked up through the popup's content view, because the list lives in the inflated popup
        // layout, not in the fragment view.
        RecyclerView rcv_menu = mPopupWindow.getContentView().findViewById(R.id.rcv_menu);
        // 设置列表布局
        rcv_menu.setLayoutManager(new LinearLayoutManager(mActivity));
        MenuAdapter menuAdapter = new MenuAdapter(mActivity, array, true);

        rcv_menu.setAdapter(menuAdapter);
        menuAdapter.setOnItemMenuClickListener(new MenuAdapter.OnItemMenuClickListener() {
            @Override
            public void menu(String name, String className) {
                // Dismissed before handling the choice, so the brightening animation starts
                // together with the reload.
                mPopupWindow.dismiss();
                if (array[0].equals(className)){
                    dateType = "1";
                    switchGroup.setText(className);
                }else if (array[1].equals(className)){
                    dateType = "2";
                    switchGroup.setText(className);
                }else if (array[2].equals(className)){
                    dateType = "3";
                    switchGroup.setText(className);
                }else{
                    // Any label that is not one of the first three clears the date filter and
                    // resets the button text.
                    dateType = "";
                    switchGroup.setText("筛选");
                }
                smartRefreshLayout.autoRefresh();
            }
        });
    }


    // 设置手机屏幕的明暗
    private void toggleBright() {
        // 三个参数，开始的亮度 ，末尾的亮度，动效时长
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // While bright is false the alpha is 1.7 minus progress, so progress 0.7 to 1 gives alpha
        // 1 to 0.7 and the window darkens; once bright is true, alpha follows progress and the
        // window brightens back.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 由亮变暗的动画效果
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        // 动画结束后的监听
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // Flipped only when the animation ends, so the next toggle runs the opposite
                // direction.
                bright = !bright;
            }
        });
        // 让动画开始播放
        animUtil.startAnimator();
    }

    /**
     * Date range sent with each request; empty means no date filter.
     */
    private String dateType = "";


    /**
     * Applies the alpha to the whole activity window and sets FLAG_DIM_BEHIND on it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @OnClick({R.id.clear, R.id.group_detail_lln, R.id.ll_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.group_detail_lln:
                Intent intent = new Intent(getActivity(), SwitchGroupActivity.class);
                intent.putExtra("type", 2);
                // Opened with request code 2, which onActivityResult checks for.
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_select:
                showPopupMenuView(view);
                break;
            case R.id.clear:
                // Resets every filter and its label to the default before reloading.
                page = 1;
                place.setText("");
                seidUser = "";
                checkbox.setChecked(false);
                typeNet = "1";
                dateType = "";
                switchGroup.setText("筛选");
                // The list is emptied and redrawn right away, so old entries disappear before the
                // new request returns.
                mList.clear();
                societyAdapter.notifyDataSetChanged();
                smartRefreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * Success callback of the group count request from onActivityResult; it shows the picked group
     * name and reloads with the new seidUser.
     */
    @Override
    public void showSuccessView(String data) {
        place.setText(seidName + "");
        smartRefreshLayout.autoRefresh();
    }
}
