/*
 * Shows a swipeable, full-screen gallery of the chat images passed in, starting at the tapped one.
 * The pager builds one ImageView per page on demand and loads it with Glide. Only the starting
 * page asks originalUrl for a full-size address from the static timImage element; the other pages
 * use their ImageInfo URL. A page listener keeps the "n/total" counter in step, and tapping any
 * image closes the screen.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.qcloud.timchat_mg.model.ImageInfo;

import java.util.ArrayList;

/**
 * 查看聊天中的图片（extras "imageList"、"position"），左右滑动切换，点击关闭。点开的那张显示原图。
 */
public class ImageViewActivity extends BaseActivity {

    /** 点开的图片消息 */
    public static TIMImageElem timImage;

    private ArrayList<ImageInfo> imageList;
    private TextView index;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        imageList = (ArrayList<ImageInfo>) getIntent().getSerializableExtra("imageList");
        // A missing list becomes an empty one, so getCount returns 0 instead of failing.
        if (imageList == null) imageList = new ArrayList<>();
        final int position = getIntent().getIntExtra("position", 0);
        index = findViewById(R.id.image_index);
        ViewPager pager = findViewById(R.id.image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, as returned from instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView imageView = new ImageView(ImageViewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Compared with the starting index, so the tapped image loads its original
                // whenever its page is rebuilt after swiping away and back.
                Glide.with(ImageViewActivity.this).load(i == position ? originalUrl(imageList.get(i)) : imageList.get(i).getUrl())
                        .error(R.drawable.pic_center_error).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                showIndex(i);
            }
        });
        // The counter is also set directly, because selecting the page that is already current,
        // such as 0, raises no page-selected event.
        pager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int i) {
        // Shown one-based, so index 2 of 5 images reads "3/5".
        index.setText((i + 1) + "/" + imageList.size());
    }

    /** 点开的那张图片的原图地址，没有时用列表中的地址 */
    private String originalUrl(ImageInfo info) {
        if (timImage != null) {
            // Returns the URL of the first image of type Original. If there is none, or no element
            // was set, the list's URL is used.
            for (TIMImage image : timImage.getImageList()) {
                if (image.getType() == TIMImageType.Original) return image.getUrl();
            }
        }
        return info.getUrl();
    }
}
