/*
 * Glide configuration module that places Glide's disk cache in the app's external cache directory
 * under the folder glidcache and prefers ARGB_8888 decoding.
 */
package com.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

/**
 * @ 配置glide 缓存到内存卡目录
 */
public class GlideCache implements GlideModule{

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 定义缓存大小和位置，可以自定义缓存目录
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, DISK_CACHE_NAME, DISK_CACHE_SIZE));
        //将全局Glide配置为优先使用ARGB 8888格式
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }



    @Override
    public void registerComponents(Context context, Glide glide) {
    }

    // 图片缓存文件夹名称
    public static final String DISK_CACHE_NAME = "glidcache";
    /**
     * 1000 × 1024 × 1024 = 1,048,576,000 bytes, about 1 GB, which still fits in an int.
     */
    public static final int DISK_CACHE_SIZE = 1000 * 1024 * 1024;
}
