/*
 * Shows a pull-to-refresh list of activity meetings for the category passed in the "year"
 * argument, grouped under state headers. From it the user can open a meeting's progress, its files
 * or its group chat. Every resume starts a refresh, which resets page to 1 and sends a request
 * through PartyMemberPresenter. The presenter answers through the View callbacks, where
 * showSuccessView sorts the rows by state, inserts header rows into listDatas and redraws the
 * adapter. Joining a chat goes through the messaging SDK's member lookup, then the presenter's
 * join call, then showJoinGroupSuccessView, which opens the chat after a delay.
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
 * 活动会议列表
 */
public class EventMeetingFragment extends LazyLoadFragment implements PartyMemberInformationContract.View {
    private Context mContext;
    private LoadingDailog dialog;//dialog
    //分页初始值
    private int page;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private View view;
    private Unbinder bind;
    private PartyMemberBean partyMemberBean;
    private EventMeetingAdapter partyMemberAdapter;
    /**
     * Rows shown by the adapter: server meeting beans, with a header bean of type "1" before each
     * run of equal state; cleared only when page 1 arrives.
     */
    private List<PartyMemberBean.List2Bean> listDatas = new ArrayList<>();
    private String uid;
    private PartyMemberPresenter partyMemberPresenter;
    private PermissionsChecker mPermissionsChecker;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested all together by verifyPhotoPermissions, though only the write permission is
     * checked before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private File sdDir;
    private String file_path;
    private String navId;
    private String fileType;
    /**
     * Posts the delayed chat navigation in showJoinGroupSuccessView; it is bound to the looper of
     * the thread that constructs the fragment.
     */
    private Handler handler = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is used by the join-group paths, so those paths need the fragment to have been
        // attached.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_partymember, container, false);
        // Binding comes before initRecyclerView, which uses recyclerView and smartRefreshLayout
        // right away.
        bind = ButterKnife.bind(this, view);
        initRecyclerView();//初始化RecyclerView
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the OnRefreshListener below, so each resume reloads the list from page
        // 1.
        smartRefreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        //设置RecyclerView样式为Linear样式
        Utils.setRecyclerViewStyle(recyclerView, getActivity());
        //设置上拉加载和下拉刷新
        smartRefreshLayout.setEnableLoadMore(false);
        // Refresh starts over at page 1; showSuccessView uses page == 1 to decide to clear
        // listDatas.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                initData();
            }
        });
        // Each load-more asks for the next page and showSuccessView appends; with load more
        // disabled above, the pull-up gesture does not start it.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                initData();
            }
        });
        partyMemberAdapter = new EventMeetingAdapter(getActivity(), listDatas, "");
        recyclerView.setAdapter(partyMemberAdapter);
        partyMemberAdapter.setOnItemClickListener(new EventMeetingAdapter.OnItemClick() {
            @Override
            public void OnItem(PartyMemberBean.List2Bean listBean) {
                MeetingProgressActivity.startMeetingProgressActivity(getActivity(), listBean.id, "活动");
            }
        });
        partyMemberAdapter.setmOnDownLoadClick(new EventMeetingAdapter.OnDownLoadClick() {
            @Override
            public void onDataDownLoad(PartyMemberBean.List2Bean listBean) {
                // An empty id shows a toast instead of opening the file screen.
                if (!TextUtils.isEmpty(listBean.id)) {
                    MeetingFileActivity.startMeetingFileActivity(getActivity(), listBean.id);
                } else {
                    ToastUtil.showShort(getActivity(), "暂时没有会议资料");
                }
            }
        });

        //加入群进行交流
        partyMemberAdapter.setmOnJoinGroupClick(new EventMeetingAdapter.OnJoinGroupClick() {
            @Override
            public void onJoinGroup(final String userName, final String groupId, String id) {
                //加入群
                GroupInfo.getInstance().refresh();
                // GroupInfo is refreshed just before the membership check; a member goes straight
                // to the chat with no request.
                if (GroupInfo.getInstance().isInGroup(groupId)) {
                    ChatActivity.navToChat(mContext, groupId, TIMConversationType.Group);
                }else {
                    // The empty-id check runs only for non-members and stops before any SDK or
                    // presenter call.
                    if (TextUtils.isEmpty(groupId)) {
                        ToastUtil.showShort(getContext(), "群组不存在不能加入群组");
                        return;
                    }
                    // The presenter may not exist yet if no refresh has run, so it is created on
                    // demand here as in initData.
                    if (partyMemberPresenter == null) {
                        partyMemberPresenter = new PartyMemberPresenter(EventMeetingFragment.this);
                    }
                    // The member lookup acts as an existence check: success and every error except
                    // code 10010 lead to the same join request, while 10010 only shows a toast.
                    TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                        @Override
                        public void onError(int code, String desc) {
                            if (code == 10010) {
                                showToast("该群组已不存在");
                            } else {
                                // The presenter's answer to the join request arrives in
                                // showJoinGroupSuccessView.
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
        });
    }

    private void initData() {
        // getArguments must hold a "year" entry; its value is sent as typeid, while the request's
        // own year field is sent empty.
        navId = getArguments().getString("year");
        // uid is re-read on every request and defaults to an empty string when none is stored.
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        if (partyMemberPresenter == null) {
            partyMemberPresenter = new PartyMemberPresenter(this);
        }
        Map<String, String> map = new HashMap<>();
        map.put("op", "train_list2"); //接口标示
        map.put("type", "3");
        map.put("uid", uid);
        map.put("page", page + "");
        map.put("year", "");
        map.put("typeid", navId);
        // The answer comes back through showSuccessView or showFailureView.
        partyMemberPresenter.getDataToServer(map);//获取服务器数据
    }

    @Override
    public void showGetProgress(boolean flag) {
        // Only true shows the dialog; false does nothing, and the dialog is closed by hideDialog
        // in the download and join callbacks.
        if (flag) {
            showDialog();
        }
    }

    @Override
    public void showSuccessView(PartyMemberBean partyMemberBean) {
        this.partyMemberBean = partyMemberBean;
        // Page 1 replaces the whole list and decides whether the empty image shows; a later page
        // only appends, and an empty later page shows a toast instead.
        if (page == 1) {
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
            // Cleared before the rebuild because getPartyMemberGroupData only appends.
            listDatas.clear();
            if (this.partyMemberBean.getList2()==null || this.partyMemberBean.getList2().size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                getPartyMemberGroupData();
                ivEmpty.setVisibility(View.GONE);
            }
        } else {
            if (this.partyMemberBean.getList2() != null && this.partyMemberBean.getList2().size() != 0) {
                getPartyMemberGroupData();
            }else {
                ToastUtil.showShort(getActivity(),"没有数据了");
            }
            smartRefreshLayout.finishLoadMore();
        }
        // Called on both paths because listDatas may have changed either way.
        partyMemberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDownLoadSuccessView(String path, String fileName) {
        // The dialog is closed first. Then the MIME type, taken from the file name, picks the
        // viewer: application/pdf opens LoadPDFActivity inside the app, and anything else goes to
        // an outside app.
        hideDialog();
        ToastUtil.showShort(getActivity(), "文件存放路径:" + file_path);
        //使用手机自带软件打开
        File file = new File(path + File.separator + fileName); //目录+文件名
        //获取mime格式
        fileType = CallOtherOpeanFile.getMIMEType(fileName);
        //判断类型是否为PDF
        if (TextUtils.equals("application/pdf", fileType)) {
            //打开自带的pdf阅读器
            LoadPDFActivity.startLoadPDFActivity(getActivity(), path, fileName, "");
        } else {
            //不是pdf文件使用其他应用打开
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The outside app is picked through a chooser titled with the file name, using a Uri
            // from CallOtherOpeanFile.shareUri, which is also handed the intent.
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //设置Uri和DocType类型
            intent.setDataAndType(CallOtherOpeanFile.shareUri(getActivity(), file, intent), fileType);
            startActivity(Intent.createChooser(intent, fileName));
        }
    }

    @Override
    public void showDownLoadFailView(int code) {
        hideDialog();
        // A failed download closes the dialog and opens a fixed web page with a hint to check that
        // the file was uploaded; the code is not used.
        WebActivity.startWebActivity(getContext(), "https://www.portal.example/article/list_404.php", -10,"请检查是否有上传该文件");
    }

    /**
     * 将数据按状态排序后，加入标签
     */
    private void getPartyMemberGroupData() {
        // A null or empty list adds nothing, leaving listDatas as the caller left it.
        if (partyMemberBean.getList2() == null || partyMemberBean.getList2().size() <= 0) {
            return;
        }
        // Sorting first makes equal states adjacent, so each state gets one header. Example:
        // states 1,1,2 give header 1, item, item, header 2, item, which is five rows.
        getSortLisData();
        //将相同状态的会议归为一组，并设置标签
        String state = "";
        // Each call starts again from an empty state, so a later page always opens with its own
        // header, even when its first state matches the last row already shown.
        for (int y = 0; y < partyMemberBean.getList2().size(); y++) {
            // state starts as "", so the first item always gets a header. Header beans have type
            // "1" and carry only the state.
            if (state != null && !state.equals(partyMemberBean.getList2().get(y).getState())) {
                state = partyMemberBean.getList2().get(y).getState();
                PartyMemberBean.List2Bean header = new PartyMemberBean.List2Bean();
                header.setType("1");
                header.setState(partyMemberBean.getList2().get(y).getState());
                listDatas.add(header);
            }
            listDatas.add(partyMemberBean.getList2().get(y));
        }
    }

    /**
     * 对集合列表进行排序
     */
    private void getSortLisData() {
        // Sorts the server's list in place by comparing state strings character by character, so
        // "10" sorts before "2"; every state must be non-null.
        Collections.sort(partyMemberBean.getList2(), new Comparator<PartyMemberBean.List2Bean>() {
            @Override
            public int compare(PartyMemberBean.List2Bean o1, PartyMemberBean.List2Bean o2) {
                return o1.getState().compareTo(o2.getState());
            }
        });
    }

    @Override
    public void showFailureView(String error) {
        // Both indicators are stopped because the failure may end either a refresh or a load-more;
        // page and listDatas are left unchanged.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showJoinGroupSuccessView(final String state, final String group) {
        // Only state "1" counts as joined: GroupInfo is refreshed and the chat opens 1000 ms later
        // on handler, closing the dialog then. Any other state shows a failure toast and closes
        // the dialog at once.
        if ("1".equals(state)) {
            GroupInfo.getInstance().refresh();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatActivity.navToChat(mContext, group, TIMConversationType.Group);
                    hideDialog();
                }
            }, 1000);
        } else {
            ToastUtil.showShort(mContext, "加入群组失败");
            hideDialog();
        }
    }

    /**
     * Tab and year data belong to the shared view contract and are ignored here.
     */
    @Override
    public void showGetTabSuccessView(TabDataBean tabDataBean) {
    }

    @Override
    public void showGetYearSuccessView(PartyYearBean partyYearBean) {
    }

    /**
     * 权限检查的方法
     **/
    public static void verifyPhotoPermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // When write access is missing, all three PERMISSIONS_STORAGE entries are requested with
        // code 1, and the answer goes to the activity's onRequestPermissionsResult.
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }


    @Override
    public void showDialog() {
        // Without a network, a toast is shown instead. Each call builds a new dialog and replaces
        // the reference, so hideDialog dismisses only the latest one.
        if (Utils.isNetWorkAvailable(getActivity())) {
            dialog = new LoadingDailog.Builder(getActivity())
                    .setMessage("加载中...")
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
            //设置点击Dialog外部任意区域关闭Dialog
            dialog.show();
        } else {
            ToastUtil.showShort(getActivity(), "网络异常，请检查网络连接");
        }
    }

    @Override
    public void hideDialog() {
        // Does nothing when no dialog was built or it is already hidden.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
