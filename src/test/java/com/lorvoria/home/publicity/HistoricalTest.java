/*
 * Robolectric tests of the historical and society materials screens, against a stub server, with
 * external storage marked mounted and the member signed in before each test. The fragment's pages
 * are pictures, documents and local files; a document not yet on disk is confirmed, downloaded
 * into the member's save folder, opened in the PDF screen and counted on the server, and after
 * that it shows among local files. Search needs a non-empty query, pictures among the documents
 * open in the picture viewer, and the download history screen lists files found in the save folder
 * and its society subfolder.
 */
package com.lorvoria.home.publicity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.lorvoria.R;
import com.lorvoria.home.view.activity.HistoricalRecordsActivity;
import com.lorvoria.home.view.activity.LoadPDFActivity;
import com.lorvoria.home.view.activity.SearchHistoriFileActivity;
import com.lorvoria.home.view.activity.ShowPictureActivity;
import com.lorvoria.home.view.fragment.HistoricalDataFragment;
import com.lorvoria.testing.Session;
import com.utils.MyFileUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import server.State;
import server.StubServer;

/** Historical and society materials: pictures, documents (downloaded, counted, opened), local files, search. */
@RunWith(RobolectricTestRunner.class)
public class HistoricalTest {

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
        // Storage is marked mounted before each test so the app writes and reads files under
        // MyFileUtils' folders.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Session.signIn("90000001", "123456");
    }

    /** The list of the tab at position once it has rows. */
    private static RecyclerView tab(Screens.Host host, int position) throws Exception {
        // tab moves the pager to the page, waits until that page's list exists and has rows, and
        // then returns it.
        ViewPager pager = host.findViewById(R.id.viewPager);
        pager.setCurrentItem(position);
        Session.await(() -> list(pager, position) != null && list(pager, position).getAdapter().getItemCount() > 0);
        return list(pager, position);
    }

    private static RecyclerView list(ViewPager pager, int position) {
        // A page's fragment has no view until the pager builds it; list then gives null, so tab
        // keeps waiting.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        return page == null ? null : (RecyclerView) page.findViewById(R.id.recyclerView);
    }

    @Test
    public void aDocumentIsDownloadedCountedOpenedAndThenListedAmongLocalFiles() throws Exception {
        // Argument "1" gives the historical materials; the society test passes "2" and gets a
        // different document list.
        Screens.Host host = Screens.host(HistoricalDataFragment.newInstance("1"));
        assertTrue(Screens.rows(tab(host, 0)).get(0).startsWith("1988年成立大会.png | 王芳"));
        RecyclerView documents = tab(host, 1);
        List<String> rows = Screens.rows(documents);
        // A document row holds name, then size, uploader and date, e.g. "建会历程.pdf | 51k - 王芳 -
        // 2000-01-01".
        assertTrue(rows.toString(), rows.get(1).startsWith("建会历程.pdf | 51k - 王芳 - 2000-01-01"));

        // A document not yet on disk asks before downloading, rather than opening.
        Screens.click(Screens.row(documents, 1).findViewById(R.id.ll_menu));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("文件未下载，确定下载文件吗？", shadowOf(confirm).getMessage().toString());
        Screens.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The download runs in the background, and the PDF screen starts only after it ends, so
        // its start is what the test waits for.
        Session.await(() -> shadowOf(host).peekNextStartedActivity() != null);

        // The file is saved under the member's save folder with the document's own name, holding
        // exactly the bytes the stub served.
        File saved = new File(MyFileUtils.getSaveFilePath("1001"), "建会历程.pdf");
        assertEquals("%PDF-1.4 建会历程", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(LoadPDFActivity.class.getName(), open.getComponent().getClassName());
        // filePath carries the folder, not the full file path; the file name travels on its own.
        assertEquals(saved.getParent(), open.getStringExtra("filePath"));
        // The download count is sent to the server apart from the download itself, so the test
        // waits for record 2 to reach "1".
        Session.await(() -> "1".equals(State.str(StubServer.state().find("historical", "id", "2"), "downloads")));
        assertEquals("1", State.str(StubServer.state().find("historical", "id", "2"), "downloads"));

        RecyclerView local = tab(host, 2);
        // Local-file rows hold only the file name, so the plain name is looked up directly.
        assertTrue(Screens.rows(local).contains("建会历程.pdf"));
        Screens.click(Screens.row(local, Screens.rows(local).indexOf("建会历程.pdf")).findViewById(R.id.ll_menu));
        Intent pdf = shadowOf(host).getNextStartedActivity();
        assertEquals(LoadPDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("建会历程.pdf", pdf.getStringExtra("fileName"));
        assertEquals(saved.getParent(), pdf.getStringExtra("filePath"));
    }

    @Test
    public void societyMaterialsListOnlyTheirOwnDocuments() throws Exception {
        Screens.Host host = Screens.host(HistoricalDataFragment.newInstance("2"));
        // Society materials show one document, none of the historical ones.
        assertEquals(Arrays.asList("社会服务年报.pdf"), first(Screens.rows(tab(host, 1))));
    }

    @Test
    public void searchFindsDocumentsByName() throws Exception {
        // The search screen is given the page position, the materials kind and the save folder.
        Intent intent = new Intent().putExtra("position", 1).putExtra("state", "1")
                .putExtra("filePath", MyFileUtils.getSaveFilePath("1001"));
        SearchHistoriFileActivity search = Robolectric.buildActivity(SearchHistoriFileActivity.class,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), SearchHistoriFileActivity.class)).setup().get();
        EditText query = search.findViewById(R.id.query_edit);
        RecyclerView list = search.findViewById(R.id.recyclerView);

        // Searching with an empty query gives a toast and no request.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        query.setText("会员");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Session.await(() -> list.getAdapter().getItemCount() > 0);
        // Only 北京会员名录.txt matches "会员".
        assertEquals(Arrays.asList("北京会员名录.txt"), first(Screens.rows(list)));
    }

    @Test
    public void aPictureAmongTheDocumentsOpensInTheViewerFromTheListAndItsSearch() throws Exception {
        Screens.Host host = Screens.host(HistoricalDataFragment.newInstance("1"));
        RecyclerView documents = tab(host, 1);
        // A png among the documents opens in the picture viewer instead of the PDF screen, with a
        // url pointing at the server's file.
        Screens.click(Screens.row(documents, first(Screens.rows(documents)).indexOf("成立大会签到表.png")).findViewById(R.id.ll_menu));
        Intent shown = shadowOf(host).getNextStartedActivity();
        assertEquals(ShowPictureActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(shown.getStringExtra("imageUrl").endsWith("file.php?name=red.png"));
        ImageView picture = Robolectric.buildActivity(ShowPictureActivity.class, shown).setup().get().findViewById(R.id.iv_showImage);
        // The viewer loads the picture through Glide, so the test waits until the view holds
        // Glide's bitmap drawable.
        assertTrue(Session.await(() -> picture.getDrawable() instanceof GlideBitmapDrawable));

        // This search is given no filePath, and tapping its result must still open the picture.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchHistoriFileActivity.class)
                .putExtra("position", 1).putExtra("state", "1");
        SearchHistoriFileActivity search = Robolectric.buildActivity(SearchHistoriFileActivity.class, intent).setup().get();
        EditText query = search.findViewById(R.id.query_edit);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        query.setText("签到表");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Session.await(() -> list.getAdapter().getItemCount() > 0);
        Screens.click(Screens.row(list, 0).findViewById(R.id.ll_menu));
        shown = shadowOf(search).getNextStartedActivity();
        assertEquals(ShowPictureActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("成立大会签到表.png", shown.getStringExtra("fileName"));
    }

    /** Each row's first text (the file name). */
    private static List<String> first(List<String> rows) {
        // first changes the given list in place and returns it; the split pattern escapes the
        // pipe, so "a | b | c" becomes "a", and a row without " | " stays whole.
        for (int i = 0; i < rows.size(); i++) {
            rows.set(i, rows.get(i).split(" \\| ")[0]);
        }
        return rows;
    }

    @Test
    public void theDownloadHistoryScreenListsTheMembersFiles() throws Exception {
        // The file is written straight into the save folder, not downloaded, so the screen can
        // only find it by reading the folder.
        File folder = new File(MyFileUtils.getSaveFilePath("1001"));
        Files.write(new File(folder, "笔记.txt").toPath(), "笔记".getBytes(StandardCharsets.UTF_8));
        HistoricalRecordsActivity screen = Robolectric.buildActivity(HistoricalRecordsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Session.await(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(Screens.rows(list).contains("笔记.txt"));
    }

    /** A file in a subfolder of the save folder (the society folder) opens from where it lies. */
    @Test
    public void aFileInTheSocietyFolderOpensFromThatFolder() throws Exception {
        // The file goes into the society folder rather than the save folder itself.
        File society = new File(MyFileUtils.getSocietyFilePath("1001"));
        Files.write(new File(society, "服务年报.pdf").toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        HistoricalRecordsActivity screen = Robolectric.buildActivity(HistoricalRecordsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Session.await(() -> list.getAdapter().getItemCount() > 0);
        // The society file is the only one written in this test, so it is expected as row 0.
        Screens.click(Screens.row(list, 0).findViewById(R.id.ll_menu));
        Intent pdf = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoadPDFActivity.class.getName(), pdf.getComponent().getClassName());
        // filePath and fileName together must name a file that exists, so the viewer is pointed at
        // the subfolder where the file lies.
        assertTrue(pdf.getStringExtra("fileName"), new File(pdf.getStringExtra("filePath"), pdf.getStringExtra("fileName")).isFile());
    }
}
