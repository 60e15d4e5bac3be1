/*
 * Hides or shows the soft keyboard, filters what can be typed into an EditText, and checks e-mail
 * text. Hiding works with the view that holds focus. Showing first gives the field focus and then
 * asks the input method to open. The filter is added after the field's existing filters.
 */
package com.lorvoria.util;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.utils.RegexpUtils;

import java.util.Arrays;
import java.util.regex.Pattern;

public class SoftInputUtils {

    /** Symbols a name, label or search text may not hold ('@', '.', '-' and '_' stay for e-mail). */
    private static final Pattern SPECIAL = Pattern.compile("[`~!#$%^&*()+=|{}':;,\\[\\]<>/?\\\\\"！￥…（）—【】‘’；：“”。，、？]");

    public static void hideInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // Falls back to the decor view when nothing has focus, so there is still a window token to
        // hide against.
        hideInput(activity, view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view or a missing input method service is skipped.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The field must hold focus before showSoftInput, or the input method has nothing to
        // attach to; the window mode also asks for the keyboard to be visible.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Drops typed or pasted special symbols and emoji; the field's other filters stay. */
    public static void setEditTextInhibitInputSpeChat(Context context, EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                StringBuilder kept = new StringBuilder();
                // Steps one code point at a time, so an emoji stored as a surrogate pair is judged
                // as a single character.
                for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
                    String c = new String(Character.toChars(text.codePointAt(i)));
                    // Any code point that needs two chars is dropped, along with the listed
                    // symbols; e.g. typing "ab!" keeps "ab".
                    if (c.length() == 1 && !SPECIAL.matcher(c).matches()) {
                        kept.append(c);
                    }
                }
                // Returning null tells Android to accept the source unchanged; otherwise the
                // shorter text replaces it, e.g. "ab" for "ab!".
                return kept.length() == text.length() ? null : kept;
            }
        };
        InputFilter[] old = editText.getFilters();
        // The new filter goes last, so length limits and other filters already set keep working.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    public static boolean isValidEmail(String email) {
        return RegexpUtils.isEmail(email);
    }
}
