package com.lorvoria.util;

import android.text.Html;

/**
 * Search results come back with HTML highlighting in their titles; this gives the plain text.
 */
public class Base64Utils {

    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        String text = htmlStr.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("<[^>]+>", "");
        return Html.fromHtml(text).toString().trim();
    }
}
