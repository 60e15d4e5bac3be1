/*
 * Caps the text of an EditText at a number of bytes. When an edit pushes the text over mMaxBytes,
 * onTextChanged cuts it back with getWholeText, which estimates UTF-8 bytes per char, then
 * restores the cursor and shows a toast. The three-argument constructor also installs an input
 * filter that rejects any insertion holding a character for which RegexpUtils.isChinese is false,
 * while the four-argument one only stores its arguments. Neither constructor registers the
 * watcher, so the caller must add it to the same EditText with addTextChangedListener. isTrueData
 * and stringFilter are static regex helpers that use no instance state.
 */
package com.lorvoria.more_info_filling.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.utils.RegexpUtils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SearchWather implements TextWatcher {

    private EditText editText;
    private String regEx;
    private int mMaxBytes;
    private Context context;

    public SearchWather(Context context, EditText editText, int maxBytes) {
        this.context = context;
        this.editText = editText;
        this.mMaxBytes = maxBytes;
        // setFilters replaces every filter already on the EditText, including a length filter from
        // a layout's maxLength, with this single one.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!RegexpUtils.isChinese(source.charAt(i))) {
                        // Returning "" discards the whole inserted range, not only the failing
                        // character: pasting "中a" passes at index 0, fails at index 1, and inserts
                        // nothing.
                        return "";
                    }
                }
                // Returning null tells the framework to accept the source unchanged.
                return null;
            }
        }});


    }

    public SearchWather(Context context, String regEx, EditText editText, int maxBytes) {
        this.editText = editText;
        this.regEx = regEx;
        this.mMaxBytes = maxBytes;
        this.context = context;
    }


    // 字符判断，符合正则表达式就等于T
    public static boolean isTrueData(String regEx, String inStr) {
        // Pattern.matches requires the whole of inStr to match, not just a part of it, and a
        // malformed regEx throws PatternSyntaxException.
        return Pattern.matches(regEx, inStr);
    }


    //  字符过滤
    public static String stringFilter(String regex, String str) throws PatternSyntaxException {
        // Every match of regex is removed and the rest trimmed, so regex "[0-9]" on " a1b2 " gives
        // " ab " and then "ab"; the pattern is compiled again on each call.
        Pattern  p     = Pattern.compile(regex);
        Matcher  m     = p.matcher(str);
        // 这里把想要替换的字符串传进来就可以了
        return m.replaceAll("").trim();
    }


    /**
     * Returns str unchanged when it is null or fits in maxBytes UTF-8 bytes, otherwise the longest
     * prefix whose estimated byte count stays within maxBytes. For "ab中" with maxBytes 4 the count
     * runs 1, 2, then 5 at '中', so position is 2 and the result is "ab".
     */
    public static String getWholeText(String str, int maxBytes) {
        String result = str;
        try {
            if (str != null && str.getBytes("utf-8").length > maxBytes) {
                char[] chars = str.toCharArray();
                int  length = chars.length;
                int position = 0;
                int blen = 0;
                for (int i = 0; i < length; i++) {
                    char ch = chars[i];
                    // The estimate is 1 byte for U+0000 to U+007F, 2 up to U+07FF and 3 for
                    // anything else, including each half of a surrogate pair.
                    if (ch >= 0 && ch <= '\u007F') {
                        blen++;
                    } else if (ch >= '\u0080' && ch <= '\u07FF') {
                        blen += 2;
                    } else {
                        blen += 3;
                    }
                    if (blen > maxBytes) {
                        position = i;
                        // If the cut lands on the low half of a surrogate pair, it moves back one
                        // more char so the kept prefix never ends with a lone high surrogate.
                        if (i > 0 && Character.isLowSurrogate(ch) && Character.isHighSurrogate(chars[i - 1])) {
                            position = i - 1;
                        }
                        break;
                    }
                }
                result = String.valueOf(chars, 0, position);
            }
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Editable text = editText.getText();
        // Text at or under mMaxBytes bytes passes through untouched; getBytes() uses the default
        // charset, which is UTF-8 on Android.
        if (text.toString().getBytes().length > mMaxBytes) {
            // The cursor is saved first because setText replaces the content and resets the
            // selection.
            int selEndIndex = Selection.getSelectionEnd(text);
            String str = getWholeText(text.toString(), mMaxBytes);
            // setText fires this watcher again, but the cut text is within the limit, so the
            // nested call does nothing and the recursion ends there.
            editText.setText(str);
            // The Editable is read again because setText installs new content in the field.
            text = editText.getText();
            int newLen = text.length();
            // The cursor is clamped to the new length, so a cursor at 10 in text cut to 8 chars
            // moves to 8.
            if (selEndIndex > newLen) {
                selEndIndex = text.length();
            }
            Selection.setSelection(text, selEndIndex);
            // A short toast tells the user the input limit was reached.
            Toast.makeText(context, "已达到最大的输入长度", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
