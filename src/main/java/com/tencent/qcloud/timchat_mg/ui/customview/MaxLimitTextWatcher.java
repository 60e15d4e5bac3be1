/*
 * A TextWatcher that keeps an EditText within a byte budget. After each edit, onTextChanged
 * measures the text in bytes. If the text is over the limit, it replaces the text with
 * getWholeText's truncated copy, restores the cursor clamped to the new length, and shows a toast.
 * getWholeText works out UTF-8 sizes from each char's code range and cuts before the first char
 * that would cross the limit.
 */
package com.tencent.qcloud.timchat_mg.ui.customview;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

/**
 * 通过该方法来限制控件的输入长度
 */
public class MaxLimitTextWatcher implements TextWatcher {
    private EditText mEditText;
    private int mMaxBytes;
    private Context context;

    public MaxLimitTextWatcher(Context context, EditText editText, int maxBytes) {
        this.mEditText = editText;
        this.mMaxBytes = maxBytes;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Editable edt = mEditText.getText();
        int bytesCount = edt.toString().getBytes().length;
        if (bytesCount > mMaxBytes) {
            // The cursor position is saved before setText, because replacing the text moves the
            // cursor.
            int selectionEnd = Selection.getSelectionEnd(edt);
            String wholeText = getWholeText(edt.toString(), mMaxBytes);
            // setText fires this watcher again, this time with the shortened text.
            mEditText.setText(wholeText);
            edt = mEditText.getText();
            int newLen = edt.length();
            // The old cursor may lie past the end of the shorter text, so it is clamped to the new
            // length.
            if (selectionEnd > newLen) {
                selectionEnd = edt.length();
            }

            Selection.setSelection(edt, selectionEnd);
            Toast.makeText(context, "已达到最大的输入长度", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 按 UTF-8 字节数截断字符串，使其不超过 maxBytes。
     */
    public static String getWholeText(String source, int maxBytes) {

        try {
            // Truncation runs only for non-null text whose UTF-8 size is over the limit; null or
            // text within the limit is returned as is.
            if (source != null && source.getBytes("utf-8").length > maxBytes) {
                int nBytes = 0;
                int i = 0;
                char[] str = source.toCharArray();
                int length = str.length;

                for (; i < length; ++i) {
                    char chr = str[i];
                    // Each char counts 1 byte for 0–127, 2 bytes for 128–2047, and 3 bytes
                    // otherwise, and each surrogate half counts 3. For example, with "ab中" and
                    // maxBytes 4, the running total goes 1, 2, 5; it passes 4 at i=2, so the
                    // result is "ab".
                    if (chr >= 0 && chr <= 127) {
                        ++nBytes;

                    }else{
                        if (chr >= 128 && chr <= 2047) {
                            nBytes += 2;
                        } else {
                            nBytes += 3;
                        }
                    }


                    // i stays at the index of the character that crosses the limit (the high half
                    // when it is a surrogate pair), so that character is excluded from the result.
                    if (nBytes > maxBytes) {
                        if (i > 0 && Character.isLowSurrogate(chr) && Character.isHighSurrogate(str[i - 1])) {
                            --i;
                        }
                        break;
                    }
                }

                // 未超出上限便遍历完时返回空串
                if (i >= length) {
                    i = 0;
                }

                return String.valueOf(str, 0, i);
            } else {
                return source;
            }
        } catch (UnsupportedEncodingException e) {
            // If the charset is not available, the input is returned untruncated.
            return source;
        }
    }
}
