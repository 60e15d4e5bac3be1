/*
 * Builds a comment input PopupWindow entirely in code: a horizontal row holding a stretching
 * EditText and a send button. The constructor wires the button and sets the window's size, focus
 * and keyboard modes. showReveal then anchors the window to the activity's decor view and asks for
 * the keyboard.
 */
package com.lorvoria.circle.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.lorvoria.circle.myinterface.CommentSendClick;

/**
 * The comment box: an input line with a send button at the bottom of the screen, above the
 * keyboard. Sending empty text is refused; otherwise the text goes to the callback and the box
 * closes.
 */
public class CommentPopupWindow extends PopupWindow {

    /**
     * Public, so callers can read or set the typed text directly.
     */
    public final EditText popupCommentEdt;
    private final Activity activity;

    public CommentPopupWindow(final Activity activity, final CommentSendClick sendClick) {
        super(activity);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setBackgroundColor(Color.WHITE);
        root.setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp converted to pixels. On a screen with density 3.0 the padding is 24 px on each
        // side.
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        popupCommentEdt = new EditText(activity);
        popupCommentEdt.setHint("说点什么吧");
        popupCommentEdt.setMaxLines(4);
        // A width of 0 with weight 1 lets the input take all the room the button leaves.
        root.addView(popupCommentEdt, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(activity);
        send.setText("发送");
        root.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means text made only of spaces counts as empty and is refused.
                String text = popupCommentEdt.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The callback receives the trimmed text, and the box is dismissed only after the
                // callback returns.
                sendClick.onSendClick(v, text);
                dismiss();
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the EditText can take input and the keyboard can attach to the window.
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is set so that outside touches and the back key can dismiss the
        // popup on older Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // INPUT_METHOD_NEEDED lets the window work with the keyboard, and ADJUST_RESIZE makes room
        // so the box sits above the keyboard.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** Opens the box at the bottom of the screen with the keyboard up. */
    public void showReveal() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupCommentEdt.requestFocus();
        // The keyboard request is posted so that it runs after the window is attached and focus
        // has landed. Called at once, it may be ignored.
        popupCommentEdt.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(popupCommentEdt, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }
}
