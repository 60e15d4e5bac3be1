/*
 * Stand-in for the Tencent IM SDK's TIMElem (the SDK is not served by any registry): one part of a
 * message; files the element names are kept by path when the message is sent and handed back by
 * uuid.
 */
package com.tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class TIMElem {

    private final TIMElemType type;

    TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }

    /** Run when the message is sent; false when a file the element names is missing. */
    boolean upload() {
        return true;
    }

    static boolean exists(String path) {
        return path != null && new File(path).isFile();
    }

    static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static void read(String path, TIMValueCallBack<byte[]> cb) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            cb.onSuccess(out.toByteArray());
        } catch (IOException | NullPointerException e) {
            cb.onError(IMServer.ERR_FILE, IMServer.describe(IMServer.ERR_FILE));
        }
    }

    static void copy(String from, String to, TIMCallBack cb) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
            cb.onSuccess();
        } catch (IOException | NullPointerException e) {
            cb.onError(IMServer.ERR_FILE, IMServer.describe(IMServer.ERR_FILE));
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    }
}
