/*
 * Searches a server list (request op "train_list2") by title, publisher name, category and date
 * range, and shows the results grouped by state. The filter panel collects the input, with the
 * category coming back from MeetingTypeActivity. searchClick builds the request and hands it to
 * PartyMemberPresenter, which answers through the contract View callbacks. showSuccessView then
 * fills listDatas, the list it shares with PartyMemberAdapter. While results are shown, searchType
 * holds "search", and both the back button and the Back key use it to return to the panel. Row
 * actions open a detail screen, a file screen or a chat group. File opening goes through
 * chickDownLoadFile, which either opens a local copy or waits for showDownLoadSuccessView after
 * the presenter downloads the file.
 */
package com.lorvoria.home.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePopupWindow;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.PartyMemberAdapter;
import com.lorvoria.home.adapter.PartyMemberMenuAdapter;
import com.lorvoria.home.contract.PartyMemberInformationContract;
import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.TabDataBean;
import com.lorvoria.home.presenter.PartyMemberPresenter;
import com.lorvoria.home.selfview.ClearableEditText;
import com.lorvoria.util.AnimUtil;
import com.lorvoria.util.CallOtherOpeanFile;
import com.lorvoria.util.PermissionsChecker;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SoftInputUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.ui.ChatActivity;
import com.utils.DateUtils;
import com.utils.MyFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索会议
 */
public class SeachMeetingActivity extends BaseActivity implements PartyMemberInformationContract.View {
    /**
     * Request code given to ActivityCompat.requestPermissions in verifyPhotoPermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.query_edit)
    ClearableEditText queryEdit;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.edt_publisher)
    EditText edtPublisher;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_search)
    TextView search;
    @BindView(R.id.rl_searchView)
    RelativeLayout rlSearchView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.ll_data)
    ConstraintLayout llData;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_topView)
    LinearLayout llTopView;
    /**
     * Taken from the launching intent's "type" extra. It is sent as the "type" request parameter
     * and forwarded to MeetingTypeActivity.
     */
    private String type;
    private PartyMemberAdapter partyMemberAdapter;
    private PartyMemberPresenter partyMemberPresenter;
    //分页数
    private int page = 1;
    private PartyMemberBean partyMemberBean;
    /**
     * The same list instance is given to PartyMemberAdapter, so every clear or add here must be
     * followed by notifyDataSetChanged for the rows to update.
     */
    private List<PartyMemberBean.List2Bean> listDatas = new ArrayList<>();
    private String uid;
    private String addtime;
    private String endtime;
    /**
     * Set to "check" once a category is returned. It is the only field that makes a category alone
     * count as a search criterion.
     */
    private String checked;
    private String typeId;
    private String searchTitle;
    private String userName;
    /**
     * Holds "search" while the result list replaces the filter panel; an empty value means the
     * panel is showing.
     */
    private String searchType;
    private PopupWindow mPopupWindow;
    private float bgAlpha = 1.0f; //屏幕透明度0.0-1.0 1表示完全不透明
    /**
     * False while the window is at full alpha and the next toggle should dim it. It flips only
     * when an animation ends.
     */
    private boolean bright = false; //判断当前屏幕的透明度
    private static final long DURATION = 500;//动画时间
    //透明度范围在0-1，这只是其中一个范围
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private AnimUtil animUtil;
    /**
     * Local folder for the current download. It is set in chickDownLoadFile and read again by
     * showDownLoadSuccessView, so the success callback relies on that earlier call.
     */
    private String file_path;
    private String fileType;
    private PermissionsChecker mPermissionsChecker;
    /**
     * Created on the main thread, so the delayed chat navigation in showJoinGroupSuccessView runs
     * on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * This set is requested as a group by verifyPhotoPermissions; the popup menu checks only the
     * write permission, as verifyPhotoPermissions does.
     */
    private static String[] PERMISSIONS_STORAGE = {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_meeting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // May be null if the launcher sent no "type" extra. The value is then passed on unchanged.
        type = getIntent().getStringExtra("type");
        title.setText("搜索");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("清空");
        initRecyclerView();
    }

    @OnClick({R.id.left_back, R.id.tv_search, R.id.tv_startTime, R.id.tv_endTime, R.id.type_con, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                // In result mode this resets paging and clears the list but keeps the typed
                // filters, so the panel reappears still filled in. Otherwise the screen closes.
                if ("search".equals(searchType)) {
                    searchType = "";
                    page = 1;
                    listDatas.clear();
                    partyMemberAdapter.notifyDataSetChanged();
                    llTopView.setVisibility(View.VISIBLE);
                    rightTv.setVisibility(View.VISIBLE);
                    ivEmpty.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.tv_startTime:
                timeSelect("start");
                break;
            case R.id.tv_endTime:
                timeSelect("end");
                break;
            case R.id.right_tv:
                // The right-hand button clears both the results and every filter field; the back
                // button in result mode clears only the results.
                setViewDataClear();
                break;
            case R.id.tv_search:
                SoftInputUtils.hideInput(this, queryEdit);
                // searchType is set before searchClick runs. If the criteria check fails, the
                // value stays "search" even though the panel is still showing, so the next Back
                // only resets instead of closing.
                searchType = "search";
                searchClick();
                break;
            case R.id.type_con:
                Intent intent = new Intent(this, MeetingTypeActivity.class);
                intent.putExtra("type", type);
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * Resets both the result state and every filter, blanking both the on-screen text and the
     * backing fields that searchClick reads. This includes typeId and checked, so the category no
     * longer counts as a criterion.
     */
    private void setViewDataClear() {
        searchType = "";
        page = 1;
        listDatas.clear();
        partyMemberAdapter.notifyDataSetChanged();
        llTopView.setVisibility(View.VISIBLE);
        rightTv.setVisibility(View.VISIBLE);
        ivEmpty.setVisibility(View.GONE);
        queryEdit.setText("");
        edtPublisher.setText("");
        tvType.setText("");
        searchTitle = "";
        userName = "";
        typeId = "";
        addtime = "";
        endtime = "";
        checked = "";
        tvEndTime.setText("");
        tvStartTime.setText("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same reset as the back button: in result mode the first Back returns to the filter
            // panel, and a second Back finishes the activity.
            if ("search".equals(searchType)) {
                searchType = "";
                page = 1;
                listDatas.clear();
                partyMemberAdapter.notifyDataSetChanged();
                rightTv.setVisibility(View.VISIBLE);
                llTopView.setVisibility(View.VISIBLE);
                ivEmpty.setVisibility(View.GONE);

            } else {
                finish();
            }
            return true;
        }
        // Back is consumed and either leaves the result view or finishes the activity. Other keys
        // fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void timeSelect(final String type) {
        TimePopupWindow timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        // Limits the wheel to the years 1900 to 2100.
        timePopupWindow.setRange(1900, 2100);
        timePopupWindow.showAtLocation(llData, Gravity.BOTTOM, 0, 0, null);
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Dates are stored as yyyy-MM-dd strings, the same text that is shown and sent as
                // the "addtime" and "endtime" parameters.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(date);
                if ("end".equals(type)) {
                    endtime = time;
                    tvEndTime.setText(time);
                } else {
                    addtime = time;
                    tvStartTime.setText(time);
                }
                // Runs only once both ends are set. When DateUtils.compare_date returns 0 for the
                // pair, both dates are wiped and must be picked again.
                if (!TextUtils.isEmpty(endtime) && !TextUtils.isEmpty(addtime)) {
                    if (DateUtils.compare_date(addtime, endtime) == 0) {
                        showToast("发布日期不可一样");
                        addtime = "";
                        endtime = "";
                        tvEndTime.setText("");
                        tvStartTime.setText("");
                    }
                }
            }
        });
    }

    private void searchClick() {
        // uid is re-read from shared preferences on every search and page. chickDownLoadFile later
        // uses it to build the local save folder.
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        searchTitle = queryEdit.getText().toString().trim();
        userName = edtPublisher.getText().toString().trim();
        if (TextUtils.isEmpty(searchTitle)) {
            searchTitle = "";
        }
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        if (TextUtils.isEmpty(addtime)) {
            addtime = "";
        }
        if (TextUtils.isEmpty(endtime)) {
            endtime = "";
        }
        // An empty category id is replaced with "100" before the request. typeId is not part of
        // the empty-criteria check below, so this default alone never allows a search.
        if (TextUtils.isEmpty(typeId)) {//返回未分类
            typeId = "100";
        }
        // The search needs at least one of: title, publisher, either date, or a returned category
        // (checked). With none, a toast is shown, any active refresh spinner is stopped and no
        // request is sent.
        if (TextUtils.isEmpty(searchTitle) && TextUtils.isEmpty(checked) && TextUtils.isEmpty(userName)
            && TextUtils.isEmpty(addtime) && TextUtils.isEmpty(endtime)) {
            showToast("搜索条件不能为空");
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
            return;
        }
        // The filter panel and clear button are hidden before the request, so they are already
        // gone when the results arrive.
        rightTv.setVisibility(View.GONE);
        llTopView.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("op", "train_list2");
        params.put("type", type);
        params.put("uid", uid);
        params.put("page", page + "");
        params.put("name", userName);
        params.put("addtime", addtime);
        params.put("endtime", endtime);
        params.put("title", searchTitle);
        params.put("typeid", typeId);
        // The presenter is created lazily here and in the join-group handler, whichever runs
        // first.
        if (partyMemberPresenter == null) {
            partyMemberPresenter = new PartyMemberPresenter(this);
        }
        partyMemberPresenter.getDataToServer(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2, sent from the category row, with a result code equal to 2 is
        // accepted. Any other result leaves the category unchanged.
        if (requestCode == 2 && resultCode == requestCode) {
            if (data != null) {
                String name = data.getStringExtra("name");
                tvType.setText(name);
                typeId = data.getStringExtra("id");
                // Marks that a category was chosen, which satisfies the criteria check in
                // searchClick even when every text field is empty.
                checked = "check";
            }
        }
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, this);
        // Pull-to-refresh and load-more are both disabled here. The listeners below only fire if
        // these flags are switched on.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                searchClick();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advances the page before searching, so searchClick requests the next page.
                // showSuccessView then appends to the list instead of replacing it.
                page++;
                searchClick();
            }
        });
        partyMemberAdapter = new PartyMemberAdapter(this, listDatas);
        recyclerView.setAdapter(partyMemberAdapter);
        partyMemberAdapter.setOnItemClickListener(new PartyMemberAdapter.OnItemClick() {
            @Override
            public void OnItem(PartyMemberBean.List2Bean bean) {
                // Passes the row id and a fixed category label to the detail screen.
                MeetingProgressActivity.startMeetingProgressActivity(SeachMeetingActivity.this, bean.id, "培训班");
            }
        });
        partyMemberAdapter.setmOnDownLoadClick(new PartyMemberAdapter.OnDownLoadClick() {
            @Override
            public void onDataDownLoad(PartyMemberBean.List2Bean list2Bean) {
                // A null row means there are no files, and a toast is shown instead of opening the
                // file screen.
                if (list2Bean != null) {
                    MeetingFileActivity.startMeetingFileActivity(SeachMeetingActivity.this, list2Bean.id);
                } else {
                    ToastUtil.showShort(SeachMeetingActivity.this, "暂时没有会议资料");
                }
            }
        });
        partyMemberAdapter.setmOnJoinGroupClick(new PartyMemberAdapter.OnJoinGroupClick() {
            @Override
            public void onJoinGroup(String userName, String groupid, String name) {
                // Refreshes the cached group membership before it is checked below.
                GroupInfo.getInstance().refresh();
                if (TextUtils.isEmpty(groupid)) {
                    ToastUtil.showShort(SeachMeetingActivity.this, "群组不存在不能加入群组");
                } else {
                    // Existing members go straight to the group chat. Everyone else is first
                    // checked with a TIM member query and then joined through the presenter.
                    if (GroupInfo.getInstance().isInGroup(groupid)) {
                        ChatActivity.navToChat(SeachMeetingActivity.this, groupid, TIMConversationType.Group);
                    } else {
                        if (partyMemberPresenter == null) {
                            partyMemberPresenter = new PartyMemberPresenter(SeachMeetingActivity.this);
                        }
                        // Whatever the query returns, the join is asked for. Only error code 10010
                        // stops it and shows a toast instead; the member list itself is not looked
                        // at.
                        TIMGroupManager.getInstance().getGroupMembers(groupid, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                            @Override
                            public void onError(int code, String desc) {
                                if (code == 10010) {
                                    showToast("该群组已不存在");
                                } else {
                                    partyMemberPresenter.getJoinGroup(true, "gorup", groupid, userName);
                                }
                            }

                            @Override
                            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                                partyMemberPresenter.getJoinGroup(true, "gorup", groupid, userName);
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Builds a full-width bottom popup listing file entries. Each entry is a list whose index 0 is
     * the file URL and index 1 its file name, as chickDownLoadFile expects.
     */
    private void showPopupMenuView(View view, List<List<String>> url) {

        mPopupWindow = new PopupWindow(this);
        animUtil = new AnimUtil();
        View mPopupWindowLayout = LayoutInflater.from(this).inflate(R.layout.layout_partymemberpopup_view, null);
        mPopupWindow.setContentView(mPopupWindowLayout);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置窗口动画
        mPopupWindow.setAnimationStyle(R.style.take_photo_anim);
//设置窗口focusable为true响应back事件
        mPopupWindow.setFocusable(true);
//点击外部可取消窗口
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Dims the window as the popup opens. The dismiss listener calls toggleBright again to
        // restore it, and bright tracks which way each run goes.
        toggleBright();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        RecyclerView recyclerMenuView = mPopupWindow.getContentView().findViewById(R.id.rcv_menu);
        recyclerMenuView.setLayoutManager(new LinearLayoutManager(this));
        PartyMemberMenuAdapter partyMemberMenuAdapter = new PartyMemberMenuAdapter(this, url, true);
        recyclerMenuView.setAdapter(partyMemberMenuAdapter);
        partyMemberMenuAdapter.setOnItemMenuClickListener(new PartyMemberMenuAdapter.OnItemMenuClickListener() {
            @Override
            public void menu(String string, List<String> url) {
                mPermissionsChecker = new PermissionsChecker(SeachMeetingActivity.this);
                // Below Android 6.0 there are no runtime permissions, so the file opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean lacks = mPermissionsChecker.lacksPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Without write access the permission request is shown, but the popup stays
                    // open and nothing is downloaded. The user must tap the entry again after
                    // granting.
                    if (lacks) {
                        //获取读写权限
                        SeachMeetingActivity.verifyPhotoPermissions(SeachMeetingActivity.this);
                    } else {
                        chickDownLoadFile(url);
                        mPopupWindow.dismiss();
                    }
                } else {
                    chickDownLoadFile(url);
                    mPopupWindow.dismiss();
                }

            }
        });
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);

    }

    /**
     * 该方法实现透明度的变化
     */
    private void toggleBright() {
        //参数to和from在0.0-1.0，这里0.0表示透明，1.0表示完全不透明
        //(1.0,0.5)表示透明度是从不透明变成半透明
        //(0.5,1.0)表示透明度从半透明变成不透明
        //(0.0,0.5f)表示透明度从透明变成半透明

        //三个参数：开始透明度，结束透明度，动画时间
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // The animator always runs from 0.7 to 1.0. When dimming (bright false), alpha is
                // 1.7 minus progress, so a progress of 0.8 gives 0.9 and the end gives 0.7. When
                // brightening, alpha follows the progress up to 1.0.
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
                backgroundAlpha(bgAlpha);  //实现透明度的渐变
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //在end的时候true改成false，false改成true
                bright = !bright;
            }
        });

        animUtil.startAnimator();
    }

    /**
     * 透明度实现渐变
     *
     * @param f
     */
    private void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();  //得到界面的属性值
        lp.alpha = f;  //设置透明度
        getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND makes the window alpha show as a dimmed background behind the popup.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public static void verifyPhotoPermissions(Activity activity) {
        //检测是否有写的权限
        int permission = ActivityCompat.checkSelfPermission(activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only the write permission is checked, but when it is missing the whole
        // PERMISSIONS_STORAGE set is requested with code 1.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //没有写权限，必需去请求权限，将自动弹出请求权限的对话框
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void showSuccessView(PartyMemberBean partyMemberBean) {
        // Stored in a field because getPartyMemberGroupData and getSortLisData read the response
        // from here, not from a parameter.
        this.partyMemberBean = partyMemberBean;
        // Page 1 replaces the list, and an empty response shows the empty image. Later pages
        // append, and an empty page shows a "no more data" toast.
        if (page == 1) {
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
            listDatas.clear();
            if (this.partyMemberBean.getList2() == null || this.partyMemberBean.getList2().size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                getPartyMemberGroupData();
                ivEmpty.setVisibility(View.GONE);
            }
        } else {
            if (this.partyMemberBean.getList2() != null && this.partyMemberBean.getList2().size() != 0) {
                getPartyMemberGroupData();
            } else {
                ToastUtil.showShort(this, "没有数据了");
            }
            // Stops the load-more spinner for every page after the first, whether or not rows came
            // back.
            smartRefreshLayout.finishLoadMore();
        }
        partyMemberAdapter.notifyDataSetChanged();
    }

    private void getPartyMemberGroupData() {
        //先按照state分组排序
        if (partyMemberBean.getList2() != null && partyMemberBean.getList2().size() > 0) {
            getSortLisData();
            String currentState = "";
            // currentState starts as "", so the first item always gets a header row unless its state
            // is "". It restarts on every call, so each appended page opens with its own header.
            for (int i = 0; i < partyMemberBean.getList2().size(); i++) {
                // A header is added whenever the state differs from the previous item's. For
                // example, sorted states A, A, B give: header A, A, A, header B, B.
                if (currentState != null && !currentState.equals(partyMemberBean.getList2().get(i).getState())) {
                    currentState = partyMemberBean.getList2().get(i).getState();
                    // Header rows carry only a state and type "1", which is what marks them as
                    // headers rather than data rows.
                    PartyMemberBean.List2Bean list2Bean = new PartyMemberBean.List2Bean();
                    list2Bean.setType("1");
                    list2Bean.setState(partyMemberBean.getList2().get(i).getState());
                    listDatas.add(list2Bean);
                }
                listDatas.add(partyMemberBean.getList2().get(i));
            }
        }
    }

    /**
     * url.get(0) is the remote address and gives the MIME type; url.get(1) is the file name. JPEG
     * and PNG go straight to the picture viewer without being saved. Other types are opened from
     * the local folder if present and downloaded otherwise.
     */
    void chickDownLoadFile(final List<String> url) {
        showDialog();
        // A progress dialog is shown first. Each local branch hides it, while the download branch
        // leaves it open until showDownLoadSuccessView or showDownLoadFailView hides it.
        this.fileType = CallOtherOpeanFile.getMIMEType(url.get(0));
        if ("image/jpeg".equals(fileType) || "image/png".equals(fileType)) {
            hideDialog();
            ShowPictureActivity.startShowPictureActivity(SeachMeetingActivity.this, url.get(0),
                "", url.get(1));
        } else {
            file_path = MyFileUtils.getSaveFilePath(uid);
            File path = new File(file_path);
            // The per-user save folder is created when missing, so the download has a target
            // directory.
            if (!path.exists()) {
                path.mkdir();
            }
            String fileName = url.get(1);
            File file = new File(file_path + File.separator + fileName);
            // If a copy with the same name is already saved, it is reused and nothing is
            // downloaded again.
            if (file.exists()) {
                hideDialog();
                if ("application/pdf".equals(fileType)) {
                    //如果当前是PDF文件，给出方法
                    LoadPDFActivity.startLoadPDFActivity(SeachMeetingActivity.this, file_path,
                        fileName, "");
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(SeachMeetingActivity.this, "com.lorvoria.fileprovider", file);//android7.0适配
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent.setDataAndType(uri, fileType);
                    startActivity(Intent.createChooser(intent, fileName));
                }
            } else {
                //需要去下载文件
                if (url.size() > 0 && url != null) {
                    partyMemberPresenter.getDownLoadFile(SeachMeetingActivity.this, url.get(0), file_path, fileName, true);
                }
            }
        }
    }

    private void getSortLisData() {
        Collections.sort(partyMemberBean.getList2(), new Comparator<PartyMemberBean.List2Bean>() {
            @Override
            public int compare(PartyMemberBean.List2Bean o1, PartyMemberBean.List2Bean o2) {
                // Uses String ordering on state. Collections.sort is stable, so items with equal
                // states keep their server order. The response list is sorted in place.
                return o1.getState().compareTo(o2.getState());
            }

        });
    }

    /**
     * The contract needs these callbacks, but this screen shows no year or tab data and no
     * separate progress, so they do nothing.
     */
    @Override
    public void showGetProgress(boolean isShow) {

    }

    @Override
    public void showGetYearSuccessView(PartyYearBean partyYearBean) {

    }

    @Override
    public void showGetTabSuccessView(TabDataBean tabDataBean) {

    }

    /**
     * Rebuilds the path from the file_path field set in chickDownLoadFile and works out the MIME
     * type from the file name, not the URL. PDFs open in the in-app viewer; anything else goes to
     * a system chooser.
     */
    @Override
    public void showDownLoadSuccessView(String url, String fileName) {
        hideDialog();
        ToastUtil.showShort(this, "文件存放路径:" + file_path);
        File file = new File(file_path + File.separator + fileName);
        fileType = CallOtherOpeanFile.getMIMEType(fileName);
        if ("application/pdf".equals(fileType)) {
            //如果当前是PDF文件，给出方法
            LoadPDFActivity.startLoadPDFActivity(SeachMeetingActivity.this, file_path,
                fileName, "");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unlike the local-file branch, the URI comes from CallOtherOpeanFile.shareUri, which
            // also receives the intent.
            intent.setDataAndType(CallOtherOpeanFile.shareUri(SeachMeetingActivity.this, file, intent), fileType);
            startActivity(Intent.createChooser(intent, fileName));
        }
    }

    @Override
    public void showDownLoadFailView(int erro) {
        // On download failure the dialog is closed and a web page opens with a message asking
        // whether the file was uploaded.
        hideDialog();
        WebActivity.startWebActivity(SeachMeetingActivity.this,
            "https://www.portal.example/article/list_404.php", -10, "请检查是否有上传该文件");

    }

    @Override
    public void showFailureView(String erro) {
        // Stops both spinners. The list and the page counter are left as they were.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showJoinGroupSuccessView(String code, final String groupid) {
        // Only code "1" counts as success: membership is refreshed, and after 1000 ms the group
        // chat opens and the dialog closes. Any other code shows a failure toast.
        if ("1".equals(code)) {
            GroupInfo.getInstance().refresh();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatActivity.navToChat(SeachMeetingActivity.this, groupid, TIMConversationType.Group);
                    hideDialog();
                }
            }, 1000);
        } else {
            ToastUtil.showShort(SeachMeetingActivity.this, "加入群组失败");
            hideDialog();
        }
    }
}
