/*
 * Appends a whitespace-dropping InputFilter to an EditText, keeping the filters it already has.
 */
package com.tencent.qcloud.timchat_mg.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;

public class EditTextUtil {

    /** Spaces and line breaks typed or pasted into the field are dropped; its other filters stay. */
    public static void setEditTextInputSpace(EditText editText) {
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                String kept = text.replaceAll("\\s", "");
                // Returning null keeps the input unchanged. Otherwise the stripped text replaces
                // it, so pasting "a b\n" inserts "ab".
                return kept.length() == text.length() ? null : kept;
            }
        };
        InputFilter[] old = editText.getFilters();
        // The old array is copied one slot longer, so existing filters such as a length limit keep
        // running and this one runs after them.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = noSpace;
        editText.setFilters(filters);
    }
}
