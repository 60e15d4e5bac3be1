/*
 * Shows a web page or office document in a WebView and wraps it with comment, favourite, map
 * navigation, phone-call and file-download actions. getDataFromIntent reads the stored user fields
 * and intent extras and sets the title and bottom bar from the type code. webViewInfo configures
 * the WebView, installs the JS bridge and clients, then picks what to load.
 * shouldOverrideUrlLoading sends tapped links to the dialer, a map app, the picture viewer or the
 * download path. Downloads run through chickDownLoadFile, a background status check in isLoadOrNot
 * and PartyMemberPresenter, whose callbacks open the file or load an error page; isDetails and
 * isError make back reload the start URL instead of closing.
 */
package com.lorvoria.home.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.lorvoria.util.ToastUtil;
import com.utils.DataCleanManager;
import com.utils.MyFileUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the view for two presenters: WebViewPresenter, which handles comments and favourites,
 * and PartyMemberPresenter, of which only the download callbacks do anything here. EasyPermissions
 * delivers the results of runtime permission requests through the PermissionCallbacks methods.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends BaseActivity implements WebViewContract.View, WebViewContract.ViewCollect, PartyMemberInformationContract.View, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.news_webView)
    WebView mWebView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.comment_edt)
    TextView comment_edt;
    @BindView(R.id.collect_img)
    ImageView collect_img;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.comment_img)
    ImageView commentImg;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.transmit_tv)
    TextView transmitTv;
    @BindView(R.id.transmit_img)
    ImageView transmitImg;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    @BindView(R.id.comment_con)
    ConstraintLayout comment_con;
    @BindView(R.id.devide)
    View devide;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.right_tv)
    TextView rightTv;


    private File sdDir;
    private String seid;
    private String uid;
    private String realname;
    /**
     * Type code from the intent, -1 when absent. It selects the title and bottom bar, -10 switches
     * link handling to document mode, 4 picks the society download folder, and it is passed as
     * text to the picture viewer.
     */
    private int type = -1;
    private String titleHead;
    private String articleId;

    /**
     * Last URL the WebView tried to navigate to, written in shouldOverrideUrlLoading and reused
     * with name when a storage permission grant retries the download.
     */
    private String url;

    /**
     * Start URL; back navigation reloads it while isDetails or isError is set.
     */
    private String webUrl;
    /**
     * Text after the last slash of a tapped tel: link, later parsed as the call URI.
     */
    private String mobile;
    /**
     * File name taken from the last intercepted non-image link, kept so the download can be
     * retried after the storage permission is granted.
     */
    private String name;
    private WebViewPresenter webViewPresenter;
    /**
     * Favourite state; "0" shows the empty star. It is overwritten by the intent extra, so it is
     * null when the caller did not add one.
     */
    private String collection = "0";
    /**
     * Destination for goNavigation; both default to 0 when the extras are missing.
     */
    private double lat;
    private double lng;
    private String institutionName;
    private PermissionsChecker mPermissionsChecker;
    /**
     * Entries of the top-right popup menu; any tap on an entry opens the news list.
     */
    private String[] array = new String[]{"更多消息"};
    // 弹出PopupWindow
    private PopupWindow mPopupWindow;
    private BaseSelectPopupWindow popWiw;


    /**
     * Window alpha range and duration of the dim animation: 0.7 to 1.0 over 200 ms.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1.0f;
    private static final long DURATION = 200l;
    private AnimUtil animUtil;
    /**
     * bright flips at the end of each animation run; false means the next run dims the window.
     */
    private float bgAlpha = 1f;
    private boolean bright = false;
    /**
     * True until the first onPageFinished. While it is true, links outside document mode are
     * loaded in place without routing, which also covers redirects during the first load.
     */
    private boolean isFrist = true;

//收藏
    @OnClick({R.id.collect_tv, R.id.collect_img})
    public void collect_tv() {
        collectClick();
    }

    //评论
    @OnClick({R.id.comment_tv, R.id.comment_img})
    public void comment_tv() {
        commentClick();
    }

    /**
     * Puts url, type and titleHead into the intent. articleId and collection are not set here, so
     * they stay null unless another caller adds them.
     */
    public static void startWebActivity(Context context, String webUrl, int type, String titleHead) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", webUrl);
        intent.putExtra("type", type);
        intent.putExtra("titleHead", titleHead);
        context.startActivity(intent);
    }

    /**
     * Navigation variant with no type extra, so type stays -1 and the title is taken straight from
     * titleHead.
     */
    public static void startWebActivity(Context context, String webUrl, String institutionName, String titleHead, double lat, double lng) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", webUrl);
        intent.putExtra("institutionName", institutionName);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("titleHead", titleHead);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Binding must come before initView because getDataFromIntent writes to the bound views.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // The presenter is built first so the comment and favourite handlers can use it once the
        // page is up.
        webViewPresenter = new WebViewPresenter(this, this);
        getDataFromIntent();
        webViewInfo();
    }

    private void getDataFromIntent() {
        // Stored user values default to "" when absent. uid picks the download folder and is sent
        // with comments and favourites.
        uid = (String) SharedPreferencesUtils.getParam(WebActivity.this, "uid", "");
        seid = (String) SharedPreferencesUtils.getParam(WebActivity.this, "seid", "");
        realname = (String) SharedPreferencesUtils.getParam(WebActivity.this, "realname", "");
        Intent intent = getIntent();
        webUrl = intent.getStringExtra("url");
        type = intent.getIntExtra("type", -1);
        titleHead = intent.getStringExtra("titleHead");
        articleId = intent.getStringExtra("articleId");
        collection = intent.getStringExtra("collection");
        lat = intent.getDoubleExtra("lat", 0);
        lng = intent.getDoubleExtra("lng", 0);
        institutionName = intent.getStringExtra("institutionName");

        // The institution-detail title forces type -1, so whatever type was passed is ignored and
        // titleHead is shown as is.
        if ("机构详情".equals(titleHead)) {
            type = -1;
        }
        // Types 1 to 6, -2 and -10 each set a title; any other non -1 code, such as 0 or 7, leaves
        // the layout's default title.
        if (type != -1) {
            if (type == 1) { //e家推荐进入
                if (TextUtils.isEmpty(titleHead)) {
                    mTitle.setText("e家推荐详情");
                } else {
                    mTitle.setText(titleHead);
                }
            } else if (type == 2) {
                mTitle.setText("议政大厅详情");
            } else if (type == 3) {
                mTitle.setText("刊物选编详情");
            } else if (type == 5) {
                mTitle.setText("会议资讯详情");
            } else if (type == 6) {
                mTitle.setText("民革指数详情");
            } else if (type == 4) {
                mTitle.setText("社服要闻详情");
                // Only type 4 shows the comment bar. The favourite views are hidden, yet their
                // icon is still chosen from collection.
                comment_con.setVisibility(View.VISIBLE);
                collectTv.setVisibility(View.GONE);
                collect_img.setVisibility(View.GONE);
                // A null or empty collection leaves the layout's default icon.
                if (!TextUtils.isEmpty(collection)) {
                    if (collection.equals("0")) {
                        collect_img.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_collect));
                    } else {
                        collect_img.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_collect_select));
                    }
                }
            } else if (-2 == type) {//显示菜单项
                mTitle.setText(titleHead);
                llRight.setVisibility(View.VISIBLE);
            } else if (-10 == type) {//Word和Excel
                mTitle.setText(titleHead);
            }
        } else {
            mTitle.setText(titleHead);
        }
        // Tapping the comment field opens the comment popup; popWiw carries the Lollipop MR1
        // requirement, so the listener repeats it.
        comment_edt.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
            @Override
            public void onClick(View view) {
                popWiw();
            }
        });
    }

    /**
     * 打开第三方地图进行导航
     */
    private void goNavigation() {
        if (MyFileUtils.isAppInstalled(this, "com.baidu.BaiduMap")) {//手机已安装百度地图
            Uri mUri = Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + institutionName + "&mode=driving");
            startActivity(new Intent(Intent.ACTION_VIEW, mUri));
        } else if (MyFileUtils.isAppInstalled(this, "com.autonavi.minimap")) {//手机已安装高德地图
            // Generic geo: URI with the institution name as the search query.
            Uri mUri = Uri.parse("geo:" + lat + "," + lng + "?q=" + institutionName);
            startActivity(new Intent(Intent.ACTION_VIEW, mUri));
        } else if (MyFileUtils.isAppInstalled(this, "com.tencent.map")) {//手机已安装腾讯地图

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Route-plan URI for public transport, starting from "我的位置" with placeholder start
            // coordinates 0,0.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=bus&from=我的位置&fromcoord=0,0&to=" + institutionName + "&tocoord=" + lat + "," + lng + "&policy=1&referer=myapp"));
            startActivity(intent);
        } else {
            // No supported map app installed, so only a toast is shown.
            ToastUtil.showShort(this, "请安装第三方地图方可导航");
        }
    }

    /**
     * Settings, the JS bridge and both clients are installed before any loadUrl, so even the first
     * navigation goes through the handlers below.
     */
    private void webViewInfo() {
        // 设置WebView属性，能够执行Javascript脚本
        WebSettings settings = mWebView.getSettings();
        // Lets page media start playing without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Single-column layout together with overview mode and a wide viewport fits the page to
        // the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 自适应手机屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        // 使用宽视口
        settings.setUseWideViewPort(true);

        //设置可以运行JS脚本
        settings.setJavaScriptEnabled(true);
        // DOM storage is needed by pages that use localStorage or sessionStorage.
        settings.setDomStorageEnabled(true);
        // 不显示webview缩放按钮
        settings.setDisplayZoomControls(false);

        settings.setBlockNetworkImage(false);//允许加载网络图片

        // The mixed-content setter only exists from Lollipop on, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        settings.setDatabaseEnabled(true);
        // getDir returns (and creates if needed) an app-private folder, used as the geolocation
        // database path.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();//定位数据库路径

        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(dir);

        // 隐藏垂直滚动条
        mWebView.setVerticalScrollBarEnabled(false);

        // Exposes showBigImg to page scripts as window.jsCallJavaObj, the name the injected image
        // script calls. The file name is the text after the last slash, so ".../a/b.png" gives
        // "b.png".
        mWebView.addJavascriptInterface(new JsCallJavaObj() {
            // The annotation is repeated on the override because WebView checks for it on the
            // object's own method, and annotations on interface methods are not inherited.
            @JavascriptInterface
            @Override
            public void showBigImg(String imgUrl) {
                String substring = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                ShowPictureActivity.startShowPictureActivity(WebActivity.this, imgUrl, "", substring, type + "");
            }
        }, "jsCallJavaObj");

        // 显示加载进度
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and shows the current percentage otherwise.
                if (newProgress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                } else {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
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
                // Scripts are switched on again once the page first becomes visible, a callback
                // that only exists from API 23.
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {//网页加载完成
                // Two seconds after loading, the image-click script is injected through the
                // main-thread handler. Clearing isFrist sends later links through the routing
                // below.
                super.onPageFinished(view, url);
                // html加载完成2秒后，给图片添加点击事件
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
                // Defers to the default WebViewClient handling, which cancels the load.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Stored on the activity so the permission callback can retry with the same link.
                WebActivity.this.url = url;
                // Document mode (-10): any link other than the start URL sets isDetails so back
                // reloads the start page. The link is loaded in place and then tried as a file
                // download.
                if (-10 == type) {
                    // 跳转到其他页面时记录，返回时重新加载原页面
                    if (!webUrl.equals(WebActivity.this.url)) {
                        isDetails = true;
                    }
                    view.loadUrl(url);
                    String fileName = WebActivity.this.url.substring(WebActivity.this.url.lastIndexOf("/") + 1);
                    String mimeType = CallOtherOpeanFile.getMIMEType(fileName);
                    if ("*/*".equals(mimeType)) {
                        return true;
                    }

                    //创建检查权限的工具类
                    mPermissionsChecker = new PermissionsChecker(WebActivity.this);
                    // Below Marshmallow there are no runtime permissions, so everything except jpg
                    // and png is downloaded at once.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        if (!fileName.endsWith(".jpg") && !fileName.endsWith(".png")) {
                            chickDownLoadFile(fileName, WebActivity.this.url);
                        }
                    } else {
                        // 缺少权限时, 进入权限设置页面
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS_STORAGE)) {
                            verifyPhotoPermissions(WebActivity.this);
                        } else if (fileName.endsWith(".jpg") || fileName.endsWith(".png")) {

                        } else {
                            chickDownLoadFile(fileName, WebActivity.this.url);
                        }
                    }
                    // The link was already handed to loadUrl above, so the WebView is told it was
                    // handled.
                    return true;
                } else {
                    if (isFrist) {
                        view.loadUrl(url);
                        return true;
                    }
                }

                // For "tel:10086" there is no slash, so lastIndexOf gives -1 and mobile becomes
                // the whole "tel:10086", which callPhone parses as the call URI. Request code 10
                // matches the case in onPermissionsGranted.
                if (url.startsWith("tel:")) {
                    mobile = WebActivity.this.url.substring(WebActivity.this.url.lastIndexOf("/") + 1);
                    if (ActivityCompat.checkSelfPermission(WebActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        callPhone();
                    } else {
                        ActivityCompat.requestPermissions(WebActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 10);
                    }
                    return true;
                } else if (url.startsWith("address")) {
                    goNavigation();
                } else {
                    // Image links open the picture viewer instead of loading in the page.
                    if (url.endsWith(".png") || url.endsWith(".jpeg") || url.endsWith(".jpg")) {
                        String fileName = WebActivity.this.url.substring(WebActivity.this.url.lastIndexOf("/") + 1);
                        ShowPictureActivity.startShowPictureActivity(WebActivity.this, WebActivity.this.url, "", fileName, type + "");
                    } else {
                        // Any other link is treated as a file; its last path segment is kept in
                        // name for a retry after a permission grant.
                        WebActivity.this.name = WebActivity.this.url.substring(WebActivity.this.url.lastIndexOf("/") + 1);

                        //创建检查权限的工具类
                        mPermissionsChecker = new PermissionsChecker(WebActivity.this);
                        // Below Marshmallow the link is downloaded and consumed.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            if (!name.endsWith(".jpg") && !name.endsWith(".png")) {
                                chickDownLoadFile(name, WebActivity.this.url);
                            }
                            return true;
                        } else {
                            // 缺少权限时, 进入权限设置页面
                            if (mPermissionsChecker.lacksPermissions(PERMISSIONS_STORAGE)) {
                                verifyPhotoPermissions(WebActivity.this);
                            } else if (name.endsWith(".jpg") || name.endsWith(".png")) {

                            } else {
                                chickDownLoadFile(name, WebActivity.this.url);
                            }
                            // From Marshmallow on this returns false, so the WebView also loads
                            // the link itself, unlike the branch above.
                            return false;
                        }

                    }
                }
                return true;
            }
        });

        Log.e("web页面url", webUrl);

        if (!webUrl.startsWith("https://view.officeapps.live.com/op/view.aspx?src=")
                && (webUrl.endsWith(".doc") || webUrl.endsWith(".docx") || webUrl.endsWith(".xls") || webUrl.endsWith(".xlsx") || webUrl.endsWith(".ppt") || webUrl.endsWith(".pptx"))) {
            mWebView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + webUrl);
        } else if (!webUrl.endsWith(".pdf")) {
            // 加载webView
            mWebView.loadUrl(webUrl);
        }
    }

    @SuppressLint("MissingPermission")
    private void callPhone() {
        // ACTION_CALL dials without confirmation and needs CALL_PHONE; both callers reach it only
        // after that permission is granted.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL); // 定义Intent对象，跳转到界面
        intent.setData(Uri.parse(mobile));
        startActivity(intent);
    }

    /**
     * Created lazily by chickDownLoadFile. file_path is the folder chosen for the current download
     * and is read again by showDownLoadSuccessView.
     */
    private PartyMemberPresenter partyMemberPresenter;
    private String file_path;

    /**
     * 下载文件
     *
     * @param name 文件名称
     * @param urlV 文件地址
     */
    private void chickDownLoadFile(final String name, final String urlV) {
        // Type 4 saves into the society folder and everything else into the general save folder,
        // both keyed by uid. mkdir creates only the last folder level.
        showDialog("正在下载中……");
        Log.i("webActivity-file", urlV + "---");

        if (type == 4) {
            file_path = MyFileUtils.getSocietyFilePath(uid);
        } else {
            file_path = MyFileUtils.getSaveFilePath(uid);
        }
        File file2 = new File(file_path);
        if (!file2.exists()) {
            file2.mkdir();
        }
        final File file = new File(file_path + File.separator + name);
        // The target must resolve inside the folder. A name of ".." resolves to the parent, fails
        // the check, and the download stops after the dialog is hidden.
        if (!isInsideFolder(file2, file)) {
            hideDialog();
            return;
        }
        CallOtherOpeanFile.getMIMEType(name);
        // An existing file offers open or re-download; re-download deletes the old copy before
        // fetching again.
        if (file.exists()) {
            hideDialog();
            AlertDialogShiw("系统提示", name + "已存在！", "打开文件", "重新下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    CallOtherOpeanFile.openNativeFile(WebActivity.this, file, name);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (name.length() > 0) {
                        DataCleanManager.DeleteFile(new File(file_path, name));
                    }
                    if (partyMemberPresenter == null)
                        partyMemberPresenter = new PartyMemberPresenter(WebActivity.this);
                    isLoadOrNot(urlV, name);
                }
            });
        } else {
            // 开始下载文件
            if (partyMemberPresenter == null) partyMemberPresenter = new PartyMemberPresenter(this);
            isLoadOrNot(urlV, name);
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The trailing separator keeps "/d/files2/x"
     * from counting as inside "/d/files". An IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    //判断是否404
    private void isLoadOrNot(final String urlV, final String name) {
        // Checks the URL on a new thread because network access on the main thread is not allowed.
        // Only HTTP 200 starts the download; any other status loads the error page.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(urlV);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // 开始下载文件
                        partyMemberPresenter.getDownLoadFile(WebActivity.this, urlV, file_path, name, false);
                    } else {
                        //加载404页面; WebView calls belong on the main thread.
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl("https://www.portal.example/article/list_404.php");
                            }
                        });
                    }
                } catch (Exception e) {
                    // When the check itself throws, isError is set so back reloads the start page,
                    // and the download is still attempted.
                    e.printStackTrace();
                    isError = true;
                    partyMemberPresenter.getDownLoadFile(WebActivity.this, urlV, file_path, name, false);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();

    }

    /**
     * Two-button dialog shared by the file-exists prompt.
     */
    private void AlertDialogShiw(String title, String message, String positiveText, String negativeText,
                                 DialogInterface.OnClickListener positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, positiveButtonListener);
        builder.setNegativeButton(negativeText, negativeButtonListener);
        builder.show();
    }

    @Override
    public void showGetProgress(boolean isShow) {
        // Only shows the dialog; the success and failure callbacks hide it.
        if (isShow) showDialog();
    }

    /**
     * @param file_path 文件保存路径
     * @param fileName  文件名称
     */
    @Override
    public void showDownLoadSuccessView(String file_path, String fileName) {
        hideDialog();
        // The path is built from the activity's own file_path field, the folder chosen in
        // chickDownLoadFile; the file_path argument is not read. The local type here is the MIME
        // type and hides the field.
        File files = new File(this.file_path + File.separator + fileName);
        String type = CallOtherOpeanFile.getMIMEType(fileName);
        // PDFs open in the in-app viewer; other files go to a chooser with a URI from shareUri so
        // another app can read them.
        if (fileName.endsWith(".pdf")) {
            LoadPDFActivity.startLoadPDFActivity(this, this.file_path, fileName, "");
        } else {
            //调起第三方应用打开文件 需要一个chooser选择器
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = CallOtherOpeanFile.shareUri(WebActivity.this, files, intent);
            intent.setDataAndType(uri, type);
            startActivity(Intent.createChooser(intent, fileName));
        }
    }

    @Override
    public void showDownLoadFailView(int code) {
        hideDialog();
        //加载404页面
        mWebView.loadUrl("https://www.portal.example/article/list_404.php");
        isError = true;
    }

    @Override
    public void showFailureView(String error) {
        hideDialog();
    }

    private interface JsCallJavaObj {
        @JavascriptInterface
        void showBigImg(String src);
    }

    // 给网页中的图片添加点击事件
    private void setWebImageClick(WebView view) {
        // Sets onclick on every img element present when the script runs, and each click passes
        // the image src to the Java bridge. Images added to the page later get no handler.
        view.loadUrl("javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(this.src);" + // 点击的回调中调用java的方法
                "}" +
                "}" +
                "})()");
    }

    /**
     * Created at field init on the main thread, so delayed runnables run there; onDestroy clears
     * it.
     */
    private Handler handler = new Handler();

    /**
     * isDetails marks a document link opened in place, and isError marks the error page; either
     * one makes back reload webUrl.
     */
    private boolean isDetails = false;
    private boolean isError = false;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // With either flag set, back reloads the start page and clears both flags; otherwise the
        // activity finishes. The key is consumed in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDetails || isError) {//如果打开了 Word/Excel 文件再次返回到需要显示详情页面
                mWebView.loadUrl(webUrl);
                isDetails = false;
                isError = false;
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    private void popWiw() {
        // The popup's send button passes the typed text on to be posted as a comment.
        new CommentPopupWindow(this, new CommentSendClick() {
            @Override
            public void onSendClick(View v, String comment) {//提交
                CommitComment(comment);
            }
        }).showReveal();
    }

    private void CommitComment(String comment) {
        showDialog();
        // Posted against articleId, which is null unless the starting intent carried it.
        webViewPresenter.getDataToServer("0", articleId, uid, realname, comment);
    }

    private void collectClick() {
        showDialog();
        // The server toggles the favourite; the icon follows its reply in showSuccessViewCollect.
        webViewPresenter.getDataToServerCollect(uid, articleId);
    }

    private void commentClick() {
        // Both extras carry the same article id.
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("shfw_id", articleId);
        intent.putExtra("articleId", articleId);
        startActivity(intent);
    }

    @Override
    public void showSuccessView(WebViewBean result) {
        hideDialog();
        // Only state code 40001 produces a toast; any other state is silent.
        if (result.getState().equals("40001")) {
            showToast("提交评论成功");
        }
    }

    @Override
    public void showFailureView(int code) {
        hideDialog();
        // Only failure code 4 gets a toast.
        if (code == 4) showToast("提交失败，请稍候再试");
    }

    @Override
    public void showSuccessViewCollect(CollectBean result) {
        hideDialog();
        // The icon depends on the message text: "收藏成功" shows the filled star and any other message
        // under code 40001 shows the empty one.
        if (result.getCode().equals("40001")) {
            showToast(result.getMsg() + "");
            if (result.getMsg().equals("收藏成功")) {
                collect_img.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_collect_select));
            } else {
                collect_img.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_collect));
            }
        }
    }

    @Override
    public void showFailureViewCollect(int code) {
        hideDialog();
        if (code == 4) {
            showToast("请求失败，请稍候再试");
        }
    }

    @OnClick({R.id.ll_right, R.id.left_back})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_right:
                showPopupMenuView(view);
                break;
            case R.id.left_back:

                // Same back behaviour as the hardware back key.
                if (isDetails || isError) {//如果打开了 Word/Excel 文件再次返回到需要显示详情页面
                    mWebView.loadUrl(webUrl);
                    isDetails = false;
                    isError = false;
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Builds a new popup and AnimUtil each time, shows the popup 80 px left of the anchor and dims
     * the window; dismissing it runs toggleBright again to restore the brightness.
     */
    private void showPopupMenuView(View view) {
        mPopupWindow = new PopupWindow(this);
        animUtil = new AnimUtil();
        View v = LayoutInflater.from(this).inflate(R.layout.layout_popup_view, null);
        mPopupWindow.setContentView(v);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(view, -80, 0);
        // 设置背景颜色变暗
        toggleBright();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置背景颜色变亮
                toggleBright();
            }
        });

        RecyclerView rcvMenu = mPopupWindow.getContentView().findViewById(R.id.rcv_menu);
        rcvMenu.setLayoutManager(new LinearLayoutManager(this));

        MenuAdapter adapter = new MenuAdapter(this, array, false);
        rcvMenu.setAdapter(adapter);
        // Every menu item opens the news list and closes this page.
        adapter.setOnItemMenuClickListener(new MenuAdapter.OnItemMenuClickListener() {
            @Override
            public void menu(String msg, String type) {
                mPopupWindow.dismiss();
                NewsListActivity.startNewsListActivity(WebActivity.this);
                finish();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */

    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是0.7f--1f
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // With bright false, alpha = 0.7 + 1.0 - progress, so progress 0.7→1.0 gives 1.0→0.7 and
        // the window dims; with bright true it goes 0.7→1.0 and brightens.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 根据每次回调的值来改变透明度
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
                backgroundAlpha(bgAlpha); // 关键代码，调用该方法
            }
        });
        // Flipping at the end makes each next call run the opposite way.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    private void backgroundAlpha(float f) {
        // Lowering the window alpha with dim-behind set darkens everything behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending image-click runnable so it cannot touch the destroyed WebView.
        handler.removeCallbacksAndMessages(null);
        /**
         * 清除浏览器，避免内存溢出
         */
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        if (mPopupWindow != null) mPopupWindow.dismiss();
        if (mWebView != null) {
            // The clients are detached before destroy so no callbacks reach the finished activity;
            // afterwards mWebView is null.
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews(); // 移除界面中所有视图
        super.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, WebActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            // Code 10 is the CALL_PHONE request sent for tel: links.
            case 10:
                if (perms.contains(Manifest.permission.CALL_PHONE)) {
                    callPhone();
                }
                break;
            // After a storage grant the start page is reloaded and the download is retried with
            // the name and url stored from the last intercepted link.
            case REQUEST_EXTERNAL_STORAGE:
                // 加载webView
                mWebView.loadUrl(webUrl);

                //权限已经全部通过
                chickDownLoadFile(name, url);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        hideDialog();
        // The settings dialog appears only when a permission is permanently denied. One line is
        // added per storage or camera permission and the last newline is removed, so both give two
        // lines joined by one newline.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            StringBuffer stringBuffer = new StringBuffer();
            for (String perm : perms) {
                switch (perm) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        stringBuffer.append("允许程序读取、访问系统存储");
                        stringBuffer.append("\n");
                        break;

                    case Manifest.permission.CAMERA:
                        stringBuffer.append("请求访问系统照相机");
                        stringBuffer.append("\n");
                        break;
                }
            }
            // 去掉末尾的换行
            if (stringBuffer.length() > 0) {
                stringBuffer.replace(stringBuffer.length() - 1, stringBuffer.length(), "");
            }
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.rationale_photo_picker))
                    .setRationale("此功能需要" + stringBuffer + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        }
    }

    /**
     * Unused PartyMemberInformationContract.View callbacks; this page only needs the download
     * callbacks.
     */
    @Override
    public void showGetYearSuccessView(PartyYearBean result) {

    }

    @Override
    public void showGetTabSuccessView(TabDataBean result) {

    }

    @Override
    public void showSuccessView(PartyMemberBean result) {

    }

    @Override
    public void showJoinGroupSuccessView(String code, String msg) {

    }
}
