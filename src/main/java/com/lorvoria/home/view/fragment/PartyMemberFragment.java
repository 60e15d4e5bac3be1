/*
 * Shows one category's list of training or meeting entries, fetched from the server through a
 * presenter, grouped under state headers, with actions to open an entry, its materials, its group
 * chat, or a file. Pull-to-refresh sets page to 1 and calls initData, which builds the request
 * from the "year" argument and the stored uid; the presenter answers through the View callbacks,
 * and showSuccessView replaces or extends listDatas, the same list the adapter draws from.
 * onResume calls autoRefresh, so each resume reloads from page 1. File actions go through
 * chickDownLoadFile, which opens a local copy if one exists and otherwise asks the presenter to
 * download; the result comes back in showDownLoadSuccessView or showDownLoadFailView. showDialog
 * and hideDialog share the single dialog field.
 */
package com.lorvoria.home.view.fragment;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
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
import com.lorvoria.home.adapter.PartyMemberAdapter;
import com.lorvoria.home.adapter.PartyMemberMenuAdapter;
import com.lorvoria.home.contract.PartyMemberInformationContract;
import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.TabDataBean;
import com.lorvoria.home.presenter.PartyMemberPresenter;
import com.lorvoria.home.view.activity.LoadPDFActivity;
import com.lorvoria.home.view.activity.MeetingFileActivity;
import com.lorvoria.home.view.activity.MeetingProgressActivity;
import com.lorvoria.home.view.activity.ShowPictureActivity;
import com.lorvoria.home.view.activity.WebActivity;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyMemberFragment extends LazyLoadFragment implements PartyMemberInformationContract.View {
    private View view;
    private Unbinder bind;
    private Context mContext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Current page number: set to 1 on refresh and incremented on load-more, and showSuccessView
     * uses page == 1 to choose between replacing and appending.
     */
    private int page;
    private PartyMemberPresenter partyMemberPresenter;
    private PartyMemberAdapter partyMemberAdapter;
    /**
     * The same list instance is handed to the adapter, so it is changed only in place with clear
     * and add and then announced with notifyDataSetChanged; assigning a new list would detach it
     * from the adapter.
     */
    private List<PartyMemberBean.List2Bean> listDatas = new ArrayList<>();
    private PartyMemberBean partyMemberBean;
    private String navId;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    private String uid;
    private LoadingDailog dialog;
    private String fileType;
    /**
     * Save directory set by chickDownLoadFile; showDownLoadSuccessView shows it in its toast, so
     * it reflects the latest local lookup.
     */
    private String file_path;
    private File sdDir;
    private PermissionsChecker mPermissionsChecker;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together as soon as any one of them is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private PopupWindow mPopupWindow;
    private AnimUtil animUtil;
    private float bgAlpha = 1f;
    /**
     * Direction of the next toggleBright run: false dims the window, true restores it, and it
     * flips at the end of each animation.
     */
    private boolean bright = false;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private static final long DURATION = 500;
    /**
     * Created with the fragment and used only to delay the chat navigation after a successful
     * join.
     */
    private Handler handler = new Handler();

    @Override
    public void onAttach(final Context mContext) {
        super.onAttach(mContext);
        // Kept for the popup, chat navigation and toasts, which need a Context outside the view
        // callbacks.
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_partymember, container, false);
        // Fills recyclerView, smartRefreshLayout and ivEmpty through the generated binding; this
        // must happen before initRecyclerView, which uses them, and the returned Unbinder is kept
        // in bind.
        bind = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener set in initRecyclerView, so page goes back to 1
        // and the first page is requested again.
        smartRefreshLayout.autoRefresh();

    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, getActivity());
        // Nothing in this class turns load more back on, so the load-more listener below runs only
        // if it is enabled elsewhere.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
               page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page ++;
                initData();
            }
        });
        partyMemberAdapter = new PartyMemberAdapter(getActivity(),listDatas);
        recyclerView.setAdapter(partyMemberAdapter);
        partyMemberAdapter.setOnItemClickListener(new PartyMemberAdapter.OnItemClick() {
            @Override
            public void OnItem(PartyMemberBean.List2Bean data) {
                MeetingProgressActivity.startMeetingProgressActivity(getActivity(),data.id,"培训");
            }
        });
        partyMemberAdapter.setmOnDownLoadClick(new PartyMemberAdapter.OnDownLoadClick() {
            @Override
            public void onDataDownLoad(PartyMemberBean.List2Bean data) {
                // A null entry shows a toast instead of opening the materials screen.
                if (data !=null){
                    MeetingFileActivity.startMeetingFileActivity(getActivity(),data.id);
                }else {
                    ToastUtil.showShort(getActivity(),"暂时没有会议资料");
                }
            }
        });

        partyMemberAdapter.setmOnJoinGroupClick(new PartyMemberAdapter.OnJoinGroupClick() {
            @Override
            public void onJoinGroup(String userName, String groupId,String id) {
                // Group info is refreshed and then checked: an empty group id shows a toast, a
                // group the user is already in opens the chat directly, and otherwise the group's
                // members are queried before the presenter is asked to join.
                GroupInfo.getInstance().refresh();
                if (TextUtils.isEmpty(groupId)){
                    ToastUtil.showShort(getContext(),"群组不存在不能加入群组");
                }else if (GroupInfo.getInstance().isInGroup(groupId)){
                    ChatActivity.navToChat(mContext, groupId, TIMConversationType.Group);
                }else {
                    // The presenter is normally created by initData, but this click can come
                    // first, so it is created here on demand.
                    if (partyMemberPresenter == null) {
                        partyMemberPresenter = new PartyMemberPresenter(PartyMemberFragment.this);
                    }
                    TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                        @Override
                        public void onError(int code, String desc) {
                            // Error code 10010 gets its own toast and stops there; any other error
                            // still goes on to the join request, exactly as on success.
                            if(code==10010){
                                showToast("该群组已不存在");
                            }else{
                                partyMemberPresenter.getJoinGroup(true,"gorup",groupId,userName);
                            }
                        }

                        @Override
                        public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                            partyMemberPresenter.getJoinGroup(true,"gorup",groupId,userName);
                        }
                    });
                }
            }
        });
    }

    private void initData() {
        // Requires the fragment's arguments to carry a "year" entry, read on every request and
        // sent as typeid.
        navId = getArguments().getString("year");
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        if (partyMemberPresenter == null) {
            partyMemberPresenter = new PartyMemberPresenter(this);
        }
        Map<String, String> mMap = new HashMap<>();
        mMap.put("op", "train_list2");
        mMap.put("type", "1");
        mMap.put("uid", uid);
        // Sent as a decimal string, so page 2 becomes "2".
        mMap.put("page", page + "");
        mMap.put("typeid", navId);
        partyMemberPresenter.getDataToServer(mMap);
    }

    @Override
    public void showGetProgress(boolean flag) {
        // Only true opens the dialog; closing is left to hideDialog, called from the result
        // callbacks.
        if (flag){
            showDialog();
        }
    }

    @Override
    public void showSuccessView(PartyMemberBean partyMemberBean) {
        this.partyMemberBean = partyMemberBean;
        // Page 1 replaces the list: stop the refresh spinner, clear listDatas, then rebuild it or
        // show the empty image; later pages append or show a no-more-data toast and stop the
        // load-more spinner.
        if (page == 1){
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()){
                smartRefreshLayout.finishRefresh();
            }
            listDatas.clear();
            if (this.partyMemberBean.getList2() !=null && this.partyMemberBean.getList2().size()!=0){
                getPartyMemberGroupData();
                ivEmpty.setVisibility(View.GONE);
            }else {
                ivEmpty.setVisibility(View.VISIBLE);
            }
        }else {
            if (this.partyMemberBean.getList2() !=null && this.partyMemberBean.getList2().size()!=0){
                getPartyMemberGroupData();
            }else {
                ToastUtil.showShort(getActivity(),"没有数据了");
            }
            smartRefreshLayout.finishLoadMore();
        }
        // One notify covers both paths, since the adapter reads listDatas directly.
        partyMemberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDownLoadSuccessView(String localDir, String localFile) {
        hideDialog();
        // The toast shows file_path as set by the last chickDownLoadFile call, not the localDir
        // passed in.
        ToastUtil.showShort(getActivity(),"文件存放路径:"+ file_path);
        File file = new File(localDir + File.separator + localFile);
        // The MIME type is chosen from the file name; PDFs open in the app's own viewer and
        // everything else goes to a system chooser with a URI built by shareUri.
        fileType = CallOtherOpeanFile.getMIMEType(localFile);
        if ("application/pdf".equals(fileType)) {
            LoadPDFActivity.startLoadPDFActivity(getActivity(), localDir, localFile,"");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = CallOtherOpeanFile.shareUri(getActivity(), file, intent);
            intent.setDataAndType(uri, fileType);
            startActivity(Intent.createChooser(intent, localFile));

        }
    }
    @Override
    public void showDownLoadFailView(int result) {
        hideDialog();
        // Every failure code leads to the same web page with a fixed message; result is not
        // inspected.
        WebActivity.startWebActivity(getContext(),"https://www.portal.example/article/list_404.php",-10,"请检查是否有上传该文件");
    }

    @Override
    public void showGetTabSuccessView(TabDataBean result) {

    }

    @Override
    public void showGetYearSuccessView(PartyYearBean partyYearBean) {

    }

    /**
     * Sorts the page by state, then walks it and inserts a header entry with type "1" and only a
     * state each time the state changes before adding the real entry. Example: states B, A, B sort
     * to A, B, B and produce header A, entry, header B, entry, entry. Since state restarts on each
     * call, an appended page begins with its own header even if its first state matches the last
     * one already shown.
     */
    private void getPartyMemberGroupData() {
        if (partyMemberBean.getList2() !=null && partyMemberBean.getList2().size()>0){
            getSortLisData();
            String state = "";
            for (int i = 0; i < partyMemberBean.getList2().size(); i++) {
                if (state != null && !state.equals(partyMemberBean.getList2().get(i).getState())){
                    state = partyMemberBean.getList2().get(i).getState();
                    PartyMemberBean.List2Bean data = new PartyMemberBean.List2Bean();
                    data.setType("1");
                    data.setState(partyMemberBean.getList2().get(i).getState());
                    listDatas.add(data);
                }
                PartyMemberBean.List2Bean data = partyMemberBean.getList2().get(i);
                listDatas.add(data);
            }
        }
    }

    /**
     * Sorts the bean's own list in place by the natural String order of getState, which is what
     * makes equal states adjacent for the header logic.
     */
    private void getSortLisData() {
        Collections.sort(partyMemberBean.getList2(), new Comparator<PartyMemberBean.List2Bean>() {
            @Override
            public int compare(PartyMemberBean.List2Bean o1, PartyMemberBean.List2Bean o2) {
                return  o1.getState().compareTo(o2.getState());
            }
        });
    }

    @Override
    public void showFailureView(String result) {
        // The list is left as it was; only both spinners are stopped.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showJoinGroupSuccessView(String code, String groupId) {
        // Code "1" counts as joined: group info is refreshed and the chat opens 1000 ms later,
        // closing the dialog then; any other code shows a failure toast and closes the dialog at
        // once.
        if ("1".equals(code)){
            GroupInfo.getInstance().refresh();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 构造聊天参数
                    ChatActivity.navToChat(mContext, groupId, TIMConversationType.Group);
                    hideDialog();
                }
            }, 1000);
        }else {
            ToastUtil.showShort(mContext,"加入群组失败");
            hideDialog();
        }
    }
    /**
     * Builds a full-width popup at the bottom of the screen listing files; chickDownLoadFile reads
     * each inner list as index 0 the remote path and index 1 the file name.
     */
    private void showPopupMenuView(View mView, List<List<String>> list) {
        mPopupWindow = new PopupWindow(mContext);
        animUtil = new AnimUtil();
        mPopupWindow.setContentView(LayoutInflater.from(mContext).inflate(R.layout.layout_partymemberpopup_view, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.take_photo_anim);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Called once on show and once on dismiss; because bright flips after each run, the first
        // call dims the window and the second restores it.
        toggleBright();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        RecyclerView rcv_Menu = mPopupWindow.getContentView().findViewById(R.id.rcv_menu);
        rcv_Menu.setLayoutManager(new LinearLayoutManager(getActivity()));
        PartyMemberMenuAdapter adapter = new PartyMemberMenuAdapter(mContext,list,true);
        rcv_Menu.setAdapter(adapter);
        adapter.setOnItemMenuClickListener(new PartyMemberMenuAdapter.OnItemMenuClickListener() {
            @Override
            public void menu(String position, List<String> list) {
                mPermissionsChecker = new PermissionsChecker(mContext);
                // From API 23, missing permissions only trigger the request and leave the popup
                // open without downloading; with all permissions held, or on older versions, the
                // file is handled and the popup closed.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS_STORAGE)) {
                        verifyPhotoPermissions(getActivity());
                    } else {
                        chickDownLoadFile(list);
                        mPopupWindow.dismiss();
                    }
                } else {
                    chickDownLoadFile(list);
                    mPopupWindow.dismiss();
                }
            }
        });
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

     /**
      * Images by MIME type open straight in the picture viewer from index 0 and index 1; other
      * types are looked for in the save directory and opened if present, otherwise downloaded.
      */
     void chickDownLoadFile(List<String> list) {
        showDialog();
        fileType = CallOtherOpeanFile.getMIMEType(list.get(0));
        if ("image/jpeg".equals(fileType) || "image/png".equals(fileType)) {
                ShowPictureActivity.startShowPictureActivity(mContext, list.get(0), "",list.get(1));
        } else {
            file_path = MyFileUtils.getSaveFilePath(uid);//获取文件路径
            File file = new File(file_path);
            if ( !file.exists()) {
                // mkdir creates only the last directory level, not missing parents.
                file.mkdir();
            }
            String file_name = list.get(1);
            File file_s = new File(file_path + File.separator + file_name);
            if (file_s.exists()) {
                hideDialog();
                if ("application/pdf".equals(fileType)) {
                    LoadPDFActivity.startLoadPDFActivity(getActivity(), file_path, file_name,"");
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = null;
                    // From API 24 the file is shared as a content URI through the FileProvider
                    // authority "com.lorvoria.fileprovider", which must match the provider
                    // declared in the manifest; older versions use a file URI.
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(getActivity(), "com.lorvoria.fileprovider", file_s);//通过FileProvider创建一个content类型的Uri
                    } else {
                        uri = Uri.fromFile(file_s);
                    }
                    intent.setDataAndType(uri, fileType);
                    startActivity(Intent.createChooser(intent, file_name));
                }
            } else if (list.size() > 0 && list != null) {
                // The download result returns through showDownLoadSuccessView with the directory
                // and name, which then opens the file.
                partyMemberPresenter.getDownLoadFile(getActivity(), list.get(0), file_path, file_name, true);
            }
        }
    }

    /**
     * Animates from 0.7 to 1 over 500 ms. When bright is false the value is mirrored as 1.7 -
     * progress, so the alpha falls from 1 to 0.7: progress 0.8 gives 0.9. When bright is true the
     * alpha follows progress and rises back to 1.
     */
    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void backgroundAlpha(float bgAlpha) {
        // Writes the alpha into the activity window's attributes and sets FLAG_DIM_BEHIND on every
        // call.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 验证内存卡读写权限
     */
    public static void verifyPhotoPermissions(Activity activity) {
        // 检查该权限是否已经获取
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
        }
        }

    @Override
    public void showDialog() {
        // A new dialog is built only when the network is available, replacing the reference held
        // in dialog; otherwise a toast is shown and dialog keeps its old value.
        if (Utils.isNetWorkAvailable(getActivity())){
            dialog = new LoadingDailog.Builder(getActivity()).setMessage("加载中...").setCancelable(true).
                    setCancelOutside(true).create();
            dialog.show();
        }else {
            ToastUtil.showShort(getActivity(),"网络异常，请检查网络连接");
        }
    }

    @Override
    public void hideDialog() {
        // The null check covers the case where no dialog was ever created.
        if (dialog!=null&& dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
