/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: GET and form POST
 * requests built the way the code chains them, sent through okhttp3, with the callbacks delivered
 * on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    /** Main-thread handler the callbacks are posted to. */
    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }

    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** GET (params go into the query) or form POST (params go into the body). */
    public static class RequestBuilder {
        private final boolean post;
        private final Request.Builder request = new Request.Builder();
        private final Map<String, String> params = new LinkedHashMap<>();
        private String url;

        RequestBuilder(boolean post) {
            this.post = post;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder tag(Object tag) {
            request.tag(tag);
            return this;
        }

        public RequestBuilder addHeader(String name, String value) {
            // Each call adds one more header here, so a repeated name is sent twice; the library
            // keeps its headers in a map, so a repeated name keeps only its last value.
            request.addHeader(name, value);
            return this;
        }

        public RequestBuilder addParams(String name, String value) {
            params.put(name, value);
            return this;
        }

        public RequestCall build() {
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
                request.url(url).post(form.build());
            } else {
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) query.addQueryParameter(e.getKey(), e.getValue());
                request.url(query.build());
            }
            return new RequestCall(request.build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Sends the request; the callback hears onBefore now and the outcome on the main thread. */
        public <T> void execute(final Callback<T> callback) {
            // The id is always 0 here because these builders have no id() method; in the library,
            // the value set through the builder's id() reaches every callback.
            final int id = 0;
            callback.onBefore(request, id);
            final OkHttpUtils utils = getInstance();
            utils.client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A cancelled call gets no callback here, but the library still passes the
                    // failure to onError, and a call cancelled after its response arrived gets an
                    // IOException there.
                    if (!call.isCanceled()) utils.getDelivery().post(() -> callback.onError(call, e, id));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response code is: " + response.code());
                        }
                        T result = callback.parseNetworkResponse(response, id);
                        if (!call.isCanceled()) utils.getDelivery().post(() -> callback.onResponse(result, id));
                    } catch (Exception e) {
                        if (!call.isCanceled()) utils.getDelivery().post(() -> callback.onError(call, e, id));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
