/*
 * Wraps Glide 3 request chains for the app's image views: each static method loads a URL, file or
 * resource into an ImageView with its own mix of cross-fade, cropping, placeholder, error image,
 * disk caching and transforms. LoadProgressImg sends the download through a ProgressModelLoader
 * that holds a new ProgressHandler, which receives progress messages on the main thread and shows
 * a CircleProgressView while the load is partway, hiding it otherwise. Glide.with ties each
 * request to the lifecycle of the Context or Activity passed in.
 */
package com.lorvoria.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lorvoria.R;
import com.lorvoria.customview.CircleProgressView;
import com.lorvoria.customview.GlideCircleTransform;
import com.lorvoria.customview.GlideRoundTransform;
import com.lorvoria.customview.progress.ProgressModelLoader;

import java.io.File;
import java.lang.ref.WeakReference;

public class MyGlide {
    /**
     * 普通加载
     * @param context
     * @param url
     * @param iv
     */
    public static void LoadImg(Context context, String url, ImageView iv) {
        // thumbnail(0.1f) first shows a copy at a tenth of the full size while the full image
        // loads; the placeholder shows before either arrives.
        Glide.with(context)
                .load(url)
                .crossFade()
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.loding_image)
                .error(R.drawable.loading_image_error)
                .into(iv);
    }

    /**
     * 加载大图
     * @param context
     * @param url
     * @param iv
     */
    public static void LoadFullImg(Context context, String url, ImageView iv) {
        // No centerCrop here, so the image keeps the view's own scale type; RESULT caches the
        // decoded, resized output rather than the source data.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .placeholder(R.drawable.loding_image)
                .error(R.drawable.loading_image_error)
                .into(iv);
    }

    /**
     * 加载圆形头像
     * @param context
     * @param url
     * @param iv
     */
    public static void LoadPersonImg(Context context, String url, ImageView iv) {
        // On failure the default person image is shown; no placeholder is set for the loading
        // period.
        Glide.with(context)
                .load(url)
                .crossFade()
                .centerCrop()
                .error(R.mipmap.picasso_person_default)
                .transform(new GlideCircleTransform(context))
                .into(iv);
    }
    /**
     *  加载头像（不裁成圆形）
     * @param context
     * @param url
     * @param iv
     */
    public static void LoadNormalPersonImg(Context context, String url, ImageView iv) {
        // Same as LoadPersonImg but without the circle transform.
        Glide.with(context)
                .load(url)
                .crossFade()
                .centerCrop()
                .error(R.mipmap.picasso_person_default)
                .into(iv);
    }

    /**
     * 加载磁盘文件
     * @param context
     * @param file
     * @param iv
     */
    public static void LoadFileImg(Context context, File file, ImageView iv) {
        Glide.with(context)
                .load(file)
                .crossFade()
                .placeholder(R.drawable.loding_image)
                .error(R.drawable.loading_image_error)
                .into(iv);
    }
    /**
     * 无占位图的加载
     * @param context
     * @param url
     * @param iv
     */
    public static void LoadNormalImg(Context context, String url, ImageView iv) {
        Glide.with(context)
                .load(url)
                .crossFade()
                .centerCrop()
                .thumbnail(0.1f)
                .error(R.drawable.loading_image_error)
                .into(iv);
    }
    /**
     * override(w,h) makes Glide decode at w by h pixels instead of the view's size, and the
     * cross-fade lasts 500 ms.
     */
    public static void LoadOverrideImg(Context context, String url,int w,int h, ImageView iv) {
        Glide.with(context)
                .load(url)
                .override(w,h)
                .crossFade(500)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.loding_image)
                .error(R.drawable.loading_image_error)
                .into(iv);
    }
    /**
     * 带进度条的加载
     * @param activity
     * @param url
     * @param iv
     */
    public static void LoadProgressImg(Activity activity, String url,ImageView iv, CircleProgressView progressView){
        // using swaps in a loader wrapped around a new ProgressHandler, so each call gets its own
        // handler bound to the progressView it was given.
        Glide.with(activity)
                .using(new ProgressModelLoader(new ProgressHandler(activity,progressView)))
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .error(R.drawable.loading_image_error)
                .into(iv);
    }
    /**
     * 加载4个角是圆角，中间是矩形的形状的图片
     */
    public static void LoadRoundImg(Context context, String url, ImageView iv, int roundpx) {
        // CenterCrop is listed before GlideRoundTransform, so corners of roundpx are rounded on
        // the already cropped bitmap.
        Glide.with(context)
                .load(url)
                .crossFade()
                .transform(new CenterCrop(context), new GlideRoundTransform(context,roundpx))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.drawable.loading_image_error)
                .into(iv);

    }
    /**
     * The same resource id is passed as the error image, so a failed load still shows that
     * resource.
     */
    public static void LoadRoundResImg(Context context, int id, ImageView iv, int roundpx){
        Glide.with(context)
                .load(id)
                .crossFade()
                .transform(new CenterCrop(context), new GlideRoundTransform(context,roundpx))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(id)
                .into(iv);
    }

    /**
     * Built on the main looper so handleMessage can update the progress view directly.
     */
    private static class ProgressHandler extends Handler {
        /**
         * A weak reference so a pending load does not keep a finished Activity alive; once it is
         * cleared, messages are ignored.
         */
        private final WeakReference<Activity> mActivity;
        private final CircleProgressView circleProgressView ;
        public ProgressHandler(Activity activity, CircleProgressView view) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
            circleProgressView = view;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = mActivity.get();
            if (activity != null) {
                if (msg.what == 1) {
                    // Treats arg1 as the amount loaded and arg2 as the total; for example 512 of
                    // 2048 gives 512*100/2048 = 25 percent.
                    int  progress = msg.arg1 *100/msg.arg2 ;
                    // Only a value strictly between 0 and 100 shows the ring; 0 or 100, which
                    // covers a finished load, hides it.
                    if(progress>0&&progress<100){
                        circleProgressView.setProgress(progress);
                        circleProgressView.setVisibility(View.VISIBLE);
                    }else{
                        circleProgressView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
