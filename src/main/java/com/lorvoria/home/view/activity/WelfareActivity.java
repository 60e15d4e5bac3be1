/*
 * Shows a paged list of welfare items obtained through a WelfareContract.Presenter, with
 * pull-to-refresh, load-more, an empty-state image and a right-side filter drawer. onCreate binds
 * views, installs the refresh listeners and calls autoRefresh, whose listener resets page to 1.
 * initData then sends the filter fields and page number to the presenter. The presenter answers
 * through showSuccessView or showFailureView, which use page to decide between replacing and
 * appending to flhdBeanList, and roll page back when a later page brings nothing. Leaving by the
 * back button or back key finishes with result code 2.
 */
package com.lorvoria.home.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.WelfareAdapter;
import com.lorvoria.home.contract.WelfareContract;
import com.lorvoria.home.entity.MessageEvent;
import com.lorvoria.home.entity.WelfareBean;
import com.lorvoria.home.presenter.WelfarePresenter;
import com.lorvoria.home.view.fragment.FilterFragment;
import com.lorvoria.util.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelfareActivity extends BaseActivity implements WelfareContract.View{
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.drawer_content)
    FrameLayout drawerContent;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    private String uidUser;

    /**
     * The one list handed to the adapter; it is only assigned in the constructor and is cleared
     * and refilled in place, so notifyDataSetChanged shows its current contents.
     */
    private List<WelfareBean.FlhdBean> flhdBeanList;

    private WelfareAdapter welfareAdapter;

    /**
     * Page to request next, starting at 1; refresh resets it, load-more increments it before the
     * request, and an empty or failed later page decrements it again.
     */
    private int page=1;

    private boolean isFirst=true;

    private WelfareContract.Presenter welfarePresenter;

    /**
     * Current filter criteria; while null, every filter parameter is sent as an empty string.
     */
    private MessageEvent messageEvent;

    public WelfareActivity() {
        flhdBeanList=new ArrayList<>();
    }

    /**
     * Uses request code 1; this screen answers with result code 2 when left through the back
     * button or key.
     */
    public static void startWelfareActivity(Activity activity){
        Intent intent=new Intent(activity,WelfareActivity.class);
        activity.startActivityForResult(intent,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);
        ButterKnife.bind(this);
        initView();
        initListener();
        // autoRefresh triggers the refresh listener, which loads the first page.
        smartRefreshLayout.autoRefresh();
    }

    private void initView(){
        uidUser= (String) SharedPreferencesUtils.getParam(this,"uid","");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("筛选");
        title.setText("党员福利");
        recyclerView.setLayoutManager(new LinearLayoutManager(WelfareActivity.this));
        // Locked closed so it cannot be swiped open; in this class it opens only from the filter
        // button.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void initDrawLayout(){
        FilterFragment filterFragment=new FilterFragment();
        // Each call puts a fresh FilterFragment in the drawer and asks the presenter for the
        // filter options again.
        getSupportFragmentManager().beginTransaction().replace(R.id.drawer_content,filterFragment).commit();
        if (welfarePresenter==null){
            welfarePresenter=new WelfarePresenter(this);
        }
        welfarePresenter.getScreenButtonToServer(uidUser);

    }

    private void initListener(){
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initData();
            }
        });
    }

    private void initData() {
        if (welfarePresenter == null) {
            welfarePresenter = new WelfarePresenter(this);
        }
        Map<String, String> map = new HashMap<>();
        // Each value falls back to an empty string when no event is set or the field is null, so
        // the map holds no nulls; note that "town" takes the event's area.
        map.put("state_time", messageEvent == null || messageEvent.start == null ? "" : messageEvent.start);
        map.put("end_time", messageEvent == null || messageEvent.end == null ? "" : messageEvent.end);
        map.put("province", messageEvent == null || messageEvent.province == null ? "" : messageEvent.province);
        map.put("city", messageEvent == null || messageEvent.city == null ? "" : messageEvent.city);
        map.put("town", messageEvent == null || messageEvent.area == null ? "" : messageEvent.area);
        map.put("type", messageEvent == null || messageEvent.type == null ? "" : messageEvent.type);
        map.put("page", page + "");
        map.put("uid", uidUser + "");
        welfarePresenter.getDataToServer(map, isFirst);
    }

    @Override
    public void showSuccessView(WelfareBean bean) {
        // On a refresh the list is rebuilt from scratch; an empty or missing result leaves it
        // empty and shows ivEmpty.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
            flhdBeanList.clear();
            if (bean.flhd != null && bean.flhd.size() > 0) {
                ivEmpty.setVisibility(View.GONE);
                flhdBeanList.addAll(bean.flhd);
            } else {
                ivEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            smartRefreshLayout.finishLoadMore();
            if (bean.flhd == null || bean.flhd.size() == 0) {
                showToast(getString(R.string.no_more_data));
                // Example: load-more moved page from 2 to 3 and page 3 came back empty, so page
                // returns to 2 and the next load-more asks for 3 again; the adapter is not
                // notified because nothing was added.
                page--;
                return;
            } else {
                flhdBeanList.addAll(bean.flhd);
            }
        }
        // The adapter is created on the first success over flhdBeanList; later results only notify
        // it.
        if(welfareAdapter==null){
            welfareAdapter=new WelfareAdapter(WelfareActivity.this,flhdBeanList);
            recyclerView.setAdapter(welfareAdapter);
        }else {
            welfareAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showFailureView() {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            smartRefreshLayout.finishLoadMore();
            // Undoes the increment from onLoadMore so the same page is requested on the next
            // load-more.
            page--;
            showToast(getString(R.string.error));
        }
    }

    public MessageEvent getMessageEvent() {
        return messageEvent;
    }

    public void setMessageEvent(MessageEvent messageEvent) {
        this.messageEvent = messageEvent;
    }

    @Override
    public void showProgress(boolean isRefresh) {
    }

    @OnClick({R.id.left_back, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                setResult(2,new Intent());
                finish();
                break;
            case R.id.right_tv:
                // Opening the filter starts from a blank MessageEvent, so earlier criteria are
                // dropped.
                messageEvent=new MessageEvent();
                initDrawLayout();
                drawerLayout.openDrawer(drawerContent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets result 2 and finishes, and the event is still passed on to the
        // superclass.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            setResult(2,new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
