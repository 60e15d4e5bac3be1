/*
 * Plays a local video file full screen in an endless loop and lets the user copy it into a
 * per-user save folder that is registered with the media store. onCreate reads the file path from
 * the intent and hands the player a file descriptor; surfaceCreated attaches the display and
 * starts asynchronous preparation, and onPrepared starts playback. The shared player field is
 * released either in onDestroy or earlier by the close button, a touch or the back key when the
 * build display id contains the tested substring, and is nulled afterwards so that no other path
 * touches a released player. onStop finishes the activity, so leaving the screen ends playback.
 * The save popup built by addpopview copies the file and announces it to the media store.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.tencent.qcloud.timchat_mg.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class VideoActivity extends BaseActivity implements
        SurfaceHolder.Callback, MediaPlayer.OnPreparedListener {

    private SurfaceView videoSurface;
    /**
     * Created in onCreate and set to null once released; every release path checks for null first,
     * so onDestroy skips a player that was already released.
     */
    MediaPlayer player;
    /**
     * Intent extra that names the video; it is both the playback source and the source of the copy
     * on save.
     */
    String path;
    private ImageView cdButton;
    private ImageView closeButton;
    private View popWindowlayout;
    private PopupWindow popupWindow;
    /**
     * Per-user folder derived from the stored uid; the saved copy goes here.
     */
    private String savePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        // Falls back to an empty uid when none is stored; FileUtil turns the uid into the save
        // folder.
        String userId = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        path = getIntent().getStringExtra("path");
        savePath = FileUtil.getSaveSdFilePath(userId);
        Log.e("vedio_path", path + "---");
        videoSurface = findViewById(R.id.video);
        cdButton= findViewById(R.id.cd);
        closeButton= findViewById(R.id.close);
        // Preparation needs a surface to draw on, so this callback defers prepareAsync until
        // surfaceCreated.
        SurfaceHolder videoHolder = videoSurface.getHolder();
        videoHolder.setFormat(PixelFormat.TRANSPARENT);
        videoHolder.addCallback(this);

        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_SYSTEM);
        player.setOnPreparedListener(this);
        // Looping makes playback restart at the end instead of stopping, so onPrepared starts it
        // only once.
        player.setLooping(true);

        File file = new File(path);
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // The player is given the descriptor rather than the path; closing the stream in
            // finally right after this returns is permitted because the player keeps its own
            // reference to the file.
            player.setDataSource(inputStream.getFD());
        } catch (IOException e) {
            e.printStackTrace();
            this.finish();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the build id matches, the player is released here before finishing;
                // otherwise the release is left to onDestroy.
                if (getMeizuFlymeOSFlag().toLowerCase().contains("flyme")) {
                    if (player != null) {
                        if (player.isPlaying()) {
                            player.stop();
                        }
                        player.reset();
                        player.release();
                        player = null;
                    }
                }
                finish();
            }
        });

        cdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addpopview();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means going home or opening another screen ends this one instead of
        // resuming playback later.
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Stop is called only while playing; reset then release frees the decoder, and nulling
            // prevents a second release.
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
            player.release();
            player = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
        // Preparation runs in the background and reports through onPrepared, so the UI thread is
        // not blocked while the file is parsed.
        player.prepareAsync();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        player.start();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no view consumes closes the player, releasing it first when the build id
        // matches; the event is reported as unhandled.
        if (getMeizuFlymeOSFlag().toLowerCase().contains("flyme")) {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.reset();
                player.release();
                player = null;
            }
        }

        finish();
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key with a matching build id is handled here; every other key goes to the
        // default handling, where back also finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && getMeizuFlymeOSFlag().toLowerCase().contains("flyme")) {

            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.reset();
                player.release();
                player = null;
            }

            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    public static String getMeizuFlymeOSFlag() {
        // Returns an empty string when the property cannot be read, so the contains check is then
        // false.
        return getSystemProperty("ro.build.display.id", "");
    }

    /**
     * Reads a property through the hidden SystemProperties.get(String, String) by reflection; the
     * receiver passed to invoke is ignored for a static method, and any failure leaves the default
     * value.
     */
    private static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String) (get.invoke(c, propName, defaultValue));
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * Builds a new popup on every call, full width at the bottom-left of the video surface;
     * focusable plus outside-touchable with a background set lets a tap outside dismiss it.
     */
    public void addpopview() {
        popWindowlayout = LayoutInflater.from(VideoActivity.this).inflate(
            R.layout.popwindowlayout, null);
        popupWindow = new PopupWindow(VideoActivity.this);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(popWindowlayout);

        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);//全透明
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation((View) VideoActivity.this.findViewById(R.id.video),
            Gravity.BOTTOM | Gravity.LEFT, 0, 0); //设置layout在PopupWindow中显示的位置

        final TextView close = (TextView) popWindowlayout
                .findViewById(R.id.cacle);
        final TextView save = (TextView) popWindowlayout
                .findViewById(R.id.imagesavetolocation);
        save.setText("保存");
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Takes the last path segment and adds .mp4, so "/x/y/clip" gives "clip.mp4" and
                // "/x/y/clip.mp4" gives "clip.mp4.mp4".
                String name = path.substring(path.lastIndexOf("/")+1, path.length())+".mp4";
                String filePath = savePath+"/"+name;
                // An existing copy is not overwritten, but it is still inserted into the media
                // store and rescanned before the user is told it exists.
                if (FileUtil.isSDFileExistPath(filePath)) {
                    ContentResolver contentappVideo = getContentResolver();
                    ContentValues values = getVideoContentValues(VideoActivity.this, new File(filePath), System.currentTimeMillis());
                    // Inserts a row for the file so it is listed as video, then broadcasts a scan
                    // request for the same file.
                    contentappVideo.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                    Intent media = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File file = new File(filePath );
                    Uri contentUri = Uri.fromFile(file);
                    media.setData(contentUri);
                    VideoActivity.this.sendBroadcast(media);
                    Toast.makeText(VideoActivity.this, "文件已存在!", Toast.LENGTH_SHORT).show();

                } else {
                    // copyFile1 reports success as a boolean; only on success is the new file
                    // registered and rescanned.
                    if(FileUtil.copyFile1(path, filePath)) {

                        ContentResolver contentappVideo = getContentResolver();
                        ContentValues values = getVideoContentValues(VideoActivity.this, new File(filePath), System.currentTimeMillis());
                        contentappVideo.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        Intent media = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        File file = new File(filePath);
                        Uri contentUri = Uri.fromFile(file);
                        media.setData(contentUri);
                        VideoActivity.this.sendBroadcast(media);
                        Toast.makeText(VideoActivity.this, "文件保存成功!",
                            Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(VideoActivity.this, "文件保存失败!",
                            Toast.LENGTH_SHORT).show();
                    }
                }

                // Reached on every branch, so the popup closes whether the save succeeded, failed
                // or found an existing file.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Builds media store columns from the file and one timestamp; it only reads the file, and a
     * missing file yields a size of 0.
     */
    public static ContentValues getVideoContentValues(Context context, File file, long timeMillis) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // The same timestamp fills all three date columns, in seconds for modified and added.
        values.put(MediaStore.Video.Media.DATE_TAKEN, Long.valueOf(timeMillis));
        // For example 1700000000123 ms becomes 1700000000 seconds here and in DATE_ADDED, while
        // DATE_TAKEN keeps the milliseconds.
        values.put(MediaStore.Video.Media.DATE_MODIFIED, Long.valueOf(timeMillis / 1000));
        values.put(MediaStore.Video.Media.DATE_ADDED, Long.valueOf(timeMillis / 1000));
        // The absolute path is what ties the media store row to the copied file on disk.
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, Long.valueOf(file.length()));

        return values;
    }

}
