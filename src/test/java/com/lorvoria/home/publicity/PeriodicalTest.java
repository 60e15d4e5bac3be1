/*
 * Tests the periodical screens under Robolectric with StubServer started once per class; before
 * each test, external storage is marked mounted and the user signs in. The main test goes from the
 * issue list to one issue's articles and opens an article. It then opens the issue's file menu and
 * downloads the first file, checking both the saved bytes and the PDF screen that starts. Two
 * shorter tests build the issue screen for a catid with no files, and the standalone list
 * activity.
 */
package com.lorvoria.home.publicity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.LoadPDFActivity;
import com.lorvoria.home.view.activity.PeriodicalActivity;
import com.lorvoria.home.view.activity.PeriodicalDetailActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.home.view.fragment.PeriodicalFragment;
import com.lorvoria.testing.Session;
import com.utils.MyFileUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import server.StubServer;

/** Periodicals: the issues, an issue's articles and its attached files. */
@RunWith(RobolectricTestRunner.class)
public class PeriodicalTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void signIn() throws Exception {
        // The download test writes to external storage, so the storage state is set to mounted
        // before every test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Session.signIn("90000001", "123456");
    }

    @Test
    public void anIssueListsItsArticlesAndOpensItsFile() throws Exception {
        Screens.Host host = Screens.host(new PeriodicalFragment());
        RecyclerView issues = host.findViewById(R.id.recyclerView);
        Session.await(() -> issues.getAdapter().getItemCount() > 0);
        List<String> rows = Screens.rows(issues);
        // Issues are newest first; each row joins the issue name and its date.
        assertEquals("2019年第2期 | 2019-04-15", rows.get(0));
        assertEquals("2019年第1期 | 2019-01-15", rows.get(1));

        // The older issue is opened, and its intent then builds PeriodicalDetailActivity by hand.
        Screens.click(Screens.row(issues, 1));
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(PeriodicalDetailActivity.class.getName(), detail.getComponent().getClassName());
        PeriodicalDetailActivity issue = Robolectric.buildActivity(PeriodicalDetailActivity.class, detail).setup().get();
        RecyclerView articles = issue.findViewById(R.id.recyclerView);
        Session.await(() -> articles.getAdapter().getItemCount() > 0);
        assertEquals("刊物选编", ((TextView) issue.findViewById(R.id.title)).getText().toString());
        // The first article row is matched by prefix, so fields after the date-time are not
        // checked.
        assertTrue(Screens.rows(articles).get(0).startsWith("会员风采：扎根基层三十年 | 2019年第1期 | 2019-01-15 09:30"));
        assertEquals(2, articles.getAdapter().getItemCount());

        Screens.click(Screens.row(articles, 0));
        Intent page = shadowOf(issue).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("list.php?aid=524&uid=1001&type=1"));
        // Besides type=1 in the URL, the intent must carry an int type extra of 3; if it were
        // missing, the default 0 would fail the check.
        assertEquals(3, page.getIntExtra("type", 0));

        // right_tv serves as the file button here; the next test expects it gone for an issue
        // without files.
        TextView files = issue.findViewById(R.id.right_tv);
        assertEquals(View.VISIBLE, files.getVisibility());
        assertEquals("会议资料", files.getText().toString());
        // Storage and phone-state permissions are granted before the tap that leads to the
        // download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Screens.click(files);
        // The file menu is a popup whose rcv_menu list shows the file names.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView menu = popup.getContentView().findViewById(R.id.rcv_menu);
        assertEquals("2019年第1期目录.pdf", Screens.rows(menu).get(0));
        Screens.click(Screens.row(menu, 0).findViewById(R.id.ll_menu));
        // peekNextStartedActivity waits for the PDF screen without consuming the intent, so it can
        // still be taken below.
        Session.await(() -> shadowOf(issue).peekNextStartedActivity() != null);

        // The file must sit in user 1001's save folder under its menu name and hold exactly the
        // bytes checked here.
        File saved = new File(MyFileUtils.getSaveFilePath("1001"), "2019年第1期目录.pdf");
        assertEquals("%PDF-1.4 2019年第1期目录", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        Intent open = shadowOf(issue).getNextStartedActivity();
        assertEquals(LoadPDFActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(saved.getName(), open.getStringExtra("fileName"));
    }

    @Test
    public void anIssueWithoutFilesOffersNone() throws Exception {
        // catid 62 with type 3 gives an issue whose right_tv must end up GONE.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeriodicalDetailActivity.class)
                .putExtra("catid", "62").putExtra("type", 3);
        PeriodicalDetailActivity issue = Robolectric.buildActivity(PeriodicalDetailActivity.class, intent).setup().get();
        RecyclerView articles = issue.findViewById(R.id.recyclerView);
        Session.await(() -> articles.getAdapter().getItemCount() > 0);
        assertTrue(Screens.rows(articles).get(0).startsWith("专题：参政议政工作经验"));
        assertEquals(View.GONE, issue.findViewById(R.id.right_tv).getVisibility());
    }

    @Test
    public void theStandaloneScreenListsTheIssues() throws Exception {
        PeriodicalActivity screen = Robolectric.buildActivity(PeriodicalActivity.class).setup().get();
        RecyclerView issues = screen.findViewById(R.id.recyclerView);
        Session.await(() -> issues.getAdapter().getItemCount() > 0);
        // Screens.texts walks the whole decor view, so the title is found wherever it sits.
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("刊物选编"));
        assertEquals("2019年第2期 | 2019-04-15", Screens.rows(issues).get(0));
    }
}
