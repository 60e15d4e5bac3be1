package com.lorvoria.netconfig;

import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit clients. Relative OAApi paths resolve against the server address held in
 * the string resource server_url; absolute @Url calls go where they name. Each call carries the
 * session's token (header "token", as the IM screens' calls do), by which the server tells a
 * session that a login on another device replaced.
 */
public class RetrofitHelper {

    private static OAApi oaApi;
    private static OAApi sslOaApi;

    /** The server address from the app's setting, ending with "/". */
    public static String getServerUrl() {
        return BaseApplication.getContext().getString(R.string.server_url);
    }

    public static synchronized OAApi getOAApi() {
        if (oaApi == null) {
            oaApi = create(new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS));
        }
        return oaApi;
    }

    /** For the reporting service's HTTPS calls and uploads: older TLS versions too, longer timeouts. */
    public static synchronized OAApi getSSLOAApi() {
        if (sslOaApi == null) {
            sslOaApi = create(new OkHttpClient.Builder()
                    .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS));
        }
        return sslOaApi;
    }

    private static OAApi create(OkHttpClient.Builder client) {
        return new Retrofit.Builder()
                .baseUrl(getServerUrl())
                .client(client.addInterceptor(new OwnSiteRedirect()).addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", (String) SharedPreferencesUtils.getParam(BaseApplication.getContext(), "token", "")).build())).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(OAApi.class);
    }
}
