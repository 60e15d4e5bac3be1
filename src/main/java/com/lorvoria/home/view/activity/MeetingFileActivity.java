/*
 * Lists a meeting's files in an expandable list and opens or downloads a file when its download
 * action is tapped. The meeting id from the intent drives the presenter's list request, and its
 * result refills the data list shared with the adapter. A tap stores the file bean and, on API 23
 * and later, checks write-storage permission before running chickDownLoadFile, either directly or
 * later from onPermissionsGranted with the stored bean. That method shows JPEG or PNG files in a
 * picture viewer, opens a copy already saved, or asks the presenter to download one. The download
 * callback then opens the saved copy using the file_path that chickDownLoadFile set.
 */
package com.lorvoria.home.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.MeetingFileAdapter;
import com.lorvoria.home.contract.MeetingFileContract;
import com.lorvoria.home.entity.MeetingFileBean;
import com.lorvoria.home.presenter.MeetingFilePresenter;
import com.lorvoria.util.CallOtherOpeanFile;
import com.lorvoria.util.PermissionsChecker;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.ToastUtil;
import com.utils.MyFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MeetingFileActivity extends BaseActivity implements MeetingFileContract.View, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.expList)
    ExpandableListView expList;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    /**
     * The adapter holds this same list, so results are cleared and added in place.
     */
    List<MeetingFileBean.ListBean> data = new ArrayList<>();
    private MeetingFilePresenter meetingFilePresenter;
    private MeetingFileAdapter adapter;
    private String meetId, uid;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    private PermissionsChecker mPermissionsChecker;
    /**
     * The file tapped last. It is kept so onPermissionsGranted can resume with that file after the
     * permission prompt.
     */
    private MeetingFileBean.ListBean.FileBean mList2Bean;

    public static void startMeetingFileActivity(Context mContext, String mId) {
        Intent intent = new Intent(mContext, MeetingFileActivity.class);
        intent.putExtra("meetId", mId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_file);
        ButterKnife.bind(this);
        initView();
        initListView();
    }

    private void initListView() {
        // Passing null removes the default expand and collapse arrow from group rows.
        expList.setGroupIndicator(null);
        adapter = new MeetingFileAdapter(this, data);
        expList.setAdapter(adapter);
        adapter.setmOnDownLoadClick(new MeetingFileAdapter.OnDownLoadClick() {
            @Override
            public void onDataDownLoad(MeetingFileBean.ListBean.FileBean listBean) {
                mList2Bean = listBean;
                mPermissionsChecker = new PermissionsChecker(MeetingFileActivity.this);
                // Runtime permission checks apply only from API 23. Older versions go straight to
                // chickDownLoadFile, and only write-storage is checked here.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (mPermissionsChecker.lacksPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        verifyPhotoPermissions(MeetingFileActivity.this);
                    } else {
                        chickDownLoadFile(listBean);
                    }
                } else {
                    chickDownLoadFile(listBean);
                }
            }
        });
    }

    private void initView() {
        title.setText("文件");
        meetId = getIntent().getStringExtra("meetId");
        meetingFilePresenter = new MeetingFilePresenter(this);
        // Defaults to an empty string. It selects the save directory through
        // MyFileUtils.getSaveFilePath.
        uid = (String) SharedPreferencesUtils.getParam(MeetingFileActivity.this, "uid", "");
        initData();
    }

    private void initData() {
        // Without a meeting id no request is made.
        if (!TextUtils.isEmpty(meetId)) {
            meetingFilePresenter.getDataToServer(meetId, false);
        }
    }

    @OnClick(R.id.left_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
        }
    }

    /**
     * Kept as fields because showDownLoadSuccessView rebuilds the saved file's path from the
     * file_path set here.
     */
    private String fileType, file_path;

    void chickDownLoadFile(MeetingFileBean.ListBean.FileBean listBean) {
        String filePath = listBean.file;
        fileType = CallOtherOpeanFile.getMIMEType(filePath);
        // When the bean has no name, the last segment of the remote path is used, for example
        // "a.pdf" from ".../docs/a.pdf".
        String name = TextUtils.isEmpty(listBean.name) ? filePath.substring(filePath.lastIndexOf("/") + 1) : listBean.name;
        // Keeps only the final path segment, so a name like "x/y.pdf" becomes "y.pdf" and the file
        // lands directly in the save directory.
        name = new File(name).getName();
        // JPEG and PNG files are not downloaded here. The remote path goes to the picture viewer,
        // and this check runs before the name check.
        if ("image/jpeg".equals(fileType) || "image/png".equals(fileType)) {
            ShowPictureActivity.startShowPictureActivity(MeetingFileActivity.this, filePath, "", name);
            return;
        }
        // An empty name, ".", or ".." cannot serve as a file name, so the failure message is shown
        // instead.
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            showFailureView();
            return;
        }
        file_path = MyFileUtils.getSaveFilePath(uid);
        File destDir = new File(file_path);
        if (!destDir.exists()) {
            // mkdir creates only the final directory level.
            destDir.mkdir();
        }
        File file = new File(file_path + File.separator + name);
        // An existing local copy is reused. PDFs open in the in-app viewer, and other types go to
        // a system chooser with a URI built by shareUri.
        if (file.exists()) {
            if ("application/pdf".equals(fileType)) {
                LoadPDFActivity.startLoadPDFActivity(MeetingFileActivity.this, file_path, name, "");
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = CallOtherOpeanFile.shareUri(MeetingFileActivity.this, file, intent);
                intent.setDataAndType(uri, fileType);
                startActivity(Intent.createChooser(intent, name));
            }
        } else {
            // An empty remote path makes no download request.
            if (!TextUtils.isEmpty(filePath)) {
                meetingFilePresenter.getDownLoadFile(this, filePath, file_path, name, true);
            }
        }
    }

    @Override
    public void showProgress(boolean isShow) {
        // A false value does nothing. The dialog is hidden by the success and failure callbacks.
        if (isShow) showDialog();
    }

    @Override
    public void showSuccessView(MeetingFileBean msg) {
        hideDialog();
        // A null or empty result shows the empty image but leaves any earlier rows in the list.
        if (msg == null || msg.list == null || msg.list.size() <= 0) {
            imgEmpty.setVisibility(View.VISIBLE);
            return;
        }
        data.clear();
        data.addAll(msg.list);
        adapter.notifyDataSetChanged();
        imgEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showDownLoadSuccessView(String filePath, String name) {
        hideDialog();
        ToastUtil.showShort(MeetingFileActivity.this, "文件存放路径:" + file_path);
        // The path is file_path plus the saved name, and the MIME type is derived from the name
        // rather than the remote path.
        File file = new File(file_path + File.separator + name);
        fileType = CallOtherOpeanFile.getMIMEType(name);
        if ("application/pdf".equals(fileType)) {
            LoadPDFActivity.startLoadPDFActivity(MeetingFileActivity.this, file_path, name, "");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = CallOtherOpeanFile.shareUri(MeetingFileActivity.this, file, intent);
            intent.setDataAndType(uri, fileType);
            startActivity(Intent.createChooser(intent, name));
        }
    }

    @Override
    public void showFailureView() {
        hideDialog();
        showToast("获取数据异常，请稍后再试");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions leads to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Resumes the download or open for the file stored when the action was tapped.
        chickDownLoadFile(mList2Bean);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        hideDialog();
        // The settings dialog appears only when some permission is permanently denied. Otherwise
        // only the progress dialog is hidden.
        if (EasyPermissions.somePermissionPermanentlyDenied(MeetingFileActivity.this, perms)) {
            StringBuffer sb = new StringBuffer();
            // Builds one reason line for each recognised permission and ignores the rest. Denying
            // write-storage and camera gives two lines.
            for (String p : perms) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p)) {
                    sb.append("允许程序读取、访问系统存储");
                    sb.append("\n");
                } else if (Manifest.permission.CAMERA.equals(p)) {
                    sb.append("请求访问系统照相机");
                    sb.append("\n");
                }
            }
            // drop the trailing line break
            if (sb.length() > 0) {
                sb.replace(sb.length() - 1, sb.length(), "");
            }
            new AppSettingsDialog.Builder(this).setTitle(getString(R.string.rationale_photo_picker)).setRationale("此功能需要" + sb + "权限，否则无法正常使用，是否打开设置").setPositiveButton("是").setNegativeButton("否").build().show();
        }
    }
}
