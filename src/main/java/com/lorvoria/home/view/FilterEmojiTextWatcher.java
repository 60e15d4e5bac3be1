package com.lorvoria.home.view;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 过滤表情符号输入
 */
public class FilterEmojiTextWatcher implements TextWatcher {
    private Context mContext;
    public FilterEmojiTextWatcher(Context context){
        this.mContext = context;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs only when the change adds characters. The delete below fires this again with fewer
        // characters, so it does not recurse.
        if (count - before >= 1) {
            if (isEmoji(s.subSequence(start + before, start + count).toString())) {
                Toast.makeText(mContext,"不支持输入表情",Toast.LENGTH_SHORT).show();
                ((SpannableStringBuilder)s).delete(start + before, start + count);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    private boolean isEmoji(String source){
        // The surrogate ranges cover U+1F000 to U+1FBFF. find() rejects the whole inserted text if
        // any one character matches; from Latin-1 and the CJK symbol blocks only the emoji code points are listed.
        Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2100-\u2fff]|[\u3030\u303d\u3297\u3299]|[0-\u007F][\u20d0-\u20ff]|[\u00a9\u00ae]");
        Matcher matcher = pattern.matcher(source);
        return matcher.find();
    }
}
