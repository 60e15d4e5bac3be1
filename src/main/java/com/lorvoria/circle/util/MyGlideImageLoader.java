/*
 * Adapts Glide to the image picker's ImageLoader interface, loading local files by path into image
 * views. Both display methods turn the path into a file Uri and cache on disk with
 * DiskCacheStrategy.ALL. Only displayImage sets placeholder and error drawables. Both ignore the
 * width and height arguments.
 */
package com.lorvoria.circle.util;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lorvoria.R;

import java.io.File;

public class MyGlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)						//配置上下文
                .load(Uri.fromFile(new File(path)))	//设置图片路径
                .error(R.drawable.loading_image_error)	//设置错误图片
                .placeholder(R.drawable.loding_image) //设置占位图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Preview loading sets no placeholder or error image, so the view stays as it was until
        // the file loads.
        Glide.with(activity)						//配置上下文
                .load(Uri.fromFile(new File(path)))	//设置图片路径
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                .into(imageView);
    }

    /**
     * Left empty, so a request from the picker to clear the memory cache does nothing here.
     */
    @Override
    public void clearMemoryCache() {
    }
}
