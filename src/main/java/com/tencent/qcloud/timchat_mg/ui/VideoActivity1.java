/*
 * Plays a video in a loop. The video is either a local file named by the "path" extra or the video
 * of the static elem, which is downloaded into the cache as its uuid plus ".mp4" unless it is
 * already there. The progress view stays until the player is prepared, and a missing path or
 * failed download closes the screen.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.TIMCallBack;
import com.tencent.TIMVideoElem;
import com.tencent.qcloud.timchat_mg.utils.FileUtil;

/**
 * 循环播放视频：extra "path" 的本地文件，或 elem 中的视频（先下载到缓存）。
 */
public class VideoActivity1 extends BaseActivity {

    /** 要播放的视频消息元素 */
    public static TIMVideoElem elem;

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video1);
        videoView = findViewById(R.id.video1);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                findViewById(R.id.video1_progress).setVisibility(View.GONE);
                // Looping is switched on only once the player is prepared, as it then exists.
                mp.setLooping(true);
            }
        });
        String path = getIntent().getStringExtra("path");
        // The "path" extra takes priority over elem. With neither, play receives null and closes
        // the screen.
        if (path != null || elem == null) {
            play(path);
            return;
        }
        final String cachePath = FileUtil.getCacheFilePath(elem.getVideoInfo().getUuid() + ".mp4");
        // A cached copy is played directly, without downloading again.
        if (FileUtil.isCacheFileExist(elem.getVideoInfo().getUuid() + ".mp4")) {
            play(cachePath);
            return;
        }
        elem.getVideoInfo().getVideo(cachePath, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(VideoActivity1.this, "视频下载失败", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onSuccess() {
                play(cachePath);
            }
        });
    }

    private void play(String path) {
        // A null path means there is nothing to play.
        if (path == null) {
            finish();
            return;
        }
        videoView.setVideoPath(path);
        videoView.start();
    }
}
