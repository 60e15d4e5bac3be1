/*
 * Runs a search screen over history records in one of three modes chosen by the "position" extra.
 * Mode 0 searches images and mode 1 searches documents through HistoricalPicPresenter, with paged
 * results collected in mList. Any other value lists the file names found on disk under filePath
 * into searchFileDatas and filters them. The keyboard search action sets searthText and page, then
 * calls initData, which either sends a paged server query or filters the local folder; server
 * results come back through showSuccessView or showFailureView. Tapping a document opens a local
 * copy, or after confirmation downloads it through PartyMemberPresenter, and
 * showDownLoadSuccessView then opens it using the fileType saved at tap time.
 */
package com.lorvoria.home.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.HistoricalFileAdapter;
import com.lorvoria.home.adapter.HistoricalPicAdapter;
import com.lorvoria.home.adapter.HistoricalRecordsAdapter;
import com.lorvoria.home.contract.HistoricalPicContract;
import com.lorvoria.home.contract.PartyMemberInformationContract;
import com.lorvoria.home.entity.HistoricalPicBean;
import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.TabDataBean;
import com.lorvoria.home.presenter.HistoricalPicPresenter;
import com.lorvoria.home.presenter.PartyMemberPresenter;
import com.lorvoria.util.CallOtherOpeanFile;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SoftInputUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.utils.MyFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both presenters. Only the history-list and download callbacks do work here.
 */
public class SearchHistoriFileActivity extends BaseActivity implements HistoricalPicContract.View, PartyMemberInformationContract.View {

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.query_edit)
    EditText queryEdit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_topsearch)
    LinearLayout ll_topsearch;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    /**
     * Adapter for the local file-name mode. Only initRecordFileView creates it, so it is null in
     * modes 0 and 1.
     */
    private HistoricalRecordsAdapter mAdapter;
    private String searchType;
    /**
     * Trimmed query text. It is null until the first search and is passed unchanged to the server
     * and to searchFiledata.
     */
    private String searthText;
    /**
     * Local folder taken from the intent. When it is empty, chickDownLoadFile fills it from
     * MyFileUtils and picks the society folder when state is "2".
     */
    private String filePath;
    private HistoricalPicPresenter historicalPicPresenter;
    private PartyMemberPresenter partyMemberPresenter;
    private String uid;
    /**
     * Mode selector read from the intent. It defaults to 0 (image search) when the extra is
     * absent.
     */
    private int position;
    /**
     * Only mode 0 creates this adapter and only mode 1 creates historicalFileAdapter, so code that
     * touches either one must check position first.
     */
    private HistoricalPicAdapter historicalPicAdapter;
    private HistoricalFileAdapter historicalFileAdapter;
    /**
     * Sent with each server query, handed to the image adapter, and used to choose the download
     * folder.
     */
    private String state;
    /**
     * MIME type of the most recently tapped file. showDownLoadSuccessView reads it after the
     * download ends, so it always reflects the latest tap.
     */
    private String fileType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_historifile);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("清空");
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        filePath = intent.getStringExtra("filePath");
        state = intent.getStringExtra("state");
        // Saved user id, or an empty string when none was stored. It goes with each list query and
        // with the download-count call.
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        // Created in every mode because initData and the download confirmation both call it.
        // partyMemberPresenter exists only in mode 1.
        historicalPicPresenter = new HistoricalPicPresenter(this);
        //默认不可刷新
        smartRefreshLayout.setEnableRefresh(false);
        //点击图片或者文件进入的搜索页
        if (position == 0) {
            title.setText("图片");
            initPicRecyclerView();
        } else if (position == 1) {
            title.setText("文档");
            initFileRecyclerView();
        } else {//在浏览文件页点击搜索
            title.setText("浏览文件");
            initRecordFileView();//初始化浏览文件数据
        }

    }

    private void initListener() {
        queryEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Other keyboard actions are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searthText = queryEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(searthText)) {
                        // An empty query still resets paging and closes any pending load-more,
                        // then stops without querying.
                        page = 1;
                        smartRefreshLayout.finishLoadMore();
                        showToast("搜索内容不能为空");
                    } else {
                        searchType = "search";
                        page = 1;
                        SoftInputUtils.hideInput(SearchHistoriFileActivity.this, queryEdit);
                        initData();
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    @OnClick({R.id.right_tv, R.id.left_back, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                setViewDataClear();
                break;
            case R.id.left_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * Resets the query and paging, then empties the list behind the current mode's adapter. Each
     * branch must notify the adapter that owns that list.
     */
    private void setViewDataClear() {
        searchType = "";
        page = 1;
        queryEdit.setText("");
        searthText = "";
        ivEmpty.setVisibility(View.GONE);
        if (position == 0) {
            mList.clear();
            historicalPicAdapter.notifyDataSetChanged();
        } else if (position == 1) {
            mList.clear();
            historicalFileAdapter.notifyDataSetChanged();
        } else {
            //清空浏览文件的数据
            searchFileDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The page number is sent as a string, asking the server for "img" or "file" items that match
     * searthText. In local mode the whole folder is filtered again on each call and page is
     * ignored.
     */
    private void initData() {
        String seid = (String) SharedPreferencesUtils.getParam(this, "seid", "");
        if (position == 0) {//图片数据
            showDialog();
            historicalPicPresenter.getDataToServer(uid, searthText, "img", page + "", state, seid);
        } else if (position == 1) {//文件
            showDialog();
            historicalPicPresenter.getDataToServer(uid, searthText, "file", page + "", state, seid);
        } else {
            searchFileDatas.clear();
            // searchFiledata returns null when filePath cannot be listed. That case is handled the
            // same as no matches.
            ArrayList<String> matches = searchFiledata(filePath, searthText);
            if (matches != null && matches.size() > 0) {
                ivEmpty.setVisibility(View.GONE);
                searchFileDatas.addAll(matches);
                // Closes the refresh spinner only when refresh is enabled, which happens only in
                // local mode.
                if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                    smartRefreshLayout.finishRefresh();
                }
                mAdapter.notifyDataSetChanged();
            } else {
                ivEmpty.setVisibility(View.VISIBLE);
                showToast("未搜索到数据");
            }
        }
    }

    /**
     * One-based page index shared by all modes. Load-more raises it before the request, and
     * showFailureView steps it back when that load fails.
     */
    private int page = 1;
    /**
     * Server results for modes 0 and 1, shown by whichever of the two adapters exists.
     */
    private List<HistoricalPicBean.DataBean> mList = new ArrayList<>();

    /**
     * Page 1 replaces the list, and later pages append to it. For example, a 10-item page 2 after
     * a 10-item page 1 gives 20 rows.
     */
    @Override
    public void showSuccessView(HistoricalPicBean result) {
        hideDialog();
        if (page == 1) {
            // An empty first page clears old rows and shows the empty image. It returns before the
            // shared notify at the end, so it notifies the adapter itself.
            if (result == null || result.getData() == null || result.getData().size() == 0) {
                mList.clear();
                if (position == 0) {
                    historicalPicAdapter.notifyDataSetChanged();
                } else {
                    historicalFileAdapter.notifyDataSetChanged();
                }
                showToast("未搜索到数据");
                ivEmpty.setVisibility(View.VISIBLE);
                return;
            }
            mList.clear();
            if (result.getData() != null && result.getData().size() != 0) {
                mList.addAll(result.getData());
                ivEmpty.setVisibility(View.GONE);
            } else {
                smartRefreshLayout.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
            }
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            // An empty later page keeps the existing rows and only reports that there is no more
            // data.
            if (result.getData() != null && result.getData().size() != 0) {
                mList.addAll(result.getData());
            } else {
                showToast(getString(R.string.no_more_data));
            }
            smartRefreshLayout.finishLoadMore();
        }
        if (position == 0) {
            historicalPicAdapter.notifyDataSetChanged();
        } else {
            historicalFileAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Two-column staggered grid for image results. Refresh reloads page 1, and load-more fetches
     * the next page, both through initData.
     */
    private void initPicRecyclerView() {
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
                page++;
                initData();
            }
        });
        //页面铺满
        final StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE 不留间隙
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        historicalPicAdapter = new HistoricalPicAdapter(this, mList, state);
        recyclerView.setAdapter(historicalPicAdapter);
        //滚动状态变化时重新分配列
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                staggeredGridLayoutManager.invalidateSpanAssignments();
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    //搜索浏览文件的记录列表数据
    private ArrayList<String> searchFileDatas = new ArrayList<>();
    //浏览文件的列表
    private void initRecordFileView() {
        // Refresh here rebuilds the full folder listing through refreshFileList rather than
        // rerunning the search. The autoRefresh call at the end triggers that listing as soon as
        // the screen opens.
        Utils.setRecyclerViewStyle(recyclerView, this);

        //浏览文件列表不可加载更多
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshFileList(filePath);
            }
        });

        // searchFileDatas is the list shown here. refreshFileList and initData both clear and
        // refill it, then notify mAdapter.
        mAdapter = new HistoricalRecordsAdapter(this, searchFileDatas, filePath);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HistoricalRecordsAdapter.OnItemClick() {
            @Override
            public void OnItem(String fileName) {
                //获取文件类型
                fileType = CallOtherOpeanFile.getMIMEType(fileName);
                // JPEG and PNG files open in the picture viewer and PDFs open in LoadPDFActivity.
                // Any other type goes to a chooser of outside apps, which gets a shared Uri for
                // the file under filePath.
                if ("image/jpeg".equals(fileType) || "image/png".equals(fileType)) {
                    ShowPictureActivity.startShowPictureActivity(SearchHistoriFileActivity.this, fileName, filePath,fileName);
                }else if ("application/pdf".equals(fileType)){
                    LoadPDFActivity.startLoadPDFActivity(SearchHistoriFileActivity.this, filePath, fileName, "histori");
                } else {
                    File file = new File(filePath + File.separator + fileName);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(CallOtherOpeanFile.shareUri(SearchHistoriFileActivity.this, file, intent), fileType);
                    startActivity(Intent.createChooser(intent, fileName));//作选择 让用户去选
                }
            }
        });
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Document mode uses a vertical list with server paging, and item taps go to
     * chickDownLoadFile. The PartyMemberPresenter that downloads need is created only here.
     */
    private void initFileRecyclerView() {
        partyMemberPresenter = new PartyMemberPresenter(this);
        Utils.setRecyclerViewStyle(recyclerView, this);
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
                page++;
                initData();
            }
        });
        historicalFileAdapter = new HistoricalFileAdapter(this, mList);
        recyclerView.setAdapter(historicalFileAdapter);
        historicalFileAdapter.setOnItemClickListener(new HistoricalFileAdapter.OnItemClick() {
            @Override
            public void OnItem(HistoricalPicBean.DataBean dataBean) {
                //点击以后需要弹出dialog  提示  确认之后释放地址去下载
                chickDownLoadFile(dataBean);
            }
        });
    }

    //点击下载
    public void chickDownLoadFile(final HistoricalPicBean.DataBean dataBean) {
        // Items without a URL are ignored. Images are shown straight from the server URL without a
        // download.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getUrl())) {
            return;
        }
        final String downName = dataBean.getRealFileName();
        // Kept in the field because showDownLoadSuccessView needs it once the download completes.
        fileType = CallOtherOpeanFile.getMIMEType(downName);

        if ("image/jpeg".equals(fileType) || "image/png".equals(fileType)) {
            ShowPictureActivity.startShowPictureActivity(this, "https://www.party-portal.example/" + dataBean.getUrl(), "", dataBean.getRealFileName());
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            if ("2".equals(state)) {
                filePath = MyFileUtils.getSocietyFilePath(uid);
            } else {
                filePath = MyFileUtils.getSaveFilePath(uid);
            }
        }
        // Creates the folder when it is missing, so the path check and the download have a target.
        File file1 = new File(filePath);
        if (!file1.exists())
            file1.mkdir();

        File file = new File(filePath + File.separator + downName);
        // The server-supplied name must resolve inside the folder. A name such as "../x.doc"
        // resolves outside it and is refused with the download-failed message.
        if (!isInsideFolder(file1, file)) {
            showToast("文件下载失败，请稍候再试");
            return;
        }
        // A file that is already present opens directly. Otherwise the user confirms, and the
        // download-count request and the download start together.
        if (file.exists()) {
            if ("application/pdf".equals(fileType)){
                LoadPDFActivity.startLoadPDFActivity(this, filePath, downName, "");
            }else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(CallOtherOpeanFile.shareUri(SearchHistoriFileActivity.this, file, intent), fileType);
                startActivity(Intent.createChooser(intent, downName));//作选择 让用户去选
            }
        } else {
            Utils.showAlertListenerDialog(SearchHistoriFileActivity.this, "文件未下载，确定下载文件吗？", "提示", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showDialog();
                    historicalPicPresenter.getHistorcalDownFileNumToServer(uid, dataBean.getId());
                    // The file is saved as downName under filePath, and showDownLoadSuccessView
                    // rebuilds that same path from the name it receives.
                    partyMemberPresenter.getDownLoadFile(SearchHistoriFileActivity.this, "https://www.party-portal.example/" + dataBean.getUrl(), filePath, downName, true);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
     * separator is appended so that a sibling such as /a/docs2/f does not match the folder
     * /a/docs. An IOException during resolution counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            if (!folderPath.endsWith(File.separator)) {
                folderPath = folderPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 搜索指定文件
     *
     * @param keyWord 关键字
     */
    public ArrayList<String> searchFiledata(String path, String keyWord) {

        // Matches names directly inside path only, without entering subfolders, using a
        // case-sensitive substring test. For example, "Plan" matches "2020Plan.doc" but not
        // "plan.doc". Returns null when the path cannot be listed.
        ArrayList<String> files = new ArrayList<>();
        File[] array = new File(path).listFiles();

        if (array == null) {
            return null;
        }
        for (int i = 0; i < array.length; i++) {
            String filename = array[i].getName();
            if (filename.contains(keyWord)) {//不区分大小写就toLowerCase
                files.add(filename);
            }

        }
        return files;

    }

    //浏览文件的数据集合
    private ArrayList<String> fileDatas = new ArrayList<>();

    /**
     * Lists every file at any depth under strPath but keeps only the bare names, so same-named
     * files in different subfolders show as identical rows. An empty or unreadable folder shows
     * the empty image and hides the refresh layout.
     */
    public ArrayList<String> refreshFileList(String strPath) {

        fileDatas.clear();
        File dir = new File(strPath);
        File[] files = dir.listFiles();

        if (files == null || files.length <= 0) {
            ivEmpty.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        } else {
            // Walks backwards, so names appear in the reverse of the order listFiles returns.
            for (int i = files.length - 1; i >= 0; i--) {
                if (files[i].isDirectory()) { //判断是文件还是文件夹
                    System.out.println("---" + files[i].getAbsolutePath());

                    collectFileNames(files[i], fileDatas); // 获取文件绝对路径,迭代，递归重新搜索新增文件夹
                } else {
                    String strFileName = files[i].getName();
                    fileDatas.add(strFileName);
                }
            }
        }
        if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
            smartRefreshLayout.finishRefresh();
        }
        // Copies the full listing into the displayed list, so a refresh discards any earlier
        // search filter.
        searchFileDatas.clear();
        searchFileDatas.addAll(fileDatas);
        mAdapter.notifyDataSetChanged();
        return fileDatas;
    }

    /**
     * Recursively adds the names of files, not folders, at any depth into the given list. Folders
     * that cannot be listed are skipped.
     */
    private static void collectFileNames(File dir, ArrayList<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (int i = files.length - 1; i >= 0; i--) {
            if (files[i].isDirectory()) {
                collectFileNames(files[i], names);
            } else {
                names.add(files[i].getName());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        SoftInputUtils.hideInput(this, queryEdit);
    }

    @Override
    public void showFailureView(int code) {
        hideDialog();
        // Only a failed load-more rolls page back, so the next load-more retries the same page.
        // For example, if page 3 fails, page returns to 2, and the next load-more asks for 3
        // again.
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            page--;
            smartRefreshLayout.finishLoadMore(false);
        }
        // Only code 4 shows a message. Other codes just close the progress dialog.
        if (code == 4)
            showToast(getString(R.string.error));
    }

    /**
     * This and the following empty callbacks come from PartyMemberInformationContract, and this
     * screen does nothing with them.
     */
    @Override
    public void showGetTabSuccessView(TabDataBean result) {

    }

    @Override
    public void showGetYearSuccessView(PartyYearBean result) {

    }

    @Override
    public void showSuccessView(PartyMemberBean result) {

    }


    @Override
    public void showFailureView(String msg) {

    }

    //下载成功
    @Override
    public void showDownLoadSuccessView(String url, String fileName) {
        // Opens the downloaded file from filePath plus the returned name. The viewer is chosen
        // from the fileType field set when the item was tapped.
        hideDialog();
        //打开查看文件
        File file = new File(filePath + File.separator + fileName);
         if ("application/pdf".equals(fileType)){
            LoadPDFActivity.startLoadPDFActivity(SearchHistoriFileActivity.this, filePath, fileName, "");
        }else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(CallOtherOpeanFile.shareUri(SearchHistoriFileActivity.this, file, intent), fileType);
            startActivity(Intent.createChooser(intent, fileName));//作选择 让用户去选
        }
    }

    //下载失败
    @Override
    public void showDownLoadFailView(int code) {
        hideDialog();
        // Only code 4 reports the failure. Other codes just close the progress dialog.
        if (code == 4)
            showToast("文件下载失败，请稍候再试");
    }

    @Override
    public void showGetProgress(boolean progress) {

    }

    @Override
    public void showJoinGroupSuccessView(String result, String time) {

    }
}
