/*
 * A Message built around one TIMSoundElem, taken either from a received TIMMessage or from a
 * recorded file and its duration. showMessage draws the bubble: a duration label with a speaker
 * icon, and a click listener that plays the sound. It then draws the recognised text below through
 * the four-argument overload and shows the send status. Playback tries the local recording path
 * first, then a cached "<uuid>.mp3" file. Only if neither exists does it download the bytes, write
 * them to the cache and play them through the MediaUtil singleton.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat_mg.adapters.ChatAdapter;
import com.tencent.qcloud.timchat_mg.utils.FileUtil;
import com.tencent.qcloud.timchat_mg.utils.MediaUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 语音消息：显示时长，点击播放；转成的文字（readDesc）显示在气泡下方。
 */
public class VoiceMessage extends Message {

    public VoiceMessage(TIMMessage message) {
        // showMessage casts element 0 to TIMSoundElem; MessageFactory picks this class only when
        // element 0 is a Sound element.
        this.message = message;
    }

    /**
     * @param duration 时长（秒）
     * @param filePath 录音文件
     */
    public VoiceMessage(long duration, String filePath) {
        // Builds a new message with a single sound element. The local path is kept so the sender
        // can play it without downloading.
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(filePath);
        elem.setDuration(duration);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context) {
        clearView(viewHolder);
        // Throws ClassCastException if element 0 is not a sound element.
        final TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
        LinearLayout layout = new LinearLayout(BaseApplication.getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        TextView time = new TextView(BaseApplication.getContext());
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        time.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.black));
        // The duration is in seconds and is shown with two apostrophes, so 5 becomes "5''".
        time.setText(elem.getDuration() + "''");
        // For a received message the speaker icon goes on the left of the text. For one's own
        // message it goes on the right, and the text is right-aligned to match.
        time.setCompoundDrawablesWithIntrinsicBounds(isSelf() ? 0 : android.R.drawable.ic_lock_silent_mode_off, 0,
                isSelf() ? android.R.drawable.ic_lock_silent_mode_off : 0, 0);
        time.setGravity(isSelf() ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);
        layout.addView(time);
        RelativeLayout bubble = getBubbleView(viewHolder);
        bubble.addView(layout);
        // The listener is set on the whole bubble, so tapping anywhere on it starts playback.
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(elem);
            }
        });
        // isShow and readDesc come from Message; the overload below draws the text or leaves the
        // area empty.
        showMessage(isShow, readDesc, viewHolder, context);
        showStatus(viewHolder, this);
    }

    /** 把转成的文字放在气泡下方 */
    @Override
    public void showMessage(boolean isShow, String readDesc, ChatAdapter.ViewHolder viewHolder, Context context) {
        RelativeLayout desc = isSelf() ? viewHolder.rightMessageDesc : viewHolder.leftMessageDesc;
        // Old views are removed first, so a reused row or a hidden description never shows stale
        // text.
        desc.removeAllViews();
        if (!isShow) return;
        TextView text = new TextView(BaseApplication.getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.black));
        text.setText(readDesc);
        desc.addView(text);
    }

    @Override
    public void showMessage(List<Message> lists, ChatAdapter.ViewHolder holder, Context context) {
    }

    /** 自己发送的直接播放录音文件，收到的先取下语音再播放 */
    private void play(TIMSoundElem elem) {
        // Covers one's own recordings, whose path still points to an existing file.
        if (elem.getPath() != null && new File(elem.getPath()).isFile()) {
            play(elem.getPath());
            return;
        }
        final String name = elem.getUuid() + ".mp3";
        if (FileUtil.isCacheFileExist(name)) {
            play(FileUtil.getCacheFilePath(name));
            return;
        }
        // Downloads the sound bytes. On failure only a toast is shown and nothing plays.
        elem.getSound(new TIMValueCallBack<byte[]>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(BaseApplication.getContext(), "语音文件已损坏", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(byte[] bytes) {
                // Writes the bytes to the cache under the uuid name, so later taps are served by
                // the cache check above without downloading again.
                play(FileUtil.createFile(bytes, name));
            }
        });
    }

    /**
     * Only IOException from MediaUtil becomes a toast; any other exception propagates to the
     * caller.
     */
    private void play(String path) {
        try {
            MediaUtil.getInstance().play(path);
        } catch (IOException e) {
            Toast.makeText(BaseApplication.getContext(), "语音播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getSummary() {
        // Conversation lists show this fixed resource string instead of any audio content.
        return BaseApplication.getContext().getString(R.string.summary_voice);
    }

    @Override
    public void save() {
    }
}
