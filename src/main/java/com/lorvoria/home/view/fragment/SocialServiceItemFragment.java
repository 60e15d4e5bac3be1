/*
 * Loads and lists the meetings for one tab id. Each onResume calls autoRefresh, whose listener
 * resets page to 1 and runs initData, which sends a request map with that tab id and the stored
 * uid through PartyMemberPresenter. showSuccessView then sorts the returned items by state and
 * writes them into listDatas, the list shared with EventMeetingAdapter, with a header row before
 * each state. Adapter clicks open meeting progress or meeting files, or enter a group chat through
 * the TIM SDK, joining through the presenter first when the user is not yet a member. Download
 * callbacks open PDFs in LoadPDFActivity and other files through a system chooser.
 */
package com.lorvoria.home.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDailog;
import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.adapter.EventMeetingAdapter;
import com.lorvoria.home.contract.PartyMemberInformationContract;
import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.TabDataBean;
import com.lorvoria.home.presenter.PartyMemberPresenter;
import com.lorvoria.home.view.activity.LoadPDFActivity;
import com.lorvoria.home.view.activity.MeetingFileActivity;
import com.lorvoria.home.view.activity.MeetingProgressActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.CallOtherOpeanFile;
import com.lorvoria.util.PermissionsChecker;
import com.lorvoria.util.SharedPreferencesUtils;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：按分类展示会议列表
 */
public class SocialServiceItemFragment extends LazyLoadFragment implements PartyMemberInformationContract.View {
    /**
     * ButterKnife binds these in onCreateView; the callbacks that touch them expect the layout to
     * exist.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    private PartyMemberPresenter partyMemberPresenter;
    private PartyMemberBean partyMemberBean;
    /**
     * Row list shared by reference with EventMeetingAdapter; it is changed here and then announced
     * with notifyDataSetChanged.
     */
    private List<PartyMemberBean.List2Bean> listDatas = new ArrayList<>();
    private EventMeetingAdapter eventMeetingAdapter;
    /**
     * Page number sent to the server. Refresh sets it to 1 and load more increments it;
     * showSuccessView uses page 1 to decide between replacing and appending rows.
     */
    private int page;
    private String uid;
    /**
     * The newest loading dialog built by showDialog.
     */
    private LoadingDailog dialog;
    private View view;
    private Context mContext;
    private String fileType;
    private File sdDir;
    private String file_path;
    private Unbinder bind;
    private String navId;
    /**
     * Bound to the looper of the thread that creates the fragment; used to delay opening the group
     * chat.
     */
    private Handler handler = new Handler();

    //存储权限申请
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together in verifyPhotoPermissions under request code REQUEST_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    private PermissionsChecker mPermissionsChecker; // 权限检测器


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the IM callbacks and the delayed chat navigation, which use it instead of
        // getActivity.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_partymember, container, false);
        // Views must be bound before initRecyclerView, which configures them.
        bind = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the page reloads page 1 through the refresh listener, replacing the rows
        // from earlier loads.
        smartRefreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, getActivity());
        // Load more is switched off, so swiping does not reach the load-more listener below; rows
        // normally come from page 1 only.
        smartRefreshLayout.setEnableLoadMore(false);
        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the page first makes showSuccessView clear listDatas instead of
                // appending to it.
                page = 1;
                initData();
            }
        });
        //加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initData();
            }
        });

        // The adapter receives listDatas itself, so later changes to that list show after a
        // notify.
        eventMeetingAdapter = new EventMeetingAdapter(getActivity(), listDatas, "会议专区");
        recyclerView.setAdapter(eventMeetingAdapter);
        eventMeetingAdapter.setOnItemClickListener(new EventMeetingAdapter.OnItemClick() {
            @Override
            public void OnItem(PartyMemberBean.List2Bean itemBean) {
                //跳转会议进度
                MeetingProgressActivity.startMeetingProgressActivity(getActivity(), itemBean.id, "会议");

            }
        });
        eventMeetingAdapter.setmOnDownLoadClick(new EventMeetingAdapter.OnDownLoadClick() {
            @Override
            public void onDataDownLoad(PartyMemberBean.List2Bean itemBean) {
                // An empty id shows a toast instead of opening the files screen.
                if (!TextUtils.isEmpty(itemBean.id)) {
                    //查看会议资料
                    MeetingFileActivity.startMeetingFileActivity(getActivity(), itemBean.id);
                } else {
                    ToastUtil.showShort(getActivity(), "暂时没有会议资料");
                }

            }
        });
        eventMeetingAdapter.setmOnJoinGroupClick(new EventMeetingAdapter.OnJoinGroupClick() {
            @Override
            public void onJoinGroup(final String userName, final String groupId, String id) {
                GroupInfo.getInstance().refresh();
                // Members go straight to the group chat; everyone else falls through to the join
                // path below.
                if (GroupInfo.getInstance().isInGroup(groupId)) {
                    //已经在群组中
                    ChatActivity.navToChat(mContext, groupId, TIMConversationType.Group);
                } else {
                    // An empty group id only shows a toast; no server call is made.
                    if (TextUtils.isEmpty(groupId)) {
                        ToastUtil.showShort(getContext(), "群组不存在不能加入群组");
                    } else {
                        // Created here as well, in case this path runs before initData has made
                        // the presenter.
                        if (partyMemberPresenter == null) {
                            partyMemberPresenter = new PartyMemberPresenter(SocialServiceItemFragment.this);
                        }
                        // The member lookup decides the next step. Success, or any error other
                        // than code 10010, sends the join request, whose answer arrives in
                        // showJoinGroupSuccessView; code 10010 only shows a toast that the group
                        // no longer exists.
                        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                            @Override
                            public void onError(int code, String desc) {
                                if (code == 10010) {
                                    showToast("该群组已不存在");
                                } else {
                                    partyMemberPresenter.getJoinGroup(true, "gorup", groupId, userName);
                                }
                            }

                            @Override
                            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                                partyMemberPresenter.getJoinGroup(true, "gorup", groupId, userName);

                            }
                        });
                    }
                }
            }

        });
    }

    private void initData() {

        Bundle arguments = getArguments();
        // Assumes arguments were set; SocialServiceActivityFragment always sets them, with the tab
        // id under "year".
        navId = arguments.getString("year");
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        if (partyMemberPresenter == null) {
            partyMemberPresenter = new PartyMemberPresenter(this);//presenter引入
        }
        // year is sent empty and typeid carries the tab id; page goes as text, so page 1 becomes
        // "1".
        Map map = new HashMap<>();
        map.put("op", "train_list2");
        map.put("type", "2");
        map.put("uid", uid);
        map.put("page", page+"");
        map.put("year","");
        map.put("typeid",navId);
        partyMemberPresenter.getDataToServer(map);
    }

    @Override
    public void showGetProgress(boolean issuc) {
        // Only true opens a dialog; false leaves it unchanged.
        if (issuc) {
            showDialog();
        }

    }

    @Override
    public void showGetYearSuccessView(PartyYearBean tab) {

    }

    @Override
    public void showGetTabSuccessView(TabDataBean tab) {

    }

    @Override
    public void showSuccessView(PartyMemberBean partyMemberBean) {
        // Stored so getPartyMemberGroupData and getSortLisData can read the items.
        this.partyMemberBean = partyMemberBean;
        // Page 1 replaces the rows and toggles the empty image; later pages append and show a
        // toast when nothing came back.
        if (page == 1) {
            //关闭刷新
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
            listDatas.clear();
            if (this.partyMemberBean.getList2() == null || this.partyMemberBean.getList2().size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                //组装数据--分组
                getPartyMemberGroupData();
                ivEmpty.setVisibility(View.GONE);
            }
        } else {
            if (this.partyMemberBean.getList2() != null && this.partyMemberBean.getList2().size() != 0) {
                //组装数据--分组
                getPartyMemberGroupData();
            } else {
                ToastUtil.showShort(getActivity(), "没有数据了");
            }
            // The load-more spinner is ended whether or not items arrived.
            smartRefreshLayout.finishLoadMore();
        }
        // One notify covers the clear, the header insertion and the append.
        eventMeetingAdapter.notifyDataSetChanged();

    }

    @Override
    public void showDownLoadSuccessView(String filePath, String fileName) {
        hideDialog();
        ToastUtil.showShort(getActivity(), "文件存放路径:" + file_path);
        //获取文件
        File file = new File(filePath + File.separator + fileName);
        // The MIME type comes from the file name; "application/pdf" goes to the in-app viewer,
        // with the directory and the name passed separately.
        fileType = CallOtherOpeanFile.getMIMEType(fileName);
        if ("application/pdf".equals(fileType)) {
            LoadPDFActivity.startLoadPDFActivity(getActivity(), filePath, fileName, "");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, fileType);
            // A chooser titled with the file name lets the user pick the app that opens it.
            startActivity(Intent.createChooser(intent, fileName));
        }

    }

    @Override
    public void showDownLoadFailView(int errorCode) {
        // On any download failure the dialog closes and a fixed error page opens in WebActivity,
        // with a prompt to check that the file was uploaded.
        hideDialog();
        //跳转web界面
        WebActivity.startWebActivity(getContext(), "https://www.portal.example/article/list_404.php", -10, "请检查是否有上传该文件");
    }

    @Override
    public void showFailureView(String error) {
        // Ends both spinners so the list stops waiting; no message is shown.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }


    @Override
    public void showJoinGroupSuccessView(String state, final String groupId) {
        // State "1" counts as joined; anything else, including null, shows a failure toast.
        if ("1".equals(state)) {
            //加入成功进入群聊界面
            GroupInfo.getInstance().refresh();
            // The chat opens 1000 ms after the GroupInfo refresh, and the dialog stays up until
            // then.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatActivity.navToChat(mContext, groupId, TIMConversationType.Group);
                    hideDialog();
                }
            }, 1000);
        } else {
            ToastUtil.showShort(mContext, "加入群组失败");
            hideDialog();
        }
    }

    /**
     * Turns the response items into adapter rows. After sorting, a header row with type "1" and
     * the item's state is added whenever the state differs from the previous one. Example: states
     * [B, A, A] sort to [A, A, B] and give header A, A, A, header B, B. The tracker starts as an
     * empty string, so the first item gets a header unless its own state is empty, even when it
     * matches the last row already shown.
     */
    private void getPartyMemberGroupData() {
        if (partyMemberBean.getList2() != null && partyMemberBean.getList2().size() > 0) {
            //排序
            getSortLisData();
            String state = "";
            for (int i = 0; i < partyMemberBean.getList2().size(); i++) {
                if (state != null && !state.equals(partyMemberBean.getList2().get(i).getState())) {
                    //状态变化时添加分组标题
                    state = partyMemberBean.getList2().get(i).getState();
                    PartyMemberBean.List2Bean list2Bean = new PartyMemberBean.List2Bean();
                    list2Bean.setType("1");
                    list2Bean.setState(partyMemberBean.getList2().get(i).getState());
                    listDatas.add(list2Bean);
                }
                //装载数据
                listDatas.add(partyMemberBean.getList2().get(i));
            }
        }
    }

    /**
     * Sorts the response list in place, ascending by state text; Collections.sort is stable, so
     * items with equal states keep the server's order.
     */
    private void getSortLisData() {
        //排序
        Collections.sort(partyMemberBean.getList2(), new Comparator<PartyMemberBean.List2Bean>() {
            @Override
            public int compare(PartyMemberBean.List2Bean lhs, PartyMemberBean.List2Bean rhs) {
                return lhs.getState().compareTo(rhs.getState());
            }
        });
    }

    /**
     * 检查并申请存储权限
     */
    public static void verifyPhotoPermissions(Activity activity) {
        // Only the write permission is checked. When it is missing, all three permissions in
        // PERMISSIONS_STORAGE are requested, and the result goes to the activity's
        // onRequestPermissionsResult with code 1.
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);


        }
    }

    @Override
    public void showDialog() {
        // Without a network, only a toast appears and no dialog is created. Otherwise each call
        // builds a new dialog that can be cancelled by back or an outside touch, and the field
        // keeps just the newest one.
        if (Utils.isNetWorkAvailable(getActivity())) {
            dialog = new LoadingDailog.Builder(getActivity())
                    .setMessage("加载中...")
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
            dialog.show();
        } else {
            ToastUtil.showShort(getActivity(), "网络异常，请检查网络连接");
        }

    }

    @Override
    public void hideDialog() {
        // Does nothing when no dialog was created or it is already closed.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
