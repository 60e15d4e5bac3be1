package com.tencent.qcloud.timchat_mg.utils;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * HTTPS connections for the download helpers.
 */
public class HttpConnectionUtils {

    /** An HTTPS connection to url, or null when url is not an https address or can't be opened. */
    public static HttpsURLConnection getHttpsConnection(String url) {
        try {
            URLConnection conn = new URL(url).openConnection();
            return conn instanceof HttpsURLConnection ? (HttpsURLConnection) conn : null;
        } catch (IOException e) {
            return null;
        }
    }
}
