/*
 * Checks the app's formatting helpers under Robolectric with fixed inputs. It covers file sizes
 * measured from real files in a temporary folder, dates and chat times built from server seconds,
 * emoji turned into [e]code[/e] text and back, and MIME types chosen from file names.
 */
package com.lorvoria.util;

import static org.junit.Assert.assertEquals;

import com.tencent.qcloud.timchat_mg.utils.TimeUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Sizes of attached files, message times and the emoji text the server stores. */
@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * setLength fixes the size without writing content; the file stays in the folder, which the
     * folder check then counts.
     */
    private File file(String name, long size) throws Exception {
        File f = new File(folder.getRoot(), name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f;
    }

    @Test
    public void fileSizesUseTheLargestFittingUnit() throws Exception {
        assertEquals("512B", FileSizeUtils.getAutoFileOrFilesSize(file("a.pdf", 512).getPath()));
        assertEquals("1.50KB", FileSizeUtils.getAutoFileOrFilesSize(file("b.doc", 1536).getPath()));
        // With all three files present the folder totals 512 + 1536 + 2097152 = 2099200 bytes,
        // about 2.0019 MB, which prints as 2.00MB.
        assertEquals("2.00MB", FileSizeUtils.getAutoFileOrFilesSize(file("c.jpg", 2 * 1024 * 1024).getPath()));
        // a folder counts everything in it
        assertEquals("2.00MB", FileSizeUtils.getAutoFileOrFilesSize(folder.getRoot().getPath()));
        assertEquals("0B", FileSizeUtils.getAutoFileOrFilesSize(new File(folder.getRoot(), "none").getPath()));
        // 1342177280 is 1.25 × 1024³ bytes.
        assertEquals("1.25GB", FileSizeUtils.formatFileSize(1342177280L));
    }

    @Test
    public void noticeAndChatTimesComeFromServerSeconds() {
        Calendar c = Calendar.getInstance();
        c.set(2019, Calendar.MARCH, 5, 8, 30, 15);
        // Divided down to whole seconds, as the server sends times; the milliseconds from the
        // current clock drop out.
        long seconds = c.getTimeInMillis() / 1000;
        assertEquals("2019-03-05 08:30:15", Utils.YMDHMS(String.valueOf(seconds)));
        assertEquals("2019-03-05 08:30", TimeUtil.getChatTimeStr(seconds));

        // Keeps today's date but sets the clock to 09:05, so the expected strings do not depend on
        // when the test runs.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 9);
        today.set(Calendar.MINUTE, 5);
        long now = today.getTimeInMillis() / 1000;
        assertEquals("09:05", TimeUtil.getChatTimeStr(now));
        assertEquals("昨天 09:05", TimeUtil.getChatTimeStr(now - 86400));
        Date weekAgo = new Date((now - 7 * 86400) * 1000);
        // A week back keeps the short form only within the current year: on day 5 of the year the
        // date falls in the previous year and prints with its year.
        String expected = new SimpleDateFormat(today.get(Calendar.DAY_OF_YEAR) > 7 ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm").format(weekAgo);
        assertEquals(expected, TimeUtil.getChatTimeStr(now - 7 * 86400));
    }

    @Test
    public void emojiTravelAsCodesAndComeBack() {
        // The surrogate pair is U+1F600, which is sent as its hex code between [e] tags.
        String typed = "好的\uD83D\uDE00!";
        String sent = EmojiUtil.getString(typed);
        assertEquals("好的[e]1f600[/e]!", sent);
        assertEquals(typed, EmojiUtil.getEmoji(null, sent));
        // A null text comes back as an empty string.
        assertEquals("", EmojiUtil.getEmoji(null, null));
    }

    @Test
    public void mimeTypesChooseHowFilesOpen() {
        assertEquals("application/pdf", CallOtherOpeanFile.getMIMEType("会议纪要.PDF"));
        assertEquals("image/jpeg", CallOtherOpeanFile.getMIMEType("a.b.jpg"));
        assertEquals("*/*", CallOtherOpeanFile.getMIMEType("readme"));
    }
}
