/*
 * Shows a paged list of historical files that HistoricalPicPresenter fetches with the type "file",
 * and opens or downloads an entry when it is tapped. Pull-to-refresh and load-more set page and
 * call initData. The presenter answers through showSuccessView or showFailureView, which edit
 * mList in place for HistoricalFileAdapter. A local broadcast can swap in search results, passed
 * through mHandler to refreshRecyclerView. A tap shows images in ShowPictureActivity, opens a file
 * already on disk, or, after confirmation, downloads it through PartyMemberPresenter;
 * showDownLoadSuccessView then opens the result using the fileType kept from that tap.
 */
package com.lorvoria.home.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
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
import com.lorvoria.home.adapter.HistoricalFileAdapter;
import com.lorvoria.home.contract.HistoricalPicContract;
import com.lorvoria.home.contract.PartyMemberInformationContract;
import com.lorvoria.home.entity.HistoricalPicBean;
import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.TabDataBean;
import com.lorvoria.home.presenter.HistoricalPicPresenter;
import com.lorvoria.home.presenter.PartyMemberPresenter;
import com.lorvoria.home.view.activity.LoadPDFActivity;
import com.lorvoria.home.view.activity.ShowPictureActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.CallOtherOpeanFile;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.utils.MyFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view of two presenters: HistoricalPicContract for list pages and
 * getHistorcalDownFileNumToServer, and PartyMemberInformationContract for file downloads.
 * Callbacks that neither flow uses are left empty.
 */
public class HistoricalFileFragment extends LazyLoadFragment implements HistoricalPicContract.View, PartyMemberInformationContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    private View view;
    private Unbinder bind;
    private String uid;
    /**
     * Page sent to the server; 1 replaces the list and higher values append to it. It is raised
     * before a load-more request and lowered again in showFailureView when that request fails.
     */
    private int page = 1;
    /**
     * Handed to HistoricalFileAdapter when the adapter is created, so it must be cleared and
     * refilled in place, never reassigned, for the adapter to see changes.
     */
    private List<HistoricalPicBean.DataBean> mList = new ArrayList<>();
    private HistoricalPicPresenter historicalPicPresenter;
    private HistoricalFileAdapter historicalFileAdapter;
    private Context mContext;
    private LocalBroadcastManager localBroadcastManager; //一个Broadcast的管理者
    private IntentFilter intentFilter; //用于过滤Broadcast的Action的对象
    private BroadcastReceiver br;     //内部广播类，当接收到Broadcast的时候，回调它的onReceive()方法
    /**
     * Last result received by the broadcast receiver; refreshRecyclerView reads it, so it is set
     * before the handler message is sent.
     */
    private HistoricalPicBean historicalPicBean;
    /**
     * Search title from the last broadcast; initData clears it on page 1 and otherwise sends it
     * with the request.
     */
    private String seachTitle;
    /**
     * Value of the "state" argument; it is sent with every list request and also picks the save
     * folder and the state passed to the picture viewer.
     */
    private String state;
    /**
     * Folder chosen by the last tap in chickDownLoadFile; the download confirmation reads it when
     * the user accepts.
     */
    private String file_path;
    /**
     * MIME type worked out from the last tapped file name; it decides between the PDF viewer and a
     * chooser, both at tap time and after a download.
     */
    private String fileType;
    private HistoricalPicBean.DataBean mDataBean;
    private PartyMemberPresenter partyMemberPresenter;
    /**
     * Loading dialog for a download; it stays null until showDialog runs with the network
     * available, which is why hideDialog checks it.
     */
    private LoadingDailog dialog;

    public HistoricalFileFragment() {
    }

    /**
     * Passes the list state through the argument bundle so it is kept when the fragment is
     * re-created; onCreateView reads it back under the same "state" key.
     */
    public static HistoricalFileFragment newInstance(String type) {
        HistoricalFileFragment fragment = new HistoricalFileFragment();
        Bundle args = new Bundle();
        args.putString("state", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach and used to start activities, build the loading dialog and check the
        // network.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_historical_file, container, false);
        bind = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // state is read before initView because every later request and tap depends on it;
            // without arguments it stays null.
            state = arguments.getString("state");
        }
        initView();
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Each time the page becomes visible, autoRefresh starts a pull-to-refresh, which runs
            // the refresh listener, so page goes back to 1 and the list is fetched again.
            smartRefreshLayout.autoRefresh();
        }
    }

    private void initView() {
        initTitle();
        initRecyclerView();
        receiveBroadcast();
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, getActivity());
        //上拉加载 下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from the first page; showSuccessView then clears mList
                // instead of appending.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request so that initData sends the next one.
                // Example: with pages 1 and 2 shown, load-more asks for 3.
                page++;
                initData();
            }
        });
        historicalFileAdapter = new HistoricalFileAdapter(getActivity(), mList);
        recyclerView.setAdapter(historicalFileAdapter);
        historicalFileAdapter.setOnItemClickListener(new HistoricalFileAdapter.OnItemClick() {
            @Override
            public void OnItem(HistoricalPicBean.DataBean dataBean) {
                // Taps go to chickDownLoadFile with the item the adapter reports.
                chickDownLoadFile(dataBean);
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    private void initData() {
        String seid = (String) SharedPreferencesUtils.getParam(getActivity(), "seid", "");
        // On page 1 the search title is cleared, so a refresh sends an empty title. Later pages
        // send the title left by the last broadcast, or an empty one. Example: after a broadcast
        // with title "abc", load-more sends "abc" with the next page number.
        if (TextUtils.isEmpty(seachTitle) || page == 1) {
            seachTitle = "";
            historicalPicPresenter.getDataToServer(uid, seachTitle, "file", page + "",state,seid);
        } else {
            historicalPicPresenter.getDataToServer(uid, seachTitle, "file", page + "",state,seid);
        }
    }

    private void initTitle() {
        // uid falls back to an empty string when none is stored; it is sent with each request and
        // names the save folder.
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        // Both presenters are created here, before initRecyclerView registers the listeners that
        // call them.
        historicalPicPresenter = new HistoricalPicPresenter(this);
        partyMemberPresenter = new PartyMemberPresenter(this);
    }

    @Override
    public void showSuccessView(HistoricalPicBean historicalPicBean) {
        // The first page replaces the list; a null or empty result shows ivEmpty instead of rows.
        if (page == 1) {
            mList.clear();
            if (historicalPicBean.getData() == null || historicalPicBean.getData().size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                mList.addAll(historicalPicBean.getData());
                ivEmpty.setVisibility(View.GONE);
            }
            // finishRefresh is only called while the layout is still bound and refreshing is
            // enabled.
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            // An empty later page leaves the list as it is and shows the no-more-data message;
            // page keeps its raised value.
            if (historicalPicBean.getData() == null || historicalPicBean.getData().size() == 0) {
                showToast(getString(R.string.no_more_data));
            } else {
                mList.addAll(historicalPicBean.getData());
            }
            smartRefreshLayout.finishLoadMore();
        }
        // The adapter is notified in both cases, since mList may have changed in place.
        historicalFileAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView(int code) {
        // Stops whichever animation the failed request started.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            // Undoing the increment lets the next load-more ask for the same page again. Example:
            // loading page 3 fails, page returns to 2, and the next pull requests 3.
            page--;
        }
        // Only code 4 produces a message; other codes only stop the animation.
        if (code == 4) {
            showToast(getString(R.string.error));
        }
    }

    @Override
    public void showFailureView(String errMsg) {

    }

    @Override
    public void onDestroy() {
        // 注销本地广播接收器
        if (localBroadcastManager != null && br != null) {
            // The receiver is registered in onCreateView, which may never have run, so both fields
            // are checked first.
            localBroadcastManager.unregisterReceiver(br);
        }
        super.onDestroy();
    }

    //接收广播
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, which is the code receiveBroadcast posts.
            if (msg.what == 1) {
                //执行要做的任务
                refreshRecyclerView();
            }
        }
    };

    /**
     * Registers for the "historicalPicBean" action on the app-local broadcast manager. Each
     * broadcast carries a HistoricalPicBean under "data" and a search title under "seachTitle".
     */
    private void receiveBroadcast() {
        // 获取本地广播的实例
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        intentFilter.addAction("historicalPicBean"); //只接收historicalPicBean的Broadcast
        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                historicalPicBean = (HistoricalPicBean) intent.getSerializableExtra("data");
                seachTitle = intent.getStringExtra("seachTitle");
//               显示查询到到内容
                Message message = Message.obtain();
                message.what = 1;
                // The list is not changed inside onReceive; the message makes mHandler call
                // refreshRecyclerView as a separate step on its looper.
                mHandler.sendMessage(message);
            }
        };
        // 注册
        localBroadcastManager.registerReceiver(br, intentFilter);
    }

    /**
     * Replaces the list with the broadcast result only when it has items; a null or empty data
     * list leaves the current rows and the empty image as they are.
     */
    public void refreshRecyclerView() {
        //显示查看内容
        if (historicalPicBean.getData() != null && historicalPicBean.getData().size() != 0) {
            List<HistoricalPicBean.DataBean> data = historicalPicBean.getData();
            mList.clear();
            mList.addAll(data);
            historicalFileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Chooses how to show a tapped item from the MIME type of its real file name. Images open from
     * the server; other files open from the local folder, or are downloaded first. It records the
     * item, fileType and file_path for the download callbacks.
     */
    public void chickDownLoadFile(HistoricalPicBean.DataBean dataBean) {
        // Items without a URL are ignored.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getUrl())) {
            return;
        }
        mDataBean = dataBean;
        String downName = dataBean.getRealFileName();
        fileType = CallOtherOpeanFile.getMIMEType(downName);
        if ("image/jpeg".equals(fileType) || "image/png".equals(fileType)) {
            String picState = state;
            // With state "2" the picture viewer is given "4"; any other state is passed on
            // unchanged.
            if ("2".equals(state)) {
                picState = "4";
            }
            // The image is shown from a server URL built from the item's relative path; nothing is
            // saved here.
            ShowPictureActivity.startShowPictureActivity(mContext, "https://www.portal.example/" + dataBean.getUrl(), "", dataBean.getRealFileName(), picState);
        } else {
            // State "2" saves into the folder from getSocietyFilePath, and any other state into
            // getSaveFilePath; both are keyed by uid.
            if ("2".equals(state)){
                file_path = MyFileUtils.getSocietyFilePath(uid);
            }else {
                file_path = MyFileUtils.getSaveFilePath(uid);
            }
            File folder = new File(file_path);
            if (!folder.exists()) {  //判断表示文件夹是否存在，如果不存在则创建该文件夹
                folder.mkdir();
            }
            File downLoad = new File(file_path + File.separator + downName);
            // A name that resolves outside the folder, for example through "..", stops the tap
            // here with no message.
            if (!isInsideFolder(folder, downLoad)) {
                return;
            }
            // A file that already exists opens at once: PDFs in the in-app viewer, other types
            // through a system chooser built with a file Uri (a content Uri from API 24).
            if (downLoad.exists()) {
                if ("application/pdf".equals(fileType)) {
                    // PDFs open in LoadPDFActivity, which is given the folder and the name rather
                    // than a full path.
                    LoadPDFActivity.startLoadPDFActivity(mContext, file_path, downName, "");
                } else {
                    //执行打开功能
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.addCategory(Intent.CATEGORY_DEFAULT);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.setDataAndType(CallOtherOpeanFile.shareUri(mContext, downLoad, intent1), fileType);
                    // The chooser is titled with the file name.
                    mContext.startActivity(Intent.createChooser(intent1, downName));
                }
            } else {
                //文件不存在，确认后下载
                Utils.showAlertListenerDialog(getActivity(), "文件未下载，确定下载文件吗？", "提示", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After confirming, the loading dialog is shown and
                        // getHistorcalDownFileNumToServer is called with uid and the item id. The
                        // download then starts into file_path under downName, and
                        // showDownLoadSuccessView or showDownLoadFailView later hides the dialog.
                        dialog.dismiss();
                        showDialog();
                        historicalPicPresenter.getHistorcalDownFileNumToServer(uid, dataBean.getId());
                        partyMemberPresenter.getDownLoadFile(mContext, "https://www.portal.example/" + dataBean.getUrl(), file_path, downName,true);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Compares canonical paths, so "." and ".." parts and symbolic links are resolved before the
     * prefix test. The folder itself does not count as inside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            // The separator is appended unless it is already there, so a sibling folder that
            // shares a prefix fails. Example: base "/data/save" becomes "/data/save/";
            // "/data/save/a.pdf" passes, while "/data/saved/a.pdf" and "/data/a.pdf" do not.
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            // If a path cannot be resolved, the file is treated as outside, so the tap does
            // nothing.
            return false;
        }
    }

    /**
     * Empty: this fragment does not use tab data.
     */
    @Override
    public void showGetTabSuccessView(TabDataBean tabDataBeans) {

    }

    @Override
    public void showDownLoadSuccessView(String path, String fileName) {
        // The loading dialog is closed first, whichever branch follows.
        hideDialog();
        // fileType is the one stored by the most recent tap.
        File downLoad = new File(path + File.separator + fileName);
        //每次执行打开功能
        if ("application/pdf".equals(fileType)) {
            // path and fileName come from the download callback, not from file_path.
            LoadPDFActivity.startLoadPDFActivity(getActivity(), path, fileName, "");
        } else {
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.addCategory(Intent.CATEGORY_DEFAULT);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.setDataAndType(CallOtherOpeanFile.shareUri(mContext, downLoad, intent1), fileType);
            mContext.startActivity(Intent.createChooser(intent1, fileName));
        }
    }

    @Override
    public void showDownLoadFailView(int msg) {
        hideDialog();
        if (msg == 4) {
            // Code 4 opens a web page in WebActivity with a hint to check whether the file was
            // uploaded; other codes only close the dialog.
            WebActivity.startWebActivity(getActivity(), "https://www.portal.example/article/list_404.php", -10, "请检查是否有上传该文件");
        }
    }

    @Override
    public void showGetProgress(boolean progress) {

    }

    @Override
    public void showDialog() {
        // Without a network no dialog is created, only a toast is shown; otherwise a new dialog is
        // built on each call.
        if (Utils.isNetWorkAvailable(mContext)) {
            dialog = new LoadingDailog.Builder(mContext)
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
        // Does nothing if no dialog was ever created or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * These PartyMemberInformationContract callbacks are not needed for downloads here and stay
     * empty.
     */
    @Override
    public void showSuccessView(PartyMemberBean viewSuccess) {

    }

    @Override
    public void showJoinGroupSuccessView(String tnum, String type) {

    }
    @Override
    public void showGetYearSuccessView(PartyYearBean viewSuccess) {

    }
}
