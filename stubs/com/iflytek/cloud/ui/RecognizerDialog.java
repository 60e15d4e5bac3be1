/*
 * Stand-in for the iFlytek speech SDK's RecognizerDialog (com.iflytek.cloud.ui), a cloud speech
 * recogniser that can't be had here: a dialog with a text field. What the user types is returned
 * as the recognised speech (one result, then the closing empty one, as the SDK sends them);
 * confirming with nothing typed is reported as "no speech".
 */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog extends Dialog {

    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        final EditText input = new EditText(context);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            dismiss();
            String text = input.getText().toString();
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(text)) {
                listener.onError(new SpeechError("no speech"));
                return;
            }
            listener.onResult(new RecognizerResult(words(text)), false);
            listener.onResult(new RecognizerResult(words("")), true);
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(ok);
        setContentView(layout);
        if (initListener != null) {
            initListener.onInit(0);
        }
    }

    private static String words(String text) {
        JsonArray ws = new JsonArray();
        if (!text.isEmpty()) {
            JsonObject w = new JsonObject();
            w.addProperty("w", text);
            JsonArray cw = new JsonArray();
            cw.add(w);
            JsonObject word = new JsonObject();
            word.add("cw", cw);
            ws.add(word);
        }
        JsonObject result = new JsonObject();
        result.add("ws", ws);
        return result.toString();
    }

    /** Language and accent settings don't apply to typed text. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }
}
