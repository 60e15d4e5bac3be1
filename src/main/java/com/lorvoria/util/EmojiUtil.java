package com.lorvoria.util;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server keeps text in a 3-byte character set, so emoji (characters outside the Basic
 * Multilingual Plane) travel as "[e]1f600[/e]": getString encodes text before it is sent,
 * getEmoji turns received text back into emoji.
 */
public class EmojiUtil {

    private static final Pattern CODE = Pattern.compile("\\[e\\]([0-9a-fA-F]{5,6})\\[/e\\]");

    public static String getString(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp)) {
                sb.append("[e]").append(Integer.toHexString(cp)).append("[/e]");
            } else {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    public static String getEmoji(Context context, String text) {
        if (text == null) {
            return "";
        }
        Matcher m = CODE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int cp = Integer.parseInt(m.group(1), 16);
            String emoji = Character.isValidCodePoint(cp) ? new String(Character.toChars(cp)) : m.group();
            m.appendReplacement(sb, Matcher.quoteReplacement(emoji));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
