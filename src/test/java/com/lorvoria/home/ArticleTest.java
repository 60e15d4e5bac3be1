/*
 * Robolectric tests drive the article screen through its WebView client and JavaScript bridge,
 * then follow the Intents it starts into the picture, PDF and site-browser screens. One stub
 * server is started for the whole class and stopped after the last test. Before each test, home
 * screens are made clickable, external storage is mounted and the same user signs in. The helpers
 * page and tap feed the WebView client the page-finished and link-tap events a real WebView would
 * send. Each test then checks the next started activity, a toast, a saved file or the WebView's
 * URL.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.joanzapata.pdfview.PDFView;
import com.lorvoria.R;
import com.lorvoria.home.adapter.BottomLayoutAdapter;
import com.lorvoria.home.view.activity.LoadPDFActivity;
import com.lorvoria.home.view.activity.ShowPictureActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.home.view.activity.WebActivity1;
import com.lorvoria.testing.Session;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Reading an article or page, its pictures, PDF files and the footer sites. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /**
     * Set in signIn before every test; used to build intents, grant permissions and read the
     * server_url string, so page() and server() need signIn to have run first.
     */
    private Application app;

    @BeforeClass
    public static void start() throws Exception {
        // Starts the stub server that every test of the class talks to.
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    @Before
    public void signIn() throws Exception {
        HomeScreens.clickable();
        // Downloads and picture saves write to external storage, so it is reported as mounted
        // before any screen is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
        Session.signIn("90000001", "123456");
    }

    /** A notice page as the notice list opens it, loaded. */
    private WebActivity page() {
        // setup() takes the activity through create, start and resume; the titleHead and url
        // extras are what pageShowsItsTitleAndAddress checks against.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra("url", "https://www.portal.example/article/list.php?aid=501&uid=1001")
                .putExtra("type", -1).putExtra("titleHead", "通知公告详情")).setup().get();
        WebView view = web.findViewById(R.id.news_webView);
        // Robolectric loads no page, so onPageFinished is called on the activity's own client with
        // the same URL, making the screen act as if loading had finished.
        shadowOf(view).getWebViewClient().onPageFinished(view, "https://www.portal.example/article/list.php?aid=501&uid=1001");
        return web;
    }

    /** The user taps a link in the page. */
    private static void tap(WebActivity web, String url) {
        WebView view = web.findViewById(R.id.news_webView);
        // Calls shouldOverrideUrlLoading as the WebView would on a tapped link; its return value
        // is ignored, since tests look at started activities or the view's URL instead.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    private String server() {
        // Pictures and files are addressed under this base URL so that the stub server serves
        // them.
        return app.getString(R.string.server_url);
    }

    @Test
    public void pageShowsItsTitleAndAddress() {
        WebActivity web = page();
        assertEquals("通知公告详情", ((TextView) web.findViewById(R.id.title)).getText().toString());
        assertEquals("https://www.portal.example/article/list.php?aid=501&uid=1001", ((WebView) web.findViewById(R.id.news_webView)).getUrl());
    }

    @Test
    public void phoneLinkCallsTheNumber() {
        // Granted before the tap so the call can start without a permission request and show up as
        // the next started activity.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        WebActivity web = page();
        tap(web, "tel:13800001001");
        Intent call = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800001001", call.getDataString());
    }

    /** Only a "tel:" link calls: an address that merely contains "tel" (a hotel site) is no phone number. */
    @Test
    public void anAddressContainingTelIsNoPhoneLink() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        WebActivity web = page();
        tap(web, "https://www.hotel.example/rooms.html");
        Intent next = shadowOf(web).getNextStartedActivity();
        // Passes when the tap starts nothing (next is null) or starts anything other than a call;
        // the message prints the intent that was started.
        assertTrue(String.valueOf(next), next == null || !Intent.ACTION_CALL.equals(next.getAction()));
    }

    @Test
    public void pictureTapShowsThePictureWhichCanBeSaved() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WebActivity web = page();
        // The page exposes an object to script under the name jsCallJavaObj; the test calls its
        // showBigImg by reflection, as the page's script would.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.news_webView)).getJavascriptInterface("jsCallJavaObj");
        Method show = bridge.getClass().getMethod("showBigImg", String.class);
        show.setAccessible(true);
        show.invoke(bridge, server() + "upload/meeting-photo.jpg");
        Intent picture = shadowOf(web).getNextStartedActivity();
        assertEquals(ShowPictureActivity.class.getName(), picture.getComponent().getClassName());
        ShowPictureActivity shown = Robolectric.buildActivity(ShowPictureActivity.class, picture).setup().get();
        // The picture screen's title is the last path segment of the picture URL, here
        // meeting-photo.jpg.
        assertEquals("meeting-photo.jpg", ((TextView) shown.findViewById(R.id.pictrueTitle)).getText().toString());
        shown.findViewById(R.id.iv_downfile).performClick();
        // Saving finishes off the main thread, so the test polls until the saved toast appears
        // before checking for the file under uid 1001's save path.
        assertTrue(Session.await(() -> "已保存至您的相册！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(new File(com.utils.MyFileUtils.getSaveFilePath("1001"), "meeting-photo.jpg").exists());
    }

    @Test
    public void fileLinkDownloadsThePdfAndOpensIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WebActivity web = page();
        tap(web, server() + "upload/work-plan.pdf");
        // peekNextStartedActivity checks without consuming, so the getNextStartedActivity that
        // follows still receives the PDF intent.
        assertTrue(Session.await(() -> shadowOf(web).peekNextStartedActivity() != null));
        Intent open = shadowOf(web).getNextStartedActivity();
        assertEquals(LoadPDFActivity.class.getName(), open.getComponent().getClassName());
        LoadPDFActivity pdf = Robolectric.buildActivity(LoadPDFActivity.class, open).setup().get();
        File file = ((PDFView) pdf.findViewById(R.id.pdfView)).getFile();
        assertEquals("work-plan.pdf", file.getName());
        // The content must equal what the stub server serves for work-plan.pdf, which proves the
        // whole file was downloaded and not just named.
        assertEquals("%PDF-1.4 年度工作计划", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** The site browser started on a PDF address downloads the file and opens it. */
    @Test
    public void siteBrowserOnAPdfAddressDownloadsAndOpensIt() throws Exception {
        WebActivity1 browser = Robolectric.buildActivity(WebActivity1.class, new Intent(app, WebActivity1.class)
                .putExtra("url", server() + "upload/work-plan.pdf").putExtra("titleHead", "工作计划")).setup().get();
        assertTrue(Session.await(() -> shadowOf(browser).peekNextStartedActivity() != null));
        Intent open = shadowOf(browser).getNextStartedActivity();
        assertEquals(LoadPDFActivity.class.getName(), open.getComponent().getClassName());
        // WebActivity1 passes the download location as two extras, filePath and fileName, which
        // are joined here to find the file.
        File file = new File(open.getStringExtra("filePath"), open.getStringExtra("fileName"));
        assertEquals("%PDF-1.4 年度工作计划", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void missingFileShowsTheNotFoundPage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WebActivity web = page();
        tap(web, server() + "upload/none.pdf");
        WebView view = web.findViewById(R.id.news_webView);
        // A missing file sends the WebView to the portal's 404 page, and no activity is started.
        assertTrue(Session.await(() -> "https://www.portal.example/article/list_404.php".equals(view.getUrl())));
        assertEquals(null, shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void footerSiteOpensInTheSiteBrowser() {
        WebActivity web = page();
        // The footer adapter is built by hand with a single-layout helper and bound at position 0
        // inside a FrameLayout parent.
        BottomLayoutAdapter footer = new BottomLayoutAdapter(web, new SingleLayoutHelper());
        RecyclerView.ViewHolder row = footer.onCreateViewHolder(new FrameLayout(web), 0);
        footer.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.tv_mgzy).performClick();
        Intent site = shadowOf(web).getNextStartedActivity();
        assertEquals(WebActivity1.class.getName(), site.getComponent().getClassName());
        WebActivity1 browser = Robolectric.buildActivity(WebActivity1.class, site).setup().get();
        assertEquals("民革中央", ((TextView) browser.findViewById(R.id.title)).getText().toString());
        WebView view = browser.findViewById(R.id.news_webView);
        assertEquals("http://www.central-site.example", view.getUrl());
        // Links inside the site browser stay in the same WebView: after the override call, the
        // view's URL is the tapped link.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.central-site.example/news/1.html");
        assertEquals("http://www.central-site.example/news/1.html", view.getUrl());
    }
}
