package com.lorvoria.home.view.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;

public class QRWebViewActivity extends BaseActivity {

    private WebView webView;
    private TextView textView;
    private String result;
    private LoadingDailog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrweb_view);
        Intent intent = getIntent();
        result = intent.getStringExtra("result");
        textView = findViewById(R.id.textView);
        webView = findViewById(R.id.webView);
        if (result.length() > "http://".length() && result.substring(0, "http://".length() + 1).contains("http://")) {
            textView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            initWebView("http://", result);
        } else if (result.length() > "https://".length() && result.substring(0, "https://".length() + 1).contains("https://")) {
            textView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            initWebView("https://", result);
        } else {
            textView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            textView.setText("" + result);

        }
    }

    private void initWebView(String s, String result) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        //同样道理，针对api21以上（也就是Android5.0以上版本）需要在webview设置WebSettings#setMixedContentMode(int) 的模式为 MIXED_CONTENT_ALWAYS_ALLOW 即可开启mix mode
        //加载https 和 http 统一内容
        //设置缓存模式

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        //设置webview缓存状态
        webView.setDrawingCacheEnabled(false);
        webView.clearCache(true);

        // Mixed content mode exists only from API 21 onward, hence the version check. It lets a
        // page served over https also load http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Only URLs without "?" are shortened; a URL with a query keeps its full path and
        // parameters.
        if (!result.contains("?")) {
            result = getDomain(s, result);
        }
        Log.i("tag---", result + "");
        showDialog();
        webView.loadUrl(result);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load rather than proceeding with it.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideDialog();

            }
        });
    }

    /**
     * 获取域名
     */
    public String getDomain(String s, String res) {
        int start = 0;
        int end = 0;
        int sum = 0;
        //遍历url
        try {
            for (int j = 0; j < res.length(); j++) {
                //判断是否遍历到 "/"
                if (res.charAt(j) == '/') {
                    sum++;
                    if (sum == 2) {
                        //第二个"/"的坐标
                        start = j;
                    } else if (sum == 3) {
                        //第三个"/"的坐标
                        end = j;
                        break;
                    }

                }
            }
            //截取域名
            String substring = res.substring(start + 1, end);
            //拼接请求地址
            String result = s + substring;
            return result;
        } catch (Exception e) {
            return res;
        }
    }

    @Override
    public void showDialog() {
        // Without a network the dialog is never created, so dialog may stay null, which is why
        // hideDialog checks for null.
        if (Utils.isNetWorkAvailable(this)) {
            dialog = new LoadingDailog.Builder(this)
                    .setMessage("加载中...")
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
            dialog.show();
        } else {
            ToastUtil.showShort(QRWebViewActivity.this, "网络异常，请检查网络连接");
            return;
        }
    }

    @Override
    public void hideDialog() {
        // Also covers a dialog the user has already dismissed, since it is built as cancelable and
        // closes on an outside touch.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
