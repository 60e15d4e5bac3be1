/*
 * Full-screen viewer for one picture, opened through either static starter with an image address,
 * an optional local folder and a display name. onCreate binds views, and initView reads those
 * extras. With no folder, the image is fetched remotely with a progress view; otherwise
 * folder/imageUrl is loaded from disk. The download button loads a remote image through Glide into
 * a bitmap, writes it on a worker thread via MyFileUtils.saveImageToGallery, and reports the
 * outcome on the UI thread. For a local image it only shows the saved message.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.customview.CircleProgressView;
import com.lorvoria.util.Eyes;
import com.lorvoria.util.MyGlide;
import com.utils.MyFileUtils;

import java.io.File;

public class ShowPictureActivity extends BaseActivity {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.pictrueTitle)
    TextView pictrueTitle;
    @BindView(R.id.iv_showImage)
    PhotoView ivShowImage;
    @BindView(R.id.iv_downfile)
    LinearLayout iv_downfile;
    @BindView(R.id.progressView)
    CircleProgressView progressView;

    /**
     * Filled in initView from the intent. An empty path means the image is not stored locally, and
     * from is passed unchanged to saveImageToGallery; it is null when the four-argument starter
     * was used.
     */
    private String imageUrl;
    private String path;
    private String fileName;
    private String from;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen.
     */
    public static void startShowPictureActivity(Context context, String imageUrl, String path, String fileName) {
        Intent intent = new Intent(context, ShowPictureActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("path", path);
        intent.putExtra("fileName", fileName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startShowPictureActivity(Context context, String imageUrl, String path, String fileName, String from) {
        Intent intent = new Intent(context, ShowPictureActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("path", path);
        intent.putExtra("fileName", fileName);
        intent.putExtra("from", from);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showpicture);
        Eyes.translucentStatusBar(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        imageUrl = getIntent().getStringExtra("imageUrl");
        path = getIntent().getStringExtra("path");
        fileName = getIntent().getStringExtra("fileName");
        from = getIntent().getStringExtra("from");

        pictrueTitle.setText(fileName);

        if (TextUtils.isEmpty(path)) {//没有下载到本地
            // An imageUrl containing "http" anywhere is used as is; otherwise it is treated as
            // relative, e.g. "upload/a.jpg" becomes the fixed site root followed by
            // "upload/a.jpg".
            if (imageUrl.contains("http")){
                MyGlide.LoadProgressImg(this, imageUrl, ivShowImage, progressView);
            }else{
                MyGlide.LoadProgressImg(this, "https://www.portal.example/"+imageUrl, ivShowImage, progressView);
            }
        } else {
            // Local case joins folder and name, e.g. path "/sdcard/pics" and imageUrl "a.jpg" give
            // "/sdcard/pics/a.jpg".
            MyGlide.LoadFileImg(this, new File(path + File.separator + imageUrl), ivShowImage);
        }
    }

    @OnClick({R.id.left_back, R.id.iv_downfile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.iv_downfile:
                // A picture with a local path is reported as already saved without writing
                // anything; on the remote path an empty imageUrl cannot be downloaded and reports
                // failure.
                if (TextUtils.isEmpty(path)) {
                    if (!TextUtils.isEmpty(imageUrl))
                        downloadPic(imageUrl.contains("http") ? imageUrl : "https://www.portal.example/" + imageUrl, fileName);
                    else showToast("图片保存失败");
                } else showToast("已保存至您的相册！");
                break;
        }
    }

    private void downloadPic(String url, final String fileName) {
        // The dialog stays up until one of the Glide callbacks below calls hideDialog.
        showDialog("保存中...");
        Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Saving runs on a new thread so the file write stays off the UI thread, and the
                // result comes back through runOnUiThread because the dialog and toasts must be
                // touched there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final int result = MyFileUtils.saveImageToGallery(ShowPictureActivity.this, resource, fileName, from);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideDialog();
                                // Only 0 counts as failure; 1 and any other value show the same
                                // saved message.
                                if (result == 0) showToast("图片保存失败");
                                else if (1 == result) showToast("已保存至您的相册！");
                                else showToast("已保存至您的相册！");
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A failed load closes the dialog and reports failure without starting the save
                // thread.
                super.onLoadFailed(e, errorDrawable);
                hideDialog();
                showToast("图片保存失败");
            }
        });
    }
}
