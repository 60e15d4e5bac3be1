/*
 * Shows one shared item's details and lets the user like it and open its attached files. On start
 * it reads shareId and an optional title from the intent and uid from preferences, then asks a
 * presenter for the details; showListDataSuccessView splits the first returned item into five
 * adapter rows. A download click stores the file's name and url and goes through the storage
 * permission check. chickDownLoadFile then opens a local copy, or probes the url on a worker
 * thread before the presenter downloads the file and calls back showDownLoadSuccessView or
 * showDownLoadFailView. Like clicks record type and position so showLikeSuccess can update the
 * count.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.BranchDetailsAdapter;
import com.lorvoria.home.contract.BranchDetailsContract;
import com.lorvoria.home.entity.BranchBean;
import com.lorvoria.home.presenter.BranchDetailsPresenter;
import com.lorvoria.util.CallOtherOpeanFile;
import com.lorvoria.util.PermissionsChecker;
import com.lorvoria.util.SharedPreferencesUtils;
import com.utils.MyFileUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 资料详情活动
 */
public class BranchDetailsActivity extends BaseActivity implements BranchDetailsContract.View, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * uid is read from preferences with "" as default. It is sent with the detail and like
     * requests and picks the save folder; shareId names the item to load.
     */
    private String uid,shareId;
    private PermissionsChecker mPermissionsChecker;
    /**
     * Save folder for the current uid, set in chickDownLoadFile. isLoadOrNot and
     * showDownLoadSuccessView read it later, so they rely on that call having run first.
     */
    private String file_path;
    private BranchDetailsPresenter branchDetailsPresenter;
    /**
     * Name and url of the last file clicked, kept so onPermissionsGranted can retry the same
     * download after the user grants storage access.
     */
    private String fileName, fileUrl;
    private boolean isError = false;//是否下载文件出错
    /**
     * likeType and mPosition hold the state of the last like click and are read in showLikeSuccess
     * when the server answers, so a second click before that answer replaces them.
     */
    private String likeType;
    private int mPosition;
    /**
     * The same list object is handed to BranchDetailsAdapter, so it is cleared and refilled in
     * place and never reassigned.
     */
    private List<BranchBean.ListBean> mList = new ArrayList<>();
    private BranchDetailsAdapter adapter;
    /**
     * First item of the last detail response. setData also adds it as the last row of mList, so
     * changing its like fields in showLikeSuccess changes what that row shows.
     */
    private BranchBean.ListBean titBean;
    /**
     * Opens the details without a title extra; the title stays empty until showListDataSuccessView
     * sets it from zbname.
     */
    public static void startBranchDetailsActivity(Context context, String shareId) {
        Intent intent = new Intent(context, BranchDetailsActivity.class);
        intent.putExtra("shareId", shareId);
        context.startActivity(intent);
    }
    /**
     * Opens the details with a title shown at once; a non-empty server result still replaces it
     * with zbname.
     */
    public static void startBranchDetailsActivity(Context context, String shareId,String title) {
        Intent intent = new Intent(context, BranchDetailsActivity.class);
        intent.putExtra("shareId", shareId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_detail);
        // Binding must come before initView, which writes to title and recyclerView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String titie = getIntent().getStringExtra("title");
        title.setText(titie);
        shareId = getIntent().getStringExtra("shareId");
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        // This presenter only loads the details. Like and download calls go through
        // branchDetailsPresenter, which is created on first use.
        BranchDetailsPresenter presenter = new BranchDetailsPresenter(this);
        presenter.getDetailsDataToServer(uid,shareId);
        // The details request is sent before the adapter exists, which is why setData checks
        // adapter for null before notifying it.
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BranchDetailsAdapter(this, mList);
        recyclerView.setAdapter(adapter);
        adapter.setmOnDownLoadClick(new BranchDetailsAdapter.OnDownLoadClick() {
            @Override
            public void onDataDownLoad(BranchBean.ListBean.FileBean fileBean) {
                //申请读写权限
                mPermissionsChecker = new PermissionsChecker(BranchDetailsActivity.this);
                // Stored before the permission check because the download may resume in
                // onPermissionsGranted, which has no access to fileBean.
                fileName = fileBean.name;
                fileUrl = fileBean.url;
                // Below Android 6.0 storage permissions are granted at install time, so the
                // download goes straight on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检查是否有读写权限
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS_STORAGE)) {
                        verifyPhotoPermissions(BranchDetailsActivity.this);
                    } else {
                        chickDownLoadFile(fileBean.name, fileBean.url);
                    }
                } else {
                    chickDownLoadFile(fileBean.name, fileBean.url);
                }
            }
        });
        adapter.setOnLikeNumClick(new BranchDetailsAdapter.OnLikeNumClick() {
            @Override
            public void setLikeNum(String zbid ,String type ,int position) {
                // Created on first use and reused by the download path, so like and download calls
                // share one presenter instance.
                if (branchDetailsPresenter == null) {
                    branchDetailsPresenter = new BranchDetailsPresenter(BranchDetailsActivity.this);
                }
                likeType=type;
                mPosition=position;
                // Type "0" means the item is not yet liked, so the server gets action "1" to like
                // it; any other type sends "2" to remove the like.
                if ("0".equals(likeType)) {
                    //点赞
                    branchDetailsPresenter.setLikeToServer(uid, zbid, "1");
                } else {
                    //取消点赞
                    branchDetailsPresenter.setLikeToServer(uid, zbid, "2");
                }
            }
        });
    }

    /**
     * 查看文件是否下载过
     */
    private void chickDownLoadFile(String name, String textContent) {
        // The progress dialog shown here is hidden again in the local-file branch, in
        // showDownLoadFailView, in the non-200 branch of isLoadOrNot and in
        // showDownLoadSuccessView.
        showDialog();
        Log.i("webActivity-file", textContent + "---");
        file_path = MyFileUtils.getSaveFilePath(uid);
        File file = new File(file_path);
        // Creates the per-user folder on first use; mkdir makes only the last level of the path.
        if (!file.exists()) {
            file.mkdir();
        }
        File file_download = new File(file_path + File.separator + name);
        // The name comes from the server response, so its resolved path is checked first. A name
        // such as ../a.pdf leads outside file_path and is reported as a failed download instead of
        // being read or written.
        if (!isInsideFolder(file, file_download)) {
            showDownLoadFailView(name);
            return;
        }
        // A file already saved under this name is opened directly without any network access, so a
        // changed server file with the same name is not fetched again.
        if (file_download.exists()) {
            hideDialog();
            CallOtherOpeanFile.openNativeFile(this, file_download, name);
        } else {
            if (branchDetailsPresenter == null) {
                branchDetailsPresenter = new BranchDetailsPresenter(this);
            }
            isLoadOrNot(textContent, name);
        }
    }


    /**
     * Compares canonical paths, which resolve .. and symbolic links. A separator is appended to
     * the base so that folder /data/u1 does not accept /data/u10/x as inside. Any IOException
     * counts as outside.
     */
    private static boolean isInsideFolder(File folder, File target) {
        try {
            String base = folder.getCanonicalPath();
            String path = target.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    //   判断远端文件是不是已经删除
    private void isLoadOrNot(String url, String fileName) {
        // The probe runs on a new thread because network calls are not allowed on the main thread.
        // The presenter download and the 404 page are both started from this thread.
        new Thread(new Runnable() {//这里执行在子线程，所以可以进行耗时操作啦
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url)
                            .openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    // Only status 200 counts as available; for example a 404 or 500 sends the user
                    // to the 404 page instead of downloading.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        //可以加载
                        branchDetailsPresenter.getDownLoadFile(BranchDetailsActivity.this, url, file_path, fileName, false);
                    } else {
                        //不可以加载
                        hideDialog();
                        WebActivity.startWebActivity(BranchDetailsActivity.this, "https://www.portal.example/article/list_404.php", -10, "404文件迷路了");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isError = true;
                    branchDetailsPresenter.getDownLoadFile(BranchDetailsActivity.this, url, file_path, fileName, false);
                } finally {
                    // disconnect runs on every path, including after the download call has been
                    // started.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * 下载成功检查文件
     *
     * @param name
     * @param path
     */
    @Override
    public void showDownLoadSuccessView(String path, String name) {
        hideDialog();
        // The file is rebuilt from file_path and name, the same folder and name that
        // chickDownLoadFile checks, so the next click on this file opens it directly.
        File file_download = new File(file_path + File.separator + name);
        String mimeType = CallOtherOpeanFile.getMIMEType(name);//获取当前文件的MIME类型，用于查看
        // Only a lowercase .pdf ending goes to the in-app viewer; a name such as A.PDF falls
        // through to the system chooser.
        if (name.endsWith(".pdf")) {
            LoadPDFActivity.startLoadPDFActivity(this, file_path, name, "");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = CallOtherOpeanFile.shareUri(BranchDetailsActivity.this, file_download, intent);
            intent.setDataAndType(uri, mimeType);
            // createChooser shows the app list every time, with the file name as its title,
            // instead of using a default app.
            startActivity(Intent.createChooser(intent, name));
        }
    }

    @Override
    public void showDownLoadFailView(String msg) {
        hideDialog();
        // A failed download shows the same 404 page as a missing remote file.
        WebActivity.startWebActivity(this, "https://www.portal.example/article/list_404.php", -10, "404文件迷路了");
        isError = true;
    }

    @Override
    public void showListDataSuccessView(BranchBean mBean) {
        // A null or empty response changes nothing, so rows from an earlier load stay visible.
        // Only the first item of the list is shown.
        if(mBean!= null && mBean.list != null && mBean.list.size() >0){
            mList.clear();
           titBean = mBean.list.get(0);
            // The server name replaces any title passed in the intent.
            title.setText(titBean.zbname);
            setData(mBean.list.get(0));
        }

    }

    @Override
    public void showLikeSuccess(String string) {
        // The count is kept as text on the bean, so it is parsed, changed and written back. For
        // example, like "5" with likeType "0" becomes "6" with me "1"; with any other type it
        // becomes "4" with me "0", and it never goes below 0.
        int like = Integer.parseInt(titBean.like);
        if ("0".equals(likeType)) {
            //点赞
            titBean.me="1";
            like++;
        } else {
            //取消点赞
            titBean.me="0";
            if(like>0){
                like--;
            }
        }
        titBean.like=""+like;
        // Only the row at the position reported by the adapter's like click is redrawn.
        adapter.notifyItemChanged(mPosition);
    }

    /**
     * Splits one bean into rows in a fixed order: lx "top" (date and name), "new" (text), "file",
     * "image", then the bean itself. A part that is empty still gets a row with only lx set, so
     * each call adds exactly five rows and each part keeps its position; a bean with no text still
     * has the text row second.
     */
    private void setData(BranchBean.ListBean listBean){
            if (listBean != null && !TextUtils.isEmpty(listBean.addtime)) {
                BranchBean.ListBean date = new BranchBean.ListBean();
                date.id = listBean.id;
                date.year = listBean.year;
                date.uid = listBean.uid;
                date.name = listBean.name;
                date.addtime = listBean.addtime;
                date.type = listBean.type;
                date.lx = "top";
                mList.add(date);
            }else {
                BranchBean.ListBean date = new BranchBean.ListBean();
                date.lx = "top";
                mList.add(date);
            }
            if (listBean != null && !TextUtils.isEmpty(listBean.text)) {
                BranchBean.ListBean text = new BranchBean.ListBean();
                text.id = listBean.id;
                text.text = listBean.text;
                text.type = listBean.type;
                text.lx = "new";
                mList.add(text);
            }else {
                BranchBean.ListBean text = new BranchBean.ListBean();
                text.lx = "new";
                mList.add(text);
            }
            if (listBean != null && listBean.file != null&& listBean.file.size()>0) {
                BranchBean.ListBean file = new BranchBean.ListBean();
                file.id = listBean.id;
                file.file = listBean.file;
                file.type = listBean.type;
                file.lx = "file";
                mList.add(file);
            }else {
                BranchBean.ListBean file = new BranchBean.ListBean();
                file.lx = "file";
                mList.add(file);
            }
            if (listBean != null && listBean.file_img != null && listBean.file_img.size()>0) {
                BranchBean.ListBean img = new BranchBean.ListBean();
                img.id = listBean.id;
                img.file_img = listBean.file_img;
                img.type = listBean.type;
                img.lx = "image";
                mList.add(img);
            }else {
                BranchBean.ListBean img = new BranchBean.ListBean();
                img.lx = "image";
                mList.add(img);
            }
        // The original bean goes in as the last row, so it is the same object as titBean and
        // carries the like fields that showLikeSuccess changes.
        mList.add(listBean);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Bound to the back button by the view binding class; any other id does nothing.
     */
    @OnClick({R.id.left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the result and calls onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Resumes the download that was waiting for permission, using the name and url saved in
        // the click handler.
        chickDownLoadFile(fileName, fileUrl);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        hideDialog();
        //拒绝授权
        boolean permanentlyDenied = EasyPermissions.somePermissionPermanentlyDenied(this, perms);
        String permission = "";
        // A dialog appears only when some permission was denied with "don't ask again"; a plain
        // denial just closes the progress dialog.
        if (permanentlyDenied) {
            StringBuffer stringBuffer = new StringBuffer();
            // Only storage and camera get a description, so other denied permissions add nothing
            // to the text. With both denied, the text is the two descriptions on two lines.
            for (String per : perms) {
                if (android.Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(per)) {
                    //允许程序读取、访问系统存储
                    permission = "允许程序读取、访问系统存储";
                    stringBuffer.append(permission);
                    stringBuffer.append("\n");
                } else if (android.Manifest.permission.CAMERA.equals(per)) {
                    //请求访问系统照相机
                    permission = "请求访问系统照相机";
                    stringBuffer.append(permission);
                    stringBuffer.append("\n");
                }
            }
            // 去掉末尾的换行符
            if (stringBuffer.length() > 0) {
                stringBuffer.replace(stringBuffer.length() - 1, stringBuffer.length(), "");
            }
            // The settings dialog lets the user open the app's system settings to grant the
            // permission by hand.
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.rationale_photo_picker))
                    .setRationale("此功能需要" + stringBuffer + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        }
    }
}
