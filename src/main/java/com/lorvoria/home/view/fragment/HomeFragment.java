/*
 * Runs the home screen: a pull-to-refresh, first started from onCreateView, calls initData.
 * initData reads the user and unit ids from shared preferences and sends three requests through
 * presenters. The first asks for home data (banner, unread badge, local unit id). The second is a
 * sign-in upload built on a worker thread from the last 30 days of step records. The third asks
 * for the grid tags. The presenters call back into the View methods here:
 * showSuccessView(ListBean) fills the banner and badge, and showSuccessView(MainTagBean) rebuilds
 * the grid. Banner clicks are routed by type code to other screens, some through fixed positions
 * in gridViewDatas. Scanner and unit-switch results come back through onActivityResult. The
 * preference keys "seid" and "seidName" link switch_img to the next refresh.
 */
package com.lorvoria.home.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.adapter.BottomLayoutAdapter;
import com.lorvoria.home.adapter.GridLayoutAdapter;
import com.lorvoria.home.contract.HomeFragmentContract;
import com.lorvoria.home.contract.MainTagContract;
import com.lorvoria.home.contract.SwitchGroupContract;
import com.lorvoria.home.entity.HomeFragmentBean;
import com.lorvoria.home.entity.HomeTagBean;
import com.lorvoria.home.entity.MainTagBean;
import com.lorvoria.home.entity.StepDBbean;
import com.lorvoria.home.entity.SwitchGroupBean;
import com.lorvoria.home.presenter.HomeFragmentPresenter;
import com.lorvoria.home.presenter.MainTagPresenter;
import com.lorvoria.home.presenter.SwitchGroupPresenter;
import com.lorvoria.home.view.SignMeetView;
import com.lorvoria.home.view.activity.HomeActivity;
import com.lorvoria.home.view.activity.MeetingProgressActivity;
import com.lorvoria.home.view.activity.NewsCenterActivity;
import com.lorvoria.home.view.activity.OfficeWorkActivity;
import com.lorvoria.home.view.activity.PaintingPicActivity;
import com.lorvoria.home.view.activity.QRWebViewActivity;
import com.lorvoria.home.view.activity.SearchWhereActivity;
import com.lorvoria.home.view.activity.SwitchGroupActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.home.view.activity.WelfareActivity;
import com.lorvoria.mine.contract.AboutMgContract;
import com.lorvoria.mine.contract.SignContract;
import com.lorvoria.mine.presenter.AboutMGPresenter;
import com.lorvoria.mine.presenter.SignPresenter;
import com.lorvoria.service.StepService;
import com.lorvoria.util.GsonUtils;
import com.lorvoria.util.MyLoader;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SmartRefreshUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;
import com.tencent.qcloud.timchat_mg.ui.ProfileActivity;
import com.utils.DateUtils;
import com.utils.HomeDataUtils;
import com.xys.libzxing.zxing.CodeBean;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements five presenter View contracts, so one fragment receives callbacks for home data,
 * sign-in, grid tags, group switching and click reporting. Several of them share the
 * showSuccessView name and differ only by parameter type.
 */
public class HomeFragment extends LazyLoadFragment implements OnBannerListener, HomeFragmentContract.View, SignContract.View, MainTagContract.View, SwitchGroupContract.View, AboutMgContract.View, EasyPermissions.PermissionCallbacks {
    private View view;
    /**
     * Sign-in notice, shown for about three seconds by showSignSuccessView.
     */
    @Nullable
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.search_img)
    ImageView searchImg;         //搜索
    @BindView(R.id.scan_img)
    ImageView scanImg;     //扫码
    /**
     * Only pull-down is used; indLisener turns load-more off.
     */
    @Nullable
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.notice_img)
    ImageView noticeImg;          //通知
    @BindView(R.id.tv_unRead)
    TextView tvUnRead;              //未读数
    @BindView(R.id.switch_group)
    TextView switchGroup;          //切换组织
    @BindView(R.id.board)
    TextView board;              //局级单位名称
    @BindView(R.id.switch_province)
    TextView switchProvince;         //切换省局
    @BindView(R.id.banner)
    Banner banner;              //轮播图
    @Nullable
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Lets onResume skip its refresh the first time, because onCreateView has already started one
     * through autoRefresh.
     */
    private boolean isFirst = true;
    /**
     * Holds the items the banner is showing, so OnBannerClick can map a page position back to its
     * item. Being non-empty also tells showSuccessView that initBanner has already run.
     */
    private List<HomeFragmentBean.ListBean.BannerBean> bannerBeanList = new ArrayList<>();
    private String uid;                  //用户id
    /**
     * Read from preferences in initData. A value of "1" hides the switchProvince button in
     * showSuccessView.
     */
    private String isZy;
    private HomeFragmentContract.Presenter homeFragmentPresenter;
    /**
     * Null until the first successful home data response. onHiddenChanged uses it to choose
     * between refreshing and only resuming autoplay.
     */
    private HomeFragmentBean.ListBean mListBean;
    private GridLayoutAdapter gridHelperAdapter;
    /**
     * The same list object is handed to GridLayoutAdapter in initView and refilled in place by
     * initGridViewData. OnBannerClick reads fixed positions from it.
     */
    private List<HomeTagBean> gridViewDatas = new ArrayList<>();   //栅格数据源
    /**
     * Request code passed to EasyPermissions when asking for location before opening the map.
     */
    private static final int LOCATION_REQUEST_CODE = 111;
    private SignContract.Presenter signPresenter;
    private MainTagPresenter mainTagPresenter;
    /**
     * Last grid tag response. It stays null until the tag request succeeds, and it is passed on to
     * the grid adapter and to some OfficeWorkActivity launches.
     */
    private MainTagBean mMainTagBean;
    /**
     * Matched in onPermissionsGranted to start the scanner once the camera permission is granted.
     */
    private static final int RC_PHOTO_PICKER_PERM = 12;     //动态请求摄像机的权限

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before indLisener runs, because its listeners and autoRefresh use
        // the bound fields at once.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        indLisener();
        setTextViewIcon(switchGroup, R.mipmap.pic_group);
        setTextViewIcon(switchProvince, R.mipmap.pic_switch);
        return view;
    }

    /**
     * 初始化监听事件及数据
     */
    private void indLisener() {
        // Only the pull-down gesture is used, so the load-more footer is turned off.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refreshes go through initData with false, which is passed to the home data
                // request as its progress flag.
                initData(false);
            }
        });
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Refresh is allowed only while the scroll view sits at the top. Without this,
                // pulling down while scrolled would start a refresh instead of scrolling the
                // content back.
                smartRefreshLayout.setEnabled(mScrollView.getScrollY() == 0);
            }
        });
        // Starts the first load. The layout fires the onRefresh listener above, which runs
        // initData.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 初始化数据
     */
    private void initData(boolean isShow) {
        // Preferences are read again on every refresh, so a unit chosen in switch_img is used by
        // the next request.
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        final String seid = (String) SharedPreferencesUtils.getParam(getActivity(), "seid", "");
        String seidName = (String) SharedPreferencesUtils.getParam(getActivity(), "seidName", "");   //所在局级单位名称
        isZy = (String) SharedPreferencesUtils.getParam(getActivity(), "isZy", "");   //是否是中央单位的用户 （1-是）
        // A blank saved name falls back to a fixed default title.
        if (!TextUtils.isEmpty(seidName)) {
            board.setText("" + seidName);
        } else {
            board.setText("民革中央");
        }
        // Presenters are created once and reused on later refreshes.
        if (homeFragmentPresenter == null) {
            homeFragmentPresenter = new HomeFragmentPresenter(this);
        }

        //访问服务器
        homeFragmentPresenter.getDataToServer(isShow, seid, uid);

        if (signPresenter == null) {
            signPresenter = new SignPresenter(this);
        }
        //开启线程，获取计步器的步数
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Asks for 30 days of step records counted from today's date string, returned as a
                // JSON array text.
                String data = StepService.getMonthStep(DateUtils.getStringDate(), 30);
                // Gson yields null for empty input, so the list may be null; the check below
                // covers that.
                List<StepDBbean> list = new Gson().fromJson(data, new TypeToken<List<StepDBbean>>() {
                }.getType());
                // Empty records still produce a sign-in request, with "[]" as the step payload.
                String json = "[]";
                if (list != null && list.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (StepDBbean dBbean : list) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Each record becomes an object whose step is sent as a string. For
                            // example, today plus stepNum 4500 gives {"day": today, "step":
                            // "4500"}. A record whose put throws is left out of the array.
                            jsonObject.put("day", dBbean.today);
                            jsonObject.put("step", dBbean.stepNum + "");
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    json = jsonArray.toString();
                }
                final String finalJson = json;
                // The fragment may be detached by the time the worker finishes. In that case the
                // sign-in upload is silently dropped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The sign-in reply comes back through showSignSuccessView.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //签到
                        signPresenter.getSignToServer(uid, finalJson, false);
                    }
                });
            }
        }).start();

        // The grid tag reply lands in showSuccessView(MainTagBean) or showFailureView(int), and
        // both rebuild the grid.
        if (mainTagPresenter == null) {
            mainTagPresenter = new MainTagPresenter(this);
        }

        //1、获取栅格数据源
        mainTagPresenter.getDataToServer(uid, seid);
    }

    /**
     * 设置广告条
     *
     * @param imagesBean
     */
    private void initBanner(List<HomeFragmentBean.ListBean.BannerBean> imagesBean) {
        // Called only while bannerBeanList is empty; later data goes through banner.update in
        // showSuccessView. The offscreen limit equals the image count, so every page stays loaded.
        // Pages advance every 3000 ms, and clicks come back to OnBannerClick.
        banner.setBannerStyle(1)
                .setImageLoader(new MyLoader())
                .setImages(imagesBean)
                .setBannerAnimation(Transformer.Accordion)
                .setOffscreenPageLimit(imagesBean.size())
                .setDelayTime(3000)
                .isAutoPlay(true)
                .setIndicatorGravity(7)
                .setOnBannerListener(this)
                .start();
    }

    /**
     * 广告条点击监听事件
     */
    @Override
    public void OnBannerClick(int position) {
        // position is the page index and matches the order of bannerBeanList.
        Log.e("tag", "你点了第" + position + "张轮播图");
        // A click whose position is past the list end does nothing, not even the click report.
        if (bannerBeanList.size() > position) {   //防止发生越界
            //发送点击请求
            homeFragmentPresenter.getBannerClickToServer(uid, bannerBeanList.get(position).hdid);
            HomeFragmentBean.ListBean.BannerBean bannerBean = bannerBeanList.get(position);   //当前点击的
            // t chooses the target section. info "1" opens the single item; any other value opens
            // that section's list. The gridViewDatas indices (0, 1, 2, 4, 5, 7) are fixed
            // positions in HomeDataUtils.getHomePageData(), so reordering that list changes where
            // banners lead. If the grid tag request has not returned yet, the list is filled here.
            if (gridViewDatas.isEmpty()) {
                initGridViewData();
            }
            // The type checks are separate ifs, not else-ifs. A banner has one t value, so at most
            // one branch runs. An unknown t only sends the click report.
            if (1 == bannerBean.t) {  //问卷
                if ("1".equals(bannerBean.info)) {
                    // The detail URL carries the user id and the banner's form id.
                    String url = "https://www.portal.example/article/exponent.php?uid=" + uid + "&formid=" + bannerBean.id;
                    WebActivity.startWebActivity(getActivity(), url, -10, "问卷");
                } else {
                    //政务         参政议政工作
                    List<HomeTagBean.DataBean> dataBeans = gridViewDatas.get(5).listData;
                    OfficeWorkActivity.startOfficeWorkActivity(getActivity(), dataBeans, "民革指数", "参政议政工作");
                }
            }
            if (2 == bannerBean.t) {  //会议
                if ("1".equals(bannerBean.info)) {
                    MeetingProgressActivity.startMeetingProgressActivity(mContext, bannerBean.id, "会议");
                } else {
                    //机关        会议工作
                    List<HomeTagBean.DataBean> dataBeans = gridViewDatas.get(0).listData;
                    // This overload also passes the banner id and the grid tag bean, which is
                    // still null if the tag request has not succeeded.
                    OfficeWorkActivity.startOfficeWorkActivity(getActivity(), dataBeans, "会议资讯", "机关工作", bannerBean.id, mMainTagBean);
                }
            }
            if (3 == bannerBean.t) {   //培训
                if ("1".equals(bannerBean.info)) {
                    MeetingProgressActivity.startMeetingProgressActivity(mContext, bannerBean.id, "培训");
                } else {
                    //其他     培训专区
                    List<HomeTagBean.DataBean> dataBeans = gridViewDatas.get(7).listData;
                    OfficeWorkActivity.startOfficeWorkActivity(getActivity(), dataBeans, "培训专区", "其他");
                }
            }
            if (4 == bannerBean.t) {  //文章资讯
                if ("1".equals(bannerBean.info)) {
                    String url = "https://www.portal.example/article/list.php?type=1&uid=" + uid + "&aid=" + bannerBean.id;
                    WebActivity.startWebActivity(getActivity(), url, 1, "e家推荐详情");
                } else {
                    //宣传工作
                    List<HomeTagBean.DataBean> dataBeans = gridViewDatas.get(2).listData;
                    OfficeWorkActivity.startOfficeWorkActivity(getActivity(), dataBeans, "e家推荐", "宣传工作", bannerBean.id, mMainTagBean);
                }
            }
            if (5 == bannerBean.t) {  //社会服务
                if ("1".equals(bannerBean.info)) {
                    String url = "https://www.portal.example/article/shfw_detail.php?aid=" + bannerBean.id + "&uid=" + uid;
                    // Type 5 details are launched by hand rather than through startWebActivity,
                    // adding the article id and a collection count from bannerBean.num to the url
                    // and type extras.
                    Intent intent2 = new Intent(getActivity(), WebActivity.class);
                    intent2.putExtra("url", url);
                    intent2.putExtra("type", 4);
                    intent2.putExtra("articleId", bannerBean.id);
                    intent2.putExtra("collection", bannerBean.num);  //收藏
                    getActivity().startActivity(intent2);
                } else {
                    //社服    社会服务工作
                    List<HomeTagBean.DataBean> dataBeans = gridViewDatas.get(4).listData;
                    OfficeWorkActivity.startOfficeWorkActivity(getActivity(), dataBeans, "社服要闻", "社会服务工作");
                }
            }
            if (6 == bannerBean.t) {  //通知公告
                if ("1".equals(bannerBean.info)) {
                    String url = "https://www.portal.example/article/list.php?aid=" + bannerBean.id + "&uid=" + uid;
                    WebActivity.startWebActivity(getActivity(), url, -1, "通知公告详情");
                } else {
                    //机关
                    List<HomeTagBean.DataBean> dataBeans = gridViewDatas.get(0).listData;
                    OfficeWorkActivity.startOfficeWorkActivity(getActivity(), dataBeans, "公告栏", "机关工作");
                }
            }
            if (7 == bannerBean.t) {   //福利
                if ("1".equals(bannerBean.info)) {
                    // The welfare detail URL is keyed by the banner id and a fixed state, with no
                    // user id.
                    String url = "https://www.portal.example/article/dyfl_list.php?did=" + bannerBean.id + "&state=1";
                    WebActivity.startWebActivity(getActivity(), url, -10, "党员福利");
                } else {
                    WelfareActivity.startWelfareActivity(getActivity());
                }
            }
            if (8 == bannerBean.t) {  //书画
                if ("1".equals(bannerBean.info)) {
                    // The painting screen gets the user id, the banner id and an empty name.
                    Intent intent3 = new Intent(getActivity(), PaintingPicActivity.class);
                    intent3.putExtra("uid", uid);
                    intent3.putExtra("bid", bannerBean.id);
                    intent3.putExtra("name", "");
                    getActivity().startActivity(intent3);
                } else {
                    //社服    社会服务工作
                    List<HomeTagBean.DataBean> dataBeans = gridViewDatas.get(4).listData;
                    OfficeWorkActivity.startOfficeWorkActivity(getActivity(), dataBeans, "书画展", "社会服务工作", bannerBean.id, mMainTagBean);
                }
            }
            if (9 == bannerBean.t) {    //刊物选编
                if ("1".equals(bannerBean.info)) {
                    String url = "https://www.portal.example/article/list.php?aid=" + bannerBean.id + "&uid=" + uid + "&type=1";
                    // Types 9, 10 and 11 build the same detail URL and differ only in the type
                    // code given to WebActivity (3, 5 and 2).
                    WebActivity.startWebActivity(getActivity(), url, 3, "");

                } else {
                    List<HomeTagBean.DataBean> dataBeans = gridViewDatas.get(2).listData;
                    OfficeWorkActivity.startOfficeWorkActivity(getActivity(), dataBeans, "刊物选编", "宣传工作", bannerBean.id, mMainTagBean);
                }
            }
            if (10 == bannerBean.t) {    // 会议专区
                if ("1".equals(bannerBean.info)) {
                    String url = "https://www.portal.example/article/list.php?aid=" + bannerBean.id + "&uid=" + uid + "&type=1";
                    WebActivity.startWebActivity(getActivity(), url, 5, "");

                } else {
                    List<HomeTagBean.DataBean> dataBeans = gridViewDatas.get(7).listData;
                    OfficeWorkActivity.startOfficeWorkActivity(getActivity(), dataBeans, "会议专区", "其他", bannerBean.id, mMainTagBean);
                }
            }

            if (11 == bannerBean.t) {   //议政大厅

                if ("1".equals(bannerBean.info)) {
                    String url = "https://www.portal.example/article/list.php?aid=" + bannerBean.id + "&uid=" + uid + "&type=1";
                    WebActivity.startWebActivity(getActivity(), url, 2, "");

                } else {
                    List<HomeTagBean.DataBean> dataBeans = gridViewDatas.get(5).listData;
                    OfficeWorkActivity.startOfficeWorkActivity(getActivity(), dataBeans, "议政大厅", "参政议政工作", bannerBean.id, mMainTagBean);
                }
            }
            if (12 == bannerBean.t) {   //历史资料
                // Types 12 and 15 ignore info and always open the section list.
                List<HomeTagBean.DataBean> dataBeans = gridViewDatas.get(2).listData;
                OfficeWorkActivity.startOfficeWorkActivity(getActivity(), dataBeans, "历史资料", "宣传工作");
            }
            if (13 == bannerBean.t) {   //地图
                // From API 23 location is a runtime permission, so it is checked first. Older
                // versions grant it at install and go straight to the map.
                if (Build.VERSION.SDK_INT >= 23) {
                    showContacts();
                } else {
                    ((HomeActivity) getActivity()).goMapFragment();
                }
            }
            if (14 == bannerBean.t) {   //活动
                if ("1".equals(bannerBean.info)) {
                    // Type 14 with info "1" opens the same progress screen and label as a type 3
                    // training item.
                    MeetingProgressActivity.startMeetingProgressActivity(mContext, bannerBean.id, "培训");
                } else {
                    //其他     活动专区
                    List<HomeTagBean.DataBean> dataBeans = gridViewDatas.get(7).listData;
                    OfficeWorkActivity.startOfficeWorkActivity(getActivity(), dataBeans, "活动专区", "其他");
                }
            }
            if (15 == bannerBean.t) {      //信息报备
                List<HomeTagBean.DataBean> dataBeans = gridViewDatas.get(1).listData;
                OfficeWorkActivity.startOfficeWorkActivity(getActivity(), dataBeans, "党员信息填报", "组织工作");
            }
            if (16 == bannerBean.t) {      //H5
                // Type 16 opens the banner's own url and title, not a URL built here.
                WebActivity.startWebActivity(getActivity(), bannerBean.url, -10, bannerBean.title);
            }
            if (100 == bannerBean.t) {       //学习资料详情
                // Type 100 ignores info and always opens the detail page.
                String url = "https://www.portal.example/article/list.php?aid=" + bannerBean.id + "&uid=" + uid + "&type=1";
                WebActivity.startWebActivity(getActivity(), url, 1, "学习资料详情");
            }
        }
    }

    /**
     * 显示等待框
     *
     * @param isShowLoadDialog
     */
    @Override
    public void showProgress(boolean isShowLoadDialog) {
        // Only shows the dialog. Hiding is done by showSuccessView and showFailureView.
        if (isShowLoadDialog)
            showDialog();
    }

    /**
     * 切换本省/本支部点击
     */
    public void switch_img() {
        // The button's current label decides the direction. "切换本省" switches to the provincial unit
        // saved from the home data; any other label switches back to the user's own branch.
        if (switchProvince.getText().equals("切换本省")) {
            //请求数据
            String seidLocal = (String) SharedPreferencesUtils.getParam(getActivity(), "seidLocal", "");
            String seidLocalName = (String) SharedPreferencesUtils.getParam(getActivity(), "seidLocalName", "");
            if (!TextUtils.isEmpty(seidLocalName)) {
                board.setText("" + seidLocalName);
                SharedPreferencesUtils.setParam(getActivity(), "seidName", seidLocalName);
            } else {
                board.setText("民革中央");
            }

            // With no saved id the label stays and no request is made, though the title above may
            // already have changed.
            if (!TextUtils.isEmpty(seidLocal)) {
                switchProvince.setText("切换本支部");
                // Saving seid makes the next pull-to-refresh load this unit too, because initData
                // reads it again.
                SharedPreferencesUtils.setParam(getActivity(), "seid", seidLocal);
                //请求数据
                homeFragmentPresenter.getDataToServer(false, seidLocal, uid);
            }
        } else {
            //请求数据
            String seidUser = (String) SharedPreferencesUtils.getParam(getActivity(), "seidUser", "");
            String seidUserName = (String) SharedPreferencesUtils.getParam(getActivity(), "seidUserName", "");
            // Unlike the other branch, an empty name leaves the title unchanged rather than
            // showing the default.
            if (!TextUtils.isEmpty(seidUserName)) {
                board.setText("" + seidUserName);
                SharedPreferencesUtils.setParam(getActivity(), "seidName", seidUserName);
            }

            if (!TextUtils.isEmpty(seidUser)) {
                switchProvince.setText("切换本省");
                SharedPreferencesUtils.setParam(getActivity(), "seid", seidUser);
                //请求数据
                homeFragmentPresenter.getDataToServer(false, seidUser, uid);
            }
        }
    }

    /**
     * 上传签到数据成功
     *
     * @param isSignStatus
     */
    @Override
    public void showSignSuccessView(String isSignStatus) {
        // Only statuses "2" and "3" show the notice; any other status leaves it hidden.
        if ("2".equals(isSignStatus) || "3".equals(isSignStatus)) { //判断是否为新签或刷新签到

            llSign.setVisibility(View.VISIBLE);
            // The worker sleeps 3000 ms and then hides the notice on the UI thread. If the
            // fragment has been detached by then, the notice is left as it is.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                llSign.setVisibility(View.GONE);
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        }
    }

    /**
     * 上传签到数据失败
     */
    @Override
    public void showSignFailureView() {

    }

    /**
     * 请求签到数据成功
     *
     * @param list
     */
    @Override
    public void showSignListSuccessView(List<String> list) {

    }

    /**
     * 请求签到数据失败
     */
    @Override
    public void showSignListFailureView() {

    }

    @Override
    public void showSuccessView(HomeFragmentBean.ListBean listBean, String reason) {
        // The dialog and the refresh header are closed before the check below, so they close even
        // when the data is discarded.
        hideDialog();  //隐藏等待框
        SmartRefreshUtils.successCloseLayout(smartRefreshLayout);
        // When Utils.JumpFinger returns 0, the response is not applied at all.
        if (Utils.JumpFinger(getActivity(), reason, false) == 0) { //跳转指纹界面重新输入指纹

        } else {
            mListBean = listBean;
            // An empty count leaves the badge as it was, "0" clears it, and any other value is
            // shown as given, e.g. "5".
            if (!TextUtils.isEmpty(listBean.fwts)) {
                if ("0".equals(listBean.fwts)) {
                    tvUnRead.setText("");
                } else {
                    tvUnRead.setText(listBean.fwts);
                }
            }

            // A non-empty list means the banner was already started, so its pages are updated in
            // place. For example, the first reply with 3 items runs initBanner, and a later reply
            // with 2 items updates the banner and replaces the list. If the first reply had no
            // items, the next reply runs initBanner again.
            if (bannerBeanList.size() > 0) {  //说明有轮播图或广告条
                // The banner is updated before bannerBeanList is replaced, so both end up holding
                // the same items.
                banner.update(listBean.banner);
                bannerBeanList.clear();
                bannerBeanList.addAll(listBean.banner);
            } else {
                bannerBeanList.addAll(listBean.banner);
                //加载广告条
                initBanner(bannerBeanList);
            }

            if (!TextUtils.isEmpty(listBean.dic)) {
                // The response's unit id and name are stored as the targets for the "switch to
                // province" path in switch_img.
                SharedPreferencesUtils.setParam(getActivity(), "seidLocal", listBean.dic);
                SharedPreferencesUtils.setParam(getActivity(), "seidLocalName", listBean.dicname);
            }

            if (!TextUtils.isEmpty(isZy) && isZy.equals("1")) {   //该用户为中央用户
                switchProvince.setVisibility(View.GONE);
            } else {
                switchProvince.setVisibility(View.VISIBLE);
            }

            HomeActivity homeActivity = (HomeActivity) getActivity();
            String goPerfect = (String) SharedPreferencesUtils.getParam(getActivity(), "goPerfect", "");
            // A stored goPerfect value always blocks the jump. Otherwise perfect equal to "2" asks
            // the activity to open personal settings.
            if (TextUtils.isEmpty(goPerfect)) {
                if ("2".equals(listBean.perfect)) {   //perfect="2",跳转个人设置界面
                    homeActivity.goPerfectData(true);    //跳入到个人设置页
                } else {
                    homeActivity.goPerfectData(false);   //不跳入到个人设置页
                }
            } else {
                homeActivity.goPerfectData(false);     //不跳入到个人设置页
            }
        }


    }

    @Override
    public void showFailureView() {
        // Closes the dialog and the refresh header; the banner and grid keep their earlier
        // contents.
        hideDialog();
        SmartRefreshUtils.errorCloseLayout(smartRefreshLayout);
    }

    public void showContacts() {  //有定位权限时跳转地图
        // Both coarse and fine location must be held before the map is opened.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            ((HomeActivity) getActivity()).goMapFragment();
        } else {
            // The request goes through the activity, and the map is not opened here until a later
            // call finds both permissions held.
            EasyPermissions.requestPermissions(getActivity(), getString(R.string.no_location_permission),
                    LOCATION_REQUEST_CODE, perms);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen value is only logged.
        String screenParam = (String) SharedPreferencesUtils.getParam(BaseApplication.getContext(), "screen", "");
        Log.i("监听", "屏幕情况：" + screenParam);
        // The first resume follows onCreateView, which has already started a refresh, so it is
        // skipped to avoid loading twice.
        if (isFirst == true) {
            isFirst = false;
            return;
        }
        Log.i("Main", "onResume");
        // A hidden fragment is not refreshed on resume. onHiddenChanged deals with it when it is
        // shown.
        if (isHidden()) {
            Log.i("Main", "fragment隐藏了");
        } else {
            smartRefreshLayout.autoRefresh();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Autoplay is stopped while hidden so the banner does not keep paging off-screen.
        if (hidden) {
            Log.i("hidden", "停止");
            if (banner != null) {
                banner.stopAutoPlay();
            }
        } else {
            Log.i("hidden", "显示");
            // With no home data loaded yet, showing the fragment retries the load. Otherwise it
            // only resumes autoplay.
            if (mListBean == null) {
                smartRefreshLayout.autoRefresh();
            } else {
                Log.i("hidden", "开启");
                if (banner != null) {
                    banner.startAutoPlay();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay is stopped on pause and restarted by onHiddenChanged when the fragment is shown
        // again.
        if (banner != null) {
            banner.stopAutoPlay();
        }
        Log.i("hidden", "停止");
    }

    /**
     * 请求首页栅格数据源成功
     *
     * @param object
     */
    @Override
    public void showSuccessView(MainTagBean object) {
        mMainTagBean = object;
        // A null reply leaves the current grid untouched.
        if (mMainTagBean != null) {
            // The grid list is reset to the fixed defaults before a new adapter is built with the
            // tag data.
            initGridViewData();//重新显示栅格
            initView(mMainTagBean);
        }
    }

    /**
     * 请求首页栅格数据源失败
     */
    @Override
    public void showFailureView(int flag) {
        // On failure the grid is still rebuilt, using the tag bean from the last success, or null
        // if none has succeeded.
        initGridViewData();//重新显示栅格
        initView(mMainTagBean);
    }

    @Override
    public void showSuccessView(String isZy) {

    }

    /**
     * 切换组织工作成功
     *
     * @param bean
     */
    @Override
    public void showSuccessView(List<SwitchGroupBean> bean) {

    }

    /**
     * 切换组织及二维码识别回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //组织架构返回数据
        if (requestCode == 2 && resultCode == 1) {
            String seid = data.getStringExtra("seid");
            String seidName = data.getStringExtra("seidName");
            board.setText("" + seidName);
            SwitchGroupPresenter switchGroupPresenter = new SwitchGroupPresenter(this);
            switchGroupPresenter.getSwitchGroupClickToServer(uid, seid);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            //处理扫描结果
            String result = data.getStringExtra("result");
            try {
                Log.i("tag---", result + "");
                // The scanned text is read as a JSON CodeBean. Any exception while parsing or
                // dispatching lands in the catch. There a non-empty text, such as a plain web
                // address, is opened in QRWebViewActivity, and an empty one shows a toast.
                CodeBean mCodeBean = GsonUtils.changeGsonToBean(result, CodeBean.class);
                switch (mCodeBean.getType()) {
                    case 1://添加好友
                        String id = mCodeBean.getId();
                        // Known friends open their profile. Anyone else opens the add-friend
                        // screen with the id and name from the code and an empty face url.
                        if (FriendshipInfo.getInstance().isFriend(id)) {
                            ProfileActivity.navToProfile(getActivity(), id);
                        } else {
                            Intent intent = new Intent(getActivity(), AddFriendActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("name", mCodeBean.getName());
                            intent.putExtra("faceUrl", "");
                            startActivity(intent);
                        }
                        break;
                    case 2://参会签到
                        // Meeting sign-in uses the code's url and the chat user's id, not the uid
                        // field.
                        SignMeetView.getInstence().getSignData(getActivity(), mCodeBean.getUrl(), UserInfo.getInstance().getUid());
                        break;
                }
            } catch (Exception e) {
                if (null != result && !result.equals("")) {
                    Intent webIntent = new Intent(getActivity(), QRWebViewActivity.class);
                    webIntent.putExtra("result", result);
                    getActivity().startActivity(webIntent);
                } else {
                    Toast.makeText(getActivity(), "请扫描正确的二维码!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //申请权限回调成功
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the camera code starts the scanner, with the same request code 1 as the direct path
        // in onViewClick.
        if (requestCode == RC_PHOTO_PICKER_PERM) {
            // 启动扫码界面
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    //申请权限失败
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // （勾选了不在提示按钮）
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            StringBuffer sb = new StringBuffer();
            for (String str : perms) {
                // Only storage permission entries add a line to the rationale, so sb may stay
                // empty for other permissions.
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(str)) {
                    sb.append("允许程序读取、访问系统存储");
                    sb.append("\n");
                }
            }
            //去掉末尾的换行符
            if (sb.length() > 0) {
                // Drops the trailing newline. For one entry, "text\n" becomes "text".
                sb.replace(sb.length() - 1, sb.length(), "");
            }
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.rationale_photo_picker))
                    .setRationale("此功能需要" + sb + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        }
    }

    /**
     * 重新加载首页栅格数据源
     */
    private void initGridViewData() {
        // Refilled in place rather than replaced, because the adapter and OnBannerClick both hold
        // this same list object.
        gridViewDatas.clear();
        gridViewDatas.addAll(HomeDataUtils.getHomePageData());
    }

    /**
     * 栅格布局
     */
    private void initView(MainTagBean object) {
        // A new pool is made on every rebuild; it keeps up to 10 spare views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        // VirtualLayoutManager with a DelegateAdapter stacks the sections in order: the two-column
        // grid first, then a single footer view.
        VirtualLayoutManager manager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);

        DelegateAdapter delegateAdapter = new DelegateAdapter(manager, true);

        //gridView布局
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setVGap(1);
        gridLayoutHelper.setHGap(1);
        gridLayoutHelper.setMarginTop(1); //距顶部的距离
        gridLayoutHelper.setMarginLeft(1);
        gridLayoutHelper.setMarginRight(1);
        gridLayoutHelper.setMarginBottom(1);
        gridLayoutHelper.setAutoExpand(true);
        // The adapter gets gridViewDatas itself, plus the tag bean, which can be null on the
        // failure path.
        gridHelperAdapter = new GridLayoutAdapter(getActivity(), gridViewDatas, gridLayoutHelper, object);
        delegateAdapter.addAdapter(gridHelperAdapter);

        //底部效果view
        SingleLayoutHelper singleBottomHelper = new SingleLayoutHelper();
        delegateAdapter.addAdapter(new BottomLayoutAdapter(getActivity(), singleBottomHelper));

        mRecyclerView.setAdapter(delegateAdapter);

        // Item clicks are passed back to the adapter's own handler with the clicked position.
        gridHelperAdapter.setOnItemClickListener(new GridLayoutAdapter.OnItemClick() {
            @Override
            public void OnItem(int pos) {
                gridHelperAdapter.setRecyclerItemOnClick(pos);
            }
        });
    }

    /**
     * 注册点击事件
     *
     * @param view
     */
    @OnClick({R.id.search_img, R.id.scan_img, R.id.notice_img, R.id.switch_group, R.id.switch_province})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.search_img:
                //消息查询
                SearchWhereActivity.startSearchWhereActivity(getActivity());
                break;
            case R.id.scan_img:
                // Every scanner click is reported to the server first, whether or not the camera
                // permission is held.
                AboutMGPresenter aboutMGPresenter = new AboutMGPresenter(this);
                aboutMGPresenter.getHomePageClickToServer(uid);
                if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
                    // 启动扫码界面
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    // The request goes through the activity with RC_PHOTO_PICKER_PERM, and a grant
                    // comes back through onPermissionsGranted.
                    EasyPermissions.requestPermissions(getActivity(), "您还未开启相机权限，点击确认开启权限",
                            RC_PHOTO_PICKER_PERM, android.Manifest.permission.CAMERA);
                }
                break;
            case R.id.notice_img:
                //消息通知
                NewsCenterActivity.startNewsCenterActivity(getActivity());
                break;
            case R.id.switch_group://切换组织
                // Type 1 marks this launch. The chosen unit comes back to onActivityResult under
                // request code 2.
                Intent pushIntent = new Intent(getActivity(), SwitchGroupActivity.class);
                pushIntent.putExtra("type", 1);
                startActivityForResult(pushIntent, 2);
                break;
            case R.id.switch_province://切换局级单位，支部
                // Toggles between the provincial unit and the user's own branch, see switch_img.
                switch_img();
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
