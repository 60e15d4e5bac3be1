package com.lorvoria.netconfig;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.bumptech.glide.module.GlideModule;
import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The code names its own site's hosts in fixed URLs (file downloads, pictures). Those hosts are a
 * setting (R.array.own_site_hosts) and requests to them go to the server address (server_url),
 * path and query kept: as an interceptor of the Retrofit clients, and as a GlideModule (declared in
 * the manifest) for Glide's picture loads.
 */
public class OwnSiteRedirect implements Interceptor, GlideModule {

    /** The URL on the app's server when it names one of the own site's hosts, else the URL itself. */
    public static String redirect(String url) {
        HttpUrl from = HttpUrl.parse(url);
        String[] hosts = BaseApplication.getContext().getResources().getStringArray(R.array.own_site_hosts);
        if (from == null || !Arrays.asList(hosts).contains(from.host())) {
            return url;
        }
        HttpUrl server = HttpUrl.parse(RetrofitHelper.getServerUrl());
        return from.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().url(redirect(chain.request().url().toString())).build());
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return new StreamModelLoader<GlideUrl>() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
                        return new HttpUrlFetcher(new GlideUrl(redirect(model.toStringUrl())));
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }
}
