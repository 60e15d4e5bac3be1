package com.tencent.qcloud.timchat_mg.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.qcloud.timchat_mg.view.ZoomImageView;
import com.utils.MyFileUtils;

/**
 * 展示图片
 */

public class ShowPicActivity extends BaseActivity {
    private ZoomImageView imageView_showImage;
    private ImageView cd, close;
    private View popWindowlayout;
    private PopupWindow popupWindow;
    private boolean isShowSave = false;
    private String imageUrl = "";
    /**
     * Blocks a second save while one is marked in progress.
     */
    private boolean isSaving = false;
    private String fileName;
    /**
     * Bitmap copy of the displayed image, used for saving and recycled in onDestroy.
     */
    private Bitmap bitmap;
    /**
     * Becomes true only after Glide delivers a non-null drawable, and controls whether saving is
     * allowed.
     */
    private boolean isCanSave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        imageUrl = getIntent().getStringExtra("image");
        // Takes the text after the last '/', so "a/b/photo.jpg" gives "photo.jpg"; with no '/'
        // lastIndexOf returns -1 and the whole string is used.
        fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
        // initView runs first so imageView_showImage exists by the time Glide's callback sets the
        // drawable.
        initView();
        initData();
    }

    private void initView() {
        imageView_showImage = findViewById(R.id.imageView_showImage);
        cd = findViewById(R.id.cd);
        close = (ImageView) findViewById(R.id.close);
        cd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addpopview();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imageView_showImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                addpopview();
                // Returning true consumes the long press, so the click listener's finish does not
                // also fire.
                return true;
            }
        });
        imageView_showImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 添加长按弹出操作菜单
     */
    public void addpopview() {
        // Each call inflates a fresh layout and PopupWindow and replaces the field, so the
        // handlers below dismiss the most recently created popup.
        popWindowlayout = LayoutInflater.from(this).inflate(R.layout.popwindowlayout, null);
        popupWindow = new PopupWindow(this);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(popWindowlayout);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background lets touches outside dismiss the popup; transparent means only the
        // inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);  //设置背景的颜色为透明
        popupWindow.setBackgroundDrawable(dw);         //点击空白处窗口消失
        // Anchored to the activity's root view and centred.
        popupWindow.showAtLocation((View) findViewById(R.id.activity_show_pic),
                Gravity.CENTER, 0, 0);                      //居中显示
        TextView cacle = popWindowlayout.findViewById(R.id.cacle);
        TextView imagesavetolocation = popWindowlayout.findViewById(R.id.imagesavetolocation);

        cacle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        imagesavetolocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three outcomes: image not loaded yet, so dismiss and toast; a save already in
                // progress, so toast; otherwise save the bitmap.
                if (isCanSave) {
                    if (isSaving) {
                        Toast.makeText(ShowPicActivity.this, "图片正在保存，请稍后...", Toast.LENGTH_SHORT).show();
                    } else {
                        isSaving = true;
                        if (bitmap != null) {
                            MyFileUtils.saveImageToGallery(ShowPicActivity.this,bitmap,fileName,"");
                            if (!TextUtils.isEmpty(imageUrl)) {
                                String[] split = imageUrl.split("/");
                                String fileName = split[split.length-1];
                                MyFileUtils.saveImageToGallery(ShowPicActivity.this,bitmap,fileName,"");
                            }
                        }
                        popupWindow.dismiss();
                        Toast.makeText(ShowPicActivity.this, "已保存至您的相册！", Toast.LENGTH_SHORT).show();
                        isSaving = false;
                    }
                } else {
                    popupWindow.dismiss();
                    Toast.makeText(ShowPicActivity.this, "图片正在加载请稍后", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 设置数据
     */
    private void initData() {
        if (imageUrl.contains("file://")) {
            finish();
        } else {
            // Stays false for the whole time the asynchronous load is running.
            isCanSave = false;
            Glide.with(ShowPicActivity.this)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable>
                                glideAnimation) {
                            // A null drawable clears the bitmap and keeps saving disabled.
                            if (glideDrawable == null) {
                                Toast.makeText(ShowPicActivity.this, "图片加载失败。。。", Toast.LENGTH_SHORT).show();
                                bitmap = null;
                                isCanSave = false;
                            } else {
                                isCanSave = true;
                                imageView_showImage.setImageDrawable(glideDrawable);
                                // The conversion is stored so a later save has pixels to write.
                                bitmap = drawableToBitamp(glideDrawable);
                            }
                        }
                    });
        }
    }


    /**
     * Drawable转换成Bitmap
     *
     * @param drawable
     * @return
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        System.out.println("Drawable转Bitmap");
        // Opaque drawables use RGB_565 at 2 bytes per pixel and others ARGB_8888 at 4; a 1000×800
        // opaque image needs 1,600,000 bytes instead of 3,200,000.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the bitmap size makes the drawable fill the whole bitmap at its
        // natural size.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pixel memory; bitmap is null if the load never finished or failed.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
