/*
 * Shows a paged, pull-to-refresh list of meetings for the year passed in the fragment arguments,
 * and handles the actions on each row. The first time the fragment becomes visible it triggers a
 * refresh. The refresh and load-more listeners set page and ask MeetingFourPresenter for data, and
 * the presenter calls back into showSuccessView or showFailureView, which edit mList in place and
 * notify the adapter. Row buttons open other activities, show a dimmed bottom popup of attachments
 * that are viewed, opened or downloaded through PartyMemberPresenter, or join and open a group
 * chat. file_path and fileType are shared between chickDownFile and the download callback, and
 * bright is shared between the two toggleBright calls around each popup.
 */
package com.lorvoria.home.view.fragment;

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
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDailog;
import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.adapter.MeetingFourAdapter;
import com.lorvoria.home.adapter.PartyMemberMenuAdapter;
import com.lorvoria.home.contract.MeetingFourContract;
import com.lorvoria.home.contract.PartyMemberInformationContract;
import com.lorvoria.home.entity.MeetingFourBean;
import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.TabDataBean;
import com.lorvoria.home.entity.YearBean;
import com.lorvoria.home.presenter.MeetingFourPresenter;
import com.lorvoria.home.presenter.PartyMemberPresenter;
import com.lorvoria.home.view.activity.AttendanceRecordsActivity;
import com.lorvoria.home.view.activity.LoadPDFActivity;
import com.lorvoria.home.view.activity.MeetingChildActivity;
import com.lorvoria.home.view.activity.MeetingProgressActivity;
import com.lorvoria.home.view.activity.ShowPictureActivity;
import com.lorvoria.util.AnimUtil;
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
import com.utils.MyFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 活动会议详情页面
 */

public class MeetingDetailFragment extends LazyLoadFragment implements MeetingFourContract.View, PartyMemberInformationContract.View {
    /**
     * Filled by MeetingDetailFragment_ViewBinding when onCreateView calls ButterKnife.bind, so
     * these three views are usable only after that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    private MeetingFourPresenter meetingFourPresenter;
    private PartyMemberPresenter partyMemberPresenter;
    /**
     * One-based page number sent to the server: a refresh sets it to 1, load-more adds 1, and
     * showFailureView(int) takes that step back.
     */
    private int page = 1;
    private MeetingFourAdapter meetingFourAdapter;
    /**
     * The adapter's backing list, changed only in place (clear and addAll), so the adapter sees
     * each change once notifyDataSetChanged runs.
     */
    private List<MeetingFourBean.CatBean> mList = new ArrayList<>();
    private String year, uid, seid, thisYear;
    private View view;
    private MeetingFourBean mMeetingFourBean;
    private Unbinder bind;
    private PartyMemberBean partyMemberBean;
    /**
     * 最终加载的集合
     */
    private List<PartyMemberBean.List2Bean> listDatas = new ArrayList<>();
    private PopupWindow mPopupWindow;
    /**
     * bgAlpha holds the last window alpha set by the animation; bright false means the next
     * toggleBright dims the window and true means it brightens it.
     */
    private float bgAlpha = 1f;
    private boolean bright = false;
    /**
     * Written by chickDownFile and read later by showDownLoadSuccessView, so the download callback
     * uses the values from the most recent file tap.
     */
    private String file_path, fileType;
    private AnimUtil animUtil;
    /**
     * The dim animation runs between 0.7 and 1.0 window alpha over 500 ms.
     */
    private static final float END_ALPHA = 1f;
    private static final float START_ALPHA = 0.7f;
    private static final long DURATION = 500;
    /**
     * Requested together by verifyPhotoPermissions under request code 1.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private File sdDir;
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Runs the delayed chat navigation after a group join; its pending callbacks are cleared in
     * onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * 加载框
     */
    private LoadingDailog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //加载布局文件
        view = inflater.inflate(R.layout.fragment_meeting_detail, container, false);
        // Binding has to come before initView, because initRecyclerView uses recyclerView and
        // smartRefreshLayout.
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 初始化view
     */
    private void initView() {
        Calendar calendar = Calendar.getInstance();
        thisYear = calendar.get(Calendar.YEAR) + "";
        // getArguments() must be non-null here; the value passed as "year" is sent with every page
        // request.
        year = getArguments().getString("year");
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        seid = (String) SharedPreferencesUtils.getParam(getActivity(), "seid", "");
        meetingFourPresenter = new MeetingFourPresenter(this);
        partyMemberPresenter = new PartyMemberPresenter(this);
        initRecyclerView();
    }

    /**
     * 请求数据
     */
    private void initData() {
        // Sends the session id, user id, the fixed "1070" code, the page as a string and the year;
        // the reply arrives in showSuccessView(MeetingFourBean) or showFailureView.
        meetingFourPresenter.getDataToServer(seid, uid, "1070", page + "", year);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, getActivity());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-down refresh always reloads from the first page, and showSuccessView then
                // replaces mList instead of appending.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request, so showSuccessView sees page > 1 and
                // appends.
                page = page + 1;
                initData();
            }
        });
        meetingFourAdapter = new MeetingFourAdapter(getActivity(), mList);
        recyclerView.setAdapter(meetingFourAdapter);
        meetingFourAdapter.setOnItemClickListener(new MeetingFourAdapter.OnItemClick() {
            @Override
            public void OnItem(MeetingFourBean.CatBean bean) {
                // Opens the child list for the row's catid, with type 5 and the row's train value
                // as meetId.
                Intent intent = new Intent(getActivity(), MeetingChildActivity.class);
                intent.putExtra("catid", bean.getCatid());
                intent.putExtra("type", 5);
                intent.putExtra("meetId", bean.getTrain());
                startActivity(intent);
            }
        });
        meetingFourAdapter.setOnFileClickListener(new MeetingFourAdapter.OnFileClick() {
            @Override
            public void OnFile(MeetingFourBean.CatBean bean) {
                // Each attachment becomes a two-item list, URL at index 0 and name at index 1;
                // chickDownFile and ShowPictureActivity read these positions.
                List<MeetingFourBean.TrainBean.FileBean> file = bean.getFile();
                if (file != null && file.size() != 0) {
                    List<List<String>> list = new ArrayList<List<String>>();
                    for (int i = 0; i < file.size(); i++) {
                        List<String> filename = new ArrayList<>();
                        MeetingFourBean.TrainBean.FileBean fileBean = file.get(i);
                        filename.add(fileBean.getUrl());
                        filename.add(fileBean.getName());
                        list.add(filename);
                    }
                    showPopupMenuView(view, list);
                } else {
                    showToast("暂无文件");
                }
            }
        });
        meetingFourAdapter.setOnGroupClickListener(new MeetingFourAdapter.OnGroupClick() {
            @Override
            public void OnGroup(final MeetingFourBean.CatBean catBean) {
                // Group info is refreshed before isInGroup is asked; a member goes straight into
                // the group chat.
                GroupInfo.getInstance().refresh();
                if (GroupInfo.getInstance().isInGroup(catBean.getGroupid())) {
                    ChatActivity.navToChat(getActivity(), catBean.getGroupid(), TIMConversationType.Group);
                } else {
                    // For a non-member, the member list is fetched first; both success and any
                    // error other than 10010 lead to a join request, whose result arrives in
                    // showJoinGroupSuccessView.
                    TIMGroupManager.getInstance().getGroupMembers(catBean.getGroupid(), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                        @Override
                        public void onError(int code, String desc) {
                            if (code == 10010) {
                                showToast("该群组已不存在");
                            } else {
                                partyMemberPresenter.getJoinGroup(true, "gorup", catBean.getGroupid(), catBean.getUsername());
                            }
                        }

                        @Override
                        public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                            partyMemberPresenter.getJoinGroup(true, "gorup", catBean.getGroupid(), catBean.getUsername());
                        }
                    });
                }
            }
        });
        meetingFourAdapter.setOnCheckClickListener(new MeetingFourAdapter.OnCheckClick() {
            @Override
            public void OnCheck(MeetingFourBean.CatBean bean) {
                AttendanceRecordsActivity.startAttendanceRecordsActivity(getActivity(), bean.getCatid());
            }
        });
        meetingFourAdapter.setOnAllClickListener(new MeetingFourAdapter.OnAllClick() {
            @Override
            public void OnAll(MeetingFourBean.CatBean bean) {
                // Rows whose state is "2" open the progress screen titled "会议进展"; all other states
                // use "活动会议".
                String state = "2";
                String title = "活动会议";
                if (state.equals(bean.getState())) {
                    title = "会议进展";
                }
                MeetingProgressActivity.startMeetingProgressActivity(getActivity(), bean.getCatid(), title);
            }
        });
    }

    @Override
    public void showSuccessView(MeetingFourBean meetingFourBean) {
        mMeetingFourBean = meetingFourBean;
        // On page 1 the list is replaced and the empty image shows when the server sent no rows;
        // on later pages an empty reply only shows a toast and keeps the current rows.
        if (page == 1) {
            mList.clear();
            if (mMeetingFourBean.getCat() == null || mMeetingFourBean.getCat().size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                mList.addAll(mMeetingFourBean.getCat());
                ivEmpty.setVisibility(View.GONE);
            }
            // The refresh is finished only while refresh is enabled.
            if (smartRefreshLayout.isEnableRefresh()) smartRefreshLayout.finishRefresh();
        } else {
            if (mMeetingFourBean.getCat() == null || mMeetingFourBean.getCat().size() == 0) {
                showToast(getString(R.string.no_more_data));
            } else {
                mList.addAll(mMeetingFourBean.getCat());
            }
            smartRefreshLayout.finishLoadMore();
        }
        // Runs on both paths, so the list redraws after either a replace or an append.
        meetingFourAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView(String result) {
        // An empty message shows nothing; both loaders are finished because this callback does not
        // know which gesture started the request.
        if (!TextUtils.isEmpty(result)) {
            ToastUtil.showShort(getActivity(), result);
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * 点击附件生成PopupWindow下面设置的弹框
     *
     * @param parent
     */
    private void showPopupMenuView(View parent, List<List<String>> data) {
        // 创建一个PopuWidow对象
        mPopupWindow = new PopupWindow(getActivity());
        //动画
        animUtil = new AnimUtil();
        // 使用view作为PopupWindow的内容
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_partymemberpopup_view, null);
        // The popup is full width and as tall as its content, focusable and dismissed by an
        // outside touch; the transparent background is set along with the outside-touch setting.
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 取消背景色
        mPopupWindow.setAnimationStyle(R.style.take_photo_anim);// 添加渐变动画
        mPopupWindow.setFocusable(true);// 获取焦点
        mPopupWindow.setTouchable(true);// 设置popupwindow可点击
        mPopupWindow.setOutsideTouchable(true);// 设置popupwindow外部可点击
        // Dims the window as the popup opens; the dismiss listener calls toggleBright again to
        // restore it, relying on bright having flipped in between.
        toggleBright();// 设置背景的颜色渐变
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 监听popupwindow的关闭事件，更改背景颜色
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        // One menu row per [url, name] pair from the file click.
        RecyclerView rv_menu = mPopupWindow.getContentView().findViewById(R.id.rcv_menu);
        rv_menu.setLayoutManager(new LinearLayoutManager(getActivity()));
        PartyMemberMenuAdapter adapter = new PartyMemberMenuAdapter(getActivity(), data, true);
        rv_menu.setAdapter(adapter);
        adapter.setOnItemMenuClickListener(new PartyMemberMenuAdapter.OnItemMenuClickListener() {
            @Override
            public void menu(String position, List<String> list) {
                //创建权限检测器
                mPermissionsChecker = new PermissionsChecker(getActivity());
                //判断系统版本是否大于6.0
                if (Build.VERSION.SDK_INT >= 23) {
                    if (mPermissionsChecker.lacksPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        verifyPhotoPermissions(getActivity());
                    } else {
                        chickDownFile(list);
                        mPopupWindow.dismiss();
                    }
                } else {
                    chickDownFile(list);
                    mPopupWindow.dismiss();
                }
            }
        });
        //显示popupWindow
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    /**
     * 执行动画
     */
    private void toggleBright() {
        // The animator always runs progress from 0.7 to 1.0; the listener below turns that into a
        // dimming or a brightening.
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                float value;
                if (bright) {
                    value = progress;
                } else {
                    // Dimming mirrors the progress: at progress 0.7 the value is 1.0 + 0.7 − 0.7 =
                    // 1.0, and at 1.0 it is 0.7, so the window fades from full to 0.7.
                    value = END_ALPHA + START_ALPHA - progress;
                }
                bgAlpha = value;
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //取反
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of the popup, which is what darkens
        // the screen behind it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * 6.0权限检测
     */
    public static void verifyPhotoPermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // When write access is not granted, all three permissions are requested at once; when it
        // is granted, nothing happens.
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * 点击下载按钮
     */
    void chickDownFile(List<String> data) {
        //获取文件类型
        fileType = CallOtherOpeanFile.getMIMEType(data.get(0));
        // JPEG and PNG files are shown straight from the URL and are never downloaded.
        if ("image/jpeg".equals(fileType) || "image/png".equals(fileType)) {
            ShowPictureActivity.startShowPictureActivity(getActivity(), data.get(0), "", data.get(1));
        } else {
            //下载路径
            file_path = MyFileUtils.getSaveFilePath(uid);
            File file = new File(file_path);
            //判断文件夹是否存在，不存在就创建
            if (!file.exists()) {
                file.mkdir();
            }
            //获取文件名字
            String fileName = data.get(1) == null ? null : new File(data.get(1)).getName();
            //判断是否存在该文件,存在直接打开不做重复下载
            File localFile = new File(file_path + File.separator + fileName);
            // An already saved file is opened from disk and not downloaded again: PDFs open in
            // LoadPDFActivity, any other type through a chooser for fileType.
            if (localFile.exists()) {
                //注意：如果该文件没有后缀名，就会识别不出来
                if ("application/pdf".equals(fileType)) {
                    LoadPDFActivity.startLoadPDFActivity(getActivity(), file_path, fileName, "");
                } else {
                    // 开启Intent
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The file URI comes from CallOtherOpeanFile.shareUri, which is also handed
                    // the intent.
                    intent.setDataAndType(CallOtherOpeanFile.shareUri(getActivity(), localFile, intent), fileType);
                    startActivity(Intent.createChooser(intent, fileName));
                }
            } else {
                if (data.size() > 0 && data != null) {
                    // Starts the download into file_path under fileName; showDownLoadSuccessView
                    // or showDownLoadFailView reports the result.
                    partyMemberPresenter.getDownLoadFile(getActivity(), data.get(0), file_path, fileName, true);
                }
            }
        }

    }

    @Override
    public void showGetTabSuccessView(TabDataBean tabDataBean) {

    }

    @Override
    public void showGetYearSuccessView(YearBean yearBean) {

    }

    @Override
    public void showGetYearSuccessView(PartyYearBean partyYearBean) {

    }

    @Override
    public void showGetProgress(boolean isShowProgress) {
        // Only shows the dialog; hiding is left to hideDialog in the download and join callbacks.
        if (isShowProgress) {
            showDialog();
        }
    }

    @Override
    public void showFailureView(int code) {
        // A failed page request keeps its page for the next try.
        if (page > 1) {
            page = page - 1;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showSuccessView(PartyMemberBean partyMemberBean) {
        this.partyMemberBean = partyMemberBean;
        // Same paging rule as the meeting list: page 1 clears listDatas before grouping, and later
        // pages group only when rows arrived.
        if (page == 1) {
            listDatas.clear();
            getPartyMemberGroupData();
            smartRefreshLayout.finishRefresh();
        } else {
            if (partyMemberBean.getList2() != null && partyMemberBean.getList2().size() != 0) {
                getPartyMemberGroupData();
            }
            smartRefreshLayout.finishLoadMore();
        }
        meetingFourAdapter.notifyDataSetChanged();
    }

    /**
     * Sorts list2 by state, then puts a header item (type "1", carrying the state) before each run
     * of equal states. Example: states 2, 1, 2 sort to 1, 2, 2 and become header 1, row, header 2,
     * row, row.
     */
    private void getPartyMemberGroupData() {
        //根据state分组,有值就去分组
        if (partyMemberBean.getList2() != null && partyMemberBean.getList2().size() > 0) {
            //进行排序
            getSortLisData();
            //排完序就进行进行分开
            String state = "";
            for (int i = 0; i < partyMemberBean.getList2().size(); i++) {
                // state starts as "", so the first row gets a header unless its own state is "".
                if (state != null && !state.equals(partyMemberBean.getList2().get(i).getState())) {
                    state = partyMemberBean.getList2().get(i).getState();
                    PartyMemberBean.List2Bean header = new PartyMemberBean.List2Bean();
                    header.setType("1");
                    header.setState(partyMemberBean.getList2().get(i).getState());
                    listDatas.add(header);
                }
                //添加数据
                listDatas.add(partyMemberBean.getList2().get(i));
            }
        } else {
            // An empty or missing list2 shows a toast and adds nothing.
            ToastUtil.showShort(getActivity(), "没有数据了");
        }
    }

    /**
     * 按state对数据进行排序
     */
    private void getSortLisData() {
        //重新排序list 先按state排序后，再去进行分组
        Collections.sort(partyMemberBean.getList2(), new Comparator<PartyMemberBean.List2Bean>() {
            @Override
            public int compare(PartyMemberBean.List2Bean lhs, PartyMemberBean.List2Bean rhs) {
                // String comparison, so states sort lexically: "10" comes before "2".
                return lhs.getState().compareTo(rhs.getState());
            }
        });
    }

    @Override
    public void showDownLoadSuccessView(String path, String fileName) {
        // The dialog is hidden before anything else, even when the activity is already gone.
        hideDialog();
        if (getActivity() != null) {
            // The message shows the folder from the last chickDownFile call.
            ToastUtil.showShort(getActivity(), "文件存放路径:" + this.file_path);
        }
        //注意：如果该文件没有后缀名，就会识别不出来
        File file = new File(path + File.separator + fileName);
        // Opens the new file the same way as the saved-file branch, using the fileType from the
        // last chickDownFile call.
        if ("application/pdf".equals(fileType)) {
            LoadPDFActivity.startLoadPDFActivity(getActivity(), path, fileName, "");
        } else {
            // 开启Intent
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(CallOtherOpeanFile.shareUri(getActivity(), file, intent), fileType);
            startActivity(Intent.createChooser(intent, fileName));
        }
    }

    @Override
    public void showDownLoadFailView(int code) {
        hideDialog();
        // Only code 4 shows a message; other failure codes just close the dialog.
        if (code == 4) {
            showToast("文件下载失败，请稍候再试");
        }
    }

    @Override
    public void showJoinGroupSuccessView(String result, final String groupid) {
        // "1" counts as a successful join: the group info is refreshed, then the chat opens and
        // the dialog closes 3 seconds later; any other result shows the failure toast at once.
        if ("1".equals(result)) {
            //添加之后刷新群组
            GroupInfo.getInstance().refresh();
            handler.postDelayed(new Runnable() {
                public void run() {
                    ChatActivity.navToChat(getActivity(), groupid, TIMConversationType.Group);
                    hideDialog();
                }

            }, 3000);
        } else {
            ToastUtil.showShort(getActivity(), "加入群组失败");
            hideDialog();
        }
    }

    @Override
    public void showDialog() {
        // The loading dialog is built only when the network is up; otherwise a toast is shown and
        // the dialog field keeps its earlier instance.
        if (Utils.isNetWorkAvailable(getActivity())) {
            dialog = new LoadingDailog.Builder(getActivity())
                    .setMessage("加载中...")
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
            dialog.show();
        } else {
            showToast("网络异常，请检查网络连接");
        }
    }

    @Override
    public void hideDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Removes the pending delayed chat navigation, so it cannot run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onFragmentFirstVisible() {
        // autoRefresh fires onRefresh, which sets page to 1 and sends the first request.
        smartRefreshLayout.autoRefresh();
    }
}
