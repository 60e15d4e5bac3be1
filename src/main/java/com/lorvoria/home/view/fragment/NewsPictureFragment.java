/*
 * Shows a paged list of items from the fixed category "26" in a RecyclerView inside a
 * SmartRefreshLayout. Pull-to-refresh sets page to 1 and load-more raises it by one. Either way
 * initData asks a new PeriodicalAdapterPresenter for that page. The presenter answers through
 * showSuccessViewAdapter or showFailureViewAdapter, which use the current page to decide whether
 * to replace or extend mList, the list the adapter displays. Scroll stops tell the host activity,
 * cast in onAttach, whether the list is at its top. Tapping an item opens WebActivity for that
 * item's aid.
 */
package com.lorvoria.home.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.home.adapter.NewsPictureAdapter;
import com.lorvoria.home.contract.PeriodicalContract;
import com.lorvoria.home.entity.MeetingFourBean;
import com.lorvoria.home.entity.PeriodicalDetailBean;
import com.lorvoria.home.presenter.PeriodicalAdapterPresenter;
import com.lorvoria.home.selfview.RefreshTopLayoutMessage;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.PermissionsChecker;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewsPictureFragment extends BaseFragment implements PeriodicalContract.AdapterView {
    /**
     * Request code sent with the permission request in verifyPhotoPermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * All three permissions are requested together, although verifyPhotoPermissions checks only
     * the write-storage grant before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private PermissionsChecker mPermissionsChecker;
    private List<PeriodicalDetailBean.FileBean> train_file;
    /**
     * Passed to the adapter when it is built; it is only cleared and appended to, never
     * reassigned, so the same instance stays in use.
     */
    private List<PeriodicalDetailBean.TitBean> mList = new ArrayList<>();
    private RefreshTopLayoutMessage refreshTopLayoutMessage;
    private String seid, uid, catid;
    /**
     * One-based page number sent as a string: refresh resets it to 1, load-more increments it
     * before the request, and a failed load-more decrements it again.
     */
    private int page = 1;
    private PeriodicalDetailBean mPeriodicalDetailBean;
    private NewsPictureAdapter periodicalDetailAdapter;
    @BindView(R.id.title_rel)
    RelativeLayout titleRel;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement RefreshTopLayoutMessage; any other host makes this cast throw
        // ClassCastException.
        refreshTopLayoutMessage = (RefreshTopLayoutMessage) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_periodical_detail, container, false);
        // Binding has to come before initView, because initView uses recyclerView and
        // smartRefreshLayout.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The category id is fixed here and seid is always empty for this list; only uid comes
        // from stored preferences, defaulting to "".
        catid = "26";    //栏目id
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        seid = "";
        initRecyclerView();
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, getActivity());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {   //刷新
                // A refresh always starts over from the first page; showSuccessViewAdapter then
                // clears mList before adding the result.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {  //加载更多
                // The page is advanced before the request so that initData sends the next page
                // number, for example 2 to 3.
                page = page + 1;
                initData();
            }
        });
        // autoRefresh fires the refresh listener registered above, so the first page loads through
        // the same path as a manual pull.
        smartRefreshLayout.autoRefresh();   //首次进入 自动刷新
        periodicalDetailAdapter = new NewsPictureAdapter(getActivity(), mList);
        recyclerView.setAdapter(periodicalDetailAdapter);
        periodicalDetailAdapter.setOnItemClickListener(new NewsPictureAdapter.OnItemClick() {
            @Override
            public void OnItem(PeriodicalDetailBean.TitBean entity) {
                // The detail URL carries the tapped item's aid, the stored uid and type 1.
                WebActivity.startWebActivity(getContext(), "https://www.portal.example/article/list.php?aid=" + entity.getAid() + "&uid=" + uid + "&type=" + 1,3,"");
            }
        });
        //滚动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only a LinearLayoutManager can report positions; with any other layout manager
                // no top message is sent.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is laid
                    // out, so an empty list sends false, not true.
                    if (firstItemPosition == 0) { //滑动至顶部
                        refreshTopLayoutMessage.sendMessage(true);
                    } else {
                        refreshTopLayoutMessage.sendMessage(false);
                    }
                    System.out.println("  ---------------------------- " + firstItemPosition);
                    Log.i("mScrollY", lastItemPosition + "-----firstItemPosition-----" + firstItemPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    private void initData() {
        // A new presenter is built for every request; none is kept between calls.
        PeriodicalAdapterPresenter mPeriodicalAdapterPresenter = new PeriodicalAdapterPresenter(this);
        // The page goes out as text, for example page 3 becomes "3".
        mPeriodicalAdapterPresenter.getDataToServerAdapter(seid, uid, catid, page + "");

    }

    @Override
    public void showSuccessViewAdapter(PeriodicalDetailBean periodicalDetailBean) {
        mPeriodicalDetailBean = periodicalDetailBean;
        train_file = mPeriodicalDetailBean.getTrain_file();
        // First page: the old items are dropped, and a null or empty result leaves the list empty.
        if (page == 1) {
            mList.clear();
            if (periodicalDetailBean.getTit() == null || periodicalDetailBean.getTit().size() == 0) {
            } else {
                mList.addAll(periodicalDetailBean.getTit());
            }
            smartRefreshLayout.finishRefresh();
        } else {
            // Later pages: an empty result shows a toast and appends nothing; otherwise the new
            // items are added after the existing ones.
            if (periodicalDetailBean.getTit() == null || periodicalDetailBean.getTit().size() == 0) {
                showToast("没有数据了");
            } else {
                mList.addAll(periodicalDetailBean.getTit());
            }
            smartRefreshLayout.finishLoadMore();
        }
        // Both branches end with one full data-set change notice, so the adapter redraws from
        // mList.
        periodicalDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureViewAdapter(int error) {
        // On a failed first page only the spinner closes. On a failed later page the number is
        // rolled back, so a failed page 3 returns to 2 and the next load-more asks for 3 again.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            page = page - 1;
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showSuccessView(MeetingFourBean meetingDetailBean) {

    }

    //请求读取文件的权限
    public static void verifyPhotoPermissions(Activity activity) {
        // 检查共享空间的写权限
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The dialog is requested only when write storage is not granted. If it is granted,
        // nothing happens, even if the other two permissions are missing.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
        }
    }
}
