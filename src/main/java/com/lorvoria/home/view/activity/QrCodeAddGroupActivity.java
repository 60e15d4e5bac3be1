/*
 * Shows the result screen after a QR sign-in, built from the MeetingSignBean passed as the intent
 * extra "data". The screen offers three actions: download the record's attached files, join its
 * chat group, or open the matching section in OfficeWorkActivity. Downloads and joins go through
 * PartyMemberPresenter, which reports back through the contract's show* callbacks. Those callbacks
 * dismiss the single loading dialog held in the dialog field. The savePath field is written by
 * downFile and read again when a download succeeds, so a download must start through downFile for
 * the success path to resolve.
 */
package com.lorvoria.home.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tu.loadingdialog.LoadingDailog;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.QrCodeAdapter;
import com.lorvoria.home.adapter.SignMeetingFileAdapter;
import com.lorvoria.home.contract.PartyMemberInformationContract;
import com.lorvoria.home.entity.HomeTagBean;
import com.lorvoria.home.entity.MeetingSignBean;
import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.TabDataBean;
import com.lorvoria.home.presenter.PartyMemberPresenter;
import com.lorvoria.util.CallOtherOpeanFile;
import com.lorvoria.util.PermissionsChecker;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.ui.ChatActivity;
import com.tencent.qcloud.timchat_mg.utils.FileUtil;
import com.utils.DataCleanManager;
import com.utils.HomeDataUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class QrCodeAddGroupActivity extends BaseActivity implements View.OnClickListener, PartyMemberInformationContract.View {

    @BindView(R.id.title_topLevel)
    TextView title_topLevel;
    @BindView(R.id.left_back)
    ImageButton left_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.textView_meeting)
    TextView textView_meeting;
    @BindView(R.id.textView_signstate)
    TextView textView_signstate;
    @BindView(R.id.textView_openGroup)
    TextView textView_openGroup;
    @BindView(R.id.textView_ts)
    TextView textView_ts;
    @BindView(R.id.listView_files)
    ListView listView_files;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    SignMeetingFileAdapter adapter = null;
    private MeetingSignBean data = null;
    private String groupid = null;
    private String type = null;
    private String tid = null;
    private String titleStr = null;
    /**
     * Holds only the most recent loading dialog; showDialog replaces it on each call, so
     * hideDialog can dismiss only the latest one.
     */
    private Dialog dialog;
    private PermissionsChecker mPermissionsChecker;
    /**
     * Set by downFile before any download request and read by showDownLoadSuccessView to locate
     * the finished file.
     */
    private String savePath;

    /**
     * Filled once in initData and handed unchanged to OfficeWorkActivity from the section link.
     */
    private List<HomeTagBean.DataBean> gridViewDatas = new ArrayList<HomeTagBean.DataBean>();
    private PartyMemberPresenter partyMemberPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_add_group);
        ButterKnife.bind(this);
        // initPar must run before initView, because initView reads data, type and titleStr.
        initPar();
        initView();
        initData();
    }

    private void initData() {
        List<HomeTagBean> homePageData = HomeDataUtils.getHomePageData();
        // Requires the home page data to hold at least eight entries; the list at index 7 supplies
        // the section entries.
        gridViewDatas.addAll(homePageData.get(7).listData);
    }

    private void initPar() {
        // The intent must carry "data", or the next line throws a NullPointerException.
        data = (MeetingSignBean) getIntent().getSerializableExtra("data");
        groupid = data.getList().getGroupid();
        type = data.getList().getType();
        tid = data.getList().getTid();
        titleStr = data.getList().getTitle();
        if (partyMemberPresenter == null) {
            partyMemberPresenter = new PartyMemberPresenter(this);
        }
    }

    private void initView() {

        title_topLevel.setVisibility(View.GONE);
        title.setText("扫一扫");
        // Prefixing an empty string means a null title is shown as the text "null" rather than
        // throwing.
        textView_meeting.setText("" + titleStr);
        textView_signstate.setText("签到成功");
        // Any type other than "2", "3" or "4" leaves both labels with their layout text.
        if ("2".equals(type)) {
            textView_ts.setText(Html.fromHtml("<u>" + "会议专区" + "</u>"));
            textView_openGroup.setText("进入群组");
        } else if ("3".equals(type)) {
            textView_openGroup.setText("进入群组");
            textView_ts.setText(Html.fromHtml("<u>" + "培训专区" + "</u>"));
        } else if ("4".equals(type)) {
            textView_openGroup.setText("进入群组");
            textView_ts.setText(Html.fromHtml("<u>" + "活动专区" + "</u>"));
        }
        textView_ts.setOnClickListener(this);
        left_back.setOnClickListener(this);
        textView_openGroup.setOnClickListener(this);

        // Only visibility depends on the file list; the adapter below is created in every case,
        // even with a null list.
        if (data.getList().getFile() != null && data.getList().getFile().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        QrCodeAdapter adapter = new QrCodeAdapter(this, data.getList().getFile());
        recyclerView.setAdapter(adapter);
        adapter.setOnFileDownLoadListener(new QrCodeAdapter.OnFileDownLoadListener() {
            @Override
            public void itemClick(int position) {
                // Each file entry is a list holding the URL at index 0 and the display name at
                // index 1.
                String name = data.getList().getFile().get(position).get(1);
                String url = data.getList().getFile().get(position).get(0);
                //下载文件
                downFile(name, url);
            }
        });
    }

    //下载文件
    private void downFile(String fileName, String url) {
        // When external storage is not mounted the method returns with no message.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//SD卡存在
            //申请Sd卡读写权限
            mPermissionsChecker = new PermissionsChecker(this);
            if (Build.VERSION.SDK_INT >= 23) {
                // On API 23 and later a missing storage permission triggers a request and ends
                // this call, so the user has to tap the file again after granting it.
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS_STORAGE)) {
                    verifyPhotoPermissions(this);
                    return;
                }
            }
            // The folder depends on the current user's uid. The containment check returns silently
            // for any name that resolves outside it, for example one starting with "../".
            savePath = FileUtil.getSaveSdFilePath(UserInfo.getInstance().getUid());
            final File mfile = new File(savePath + "/" + fileName);
            if (!isInsideFolder(new File(savePath), mfile)) {
                return;
            }
            Log.w("验证文件是否存在的路径", mfile.toString());
            // An existing file offers to open it or to delete and download it again. A missing
            // file asks for confirmation before downloading.
            if (mfile.exists()) {
                AlertDialogShiw("系统提示", fileName + "已存在！", "打开文件", "重新下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CallOtherOpeanFile.openNativeFile(QrCodeAddGroupActivity.this, mfile, fileName);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (fileName.length() > 0) {
                            // The old copy is deleted before the request so the new download does
                            // not land next to a stale file of the same name.
                            DataCleanManager.DeleteFile(new File(savePath, fileName));
                        }
                        // The result arrives later in showDownLoadSuccessView or
                        // showDownLoadFailView.
                        partyMemberPresenter.getDownLoadFile(QrCodeAddGroupActivity.this, url, savePath, fileName, true);
                    }
                });
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("消息提示").setMessage("您确定要下载吗？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        partyMemberPresenter.getDownLoadFile(QrCodeAddGroupActivity.this, url, savePath, fileName, true);
                    }
                }).setNegativeButton("取消", null);
                builder.create().show();
            }
        }
    }


    /**
     * Canonical paths resolve "..", "." and symbolic links before the comparison. IOException
     * counts as outside.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // Appending the separator stops sibling prefixes from matching. With base /a/b, the
            // file /a/bc/x fails because it does not start with "/a/b/", while /a/b/x passes.
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds and shows a two-button dialog; each listener may be null, in which case that button
     * only closes the dialog.
     */
    private void AlertDialogShiw(String title, String meg, String positiveButton, String negativeButton, DialogInterface.OnClickListener listenerPositive, DialogInterface.OnClickListener listenerNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(meg);//提示信息
        builder.setPositiveButton(positiveButton, listenerPositive);
        builder.setNegativeButton(negativeButton, listenerNegative);
        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.textView_openGroup:
                // A null or empty group id means no group exists for this record, so only a toast
                // is shown.
                if (groupid != null && !groupid.equals("")) {
                    // A group already known locally opens the chat at once without a join request.
                    if (GroupInfo.getInstance().isInGroup(groupid)) {
                        ChatActivity.navToChat(this, groupid, TIMConversationType.Group);
                    } else {
                        // With no network, showDialog only shows a toast, but the member lookup
                        // below is still sent.
                        showDialog();
                        if (partyMemberPresenter == null)
                            partyMemberPresenter = new PartyMemberPresenter(this);
                        // The member list is not used; the lookup serves only to tell whether the
                        // group can be reached before asking to join.
                        TIMGroupManager.getInstance().getGroupMembers(groupid, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                            @Override
                            public void onError(int code, String desc) {
                                // Only code 10010 stops with a toast. Any other error, like
                                // success, still sends the join request. Then the loading dialog
                                // stays up until a join callback hides it.
                                if (code == 10010) {
                                    hideDialog();
                                    showToast("该群组已不存在");
                                } else {
                                    partyMemberPresenter.getJoinGroup(true, "gorup", groupid, UserInfo.getInstance().getId());//申请加群
                                }
                            }

                            @Override
                            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                                // The join outcome comes back through showJoinGroupSuccessView or
                                // showFailureView, which hide the loading dialog.
                                partyMemberPresenter.getJoinGroup(true, "gorup", groupid, UserInfo.getInstance().getId());//申请加群
                            }
                        });
                    }
                } else {
                    showToast("该群组未创建");
                }
                break;
            case R.id.textView_ts:
                // A null type, or any value other than "2" or "3", falls through to the activity
                // section.
                if (type != null && type.equals("2")) {
                    textView_ts.setText(Html.fromHtml("<u>" + "会议专区" + "</u>"));
                    textView_openGroup.setText("进入群组");
                    OfficeWorkActivity.startOfficeWorkActivity(this, gridViewDatas, "会议专区", "其他");
                } else if (type != null && type.equals("3")) {
                    OfficeWorkActivity.startOfficeWorkActivity(this, gridViewDatas, "培训专区", "其他");
                } else {
                    OfficeWorkActivity.startOfficeWorkActivity(this, gridViewDatas, "活动专区", "其他");
                }
                break;
        }
    }

    @Override
    public void showSuccessView(PartyMemberBean bean) {

    }

    @Override
    public void showDialog() {
        // The dialog is created only when the network is available. Otherwise the previous dialog
        // object is kept and only a toast appears.
        if (Utils.isNetWorkAvailable(this)) {
            dialog = new LoadingDailog.Builder(this)
                    .setMessage("加载中...")
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
            dialog.show();
        } else {
            ToastUtil.showShort(this, "网络异常，请检查网络连接");
        }
    }

    @Override
    public void hideDialog() {
        // Does nothing when no dialog was created or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showGetTabSuccessView(TabDataBean tabDataBean) {

    }

    @Override
    public void showGetYearSuccessView(PartyYearBean bean) {

    }

    @Override
    public void showDownLoadSuccessView(String result, String fileName) {
        hideDialog();
        ToastUtil.showShort(this, "文件存放路径:" + savePath);
        // Builds the same path that downFile checked, from savePath plus the file name, and opens
        // it with an outside viewer.
        CallOtherOpeanFile.openNativeFile(this, new File(savePath + File.separator + fileName), fileName);
    }

    @Override
    public void showDownLoadFailView(int failCode) {
        hideDialog();
        // Any download failure code leads to the same notice web page; failCode itself is not
        // examined.
        WebActivity.startWebActivity(this, "https://www.partyhome.example/article/list_404.php", -10, "请检查是否有上传该文件");
    }

    @Override
    public void showGetProgress(boolean isLoad) {
        // A false value does not hide the dialog; hiding is left to the result callbacks.
        if (isLoad) {
            showDialog();
        }
    }

    @Override
    public void showFailureView(String msg) {
        hideDialog();
        ToastUtil.showLong(this, "请求失败");
    }

    /**
     * Created when the activity is constructed, so its delayed tasks run on the main thread;
     * onDestroy clears them.
     */
    Handler handler = new Handler();

    @Override
    public void showJoinGroupSuccessView(String s, String group) {
        // Only "1" counts as joined. After refreshing the local group cache, the chat opens after
        // the delay, and the loading dialog stays up until then.
        if ("1".equals(s)) {
            GroupInfo.getInstance().refresh();
            // 延迟3秒后进入群聊
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatActivity.navToChat(QrCodeAddGroupActivity.this, groupid, TIMConversationType.Group);
                    hideDialog();
                }
            }, 3000);
        } else {
            ToastUtil.showShort(this, "加入群组失败");
            hideDialog();
        }

    }

    @Override
    protected void onDestroy() {
        // Dropping pending tasks keeps the delayed chat navigation from running after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
