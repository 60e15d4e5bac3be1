package com.tencent.qcloud.timchat_mg.utils;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import java.io.IOException;

/** The one player of chat voice messages, and the length of media files. */
public class MediaUtil {

    private static final MediaUtil instance = new MediaUtil();

    private MediaPlayer player;

    public static MediaUtil getInstance() {
        return instance;
    }

    /** Plays a local voice file, stopping whatever played before. */
    public void play(String path) throws IOException {
        stop();
        player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        player.start();
    }

    public void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /** Length of a media file in seconds; 0 when it cannot be read. */
    public long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // released anyway
            }
        }
    }
}
