/*
 * Shows an article or document in a WebView and wires the page to the app's comment, collect and
 * share-menu actions. The activity reads the URL, type and title from its Intent and the user id
 * and name from shared preferences. It then loads the URL in one of three ways: office files go
 * through an online document viewer, PDFs are downloaded and opened locally, and anything else
 * loads directly. After each page finishes, a script is injected that sends image taps back
 * through a JavaScript bridge. Comment and collect requests go to WebViewPresenter, downloads go
 * to PartyMemberPresenter, and both report back through the contract callbacks this class
 * implements.
 */
package com.lorvoria.home.view.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.circle.customview.CommentPopupWindow;
import com.lorvoria.circle.myinterface.CommentSendClick;
import com.lorvoria.home.contract.PartyMemberInformationContract;
import com.lorvoria.home.contract.WebViewContract;
import com.lorvoria.home.entity.CollectBean;
import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.TabDataBean;
import com.lorvoria.home.entity.WebViewBean;
import com.lorvoria.home.presenter.PartyMemberPresenter;
import com.lorvoria.home.presenter.WebViewPresenter;
import com.lorvoria.home.selfview.BaseSelectPopupWindow;
import com.lorvoria.mine.adapter.MenuAdapter;
import com.lorvoria.util.AnimUtil;
import com.lorvoria.util.CallOtherOpeanFile;
import com.lorvoria.util.PermissionsChecker;
import com.lorvoria.util.SharedPreferencesUtils;
import com.utils.MyFileUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * description:新闻资讯
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebActivity1 extends BaseActivity implements WebViewContract.View,WebViewContract.ViewCollect, PartyMemberInformationContract.View{
    /**
     * Created lazily in chickDownLoadFile before isLoadOrNot starts its thread, so the background
     * thread always finds it set.
     */
    private PartyMemberPresenter partyMemberPresenter;

    @BindView(R.id.news_webView)
    WebView mWebView;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;// 进度
    @BindView(R.id.title)
    TextView mTitle;// 标题
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;

    private String webUrl;
    /**
     * Starts at -1 from the Intent. Navigation sets it to -10 or 0, and onPause resets it to 0.
     * Back steps through WebView history only while it is -10.
     */
    private int type = -1;
    private String articleId;
    private File sdDir;
    @BindView(R.id.comment_con)
    ConstraintLayout comment_con;

    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private static final long DURATION = 200;
    private String seid;//唯一标识
    private String uid; //用户ID
    private String realname;//用户名
    private String titleHead; //标题名称
    /**
     * getStringExtra returns null when the extra is absent, so this "0" default is replaced by
     * null unless the caller supplies "collection".
     */
    private String collection = "0"; //是否收藏
    /**
     * Set in chickDownLoadFile from the user id. showDownLoadSuccessView rebuilds the downloaded
     * file's path from it.
     */
    private String file_path;

    private WebViewPresenter webViewPresenter;
    private PermissionsChecker mPermissionsChecker;
    private BaseSelectPopupWindow popWiw;


    @BindView(R.id.collect_img)
    ImageView collect_img;
    @BindView(R.id.comment_edt)
    TextView comment_edt;
    @BindView(R.id.devide)
    View devide;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.comment_img)
    ImageView commentImg;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.transmit_img)
    ImageView transmitImg;
    @BindView(R.id.transmit_tv)
    TextView transmitTv;
    /**
     * Both the collect text and its icon trigger the same collect request.
     */
    @OnClick({R.id.collect_tv,R.id.collect_img})
    public void collect_tv(){
        collectClick();
    }

    @OnClick({R.id.comment_tv,R.id.comment_img})
    public void comment_tv(){
        commentClick();
    }

    /**
     * Puts only url, type and titleHead into the Intent, so articleId and collection are null when
     * the screen is opened this way.
     */
    public static void startWebActivity(Context context, String url, int type, String titleHead) {
        Intent intent = new Intent(context, WebActivity1.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("titleHead", titleHead);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The presenter must exist before any click can reach it. getDataFromIntent must run before
     * webViewInfo because webViewInfo reads webUrl.
     */
    public void initView() {
        webViewPresenter = new WebViewPresenter(this, this);
        getDataFromIntent();
        webViewInfo();
    }

    /**
     * uid, seid and realname fall back to "" when nothing is stored. The comment box opens from
     * comment_edt through popWiw.
     */
    private void getDataFromIntent() {

        uid = (String) SharedPreferencesUtils.getParam(this,"uid","");
        seid = (String) SharedPreferencesUtils.getParam(this,"seid","");
        realname = (String) SharedPreferencesUtils.getParam(this,"realname","");
        Intent intent = getIntent();
        webUrl = intent.getStringExtra("url");
        type = intent.getIntExtra("type", -1);
        titleHead = intent.getStringExtra("titleHead");
        articleId = intent.getStringExtra("articleId");
        collection = intent.getStringExtra("collection");
        mTitle.setText(titleHead);
        comment_edt.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
            @Override
            public void onClick(View v) {
               popWiw();
            }
        });
    }

    /**
     * Configures the WebView, attaches the bridge and clients, then decides how to load webUrl.
     */
    private void webViewInfo() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);// 解决图片不显示
        // MIXED_CONTENT_COMPATIBILITY_MODE lets an HTTPS page load some HTTP resources, such as
        // images. It only exists on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setDatabaseEnabled(true);
        // Geolocation data is stored in the app-private "database" directory.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);

        // The name "jsCallJavaObj" must match window.jsCallJavaObj in the script that
        // setWebImageClick injects.
        mWebView.addJavascriptInterface(new JsCallJavaObj() {
            @JavascriptInterface
            public void showBigImg(String src) {
                // Keeps the text after the last slash. For example, ".../img/a1.jpg" gives
                // "a1.jpg", which is passed to the picture screen with the full src.
                String imgHouz = src.substring (src.lastIndexOf ("/") + 1);
                ShowPictureActivity.startShowPictureActivity(WebActivity1.this,src, "", imgHouz);

            }

        }, "jsCallJavaObj");

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // The bar is shown and updated for every value below 100 and hidden at exactly 100.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Injection is delayed 2000 ms so the image tags are likely present. The delayed
                // task runs on the activity's handler, which onDestroy clears.
                super.onPageFinished(view, url);
                //javascript中的window.onload方法不执行时调用，注入js函数监听
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setWebImageClick(view);
                    }
                }, 2000);
                isFrist = false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时停止加载
                handler.cancel();
            }

            // Every link is loaded inside this same WebView. Returning true stops the system from
            // handling it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在url加载之前调用
                // 返回的值为true,表示拦截url加载；返回值为false，表示不拦截。可根据url进行拦截某些网站不能跳转
                if (!"http://www.tuanjiebao.com/m/".equals(url)) {
                    // Any address other than the one fixed address marks the page as an inner
                    // page. Back then walks WebView history instead of closing the screen.
                    type = -10;
                } else {
                    type = 0;
                }
                view.loadUrl(url);
                return true;
            }
        });
        // webUrl must be non-null here, because startsWith and endsWith are called on it next.
        Log.e("web页面url",webUrl);
        if (!webUrl.startsWith("https://view.officeapps.live.com/op/view.aspx?src=") && (webUrl.endsWith(".doc") || webUrl.endsWith(".docx") || webUrl.endsWith(".xls") || webUrl.endsWith(".xlsx") || webUrl.endsWith(".ppt") || webUrl.endsWith(".pptx"))) {
            mWebView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + webUrl);
        } else if (!webUrl.endsWith(".pdf")){
            mWebView.loadUrl(webUrl);
        } else {
            chickDownLoadFile(webUrl.substring(webUrl.lastIndexOf("/") + 1), webUrl);
        }
    }

    /**
     * handler posts the delayed image-click injection on the main thread.
     */
    private boolean isFrist = true;
    private Handler handler = new Handler();


    /**
     * Opens a PDF that is already on disk. Otherwise it checks the URL and downloads the file into
     * the user's save directory.
     */
    private void chickDownLoadFile(String filename, String resultpath) {
        Log.i("webActivity-file",resultpath+"---");
        // When external storage is not mounted, the method returns without loading anything or
        // telling the user.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        } else {
            sdDir = Environment.getExternalStorageDirectory();
            // The save directory depends on uid, so each user's downloads go to a separate folder.
            file_path = MyFileUtils.getSaveFilePath(uid);
            File saveDir = new File(file_path);
            // mkdir creates only the last path segment, so this relies on the parent directory
            // already existing.
            if(!saveDir.exists() && ! saveDir.isDirectory()) {
                saveDir.mkdir();
            }

            final File file1 = new File(file_path + File.separator + filename);
            // An existing file with the same name is reused without downloading again.
            if(file1.exists()) {
                if(filename.endsWith(".pdf")){
                    LoadPDFActivity.startLoadPDFActivity(this,file_path,filename,"");
                }else{
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(CallOtherOpeanFile.shareUri(WebActivity1.this, file1, intent), "application/pdf");
                    startActivity(Intent.createChooser(intent, filename));
                }
            } else {
                // The presenter is built here rather than in initView because only the PDF path
                // needs it.
                if(partyMemberPresenter == null ){
                    partyMemberPresenter = new PartyMemberPresenter(this);
                }
                isLoadOrNot(resultpath,filename);
            }
        }
    }

    /**
     * Sends a GET on a new thread, because network calls are not allowed on the main thread. The
     * outcome decides whether the presenter downloads the file.
     */
    private void isLoadOrNot(final String resultpath, final String filename){
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(resultpath).openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    int statusCode = connection.getResponseCode();
                    // Only HTTP 200 starts the download. Any other status shows the fixed 404 page
                    // instead.
                    if(statusCode == HttpURLConnection.HTTP_OK){
                        partyMemberPresenter.getDownLoadFile(WebActivity1.this,resultpath,file_path,filename,false);

                    }else{
                        // WebView calls belong on the main thread.
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl("https://www.mg.gov.cn/article/list_404.php");
                            }
                        });
                    }
                } catch (Exception e) {
                    // When the probe itself throws, for example on a connect timeout, the download
                    // is still tried and the presenter's callbacks report the result.
                    e.printStackTrace();
                    partyMemberPresenter.getDownLoadFile(WebActivity1.this,resultpath,file_path,filename,false);
                } finally {
                    // Disconnecting releases the probe connection whether or not a download was
                    // started.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * result is the saved file name, joined with file_path to locate it. PDFs open in
     * LoadPDFActivity. Other types open through a chooser using the MIME type derived from the
     * name.
     */
    @Override
    public void showDownLoadSuccessView(String url, String result) {
        final File file1 = new File(file_path + File.separator + result);
        String mimeType = CallOtherOpeanFile.getMIMEType(result);
        if(result.endsWith(".pdf")){
            LoadPDFActivity.startLoadPDFActivity(this,file_path,result,"");
        }else{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(CallOtherOpeanFile.shareUri(WebActivity1.this, file1, intent), mimeType);
            startActivity(Intent.createChooser(intent, result));
        }
    }

    /**
     * Any failure code replaces the page with the same fixed 404 URL used when the probe fails.
     */
    @Override
    public void showDownLoadFailView(int code) {
        mWebView.loadUrl("https://www.mg.gov.cn/article/list_404.php");
    }

    /**
     * This callback and the five after it are left empty. This screen reacts only to the download
     * results of that contract.
     */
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
    public void showGetProgress(boolean isShow) {

    }

    @Override
    public void showJoinGroupSuccessView(String members,String groupId) {

    }

    @Override
    public void showFailureView(String msg) {

    }
    /**
     * Assigns a click handler to every img element present when the script runs. Each click passes
     * the image's src to showBigImg. Images added later are not covered.
     */
    @SuppressLint("JavascriptInterface")
    private void setWebImageClick(WebView view) {
        view.loadUrl("javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(this.src);" +
                "}" +
                "}" +
                "})()");
    }

    // JS调用java函数的接口
    private interface JsCallJavaObj {
        /**
         * Methods called from page script need this annotation, both here and on the
         * implementation.
         */
        @JavascriptInterface
        void showBigImg(String src);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clearing type here means that, after returning to this screen, back closes it instead of
     * stepping through history.
     */
    @Override
    protected void onPause() {
        super.onPause();
        type = 0;
    }

    /**
     * Back returns to the previous WebView page only when there is history and type is -10.
     * Otherwise the default handling closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Like the back button, this checks canGoBack() first.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack() && -10 == type) {
            mWebView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The send button in the comment popup forwards the typed text to CommitComment.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    private void popWiw(){
        CommentPopupWindow mCommentPopupWindow= new CommentPopupWindow(this, new CommentSendClick() {
            @Override
            public void onSendClick(View v, String editContent) {
                CommitComment(editContent);

            }

        });
        mCommentPopupWindow.showReveal();//显示评论框
    }

    /**
     * Shows the loading dialog, then submits the comment with "0", the article id, user id and
     * name. The reply arrives in showSuccessView(WebViewBean) or showFailureView(int).
     */
    private void CommitComment(String str){
        showDialog();
        webViewPresenter.getDataToServer("0",articleId,uid,realname,str);
    }

    /**
     * The server decides whether this adds or removes the collect state. showSuccessViewCollect
     * sets the icon from the returned message.
     */
    private void collectClick(){
        showDialog();
        webViewPresenter.getDataToServerCollect(uid,articleId);
    }

    /**
     * The same article id is sent under both keys, "shfw_id" and "articleId".
     */
    private void commentClick(){
        Intent intent = new Intent(this,CommentActivity.class);
        intent.putExtra("shfw_id",articleId);
        intent.putExtra("articleId",articleId);//类型
        startActivity(intent);
    }

    /**
     * The dialog is hidden on every reply, but a toast appears only when state is "40001".
     */
    @Override
    public void showSuccessView(WebViewBean bean) {
        hideDialog();
        if(bean.getState().equals("40001")){
            showToast("提交评论成功");
        }
    }

    /**
     * Only code 4 produces a toast. Other codes just hide the dialog.
     */
    @Override
    public void showFailureView(int code) {
        hideDialog();
        if(code == 4){
            showToast("提交失败，请稍候再试");
        }
    }

    /**
     * Each reply hides the dialog. Only code "40001" changes the UI.
     */
    @Override
    public void showSuccessViewCollect(CollectBean bean) {
        hideDialog();
        if(bean.getCode().equals("40001")){
            showToast(bean.getMsg()+"");
            // An exact match on the success text shows the selected icon. Any other message with
            // code "40001" shows the unselected icon.
            if(bean.getMsg().equals("收藏成功")){
                collect_img.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_collect_select));
            }else{
                collect_img.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_collect));
            }
        }
    }

    @Override
    public void showFailureViewCollect(int code) {
        hideDialog();
        if(code == 4){
            showToast("请求失败，请稍候再试");
        }
    }



    /**
     * The header back button follows the same rule as the hardware back key in onKeyDown.
     */
    @OnClick({R.id.left_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                if (mWebView.canGoBack() && -10 == type) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.ll_right:
                showPopupMenuView(view);
                break;
        }
    }

    private PopupWindow mPopupWindow;
    private AnimUtil animUtil;
    private String[] array = {"更多消息"};
    /**
     * Builds a new popup and AnimUtil on every tap and shows it under the tapped view, shifted 80
     * px left. The window dims while it is open and brightens when it is dismissed.
     */
    private void showPopupMenuView(View view) {
        mPopupWindow = new PopupWindow(this);
        animUtil = new AnimUtil();
        final View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popup_view, null);

        mPopupWindow.setContentView(contentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置动画效果
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 显示PopupWindow
        int xOffset = -80;
        int yOffset = 0;
        mPopupWindow.showAsDropDown(view, xOffset, yOffset);
        // Dimming starts as soon as the popup shows. The dismiss listener below runs toggleBright
        // again to undo it.
        toggleBright();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        RecyclerView rcv_menu = mPopupWindow.getContentView().findViewById(R.id.rcv_menu);
        rcv_menu.setLayoutManager(new LinearLayoutManager(this));
        // The menu has one entry from array. Choosing it closes the popup, opens the news list and
        // finishes this screen.
        MenuAdapter adapter = new MenuAdapter(this,array,false);
        rcv_menu.setAdapter(adapter);
        adapter.setOnItemMenuClickListener(new MenuAdapter.OnItemMenuClickListener() {
            @Override
            public void menu(String menu, String str) {
                mPopupWindow.dismiss();
                NewsListActivity.startNewsListActivity(WebActivity1.this);
                WebActivity1.this.finish();
            }
        });
    }

    /**
     * Current window alpha used by the dim animation. It moves between START_ALPHA and END_ALPHA.
     */
    private float bgAlpha = 1f;
    /**
     * false means the next toggleBright call dims the window. The end listener flips it after each
     * animation.
     */
    private boolean bright = false;

    // 此方法用于改变背景的透明度，从而达到“变暗”的效果
    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // When dimming (bright false), progress runs 0.7 to 1, so alpha runs 1.7 −
                // progress, i.e. 1 down to 0.7. For example, progress 0.8 gives 0.9. When
                // brightening, alpha equals progress, rising back to 1.
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);// 三目运算
                backgroundAlpha(bgAlpha);// 在这里会让背景变黑dimBackground
            }
        });
        // The flag flips only when the animation ends. A second toggle that starts before then
        // uses the old direction.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        // Runs for DURATION, 200 ms.
        animUtil.startAnimator();
    }

    // 此方法用于改变背景的透明度，从而达到“变暗”的效果
    private void backgroundAlpha(float bgAlpha) {
        // Changing the window's own alpha and setting FLAG_DIM_BEHIND makes the whole activity
        // look darker behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Tears down the page state when the activity ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 2000 ms image-injection task so it cannot run against a destroyed
        // WebView.
        handler.removeCallbacksAndMessages(null);
        /**
         * 这里要把WebView 给删掉
         */

        CookieSyncManager.createInstance(this);
        // removeAllCookie clears every WebView cookie in the app, not just this page's, and sync
        // writes that out.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Detaching the clients and turning off JavaScript before destroy stops callbacks into
        // this finished activity. clearCache(true) also deletes cached files on disk.
        if (mWebView != null) {
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearCache(true);
            mWebView.destroy();
        }

    }
}
