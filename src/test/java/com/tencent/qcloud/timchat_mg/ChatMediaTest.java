/*
 * Sends and receives each kind of media message in the chat screen under Robolectric. It signs in
 * through the Im helper and reads what StubServer holds for each recipient through Im.held.
 * Outgoing cases tap a "+" panel entry or the hold-to-talk button, answer the activity the chat
 * starts for result with a built result intent, and inspect the last message held for the peer.
 * Incoming cases push a message from another account with Im.send, open that chat and act on its
 * last row. The server is shared by the class, and open chats are closed after each test.
 */
package com.tencent.qcloud.timchat_mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidumap.LocationDemo;
import com.lorvoria.R;
import com.lorvoria.testing.Session;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renviren.CustomFileBean;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMFileElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMLocationElem;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMVideoElem;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.ui.ChatActivity;
import com.tencent.qcloud.timchat_mg.ui.ImagePreviewActivity;
import com.tencent.qcloud.timchat_mg.ui.VideoActivity;
import com.tencent.qcloud.timchat_mg.utils.FileUtil;
import com.tencent.qcloud.timchat_mg.utils.MediaFileFunc;
import com.tencent.qcloud.ui.ChatInput;
import com.tencent.qcloud.ui.TemplateTitle;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** What the chat's "+" panel and voice button send: picture, file small and big, voice, location, video. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

    @BeforeClass
    public static void start() throws Exception {
        Session.startServer();
    }

    @After
    public void closeChats() {
        // Runs after every test, so chats opened by one test are closed before the next one signs
        // in.
        Im.closeChats();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /** A picked picture passes the preview and reaches the peer as an image. */
    @Test
    public void sendPicture() throws Exception {
        ChatActivity chat = open("90000002");
        File png = file("photo.png", 2048);
        more(chat, "图片");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        // The picture entry must start a picker with ACTION_PICK; the reply gives it the file's
        // Uri as data.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        // Picking does not send yet: the chat next starts the preview for result, so the next
        // started-for-result intent is the preview's.
        ShadowActivity.IntentForResult preview = shadowOf(chat).getNextStartedActivityForResult();
        // The preview is built from the chat's own intent, and its title's tvMore press sets the
        // result that is fed back to the chat.
        ImagePreviewActivity p = Robolectric.buildActivity(ImagePreviewActivity.class, preview.intent).setup().get();
        ((TemplateTitle) p.findViewById(R.id.imagePreviewTitle)).tvMore.performClick();
        shadowOf(chat).receiveResult(preview.intent, Activity.RESULT_OK, shadowOf(p).getResultIntent());

        TIMMessage got = last("90000002");
        // The image element must carry the path of the picked file.
        assertEquals(png.getPath(), ((TIMImageElem) got.getElement(0)).getPath());
    }

    /** A small file goes as a file message. */
    @Test
    public void sendSmallFile() throws Exception {
        ChatActivity chat = open("90000003");
        // file writes the UTF-8 name at the start of a 100-byte file; "纪要.txt" is 10 bytes, so the
        // length stays 100, which the size assert checks.
        File small = file("纪要.txt", 100);
        pickFile(chat, small);
        TIMMessage got = last("90000003");
        assertEquals("纪要.txt", ((TIMFileElem) got.getElement(0)).getFileName());
        assertEquals(100, ((TIMFileElem) got.getElement(0)).getFileSize());
    }

    /** A file over 22 MB goes through the big-file upload; the peer gets a "big_file" message with its link. */
    @Test
    public void sendBigFile() throws Exception {
        ChatActivity chat = open("90000005");
        // 22 * 1024 * 1024 + 1 = 23,068,673 bytes, one byte over the 22 MB in the description, so
        // the big-file route is taken.
        File big = file("meeting.mp4", 22 * 1024 * 1024 + 1);
        // The upload endpoint's request count is read before sending, so the later assert shows
        // exactly one upload.
        int before = StubServer.state().count("z_new.php?op=imBigFile");
        pickFile(chat, big);
        // Waits for either outcome, a toast or a custom element as the peer's last message; the
        // next line then requires that no toast appeared.
        assertTrue(Session.await(() -> ShadowToast.getTextOfLatestToast() != null
                || last("90000005") != null && last("90000005").getElement(0) instanceof TIMCustomElem));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, StubServer.state().count("z_new.php?op=imBigFile"));
        // The custom element's bytes are UTF-8 JSON that Gson maps onto CustomFileBean; type and
        // name mark it as this big-file message.
        CustomFileBean bean = new Gson().fromJson(new String(((TIMCustomElem) last("90000005").getElement(0)).getData(), "UTF-8"),
                CustomFileBean.class);
        assertEquals("big_file", bean.type);
        assertEquals("meeting.mp4", bean.name);
        // The server stores the upload Base64-encoded, and decoding it must give back all
        // 23,068,673 bytes, so the whole file went up.
        assertEquals(big.length(), Base64.getDecoder().decode(StubServer.state().find("im_files", "name", "meeting.mp4").get("data").getAsString()).length);
    }

    /** A received file is saved into the user's folder from its long-press menu. */
    @Test
    public void saveAReceivedFile() throws Exception {
        Im.signIn("90000001", "123456");
        // Storage is marked mounted so the save folder under external storage can be used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TIMMessage m = new TIMMessage();
        TIMFileElem e = new TIMFileElem();
        e.setPath(file("agenda.txt", 64).getPath());
        e.setFileName("agenda.txt");
        m.addElement(e);
        Im.send("90000005", TIMConversationType.C2C, "90000001", m);
        ChatActivity chat = Im.chat("90000005", TIMConversationType.C2C);
        // The received file is the newest row, index size() - 1, and its long-press menu offers
        // the save entry.
        Im.longPress(chat, Im.messages(chat).size() - 1, "下载到本地");
        File saved = new File(FileUtil.getSaveSdFilePath(UserInfo.getInstance().getUid()), "agenda.txt");
        // The toast must end with the full saved path, and the copy must have the 64 bytes that
        // file created.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(saved.getAbsolutePath()));
        assertEquals(64, saved.length());
    }

    /** A received big file whose link no longer answers says the save failed. */
    @Test
    public void bigFileWithDeadLinkSaysSaveFailed() throws Exception {
        Im.signIn("90000001", "123456");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TIMMessage m = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        // The JSON has the big_file shape the send path produces, with a url on port 1 of the
        // loopback address, which the test expects to give no answer.
        e.setData("{\"name\":\"report.pdf\",\"type\":\"big_file\",\"url\":\"http://127.0.0.1:1/im_file.php?id=1\"}".getBytes("UTF-8"));
        m.addElement(e);
        Im.send("90000003", TIMConversationType.C2C, "90000001", m);
        ChatActivity chat = Im.chat("90000003", TIMConversationType.C2C);
        ListView lv = chat.findViewById(R.id.list);
        // A fresh view for the last row is built with a null convertView, and a click on its left
        // bubble starts the download.
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).findViewById(R.id.leftMessage).performClick();
        // The failure is reported asynchronously, so the test waits until save_fail is the latest
        // toast.
        assertTrue(Session.await(() -> chat.getString(R.string.save_fail).equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Holding the voice button 3 s sends a 3 s voice message; under 2 s is refused. */
    @Test
    public void recordVoice() throws Exception {
        ChatActivity chat = open("90000004");
        View hold = voiceButton(chat);
        touch(hold, MotionEvent.ACTION_DOWN);
        Files.write(new File(MediaFileFunc.getMP3FilePath()).toPath(), new byte[]{1, 2, 3}); // what the microphone wrote
        // The recording's length is measured on the main looper's clock; advancing it 3 s while
        // held gives a duration of 3.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        touch(hold, MotionEvent.ACTION_UP);
        TIMSoundElem sound = (TIMSoundElem) last("90000004").getElement(0);
        assertEquals(3, sound.getDuration());

        // The held count is taken before the short recording, so the equality below shows that
        // nothing was sent.
        int before = Im.held("90000004", TIMConversationType.C2C, "90000001").size();
        touch(hold, MotionEvent.ACTION_DOWN);
        // Only 1 s passes before release, under the 2 s in the description, so the too-short toast
        // appears instead of a message.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(hold, MotionEvent.ACTION_UP);
        assertEquals(chat.getString(R.string.chat_audio_too_short), ShadowToast.getTextOfLatestToast());
        assertEquals(before, Im.held("90000004", TIMConversationType.C2C, "90000001").size());
    }

    /** After a cancelled recording the peer's next message still shows. */
    @Test
    public void cancelledRecordingKeepsTheChatLive() throws Exception {
        ChatActivity chat = open("90000004");
        View hold = voiceButton(chat);
        touch(hold, MotionEvent.ACTION_DOWN);
        // ACTION_CANCEL ends the recording without an ACTION_UP; the peer's message sent
        // afterwards must still appear as a row.
        touch(hold, MotionEvent.ACTION_CANCEL);
        Im.send("90000004", TIMConversationType.C2C, "90000001", Im.text("还在吗"));
        List<String> rows = Im.messages(chat);
        assertTrue(rows.toString(), rows.toString().contains("还在吗"));
    }

    /** A received voice message's menu turns it into text: converted to MP3, recognised by the speech service, shown under the bubble. */
    @Test
    public void voiceToText() throws Exception {
        Im.signIn("90000001", "123456");
        byte[] said = {'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xFB, 0x50, 0x12}; // an MP3 recording
        File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "said.mp3");
        Files.write(voice.toPath(), said);
        JsonObject speech = new JsonObject();
        speech.addProperty("audio", Base64.getEncoder().encodeToString(said));
        speech.addProperty("text", "明天上午九点开会");
        // Registers a server row pairing these audio bytes, Base64-encoded, with the recognised
        // text that the row should later show.
        StubServer.state().insert("im_speech", "id", speech);
        TIMMessage m = new TIMMessage();
        TIMSoundElem e = new TIMSoundElem();
        e.setPath(voice.getPath());
        e.setDuration(3);
        m.addElement(e);
        Im.send("90000004", TIMConversationType.C2C, "90000001", m);

        ChatActivity chat = Im.chat("90000004", TIMConversationType.C2C);
        // The row index and the request count are both read before the long press, so the asserts
        // check the same row and exactly one new recognition request.
        int row = Im.messages(chat).size() - 1, before = StubServer.state().count("php/asr_raw.php");
        Im.longPress(chat, row, "转换为文字（仅普通话）");
        // Recognition is asynchronous, so the wait ends once that row's text includes the result.
        assertTrue(Session.await(() -> Im.messages(chat).get(row).contains("明天上午九点开会")));
        assertEquals(before + 1, StubServer.state().count("php/asr_raw.php"));
    }

    /** The place chosen on the map screen goes as a location. */
    @Test
    public void sendLocation() throws Exception {
        ChatActivity chat = open("90000002");
        // Location, phone-state and storage permissions are granted before the location entry is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        more(chat, "位置");
        ShadowActivity.IntentForResult map = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(LocationDemo.class.getName(), map.intent.getComponent().getClassName());
        // The reply uses the extra keys adress, name, lat and long, here with 39.91 and 116.36.
        shadowOf(chat).receiveResult(map.intent, Activity.RESULT_OK, new Intent().putExtra("adress", "北京市西城区会议中心")
                .putExtra("name", "会议中心").putExtra("lat", 39.91).putExtra("long", 116.36));
        TIMLocationElem loc = (TIMLocationElem) last("90000002").getElement(0);
        // Coordinates are compared within 1e-9, and the description must contain the chosen
        // place's name.
        assertEquals(39.91, loc.getLatitude(), 1e-9);
        assertEquals(116.36, loc.getLongitude(), 1e-9);
        assertTrue(loc.getDesc().contains("会议中心"));
    }

    /** A clip recorded from the "+" panel's 视频 goes as a video: a video row at both ends, a tap plays it. */
    @Test
    public void sendVideo() throws Exception {
        ChatActivity chat = open("90000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera's output is placed in the public DCIM folder, and its Uri is returned as the
        // capture result.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        File recorded = new File(dcim, "VID_0410.mp4"); // what the camera wrote
        Files.write(recorded.toPath(), new byte[4096]);
        // what the media framework reads from the clip the panel keeps in the cache: 64x48, 5 s, a frame in the middle
        String kept = FileUtil.getCacheFilePath("VID_0410.mp4");
        // Metadata is registered on the cache path rather than the DCIM path, because the media
        // framework is read on the copy the panel keeps.
        ShadowMediaMetadataRetriever.addMetadata(kept, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(kept, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(kept, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // addFrame takes microseconds: 2,500,000 µs is 2.5 s, half of the 5000 ms duration, so a
        // snapshot frame exists at the middle.
        ShadowMediaMetadataRetriever.addFrame(kept, 2500000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        more(chat, "视频");
        ShadowActivity.IntentForResult capture = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        shadowOf(chat).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(recorded)));
        TIMVideoElem elem = (TIMVideoElem) last("90000003").getElement(0);
        // A sent video must have both a video uuid and snapshot info, and the sender's side shows
        // it in the right bubble.
        assertTrue(elem.getVideoInfo().getUuid() != null && elem.getSnapshotInfo() != null);
        assertTrue(videoRow(chat, R.id.rightMessage) != null);

        // Signs in as the receiver to see the same message from the other side, in the left
        // bubble.
        Im.signIn("90000003", "654321");
        ChatActivity peer = Im.chat("90000001", TIMConversationType.C2C);
        View row = videoRow(peer, R.id.leftMessage);
        assertTrue(row != null);
        row.performClick();
        Intent play = shadowOf(peer).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // The player is handed a path whose file has the 4096 bytes the camera wrote.
        assertEquals(4096, new File(play.getStringExtra("path")).length());
    }

    /** A received video's row shows its snapshot once, also when drawn again: no loading layout is left beside it. */
    @Test
    public void videoRowShowsOneSnapshot() throws Exception {
        Im.signIn("90000001", "123456");
        TIMMessage m = new TIMMessage();
        TIMVideoElem e = new TIMVideoElem();
        e.setVideoPath(file("clip.mp4", 4096).getPath());
        e.setSnapshotPath(file("clip.png", 256).getPath());
        m.addElement(e);
        Im.send("90000002", TIMConversationType.C2C, "90000001", m);
        ChatActivity chat = Im.chat("90000002", TIMConversationType.C2C);
        ListView lv = chat.findViewById(R.id.list);
        // the row as the list drew it on opening (nothing cached yet), then drawn again (snapshot and clip cached)
        View row = lv.getChildAt(lv.getLastVisiblePosition() - lv.getFirstVisiblePosition());
        // Exactly one child in the bubble means the snapshot alone, with no loading layout beside
        // it.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.leftMessage)).getChildCount());
        // Drawing again reuses the old row as convertView, and the bubble must still hold one
        // child.
        row = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, row, lv);
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.leftMessage)).getChildCount());
    }

    /** A clip the media framework cannot read is not sent, and the chat stays open. */
    @Test
    public void unreadableClipIsNotSent() throws Exception {
        ChatActivity chat = open("90000004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        File recorded = new File(dcim, "VID_0411.mp4");
        // No metadata is registered for this clip, so the media framework cannot read it.
        Files.write(recorded.toPath(), new byte[4096]);
        more(chat, "视频");
        ShadowActivity.IntentForResult capture = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(recorded)));
        // The chat must stay open, and the peer's last message, if there is one, must not be a
        // video.
        assertFalse(chat.isFinishing());
        TIMMessage got = last("90000004");
        assertTrue(got == null || !(got.getElement(0) instanceof TIMVideoElem));
    }

    /** The bubble (on the side of that id) of the chat's last row, when it shows a video. */
    private static View videoRow(ChatActivity chat, int side) {
        // Builds a fresh view for the last row; the bubble counts as a video row only if it holds
        // imageView_vediomessage, otherwise the method returns null.
        ListView lv = chat.findViewById(R.id.list);
        View bubble = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).findViewById(side);
        return bubble.findViewById(R.id.imageView_vediomessage) != null ? bubble : null;
    }

    private static ChatActivity open(String peer) throws Exception {
        // Outgoing tests always send as 90000001, the account that last reads held messages for.
        Im.signIn("90000001", "123456");
        return Im.chat(peer, TIMConversationType.C2C);
    }

    private static TIMMessage last(String peer) {
        List<TIMMessage> held = Im.held(peer, TIMConversationType.C2C, "90000001");
        // Returns null when nothing has reached the peer, which the unreadable-clip and big-file
        // waits rely on.
        return held.isEmpty() ? null : held.get(held.size() - 1);
    }

    private static File file(String name, long size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // setLength fixes the size first and the name is then written at offset 0, so the file
        // keeps size bytes unless the UTF-8 name is longer; "photo.png" is 9 bytes in a 2048-byte
        // file.
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            r.setLength(size);
            r.write(name.getBytes("UTF-8"));
        }
        return f;
    }

    private static void pickFile(ChatActivity chat, File f) {
        // Permissions are granted before the file entry is tapped; the picker's reply then carries
        // the file's Uri.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        more(chat, "文件");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** Opens the "+" panel and taps the entry labelled label. */
    private static void more(ChatActivity chat, String label) {
        ChatInput input = chat.findViewById(R.id.input_panel);
        // The "+" button is pressed first, so the more panel's entries can be clicked.
        input.btnAdd.performClick();
        button(input.morePanel, label).performClick();
    }

    /** With the microphone allowed, switches the input to voice and answers its hold-to-talk button. */
    private static View voiceButton(ChatActivity chat) {
        // The microphone permission is granted before the input is switched to voice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatInput input = chat.findViewById(R.id.input_panel);
        button(input, "语音").performClick();
        return button(input, "按住 说话");
    }

    private static View button(ViewGroup in, String label) {
        for (int i = 0; i < in.getChildCount(); i++) {
            View v = in.getChildAt(i);
            // A depth-first search that returns the first TextView at any depth whose text equals
            // label, or null when none does; a caller's performClick on null then throws.
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
            // A match inside a nested group is found first, then returned by a second, identical
            // search of that group.
            if (v instanceof ViewGroup && button((ViewGroup) v, label) != null) return button((ViewGroup) v, label);
        }
        return null;
    }

    private static void touch(View v, int action) {
        // Down time and event time are both now; the event is at (1, 1) with no meta state.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
    }
}
