/*
 * Both constructors end in the two-argument one, which attaches a FilterEmojiTextWatcher, so
 * fields made in code or inflated from layouts get the same watcher on every text change.
 */
package com.lorvoria.home.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/** A search field that refuses emoji, through FilterEmojiTextWatcher. */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new FilterEmojiTextWatcher(context));
    }
}
