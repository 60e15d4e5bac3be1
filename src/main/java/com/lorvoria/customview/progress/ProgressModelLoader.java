/*
 * Glide asks getResourceFetcher for one fetcher per URL. loadData runs the OkHttp request
 * synchronously on Glide's background thread and wraps the body's stream so that each read posts
 * the running byte count to the handler. cleanup closes the body when Glide is done with it.
 * cancel aborts the call and may arrive from another thread, which is why the call field is
 * volatile.
 */
package com.lorvoria.customview.progress;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.lorvoria.netconfig.OwnSiteRedirect;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Glide loader for picture URLs that reports download progress: as bytes arrive the handler gets
 * message 1 with arg1 = bytes read and arg2 = the picture's size (sent only when the size is
 * known). The own site's hosts go to the app's server, as in Glide's other loads (OwnSiteRedirect).
 */
public class ProgressModelLoader implements StreamModelLoader<String> {

    /**
     * One client is shared by every loader, so its connection pool and the redirect interceptor
     * serve all loads.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new OwnSiteRedirect()).build();

    /**
     * Receives the progress messages; they are handled on its looper's thread, not the loading
     * thread.
     */
    private final Handler handler;

    public ProgressModelLoader(Handler handler) {
        this.handler = handler;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final String model, int width, int height) {
        return new DataFetcher<InputStream>() {
            private volatile Call call;
            // Kept so cleanup can close it after Glide has read the stream.
            private ResponseBody body;

            @Override
            public InputStream loadData(Priority priority) throws Exception {
                call = client.newCall(new Request.Builder().url(model).build());
                Response response = call.execute();
                body = response.body();
                // A non-2xx reply throws, so Glide reports the load as failed instead of decoding
                // an error body.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + model);
                }
                // contentLength is -1 when the server sends no length, as with chunked replies,
                // and then no progress is sent.
                final long total = body.contentLength();
                return new FilterInputStream(body.byteStream()) {
                    private long read;

                    @Override
                    public int read(byte[] b, int off, int len) throws IOException {
                        // Only positive counts are added; -1 at end of stream leaves the total
                        // alone.
                        int n = super.read(b, off, len);
                        if (n > 0) {
                            read += n;
                            if (total > 0) {
                                // The counts are cast to int; for example, after 40,960 of 102,400
                                // bytes the message carries 40960 and 102400.
                                Message.obtain(handler, 1, (int) read, (int) total).sendToTarget();
                            }
                        }
                        return n;
                    }
                };
            }

            @Override
            public void cleanup() {
                // The body is null if cleanup runs before or without a successful execute.
                if (body != null) {
                    body.close();
                }
            }

            @Override
            public String getId() {
                // The URL serves as Glide's cache key for the source data.
                return model;
            }

            @Override
            public void cancel() {
                // Cancelling before loadData has made the call does nothing.
                if (call != null) {
                    call.cancel();
                }
            }
        };
    }
}
