/*
 * Stand-in for VoiceSendingView of the Tencent IM demo's UI library (com.tencent.qcloud.ui), which
 * no registry serves: the notice shown over a chat while a voice message is being recorded.
 */
package com.tencent.qcloud.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.ui.util.ScreenUtils;

public class VoiceSendingView extends LinearLayout {

    private final TextView notice;

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xAA000000);
        notice = new TextView(context);
        notice.setTextColor(Color.WHITE);
        int pad = ScreenUtils.dp2px(context, 16);
        notice.setPadding(pad, pad, pad, pad);
        addView(notice);
    }

    public void showRecording() {
        notice.setText("正在录音，手指上滑取消发送");
    }

    public void release() {
        notice.setText("");
    }
}
