/*
 * Runs a keyword search screen. A typed or dictated keyword is sent to a search presenter together
 * with the stored uid, a session id, a category type and a page number, and each per-category
 * reply is flattened into one list row per category. Tapping a cell in the grid of category names
 * opens a separate list screen for that category instead. The button text doubles as state: after
 * a search it reads "清空", and the next tap, IME search action or final voice result clears the
 * results and brings the grid back; in that state Back also clears the results instead of closing.
 * Tapping a result row opens a file already saved for this user or, after confirmation, asks a
 * second presenter to download it, and that presenter's callback then opens the file.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.SearchTypeAdapter;
import com.lorvoria.home.adapter.SearchWhereAdapter;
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
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.utils.MyFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索
 */
public class SearchWhereActivity extends BaseActivity implements SearchContract.View, PartyMemberInformationContract.View{
    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they stay null until that
     * call has run.
     */
    @BindView(R.id.et_search)
    ContainsEmojiEditText etSearch;
    @BindView(R.id.search_bnt)
    TextView searchBnt;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.search_type)
    GridView searchGridView;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    /**
     * Created on the first search reply, not in initView, so any code that notifies it must check
     * it for null first.
     */
    private SearchWhereAdapter searchWhereAdapter;
    private SearchTypeAdapter searchTypeAdapter;

    /**
     * Category sent as the type request parameter. Empty means none is chosen, and searchData
     * replaces empty with "100". Grid taps set it to position + 1, so the third cell gives "3".
     */
    private String type = "";

    /**
     * Grid entries, one per item of R.array.search. Their state flags are reset to 0 when the
     * results are cleared with the button.
     */
    private List<SingleSelectBean> data = new ArrayList<>();
    /**
     * Backing list shared with searchWhereAdapter. It is cleared for page 1 and appended to by
     * setData, which adds at most one row per category for each reply.
     */
    private List<SearchListBean> searchList = new ArrayList<>();
    private String keyword;
    private String uid;

    /**
     * searchType is "search" once a keyword search has started, which makes Back clear the results
     * instead of finishing. startSearch marks that the grid opened the list screen and is checked
     * in onRestart.
     */
    private String searchType, startSearch;
    /**
     * One-based page number. Refresh sets it to 1 and load-more increments it; a failed load-more
     * decrements it again so a retry asks for the same page.
     */
    private int page;
    private SearchContract.Presenter searchPresenter;

    private PermissionsChecker mPermissionsChecker;
    /**
     * fileType and file_path are set by chickDownLoadFile before a download starts, and
     * showDownLoadSuccessView reads fileType later to choose how to open the file.
     */
    private String fileType;
    private String file_path;

    private PartyMemberPresenter partyMemberPresenter;

    /**
     * Starts this screen with no extras; everything it needs is read from shared preferences.
     */
    public static void startSearchWhereActivity(Context context) {
        Intent intent = new Intent(context, SearchWhereActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchwhere);
        // Binding must come before initView and initListener, because both of them touch the bound
        // views straight away.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        title.setText("搜索");
        //限制编辑器的表情输入
        SoftInputUtils.setEditTextInhibitInputSpeChat(this, etSearch);

        // A transparent selector removes the grid's default highlight when a cell is pressed.
        searchGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Empty string when no uid is stored. It is sent with every request and also picks the
        // per-user save directory for files.
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (searchPresenter == null)
            searchPresenter = new SearchPresenter(this);
        // Sent once when the screen opens. showSuccessView(SearchBean) has an empty body, so
        // nothing in this class uses a SearchBean reply.
        searchPresenter.getSearchClickToServer(uid);
        String[] stringArray = getResources().getStringArray(R.array.search);
        // One bean per string array entry, each starting unselected with state 0, in array order
        // so that the grid position matches the type number.
        for (int i = 0; i < stringArray.length; i++) {
            SingleSelectBean bean = new SingleSelectBean();
            bean.name = stringArray[i];
            bean.state = 0;
            data.add(bean);
        }
        searchTypeAdapter = new SearchTypeAdapter(this, data);
        searchGridView.setAdapter(searchTypeAdapter);

        searchGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = data.get(position).name;
                // Marks the hand-off so onRestart can reset type when the user comes back from the
                // list screen.
                startSearch = "search";
                type = String.valueOf(position + 1);
                SearchListActivity.startSearchListActivity(SearchWhereActivity.this, type, name, "");
            }
        });
    }

    /**
     * Resets the keyword, type and search mode, empties the field and the list, and shows the grid
     * and tips again. It does not reset page; callers that need page 1 set it themselves.
     */
    private void clearData() {
        type = "";
        keyword = "";
        searchType = "";
        etSearch.setText("");
        searchList.clear();
        // The adapter is null if no search reply has arrived yet.
        if (searchWhereAdapter != null)
            searchWhereAdapter.notifyDataSetChanged();
        iv_empty.setVisibility(View.GONE);
        searchGridView.setVisibility(View.VISIBLE);
        tvTips.setVisibility(View.VISIBLE);
        searchBnt.setText("搜索");
    }

    private void initListener() {
        // Both listeners go through searchData, which reads the current keyword and type, so
        // paging keeps the last search terms. Refresh starts again from page 1; load-more asks for
        // the next page.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                searchData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                searchData();
            }
        });
        // Handles the keyboard's search key. The keyword is read before branching so both branches
        // see the current text.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etSearch.getText().toString().trim();
                    if ("清空".equals(searchBnt.getText().toString().trim())) {
                        page = 1;
                        clearData();
                    } else {
                        SoftInputUtils.hideInput(SearchWhereActivity.this, etSearch);
                        if (TextUtils.isEmpty(keyword)) {
                            showToast("搜索条件不可以为空");
                        } else {
                            searchType = "search";
                            searchBnt.setText("清空");
                            // autoRefresh fires the refresh listener above, which sets page to 1
                            // and calls searchData, and also shows the pull-to-refresh animation.
                            smartRefreshLayout.autoRefresh();
                        }
                    }
                }
                // Returning false lets the editor's default handling of the action run as well.
                return false;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from the list screen opened by the grid, type becomes "100", the same value
        // searchData uses for an empty type, so the grid cell chosen earlier is not sent with
        // later keyword searches.
        if ("search".equals(startSearch)) {
            startSearch = "";
            type = "100";
        }
    }

    /**
     * Back here behaves like the hardware Back in onKeyDown; the microphone icon opens the voice
     * dialog; the text button either searches or clears, depending on its current label.
     */
    @OnClick({R.id.left_back, R.id.iv_search, R.id.search_bnt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                SoftInputUtils.hideInput(this, etSearch);
                if ("search".equals(searchType)) {
                    clearData();
                } else
                    finish();
                break;
            case R.id.iv_search:
                initSpeech(this);
                break;
            case R.id.search_bnt:
                keyword = etSearch.getText().toString().trim();
                if ("清空".equals(searchBnt.getText().toString().trim())) {
                    clearData();
                    // Besides clearData, a clear from the button also unselects every grid entry
                    // and refreshes both adapters.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).state = 0;
                    }
                    if (searchWhereAdapter != null)
                        searchWhereAdapter.notifyDataSetChanged();
                    searchTypeAdapter.notifyDataSetChanged();
                } else {
                    SoftInputUtils.hideInput(this, etSearch);
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("搜索条件不能为空");
                    } else {
                        searchType = "search";
                        // Unlike the IME path, this calls searchData directly with page 1, without
                        // the refresh animation. The label changes to "清空" only when a reply
                        // reaches showSuccessView.
                        page = 1;
                        searchData();
                    }
                }
                break;
        }
    }

    /**
     * Builds the request for the current keyword, type and page. An empty keyword shows a toast
     * and ends any running refresh or load-more so the indicator does not keep spinning.
     */
    private void searchData() {
        if (TextUtils.isEmpty(keyword)) {
            showToast("搜索关键字不能为空");
            if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing)
                smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            return;
        }
        // Read fresh from preferences for each request; the default is an empty string.
        String seid = (String) SharedPreferencesUtils.getParam(this, "seid", "");
        if (TextUtils.isEmpty(type))
            type = "100";
        // All values are strings; page is sent in decimal, so page 2 is sent as "2".
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("seid", seid);
        map.put("k", keyword);
        map.put("type", type);
        map.put("page", page + "");
        if (searchPresenter == null)
            searchPresenter = new SearchPresenter(this);
        searchPresenter.getDataToServer(map, false);
    }

    /**
     * Opens a new recognizer dialog on each tap, set to Chinese and Mandarin. Partial results are
     * appended to the search field, and errors dismiss the dialog and show a toast.
     */
    public void initSpeech(final Context context) {
        RecognizerDialog mDialog = new RecognizerDialog(context, null);
        // 设置语音识别语言为中文
        mDialog.setParameter("language", "zh_cn");
        // 设置口音
        mDialog.setParameter("accent", "mandarin");
        mDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                // 语音转文本成功后回调方法，返回Json格式结果
                Log.i("speak---", "onResult");
                // While isLast is false, each result is parsed and appended to the field. When isLast is
                // true, this result is not parsed; the text already in the field is searched, or
                // cleared if the button reads "清空".
                if (!isLast) {
                    //总结果解析
                    String res = parseVoice(recognizerResult.getResultString());
                    // Appending lets several partial results build up the text. For example, "ab"
                    // already in the field and a result of "c" give "abc".
                    if (etSearch.getText() != null && !etSearch.getText().toString().equals("")) {
                        //识别后的文本添加到EditText里面
                        String res2 = etSearch.getText().toString() + res;
                        etSearch.setText(res2);
                    } else {
                        etSearch.setText(res);
                    }
                    //光标放在最后面
                    if (etSearch.getText() != null)
                        etSearch.setSelection(etSearch.getText().length());

                } else {
                    keyword = etSearch.getText().toString().trim();
                    if ("清空".equals(searchBnt.getText().toString().trim())) {
                        clearData();
                    } else {
                        if (TextUtils.isEmpty(keyword)) {
                            showToast("搜索条件不可以为空");
                        } else {
                            // This path changes the label before the reply arrives and calls
                            // searchData directly, without the refresh animation.
                            searchBnt.setText("清空");
                            page = 1;
                            searchData();
                        }
                    }
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                // 语音转文本错误回调方法
                Log.i("speak---", "onError");
                // mDialog is captured from the enclosing method, so the error callback can close
                // the same dialog that reported the error.
                mDialog.dismiss();
                Toast.makeText(context, "语音识别失败，请检查录音权限是否打开或输入的语音是否清晰！", Toast.LENGTH_SHORT).show();
            }
        });
        mDialog.show();
    }

    /**
     * 语音识别结果，字段名与 Json 键对应
     */
    public class Voice {

        /**
         * Gson fills this from the JSON key "ws". Each entry holds a list of candidates under
         * "cw".
         */
        public ArrayList<WSBean> ws;

        public class WSBean {
            public ArrayList<CWBean> cw;
        }

        /**
         * w holds the text of one candidate.
         */
        public class CWBean {
            public String w;
        }

    }

    /**
     * Joins the first candidate of every ws entry. For example, ws
     * [{cw:[{w:"a"},{w:"b"}]},{cw:[{w:"c"}]}] gives "ac". Input without a ws array, or with an
     * entry whose cw list is empty, throws instead of returning text.
     */
    public String parseVoice(String s) {
        Gson gson = new Gson();
        Voice voice = gson.fromJson(s, Voice.class);
        StringBuffer sb = new StringBuffer();
        for (Voice.WSBean ws : voice.ws) {
            String word = ws.cw.get(0).w;
            sb.append(word);
        }
        return sb.toString();
    }

    /**
     * Empty; the reply to the request sent from initView is not shown.
     */
    @Override
    public void showSuccessView(SearchBean bean) {

    }

    /**
     * Called after a download started from chickDownLoadFile. PDFs open in the in-app viewer with
     * the directory and name. Any other type goes to a system chooser, using the MIME type stored
     * in fileType when the download began.
     */
    @Override
    public void showDownLoadSuccessView(String path, String fileName) {
        //下载成功点击打开对应的应用
        hideDialog();
        File file = new File(path + File.separator + fileName);
        if ("application/pdf".equals(fileType)) {
            LoadPDFActivity.startLoadPDFActivity(this, path, fileName, "");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 24 a content Uri from the FileProvider, otherwise a plain file Uri, so the
            // receiving app reads the file from the per-user download directory.
            intent.setDataAndType(CallOtherOpeanFile.shareUri(SearchWhereActivity.this, file, intent), fileType);
            startActivity(Intent.createChooser(intent, fileName));
        }
    }

    /**
     * Only code 4 gets special handling, which opens a web page with a message asking the user to
     * check that the file was uploaded. Any other code just hides the loading dialog.
     */
    @Override
    public void showDownLoadFailView(int code) {
        hideDialog();
        if (code == 4) {
            hideDialog();
            //处理文件不存在
            WebActivity.startWebActivity(SearchWhereActivity.this, "https://www.portal.example/article/list_404.php", -10, "请检查是否有上传该文件");
        }
    }

    /**
     * Only shows the dialog; each result callback hides it.
     */
    @Override
    public void showProgress(boolean show) {
        if (show)
            showDialog();
    }



    /**
     * Handles a search reply. If Utils.JumpFinger returns 0 for the reply's state, the method
     * returns right after hiding the dialog and leaves the list as it was.
     */
    @Override
    public void showSuccessView(SearchWhereBean bean) {
        hideDialog();
        if (Utils.JumpFinger(SearchWhereActivity.this, bean.state, true) == 0)
            return;
        if (bean == null) {
            if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing)
                smartRefreshLayout.finishRefresh();
            showToast("数据为空,请更换关键字");
            smartRefreshLayout.finishLoadMore();
            return;
        }
        // Once results arrive, the button becomes the clear action, and the grid and tips are
        // hidden.
        searchBnt.setText("清空");
        tvTips.setVisibility(View.GONE);
        searchGridView.setVisibility(View.GONE);
        if (page == 1) {
            searchList.clear();
            if (bean != null) {
                // On page 1, when all twelve category counts are zero, only the empty image is
                // shown and no rows are added.
                if (bean.t1 == 0 && bean.t2 == 0 && bean.t3 == 0 && bean.t4 == 0 && bean.t5 == 0 && bean.t6 == 0 && bean.t7 == 0
                        && bean.t8 == 0 && bean.t9 == 0 && bean.t10 == 0 && bean.t11 == 0 && bean.t12 == 0) {
                    iv_empty.setVisibility(View.VISIBLE);
                } else {
                    setData(bean);
                    iv_empty.setVisibility(View.GONE);
                }
            } else
                iv_empty.setVisibility(View.VISIBLE);
            if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing)
                smartRefreshLayout.finishRefresh();
        } else {
            // Later pages end load-more and append again through setData, which adds up to one row
            // per category from this reply.
            if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Loading)
                smartRefreshLayout.finishLoadMore();
            if (bean != null) {
                setData(bean);
            } else {
                page--;
                showToast(getString(R.string.no_more_data));
            }
        }
        // The adapter is built once, with the type and keyword current at that moment. Later
        // responses only notify it, so it keeps those first values.
        if (searchWhereAdapter == null) {
            searchWhereAdapter = new SearchWhereAdapter(this, searchList, type, keyword);
            recyclerView.setAdapter(searchWhereAdapter);
        } else {
            searchWhereAdapter.notifyDataSetChanged();
        }
        // The listener is set again on every reply. On API 23 and up, a tap with storage
        // permission missing only asks for it, via PERMISSIONS_STORAGE and verifyPhotoPermissions
        // from BaseActivity, so the user has to tap again after granting.
        searchWhereAdapter.setOnItemClickListener(new SearchWhereAdapter.OnItemClick() {
            @Override
            public void OnItem(String name, String url) {
                //点击item事件,下载文件
                mPermissionsChecker = new PermissionsChecker(SearchWhereActivity.this);
                if (Build.VERSION.SDK_INT >= 23) {
                    //危险权限
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS_STORAGE)) {
                        verifyPhotoPermissions(SearchWhereActivity.this);
                    } else {
                        chickDownLoadFile(url, name);
                    }
                } else {
                    chickDownLoadFile(url, name);
                }
            }
        });
    }

    /**
     * Turns the reply into list rows in a fixed order, with row type 1 to 12 for news, pic, wj,
     * tzgg, dyfl, shz, lszl, train, zbjs, gdmg, zzq and user. Each row holds only the first item
     * of its category, and its size is the matching count tN. For example, news items with t1 of 5
     * give one row of type 1 and size 5.
     */
    private void setData(SearchWhereBean bean) {
        if (bean.news != null && bean.news.size() > 0) {
            SearchListBean listBean = new SearchListBean();
            SearchWhereBean.NewsBean newsBean = bean.news.get(0);
            listBean.homename2 = newsBean.homename2;
            listBean.type = 1;
            listBean.size = bean.t1;
            listBean.id = newsBean.id;
            listBean.pic = newsBean.pic;
            listBean.time = newsBean.time;
            listBean.title = newsBean.title;
            searchList.add(listBean);
        }
        if (bean.pic != null && bean.pic.size() > 0) {
            SearchListBean listBean = new SearchListBean();
            SearchWhereBean.PicBeanX picBeanX = bean.pic.get(0);
            listBean.homename2 = picBeanX.homename2;
            listBean.type = 2;
            listBean.size = bean.t2;
            listBean.id = picBeanX.id;
            listBean.pic = picBeanX.pic;
            listBean.time = picBeanX.time;
            listBean.title = picBeanX.title;
            searchList.add(listBean);
        }
        if (bean.wj != null && bean.wj.size() > 0) {
            SearchListBean listBean = new SearchListBean();
            SearchWhereBean.WjBean wjBean = bean.wj.get(0);
            listBean.homename2 = wjBean.homename2;
            listBean.type = 3;
            listBean.size = bean.t3;
            listBean.id = wjBean.id;
            listBean.pic = wjBean.pic;
            listBean.time = wjBean.time;
            listBean.title = wjBean.title;
            // File rows also carry end_view, is, and the item's own type as type2.
            listBean.end_view = wjBean.end_view;
            listBean.is = wjBean.is;
            listBean.type2 = wjBean.type;
            searchList.add(listBean);
        }
        if (bean.tzgg != null && bean.tzgg.size() > 0) {
            SearchListBean listBean = new SearchListBean();
            SearchWhereBean.TzggBean tzggBean = bean.tzgg.get(0);
            listBean.homename2 = tzggBean.homename2;
            listBean.type = 4;
            listBean.size = bean.t4;
            listBean.id = tzggBean.id;
            listBean.pic = tzggBean.pic;
            listBean.time = tzggBean.time;
            listBean.title = tzggBean.title;
            searchList.add(listBean);
        }
        if (bean.dyfl != null && bean.dyfl.size() > 0) {
            SearchListBean listBean = new SearchListBean();
            SearchWhereBean.DyflBean dyflBean = bean.dyfl.get(0);
            listBean.homename2 = dyflBean.homename2;
            listBean.type = 5;
            listBean.size = bean.t5;
            listBean.id = dyflBean.id;
            listBean.pic = dyflBean.pic;
            listBean.time = dyflBean.time;
            listBean.title = dyflBean.title;
            searchList.add(listBean);
        }
        if (bean.shz != null && bean.shz.size() > 0) {
            SearchListBean listBean = new SearchListBean();
            SearchWhereBean.ShzBean shzBean = bean.shz.get(0);
            listBean.homename2 = shzBean.homename2;
            listBean.type = 6;
            // Only shz rows carry the item's uid.
            listBean.uid = shzBean.uid;
            listBean.size = bean.t6;
            listBean.id = shzBean.id;
            listBean.pic = shzBean.pic;
            listBean.time = shzBean.time;
            listBean.title = shzBean.title;
            searchList.add(listBean);
        }
        if (bean.lszl != null && bean.lszl.size() > 0) {
            SearchListBean listBean = new SearchListBean();
            SearchWhereBean.LszlBean lszlBean = bean.lszl.get(0);
            listBean.homename2 = lszlBean.homename2;
            listBean.type = 7;
            listBean.size = bean.t7;
            listBean.id = lszlBean.id;
            listBean.pic = lszlBean.pic;
            listBean.time = lszlBean.time;
            listBean.title = lszlBean.title;
            // lszl rows carry their own type as type2, as file rows do.
            listBean.type2 = lszlBean.type;
            searchList.add(listBean);
        }
        if (bean.train != null && bean.train.size() > 0) {
            SearchListBean listBean = new SearchListBean();
            SearchWhereBean.TrainBean trainBean = bean.train.get(0);
            listBean.homename2 = trainBean.homename2;
            listBean.type = 8;
            listBean.size = bean.t8;
            listBean.id = trainBean.id;
            listBean.pic = trainBean.pic;
            listBean.time = trainBean.time;
            listBean.title = trainBean.title;
            searchList.add(listBean);
        }
        if (bean.zbjs != null && bean.zbjs.size() > 0) {
            SearchListBean listBean = new SearchListBean();
            SearchWhereBean.ZbjsBean zbjsBean = bean.zbjs.get(0);
            listBean.homename2 = zbjsBean.homename2;
            listBean.type = 9;
            listBean.size = bean.t9;
            listBean.id = zbjsBean.id;
            listBean.pic = zbjsBean.pic;
            listBean.time = zbjsBean.time;
            listBean.title = zbjsBean.title;
            searchList.add(listBean);
        }
        if (bean.gdmg != null && bean.gdmg.size() > 0) {
            SearchListBean listBean = new SearchListBean();
            SearchWhereBean.GdmgBean gdmgBean = bean.gdmg.get(0);
            listBean.homename2 = gdmgBean.homename2;
            listBean.type = 10;
            listBean.size = bean.t10;
            listBean.id = gdmgBean.id;
            listBean.pic = gdmgBean.pic;
            // Only gdmg rows carry coordinates.
            listBean.lat = gdmgBean.lat;
            listBean.lng = gdmgBean.lng;
            listBean.time = gdmgBean.time;
            listBean.title = gdmgBean.title;
            searchList.add(listBean);
        }
        if (bean.zzq != null && bean.zzq.size() > 0) {
            SearchListBean listBean = new SearchListBean();
            SearchWhereBean.ZzqBean zzqBean = bean.zzq.get(0);
            listBean.homename2 = zzqBean.homename2;
            listBean.type = 11;
            listBean.size = bean.t11;
            listBean.id = zzqBean.id;
            listBean.pic = zzqBean.pic;
            listBean.time = zzqBean.time;
            listBean.title = zzqBean.title;
            searchList.add(listBean);
        }
        if (bean.user != null && bean.user.size() > 0) {
            SearchListBean listBean = new SearchListBean();
            SearchWhereBean.UserBean userBean = bean.user.get(0);
            listBean.homename2 = userBean.homename2;
            listBean.type = 12;
            listBean.size = bean.t12;
            listBean.id = userBean.id;
            listBean.pic = userBean.pic;
            listBean.time = userBean.time;
            listBean.title = userBean.title;
            searchList.add(listBean);
        }
        // Checked after the rows are added, so on page 1 the empty image reflects whether any
        // category produced a row.
        if (page == 1) {
            if (searchList == null || searchList.size() == 0)
                iv_empty.setVisibility(View.VISIBLE);
            else
                iv_empty.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing if either url or name is empty. Otherwise it opens a file already saved under
     * the user's directory, or asks the user before downloading it.
     */
    public void chickDownLoadFile(final String url, final String name) {
        //点击下载文件,如果存在下载下来的文件则直接打开，否则下载文件
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name)) {
            // The directory depends on uid, so each user has a separate set of saved files.
            file_path = MyFileUtils.getSaveFilePath(uid);
            fileType = CallOtherOpeanFile.getMIMEType(name);
            File filePath = new File(file_path);
            if (!filePath.exists()) {
                // mkdir creates only the last path level, so this needs the parent directory to
                // exist already.
                filePath.mkdir();
            }
            File file = new File(file_path + File.separator + name);
            // A file that is already saved opens straight away with no network request, in the
            // same way as showDownLoadSuccessView opens one.
            if (file.exists()) {
                //打开对应的应用直接
                if ("application/pdf".equals(fileType))
                    LoadPDFActivity.startLoadPDFActivity(SearchWhereActivity.this, file_path, name, "");
                else {
                    //打开对应的应用直接
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(CallOtherOpeanFile.shareUri(SearchWhereActivity.this, file, intent), fileType);
                    startActivity(Intent.createChooser(intent, name));
                }
            } else {
                // On confirm, the loading dialog is shown before the download starts;
                // showDownLoadSuccessView or showDownLoadFailView hides it later. Cancel only
                // closes the prompt.
                Utils.showAlertListenerDialog(SearchWhereActivity.this, "文件未下载，确定下载文件吗？", "提示", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showDialog();
                        if (partyMemberPresenter == null)
                            partyMemberPresenter = new PartyMemberPresenter(SearchWhereActivity.this);
                        partyMemberPresenter.getDownLoadFile(SearchWhereActivity.this, url, file_path, name, true);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it clears the results while searchType is "search", and
        // otherwise finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("search".equals(searchType)) {
                clearData();
            } else
                finish();
            return true;
        }
        // Other key codes go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showFailureView() {
        // For a failure during load-more, page is decremented so that the next load-more asks for
        // the same page again. Both indicators are ended whatever the state.
        hideDialog();
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.getState() == RefreshState.Loading)
                page--;
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        showToast(getString(R.string.error));
    }

    /**
     * This and the other PartyMemberInformationContract callbacks below have empty bodies. In this
     * class, that presenter is used only for getDownLoadFile.
     */
    @Override
    public void showSuccessView(PartyMemberBean bean) {

    }

    @Override
    public void showGetProgress(boolean show) {

    }

    @Override
    public void showGetYearSuccessView(PartyYearBean bean) {

    }

    @Override
    public void showGetTabSuccessView(TabDataBean bean) {

    }

    @Override
    public void showJoinGroupSuccessView(String s, String s1) {

    }

    @Override
    public void showFailureView(String msg) {

    }
}
