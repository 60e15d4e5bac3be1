/*
 * Shows a list of picture paths or URLs full screen in a swipeable pager, with a current-position
 * counter and a total, and can save the current web picture to the gallery. Callers start it
 * through startCircleImageDetailActivity with the list and a start index, and a trailing "1" entry
 * is dropped first. imageUrl tracks the page on screen and is read by the save sheet that a tap on
 * the cd view opens. Saving loads the bitmap with Glide, writes it on a background thread and
 * reports back on the UI thread.
 */
package com.lorvoria.circle.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.circle.adapter.CircleImageViewPagerAdapter;
import com.lorvoria.customview.HackyViewPager;
import com.lorvoria.util.Eyes;
import com.utils.MyFileUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagesDetailActivity extends BaseActivity {

    @BindView(R.id.pager)
    HackyViewPager pager;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    private Dialog savePicDialog;
    @BindView(R.id.cd)
    ImageView cd;

    Intent intent;

    private List<String> imagesData = new ArrayList<>();
    int position;

    /**
     * Passes the list and the index as the "images" and "position" extras that initData reads.
     */
    public static void startCircleImageDetailActivity(Context context, ArrayList<String> imgs, int position) {
        Intent imageIntent = new Intent(context, ImagesDetailActivity.class);
        imageIntent.putStringArrayListExtra("images", imgs);
        imageIntent.putExtra("position", position);
        context.startActivity(imageIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_images_detail);
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this);
        intent = getIntent();
        initData();
        initListener();
    }
    private void initData() {
        // The index defaults to 0 when no extra is given.
        position = intent.getIntExtra("position", 0);
        imagesData.clear();
        imagesData.addAll(intent.getStringArrayListExtra("images"));
        // Only a trailing "1" is removed, so lists without the add tile pass through unchanged.
        if (imagesData.get(imagesData.size() - 1).equals("1")) {
            imagesData.remove(imagesData.size() - 1);
        }
        // The total counts pictures only: with ["a","b","1"] it reads 2.
        tvAllNum.setText(imagesData.size() + "");
        CircleImageViewPagerAdapter adapter = new CircleImageViewPagerAdapter(this, getSupportFragmentManager(), imagesData);
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        // The counter is 1-based, so index 0 shows 1.
        tvPosition.setText((position + 1) + "");
        // imageUrl starts at the opening picture so saving works before any swipe.
        imageUrl = imagesData.get(position);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        if (pager != null) {
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    tvPosition.setText((position + 1) + "");
                    // Keeps imageUrl on the page now shown, which is the picture the save button
                    // acts on.
                    imageUrl = imagesData.get(position);
                }
            });
        }
    }

    /**
     * URL or local path of the picture currently on screen.
     */
    private String imageUrl;


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imagesavetolocation:
                    // Only http or https addresses are downloaded, and anything else is reported
                    // as already existing. The file name is the text after the last slash, so
                    // x/y/cat.jpg saves as cat.jpg.
                    if (imageUrl.contains("http://") || imageUrl.contains("https://")) {
                        String name = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
                        downloadPic(imageUrl, name);
                    } else {
                        showToast("文件已存在!");
                    }
                    // The sheet closes on both branches, whether or not a download started.
                    savePicDialog.dismiss();
                    break;
                case R.id.cacle:
                    savePicDialog.dismiss();
                    break;
            }
        }
    };

    public void addpopview() {
        // The dialog is built once and reused for later taps.
        if (savePicDialog == null) {
            savePicDialog = new Dialog(this, R.style.BottomDialog);
            LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popwindowlayout, null);
            View imageSave = root.findViewById(R.id.imagesavetolocation);
            View cancle = root.findViewById(R.id.cacle);
            imageSave.setOnClickListener(onClickListener);
            cancle.setOnClickListener(onClickListener);
            savePicDialog.setContentView(root);
            Window dialogWindow = savePicDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0; // 新位置X坐标
            lp.y = 0; // 新位置Y坐标
            // Full screen width, anchored to the bottom by the gravity set above.
            lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
            // measure(0, 0) passes unspecified specs, so the measured height is the layout's
            // natural height, which becomes the window height.
            root.measure(0, 0);
            lp.height = root.getMeasuredHeight();
            lp.alpha = 9.0f; // 透明度
            dialogWindow.setAttributes(lp);
        }
        savePicDialog.show();
    }

    /**
     * 下载图片到本地
     *
     * @param name
     */
    private void downloadPic(String url, final String name) {
        // The progress dialog stays up until the load fails or the background save returns.
        showDialog("保存中...");
        Glide.with(this)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Log.i("time", "开始：" + System.currentTimeMillis());
                        // Writing the file runs off the main thread. The result is posted back
                        // with runOnUiThread because the dialog and the toasts must be touched on
                        // the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final int result = MyFileUtils.saveImageToGallery(ImagesDetailActivity.this, resource,name, "");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideDialog();
                                        // A result of 0 means the save failed. Every other value is
                                        // reported as saved.
                                        if (0 == result) {
                                            showToast("图片保存失败");
                                        } else if (1 == result) {
                                            showToast("已保存至您的相册！");
                                        } else {
                                            showToast("已保存至您的相册！");
                                        }
                                    }
                                });
                            }
                        }).start();
                    }


                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // A failed load hides the dialog and shows the same toast as a failed
                        // save.
                        hideDialog();
                        showToast("图片保存失败");
                    }
                });
    }
    @OnClick(R.id.cd)
    public void onViewClicked() {
        addpopview();
    }
    /**
     * Opens the same save sheet as a tap on the cd view.
     */
    public void setOnLongClick() {
        addpopview();
    }

}
