/*
 * Lists every file under the current user's save folder, including files in subfolders, as paths
 * relative to that folder in a pull-to-refresh list. The folder comes from
 * MyFileUtils.getSaveFilePath with the "uid" preference. Each refresh rebuilds fileDatas by
 * walking the folder with refreshFileList and then notifies the adapter. Tapping an entry opens
 * JPEG and PNG files in ShowPictureActivity, PDFs in LoadPDFActivity, and anything else through a
 * system chooser. The search screen can send back a list of names that replaces the shown list
 * until the next refresh.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.HistoricalRecordsAdapter;
import com.lorvoria.util.CallOtherOpeanFile;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.utils.MyFileUtils;

import java.io.File;
import java.util.ArrayList;

/*历史记录、历史打开文件页面
 * */
public class HistoricalRecordsActivity extends BaseActivity {
    private HistoricalRecordsAdapter mAdapter;
    /**
     * Handed to the adapter at construction and changed in place afterwards, with
     * notifyDataSetChanged after each change.
     */
    private ArrayList<String> fileDatas = new ArrayList<>();
    /**
     * Root folder of the list; entries are paths relative to it, so item taps rebuild full paths
     * from it.
     */
    private String file_path;
    private File sdDir;
    private int page;
    /**
     * Request code for the search screen; onActivityResult only accepts results sent back under
     * it.
     */
    private int REQUESCODE = 1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_back)
    ImageButton left_back;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    public static void startHistoricalRecordsActivity(Context context) {
        Intent intent = new Intent(context, HistoricalRecordsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_records);
        ButterKnife.bind(this);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // initFilePath must run before initView, which passes file_path to the adapter and to the
        // first refresh.
        initFilePath();
        initView();
    }

    private void initFilePath() {
        String username = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        file_path = MyFileUtils.getSaveFilePath(username);
        // Only warns; the screen still opens with an empty path.
        if (TextUtils.isEmpty(file_path)) {
            showToast("SD卡不存在，请加载SD卡");
        }
    }

    private void initView() {
        title.setText("历史记录");
        Utils.setRecyclerViewStyle(recyclerView, this);
        //不启用加载更多
        smartRefreshLayout.setEnableLoadMore(false);
        // Each pull, including the autoRefresh below, rescans the whole folder.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshFileList(file_path);
            }
        });

        mAdapter = new HistoricalRecordsAdapter(this, fileDatas, file_path);
        recyclerView.setAdapter(mAdapter);
        // Fires the refresh listener; the adapter must already be set because refreshFileList
        // calls mAdapter.notifyDataSetChanged.
        smartRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new HistoricalRecordsAdapter.OnItemClick() {
            @Override
            public void OnItem(String fileName) {
                // fileName is relative to file_path, for example "a/b.pdf", and the MIME type
                // returned for it chooses the viewer.
                String mimeType = CallOtherOpeanFile.getMIMEType(fileName);
                if ("image/jpeg".equals(mimeType) || "image/png".equals(mimeType)) {
                    ShowPictureActivity.startShowPictureActivity(HistoricalRecordsActivity.this, fileName, file_path, fileName);
                } else if ("application/pdf".equals(mimeType)) {
                    LoadPDFActivity.startLoadPDFActivity(HistoricalRecordsActivity.this, file_path, fileName, "histori");
                } else {
                    // Rebuilds the full path by joining file_path and the relative name, the
                    // reverse of the substring taken in refreshFileList.
                    File file = new File(file_path + File.separator + fileName);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(CallOtherOpeanFile.shareUri(HistoricalRecordsActivity.this, file, intent), mimeType);
                    startActivity(Intent.createChooser(intent, fileName));
                }
            }
        });
    }


    //iv_search：搜索文件；left_back：标题栏的返回按钮
    @OnClick({R.id.left_back, R.id.iv_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.left_back) {
            finish();
        } else if (id == R.id.iv_search) {
            // The search screen gets the root folder and is read back in onActivityResult under
            // "fileNames" with result code 1.
            Intent intent = new Intent(HistoricalRecordsActivity.this, SearchHistoriFileActivity.class);
            intent.putExtra("filePath", file_path);
            startActivityForResult(intent, REQUESCODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is required, not RESULT_OK (-1). The returned names replace the list and
        // end any refresh indicator still shown.
        if (requestCode == REQUESCODE && resultCode == 1) {
            ArrayList<String> fileNames = data.getStringArrayListExtra("fileNames");
            fileDatas.clear();
            fileDatas.addAll(fileNames);
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    //获取所有文件夹文件
    public ArrayList<String> refreshFileList(String strPath) {
        // Walks strPath depth-first and leaves fileDatas holding every file under it as a path
        // relative to file_path. Each call begins by clearing the shared list, so before recursing
        // into a subfolder the loop copies what it has so far into collected, lets the nested call
        // fill fileDatas with that subfolder's files, then appends those and writes the merged
        // list back. Example: with x.png listed before folder sub holding y.pdf, collected is
        // [x.png], the nested call leaves [sub/y.pdf], and the merge gives [x.png, sub/y.pdf].
        fileDatas.clear();//防止重复加载文件夹中数据
        File dir = new File(strPath);
        File[] files = dir.listFiles();// 该文件目录下文件全部放入数组
        // listFiles gives null when strPath is not a readable directory. The method then ends
        // the refresh indicator, updates the adapter and returns null.
        if (files == null) {// 如果目录为空，直接退出
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
            mAdapter.notifyDataSetChanged();
            return null;
        }
        for (int i = 0; i < files.length; i++) {// 遍历目录下所有的文件
            if (files[i].isDirectory()) {// 判断是否文件夹
                System.out.println("---" + files[i].getAbsolutePath());
                ArrayList<String> collected = new ArrayList<>(fileDatas);
                refreshFileList(files[i].getAbsolutePath());// 递归读取子文件夹
                collected.addAll(fileDatas);
                fileDatas.clear();
                fileDatas.addAll(collected);
            } else {
                // 文件名, with its subfolder under file_path, so the item can be opened from there
                String fileName = files[i].getAbsolutePath().substring(file_path.length() + 1);
                fileDatas.add(fileName);

            }
        }
        // Runs at the end of every call, nested ones included, so the indicator is ended and the
        // adapter notified once per folder visited.
        if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
            smartRefreshLayout.finishRefresh();
        }
        mAdapter.notifyDataSetChanged();
        // Returns the shared list itself, not a copy.
        return fileDatas;
    }


}
