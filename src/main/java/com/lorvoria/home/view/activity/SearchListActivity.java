/*
 * Searches server content by keyword and shows the results as a paged, pull-to-refresh list, and
 * opens or downloads a result's attached file when it is tapped. Launch extras supply a category
 * type, a header title and an initial keyword, and a non-empty keyword starts a refresh as soon as
 * the screen is built. Refresh resets page to 1 and load-more increments it. Both call loadMore,
 * which builds the request for SearchPresenter, and the result handler flattens the per-category
 * lists of SearchWhereBean into searchList for the adapter. Tapping an item either opens the local
 * copy or offers a download through PartyMemberPresenter, whose success callback opens the file
 * the same way. The fields page, keyword, type and value are shared by all these callbacks, and
 * the search button becomes a clear button once results arrive.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.SearchListAdapter;
import com.lorvoria.home.contract.PartyMemberInformationContract;
import com.lorvoria.home.contract.SearchContract;
import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.SearchBean;
import com.lorvoria.home.entity.SearchListBean;
import com.lorvoria.home.entity.SearchWhereBean;
import com.lorvoria.home.entity.TabDataBean;
import com.lorvoria.home.presenter.PartyMemberPresenter;
import com.lorvoria.home.presenter.SearchPresenter;
import com.lorvoria.home.view.ContainsEmojiEditText;
import com.lorvoria.mine.entity.SingleSelectBean;
import com.lorvoria.util.CallOtherOpeanFile;
import com.lorvoria.util.PermissionsChecker;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SoftInputUtils;
import com.lorvoria.util.ToastUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @className: SearchListActivity
 * @package:com.lorvoria.home.view.activity
 * @description:
 * 搜索列表页
 */
public class SearchListActivity extends BaseActivity implements SearchContract.View, PartyMemberInformationContract.View {

    /**
     * The bound views are only valid after ButterKnife.bind in onCreate, so initView and
     * initListener must run after it.
     */
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_search)
    ContainsEmojiEditText etSearch;
    @BindView(R.id.search_bnt)
    TextView searchBnt;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    //当前页
    private int page = 1;
    //当前请求类型
    private String type;
    private String value;
    //搜索名称
    private String searchTitle;
    //搜索关键字
    private String keyword;
    //搜索的数据源
    private List<SearchListBean> searchList = new ArrayList<>();
    /**
     * Holds one SingleSelectBean per entry of R.array.search, each starting with state 0; pressing
     * the button in its clear mode puts every state back to 0.
     */
    private List<SingleSelectBean> data = new ArrayList<>();
    /**
     * Built with searchList and notified whenever searchList changes, so the list must be changed
     * in place rather than replaced.
     */
    private SearchListAdapter adapter;
    //权限验证
    private PermissionsChecker mPermissionsChecker;
    /**
     * Created lazily on the first confirmed download and reused for later downloads.
     */
    private PartyMemberPresenter partyMemberPresenter;
    /**
     * uid and seid come from shared preferences, defaulting to an empty string; both go into every
     * search request, and uid also picks the local download folder.
     */
    private String uid;
    private String seid;
    /**
     * MIME type of the most recently tapped file. chickDownLoadFile sets it and
     * showDownLoadSuccessView reads it, so a download callback opens its file with the type of the
     * last tapped item.
     */
    private String fileType;


    /**
     * The "value" extra is read back as the search keyword, not into the value field; a non-empty
     * keyword makes the screen search at once.
     */
    public static void startSearchListActivity(Context context, String type, String title, String value) {
        Intent intent = new Intent(context, SearchListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("value", value);
        context.startActivity(intent);
    }

    /**
     * The order matters: views must be bound before initView writes the title and adapter, and
     * initListener reads the type and keyword that initView has just loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_information);
        ButterKnife.bind(this);
        initView();
        initGridView();
        initListener();
    }

    /**
     * Builds one unselected entry per string in R.array.search, in array order.
     */
    private void initGridView() {
        String[] str = getResources().getStringArray(R.array.search);
        for (int i = 0; i < str.length; i++) {
            SingleSelectBean model = new SingleSelectBean();
            model.name = str[i];
            model.state = 0;
            data.add(model);
        }
    }

    /**
     * The value field is not yet assigned when the adapter is built here; the adapter later
     * receives it through setData in the result handler.
     */
    private void initView() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        searchTitle = intent.getStringExtra("title");
        title.setText(searchTitle);
        keyword = intent.getStringExtra("value");
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        seid = (String) SharedPreferencesUtils.getParam(this, "seid", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchListAdapter(this, searchList, type, value);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchListAdapter.OnItemClick() {
            @Override
            public void OnItem(String homename2, String id) {
                // On API 23 and above a missing storage permission starts the permission request,
                // and this tap stops there; the user must tap again after granting it. Older
                // versions grant permissions at install time, so they go straight to the file
                // check.
                mPermissionsChecker = new PermissionsChecker(SearchListActivity.this);
                if (Build.VERSION.SDK_INT >= 23) {//检查权限
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS_STORAGE)) {
                        verifyPhotoPermissions(SearchListActivity.this);
                    } else {//以下是被允许获取权限的操作
                        chickDownLoadFile(id, homename2);
                    }
                } else {
                    chickDownLoadFile(id, homename2);
                }
            }
        });
    }

    /**
     * The search button has two modes set by its label. After results arrive it reads "清空";
     * pressing it then clears the list, resets page and resets every item state. Otherwise it
     * checks the typed keyword and starts a refresh.
     */
    @OnClick({R.id.left_back, R.id.search_bnt, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                SoftInputUtils.hideInput(this, etSearch);
                finish();
                break;
            case R.id.search_bnt:
                // The keyword is read from the field before the mode check. In clear mode
                // clearData empties it again straight away.
                keyword = etSearch.getText().toString().trim();
                if ("清空".equals(searchBnt.getText().toString().trim())) {
                    page = 1;
                    clearData();
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).state = 0;
                    }
                } else {
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtil.showShort(SearchListActivity.this, "搜索条件不可以为空");
                    } else {
                        searchType = "search";
                        // autoRefresh fires the refresh listener, which resets page to 1 and calls
                        // loadMore, so a new search always starts from the first page.
                        smartRefreshLayout.autoRefresh();
                        SoftInputUtils.hideInput(this, etSearch);
                    }
                }
                break;
            // The small clear icon empties the field and list but, unlike the button's clear mode,
            // leaves page and item states as they are.
            case R.id.iv_clear:
                clearData();
                break;
        }
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always requests the first page, which the result handler treats as
                // replacing the list rather than appending to it.
                page = 1;
                loadMore(page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request. The failure handler and the empty-page
                // branch of the result handler step it back, so a failed or empty load does not
                // skip a page.
                page++;
                loadMore(page);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false leaves the event
                // to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtil.showShort(SearchListActivity.this, "搜索条件不可以为空");
                    } else {
                        smartRefreshLayout.autoRefresh();
                        searchType = "search";
                        SoftInputUtils.hideInput(SearchListActivity.this, etSearch);
                    }
                }
                return false;
            }
        });
        // value is only marked here when a type arrived with the launch intent. Without a type,
        // loadMore fills in both type and value later.
        if (!TextUtils.isEmpty(type)) {
            value = "@bug@";
        }
        // A launch keyword fills the field, puts the cursor at its end and starts the first search
        // without any user input.
        if (!TextUtils.isEmpty(keyword)) {
            etSearch.setText(keyword);
            etSearch.setSelection(keyword.length());
            smartRefreshLayout.autoRefresh();
        }
    }


    /**
     * An empty keyword sends no request. It shows a toast and closes whichever indicator is
     * active, so a pull does not keep spinning.
     */
    private void loadMore(int mPage) {
        if (TextUtils.isEmpty(keyword)) {
            keyword = "";
            showToast("搜索关键字不能为空");
            if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
            }
            smartRefreshLayout.finishLoadMore();
            return;
        }
        // A missing type defaults to "100" with value "self". Because the fields themselves are
        // changed, every later request uses them, and setData's title switch matches no case for
        // "100", so the header keeps its launch title.
        if (TextUtils.isEmpty(type)) {
            type = "100";
            value = "self";
        }
        // Example: keyword "abc", type "3" and page 2 give uid, seid, k=abc, type=3 and page="2";
        // the page number is sent as a string.
        Map<String, String> where = new HashMap<>();
        where.put("uid", uid);
        where.put("seid", seid);
        where.put("k", keyword);
        where.put("type", type);
        where.put("page", mPage + "");
        // The presenter is created once on the first request and reused for later pages, with this
        // activity as its view.
        if (searchPresenter == null) {
            searchPresenter = new SearchPresenter(this);
        }
        searchPresenter.getDataToServer(where, false);
    }


    /**
     * 清空EditText
     */
    private void clearData() {
        // Restores the launch title, because setData may have replaced it with a category name.
        // The label goes back to "搜索" so the next press searches again. page is not reset here, so
        // callers that need page 1 must set it themselves.
        if (!TextUtils.isEmpty(searchTitle)) {
            title.setText(searchTitle);
        }
        keyword = "";
        value = "";
        searchType = "";
        etSearch.setText("");
        searchList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        iv_empty.setVisibility(View.GONE);
        searchBnt.setText("搜索");
    }

    private String searchType;
    private SearchContract.Presenter searchPresenter;

    /**
     * 显示加载进度
     *
     * @param active
     */
    @Override
    public void showProgress(boolean active) {
        // Only opens the loading dialog. The result and download callbacks close it.
        if (active) {
            showDialog();
        }
    }

    @Override
    public void showSuccessView(SearchBean bean) {
        // This result type only closes the load-more indicator and leaves the list untouched.
        smartRefreshLayout.finishLoadMore();
    }


    @Override
    public void showSuccessView(SearchWhereBean searchWhereBean) {
        // The dialog is hidden before any early return. When no type arrived, value is forced to
        // "self" before being passed to the adapter.
        hideDialog();
        if (TextUtils.isEmpty(type)) {
            value = "self";
        }
        adapter.setData(value);
        if (searchWhereBean == null) {
            showToast("数据为空,请更换关键字");
            return;
        }
        // Utils.JumpFinger receives the response state. When it returns 0, both indicators are
        // closed and the list, page and button label stay unchanged.
        int index = Utils.JumpFinger(SearchListActivity.this, searchWhereBean.state, true);
        if (index == 0) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            return;
        }
        // Any accepted response switches the button to its clear mode.
        searchBnt.setText("清空");
        //因为可能没有so需要手动关闭
        if (page == 1) {
            // The first page replaces the previous results instead of appending to them.
            searchList.clear();
            if (searchWhereBean != null) {
                iv_empty.setVisibility(View.GONE);
                setData(searchWhereBean);
            } else {
                iv_empty.setVisibility(View.VISIBLE);
            }
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            // A later page that adds no rows steps page back. For example, a load of page 3 that
            // leaves the list at 20 rows sets page back to 2, so the next pull asks for page 3
            // again.
            int oldSize = searchList.size();
            if (searchWhereBean != null) {
                setData(searchWhereBean);
            }
            if (searchList.size() == oldSize) {
                page--;
                showToast(getString(R.string.no_more_data));
            }
            smartRefreshLayout.finishLoadMore();
        }
        // A single notify covers both branches, after the list has been rebuilt or extended.
        adapter.notifyDataSetChanged();
    }

    /**
     * A failure that carries a message is ignored here; only the no-argument overload closes the
     * indicators and steps the page back.
     */
    @Override
    public void showFailureView(String message) {

    }

    @Override
    public void showFailureView() {
        //加载失败也需要关闭
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Undoes the page++ from onLoadMore so that a retry requests the same page. Refresh and
        // load-more are finished first so neither indicator keeps spinning even though no data came
        // back. A failed first page keeps page at 1.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Nothing happens when the item has no id or file name. Files are kept in a per-uid folder,
     * and the MIME type derived from the name decides how the file is opened, both here and later
     * in the download callback.
     */
    public void chickDownLoadFile(String id, String homename2) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(homename2)) {
            return;
        }
        String filePath = MyFileUtils.getSaveFilePath(uid);
        fileType = CallOtherOpeanFile.getMIMEType(homename2);
        File Folder = new File(filePath);
        if (!Folder.exists()) {  //如果文件夹不存在,则创建新的文件夹
            // mkdir creates only the last folder level, so the parent directories must already
            // exist.
            Folder.mkdir();
        }
        File targetPicFile = new File(filePath + File.separator + homename2);
        // A name that resolves outside the download folder, such as one containing "../", is
        // neither opened nor downloaded.
        if (!isInsideFolder(Folder, targetPicFile)) {
            return;
        }
        if (targetPicFile.exists()) {//已下载
            // PDFs open in LoadPDFActivity. Any other type is offered to external apps through a
            // chooser, using a content URI that CallOtherOpeanFile.shareUri sets on the intent.
            if ("application/pdf".equals(fileType)) {//PDF才需要解析
                LoadPDFActivity.startLoadPDFActivity(this, filePath, homename2, "");
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(CallOtherOpeanFile.shareUri(SearchListActivity.this, targetPicFile, intent), fileType);
                startActivity(Intent.createChooser(intent, homename2));
            }
        } else {//下载
            // A file that is not yet local needs confirmation first. Confirming shows the progress
            // dialog and starts the download, whose result comes back through
            // showDownLoadSuccessView or showDownLoadFailView. Cancelling only dismisses the
            // dialog.
            Utils.showAlertListenerDialog(this,
                    "文件未下载，确定下载文件吗？",
                    "提示",
                    "确定",
                    "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showDialog();
                            if (partyMemberPresenter == null) {
                                partyMemberPresenter = new PartyMemberPresenter(SearchListActivity.this);
                            }
                            partyMemberPresenter.getDownLoadFile(SearchListActivity.this, id, filePath, homename2, true);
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
     * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
     * stops a sibling folder from matching as a prefix; for example, folder /a/docs would
     * otherwise accept /a/docs2/x. Any IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sets the header to the category name for types "1" through "12"; other types leave the title
     * as it is. Then the twelve category lists are appended in a fixed order, news first and users
     * last. Each row is tagged with its category number and gets the category's t count as size.
     */
    private void setData(SearchWhereBean searchWhereBean) {
        switch (type) {
            case "1":
                title.setText("文章");
                break;
            case "2":
                title.setText("图片中心");
                break;
            case "3":
                title.setText("民革指数");
                break;
            case "4":
                title.setText("公告栏");
                break;
            case "5":
                title.setText("党员福利");
                break;
            case "6":
                title.setText("书画展");
                break;
            case "7":
                title.setText("历史资料");
                break;
            case "8":
                title.setText("事务管理");
                break;
            case "9":
                title.setText("支部建设");
                break;
            case "10":
                title.setText("民革地图");
                break;
            case "11":
                title.setText("组织圈");
                break;
            case "12":
                title.setText("联系人");
                break;
        }
        //文章
        if (searchWhereBean.news != null && searchWhereBean.news.size() != 0) {
            for (SearchWhereBean.NewsBean newsBean : searchWhereBean.news) {
                SearchListBean mSearchListBean = new SearchListBean();
                mSearchListBean.homename2 = newsBean.homename2;
                mSearchListBean.type = 1;
                mSearchListBean.size = searchWhereBean.t1;
                mSearchListBean.id = newsBean.id;
                mSearchListBean.pic = newsBean.pic;
                mSearchListBean.time = newsBean.time;
                mSearchListBean.title = newsBean.title;
                searchList.add(mSearchListBean);
            }
        }
        //图片中心  type 2
        if (searchWhereBean.pic != null && searchWhereBean.pic.size() != 0) {
            for (SearchWhereBean.PicBeanX picBeanX : searchWhereBean.pic) {
                SearchListBean mSearchListBean = new SearchListBean();
                mSearchListBean.homename2 = picBeanX.homename2;
                mSearchListBean.type = 2;
                mSearchListBean.size = searchWhereBean.t2;
                mSearchListBean.id = picBeanX.id;
                mSearchListBean.pic = picBeanX.pic;
                mSearchListBean.time = picBeanX.time;
                mSearchListBean.title = picBeanX.title;
                searchList.add(mSearchListBean);
            }
        }
        //民革指数  type 3
        if (searchWhereBean.wj != null && searchWhereBean.wj.size() != 0) {
            for (SearchWhereBean.WjBean wjBean : searchWhereBean.wj) {
                SearchListBean mSearchListBean = new SearchListBean();
                mSearchListBean.homename2 = wjBean.homename2;
                mSearchListBean.type = 3;
                mSearchListBean.size = searchWhereBean.t3;
                mSearchListBean.id = wjBean.id;
                mSearchListBean.pic = wjBean.pic;
                mSearchListBean.time = wjBean.time;
                mSearchListBean.title = wjBean.title;
                // Only this category copies end_view, is and its own type (into type2).
                mSearchListBean.end_view = wjBean.end_view;
                mSearchListBean.is = wjBean.is;
                mSearchListBean.type2 = wjBean.type;
                searchList.add(mSearchListBean);
            }
        }
        //公告栏 type 4
        if (searchWhereBean.tzgg != null && searchWhereBean.tzgg.size() != 0) {
            for (SearchWhereBean.TzggBean tzggBean : searchWhereBean.tzgg) {
                SearchListBean mSearchListBean = new SearchListBean();
                mSearchListBean.homename2 = tzggBean.homename2;
                mSearchListBean.type = 4;
                mSearchListBean.size = searchWhereBean.t4;
                mSearchListBean.id = tzggBean.id;
                mSearchListBean.pic = tzggBean.pic;
                mSearchListBean.time = tzggBean.time;
                mSearchListBean.title = tzggBean.title;
                searchList.add(mSearchListBean);
            }
        }
        //党员福利 type 5
        if (searchWhereBean.dyfl != null && searchWhereBean.dyfl.size() != 0) {
            for (SearchWhereBean.DyflBean dyflBean : searchWhereBean.dyfl) {
                SearchListBean mSearchListBean = new SearchListBean();
                mSearchListBean.homename2 = dyflBean.homename2;
                mSearchListBean.type = 5;
                mSearchListBean.size = searchWhereBean.t5;
                mSearchListBean.id = dyflBean.id;
                mSearchListBean.pic = dyflBean.pic;
                mSearchListBean.time = dyflBean.time;
                mSearchListBean.title = dyflBean.title;
                searchList.add(mSearchListBean);
            }
        }
        //书画展   type 6
        if (searchWhereBean.shz != null && searchWhereBean.shz.size() != 0) {
            for (SearchWhereBean.ShzBean shzBean : searchWhereBean.shz) {
                SearchListBean mSearchListBean = new SearchListBean();
                mSearchListBean.homename2 = shzBean.homename2;
                mSearchListBean.type = 6;
                // Only this category copies the author uid onto the row.
                mSearchListBean.uid = shzBean.uid;
                mSearchListBean.size = searchWhereBean.t6;
                mSearchListBean.id = shzBean.id;
                mSearchListBean.pic = shzBean.pic;
                mSearchListBean.time = shzBean.time;
                mSearchListBean.title = shzBean.title;
                searchList.add(mSearchListBean);
            }
        }
        //历史资料 type 7
        if (searchWhereBean.lszl != null && searchWhereBean.lszl.size() != 0) {
            for (SearchWhereBean.LszlBean lszlBean : searchWhereBean.lszl) {
                SearchListBean mSearchListBean = new SearchListBean();
                mSearchListBean.homename2 = lszlBean.homename2;
                mSearchListBean.type = 7;
                mSearchListBean.size = searchWhereBean.t7;
                mSearchListBean.id = lszlBean.id;
                mSearchListBean.pic = lszlBean.pic;
                mSearchListBean.time = lszlBean.time;
                mSearchListBean.title = lszlBean.title;
                mSearchListBean.type2 = lszlBean.type;
                searchList.add(mSearchListBean);
            }
        }
        //培训 type 8
        if (searchWhereBean.train != null && searchWhereBean.train.size() > 0) {
            for (SearchWhereBean.TrainBean trainBean : searchWhereBean.train) {
                SearchListBean mSearchListBean = new SearchListBean();
                mSearchListBean.homename2 = trainBean.homename2;
                mSearchListBean.type = 8;
                mSearchListBean.size = searchWhereBean.t8;
                mSearchListBean.id = trainBean.id;
                mSearchListBean.pic = trainBean.pic;
                mSearchListBean.time = trainBean.time;
                mSearchListBean.title = trainBean.title;
                searchList.add(mSearchListBean);
            }
        }
        //支部建设 type 9
        if (searchWhereBean.zbjs != null && searchWhereBean.zbjs.size() > 0) {
            for (SearchWhereBean.ZbjsBean zbjsBean : searchWhereBean.zbjs) {
                SearchListBean mSearchListBean = new SearchListBean();
                mSearchListBean.homename2 = zbjsBean.homename2;
                mSearchListBean.type = 9;
                mSearchListBean.size = searchWhereBean.t9;
                mSearchListBean.id = zbjsBean.id;
                mSearchListBean.pic = zbjsBean.pic;
                mSearchListBean.time = zbjsBean.time;
                mSearchListBean.title = zbjsBean.title;
                searchList.add(mSearchListBean);
            }
        }
        //民革地图 type 10
        if (searchWhereBean.gdmg != null && searchWhereBean.gdmg.size() != 0) {
            for (SearchWhereBean.GdmgBean gdmgBean : searchWhereBean.gdmg) {
                SearchListBean mSearchListBean = new SearchListBean();
                mSearchListBean.homename2 = gdmgBean.homename2;
                mSearchListBean.type = 10;
                mSearchListBean.size = searchWhereBean.t10;
                mSearchListBean.id = gdmgBean.id;
                mSearchListBean.pic = gdmgBean.pic;
                // Only this category carries map coordinates onto the row.
                mSearchListBean.lat = gdmgBean.lat;
                mSearchListBean.lng = gdmgBean.lng;
                mSearchListBean.time = gdmgBean.time;
                mSearchListBean.title = gdmgBean.title;
                searchList.add(mSearchListBean);
            }
        }
        //组织圈  type 11
        if (searchWhereBean.zzq != null && searchWhereBean.zzq.size() != 0) {
            for (SearchWhereBean.ZzqBean zzqBean : searchWhereBean.zzq) {
                SearchListBean mSearchListBean = new SearchListBean();
                mSearchListBean.homename2 = zzqBean.homename2;
                mSearchListBean.type = 11;
                mSearchListBean.size = searchWhereBean.t11;
                mSearchListBean.id = zzqBean.id;
                mSearchListBean.pic = zzqBean.pic;
                mSearchListBean.time = zzqBean.time;
                mSearchListBean.title = zzqBean.title;
                searchList.add(mSearchListBean);
            }
        }
        //联系人  type 12
        if (searchWhereBean.user != null && searchWhereBean.user.size() != 0) {
            for (SearchWhereBean.UserBean userBean : searchWhereBean.user) {
                SearchListBean mSearchListBean = new SearchListBean();
                mSearchListBean.homename2 = userBean.homename2;
                mSearchListBean.type = 12;
                mSearchListBean.size = searchWhereBean.t12;
                mSearchListBean.id = userBean.id;
                mSearchListBean.pic = userBean.pic;
                mSearchListBean.time = userBean.time;
                mSearchListBean.title = userBean.title;
                searchList.add(mSearchListBean);
            }
        }
        //第一页无数据时显示空视图
        if (page == 1) {
            // The empty image is only decided on the first page. On later pages an empty result
            // keeps whatever the first page showed.
            if (searchList == null || searchList.size() == 0) {
                iv_empty.setVisibility(View.VISIBLE);
            } else {
                iv_empty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These interface callbacks are left empty; this screen only uses the download success and
     * failure callbacks of the party-member presenter.
     */
    @Override
    public void showGetProgress(boolean active) {

    }

    @Override
    public void showSuccessView(PartyMemberBean bean) {

    }

    @Override
    public void showGetTabSuccessView(TabDataBean bean) {

    }

    @Override
    public void showGetYearSuccessView(PartyYearBean bean) {

    }

    @Override
    public void showDownLoadSuccessView(String filePath, String fileName) {
        // The folder and name come from the download callback. They are checked again against the
        // same folder before anything is opened, and the file is opened with the fileType of the
        // last tapped item.
        hideDialog();
        //打开下载文件
        File targetPicFile = new File(filePath + File.separator + fileName);
        if (!isInsideFolder(new File(filePath), targetPicFile)) {
            return;
        }
        if ("application/pdf".equals(fileType)) {
            LoadPDFActivity.startLoadPDFActivity(this, filePath, fileName, "");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(CallOtherOpeanFile.shareUri(SearchListActivity.this, targetPicFile, intent), fileType);
            startActivity(Intent.createChooser(intent, fileName));
        }
    }

    @Override
    public void showDownLoadFailView(int code) {
        // The dialog is closed for every failure code. Only code 4 goes on to open a web page in
        // WebActivity that asks the user to check the upload; other codes just end silently.
        hideDialog();
        //告警无该文件
        if (code == 4) {
            hideDialog();
            WebActivity.startWebActivity(this,
                    "https://www.portal.example/article/list_404.php",
                    -10, "请检查是否有上传该文件");
        }
    }

    @Override
    public void showJoinGroupSuccessView(String rongCouldGroupId, String userId) {

    }
}
