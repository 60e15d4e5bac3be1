/*
 * Stand-in for ChatInput of the Tencent IM demo's UI library (com.tencent.qcloud.ui), which no
 * registry serves: the input panel of a chat, built in code, that drives the ChatView it is given.
 * Its input row (linear_btns) holds a voice/keyboard switch, the text field (or "hold to talk"),
 * an emoticon button (when assets/emoticon/<n>.png exist), "+" and "send". Below it are the
 * meeting button (btn_meet_dc, hidden) and the "more" panel: picture, photo, video, file, location
 * and the meeting button btn_createHy (hidden). Video records through the system camera
 * (ACTION_VIDEO_CAPTURE); the clip, copied into the cache under its own name, goes to sendVideo.
 * The panel's spacer and btn_createHy's label take the ids the app declares as "zhanwei" and
 * "createhy_textview".
 */
package com.tencent.qcloud.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.tencent.qcloud.presentation.viewfeatures.ChatView;
import com.tencent.qcloud.ui.util.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ChatInput extends LinearLayout {

    public enum InputMode {
        NONE, TEXT, VOICE, EMOTICON, MORE
    }

    /** True while the finger that records a voice message has slid up off the button. */
    public static boolean isCancel;

    public final LinearLayout linear_btns;
    public final EditText editText;
    public final TextView btnAdd;
    public final TextView btnSend;
    public final TextView btn_meet_dc;
    public final LinearLayout morePanel;
    public final LinearLayout btn_createHy;
    public InputMode inputMode = InputMode.NONE;
    public boolean isVoicePermission;

    private final TextView btnVoice, btnEmoticon, voicePanel;
    private final HorizontalScrollView emoticonPanel;
    private ChatView chatView;
    private boolean recording;

    public ChatInput(Context context) {
        this(context, null);
    }

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (getBackground() == null) setBackgroundColor(0xFFF2F2F2);

        linear_btns = row();
        addView(linear_btns);
        btnVoice = button(linear_btns, "语音");
        editText = new EditText(context);
        editText.setMaxLines(4);
        linear_btns.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        voicePanel = button(linear_btns, "按住 说话");
        voicePanel.setGravity(Gravity.CENTER);
        voicePanel.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        voicePanel.setVisibility(GONE);
        btnEmoticon = button(linear_btns, "表情");
        btnAdd = button(linear_btns, "+");
        btnSend = button(linear_btns, "发送");
        btnSend.setVisibility(GONE);

        btn_meet_dc = button(this, "会议");
        btn_meet_dc.setGravity(Gravity.CENTER);
        btn_meet_dc.setVisibility(GONE);

        morePanel = row();
        morePanel.setVisibility(GONE);
        addView(morePanel);
        button(morePanel, "图片").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chatView.sendImage();
            }
        });
        button(morePanel, "拍照").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chatView.sendPhoto();
            }
        });
        button(morePanel, "视频").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                recordVideo();
            }
        });
        button(morePanel, "文件").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chatView.sendFile();
            }
        });
        button(morePanel, "位置").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chatView.sendLocation();
            }
        });
        btn_createHy = row();
        btn_createHy.setVisibility(GONE);
        morePanel.addView(btn_createHy);
        button(btn_createHy, "会议").setId(appId("createhy_textview"));
        btn_createHy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chatView.createGroupNotification();
            }
        });
        View spacer = new View(context);
        spacer.setId(appId("zhanwei"));
        morePanel.addView(spacer, new LayoutParams(0, 1, 1));

        emoticonPanel = new HorizontalScrollView(context);
        emoticonPanel.setVisibility(GONE);
        addView(emoticonPanel);
        LinearLayout faces = row();
        emoticonPanel.addView(faces);
        addEmoticons(faces);
        btnEmoticon.setVisibility(faces.getChildCount() > 0 ? VISIBLE : GONE);

        btnVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setInputMode(inputMode == InputMode.VOICE ? InputMode.TEXT : InputMode.VOICE);
            }
        });
        btnEmoticon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setInputMode(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
            }
        });
        btnAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setInputMode(inputMode == InputMode.MORE ? InputMode.NONE : InputMode.MORE);
            }
        });
        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chatView.sendText();
            }
        });
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && inputMode != InputMode.TEXT) setInputMode(InputMode.TEXT);
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s.length() > 0;
                btnSend.setVisibility(hasText ? VISIBLE : GONE);
                btnAdd.setVisibility(hasText ? GONE : VISIBLE);
                if (hasText && chatView != null) chatView.sending();
            }
        });
        voicePanel.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onVoiceTouch(event);
                return true;
            }
        });
    }

    /** The list is the chat's own; this panel asks the view to scroll it. */
    public void setChatView(ChatView chatView, ListView listView) {
        this.chatView = chatView;
    }

    public void setInputMode(InputMode mode) {
        inputMode = mode;
        boolean voice = mode == InputMode.VOICE;
        editText.setVisibility(voice ? GONE : VISIBLE);
        voicePanel.setVisibility(voice ? VISIBLE : GONE);
        btnVoice.setText(voice ? "键盘" : "语音");
        morePanel.setVisibility(mode == InputMode.MORE ? VISIBLE : GONE);
        emoticonPanel.setVisibility(mode == InputMode.EMOTICON ? VISIBLE : GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mode == InputMode.TEXT) {
            editText.requestFocus();
            if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (chatView != null && mode != InputMode.NONE) {
            chatView.ShowEndListViewPosiztion(mode == InputMode.TEXT ? 0 : 1);
        }
    }

    /** While silenced nothing can be typed, recorded or sent. */
    public void setNoSendMsg(boolean silenced) {
        if (silenced) setInputMode(InputMode.NONE);
        editText.setEnabled(!silenced);
        editText.setHint(silenced ? "您已被禁言" : "");
        for (View v : new View[]{btnVoice, voicePanel, btnEmoticon, btnAdd, btnSend}) v.setEnabled(!silenced);
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /** The longest start of text that fits in byteCount bytes (platform charset), whole characters only. */
    public static String getWholeText(String text, int byteCount) {
        StringBuilder sb = new StringBuilder();
        int bytes = 0;
        for (int i = 0; i < text.length(); ) {
            String ch = new String(Character.toChars(text.codePointAt(i)));
            bytes += ch.getBytes().length;
            if (bytes > byteCount) break;
            sb.append(ch);
            i += ch.length();
        }
        return sb.toString();
    }

    private void onVoiceTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isVoicePermission) {
                    isVoicePermission = CheckPermissionUtils.getinstance().isHasAudioRecordingPermission(getContext());
                }
                if (!isVoicePermission) {
                    Activity activity = TemplateTitle.activityOf(getContext());
                    if (activity != null) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
                    }
                    return;
                }
                recording = true;
                isCancel = false;
                voicePanel.setText("松开 结束");
                chatView.startSendVoice();
                break;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    isCancel = event.getY() < 0;
                    voicePanel.setText(isCancel ? "松开手指，取消发送" : "松开 结束");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    recording = false;
                    voicePanel.setText("按住 说话");
                    if (event.getAction() == MotionEvent.ACTION_UP) chatView.endSendVoice();
                    else chatView.cancelSendVoice();
                }
                break;
        }
    }

    /** Asks the camera for a clip (once it may be used); the answer comes to a VideoRecorder, as a view gets none. */
    private void recordVideo() {
        FragmentActivity activity = (FragmentActivity) TemplateTitle.activityOf(getContext());
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 0);
            return;
        }
        VideoRecorder recorder = new VideoRecorder();
        recorder.input = this;
        activity.getSupportFragmentManager().beginTransaction().add(recorder, "video").commitNow();
        recorder.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 1);
    }

    /** Takes the camera's recorded clip into the cache and hands its name and length (s) to sendVideo. */
    public static class VideoRecorder extends Fragment {
        ChatInput input;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK) return;
            File clip = new File(getContext().getCacheDir(), data.getData().getLastPathSegment());
            try (InputStream in = getContext().getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(clip)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                return;
            }
            try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                retriever.setDataSource(clip.getPath());
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                input.chatView.sendVideo(clip.getName(), ms == null ? 0 : Long.parseLong(ms) / 1000);
            } catch (IOException e) {
                // released anyway
            }
        }
    }

    /** One button per assets/emoticon/<n>.png, from 0 up to the first missing; a tap types face n. */
    private void addEmoticons(LinearLayout faces) {
        int size = ScreenUtils.dp2px(getContext(), 36);
        for (int i = 0; ; i++) {
            final Bitmap bitmap;
            try (InputStream in = getContext().getAssets().open("emoticon/" + i + ".png")) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return;
            }
            if (bitmap == null) return;
            final int index = i;
            ImageView face = new ImageView(getContext());
            face.setImageBitmap(bitmap);
            face.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String code = String.valueOf(index);
                    int at = Math.max(editText.getSelectionStart(), 0);
                    Editable text = editText.getText();
                    text.insert(at, code);
                    text.setSpan(new ImageSpan(getContext(), bitmap), at, at + code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            });
            faces.addView(face, new LayoutParams(size, size));
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        return row;
    }

    private TextView button(LinearLayout parent, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        int pad = ScreenUtils.dp2px(getContext(), 10);
        view.setPadding(pad, pad, pad, pad);
        parent.addView(view);
        return view;
    }

    /** The id the app declares under name, or NO_ID. */
    private int appId(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? NO_ID : id;
    }
}
