/*
 * Serves as the banner library's image loader: displayImage fills a plain ImageView with a
 * centre-cropped, rounded picture, and displayViewLayout fills a custom banner page from a
 * BannerBean. The bean's type picks one of three layout blocks, left, right or centre, which is
 * made visible while the other two are hidden, and then that block's image and texts are set.
 */
package com.lorvoria.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lorvoria.R;
import com.lorvoria.customview.GlideRoundTransform;
import com.lorvoria.home.entity.HomeFragmentBean;
import com.youth.banner.loader.ImageLoader;

public class MyLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The banner must be given String paths; any other object fails this cast.
        String url = (String) path;
        Glide.with(context)
                .load(url)
                .transform(new CenterCrop(context), new GlideRoundTransform(context,3))
                .into(imageView);
    }

    @Override
    public void displayViewLayout(Context context, Object imgs, View layout) {
        // Callers must pass BannerBean items to this view-based mode.
        HomeFragmentBean.ListBean.BannerBean bean = (HomeFragmentBean.ListBean.BannerBean) imgs;
        View ll_left = layout.findViewById(R.id.ll_left);
        View ll_center = layout.findViewById(R.id.ll_center);
        View ll_right = layout.findViewById(R.id.ll_right);
        // An empty or null type returns before any visibility change, leaving the blocks as the
        // layout declares them.
        if(TextUtils.isEmpty(bean.type)) return;
        switch (bean.type){
            // 左
            case "1":
                // setVisibility shows its first argument and hides the other two, so each case
                // passes its own block first.
                setVisibility(ll_left,ll_center,ll_right);
                ImageView iv_left = layout.findViewById(R.id.iv_left);
                TextView tv_title_left = layout.findViewById(R.id.tv_title_left);
                TextView tv_content_left = layout.findViewById(R.id.tv_content_left);
                TextView tv_date_left = layout.findViewById(R.id.tv_date_left);
                // Every block loads its image through MyGlide.LoadRoundImg with a radius of 5.
                MyGlide.LoadRoundImg(context,bean.img,iv_left,5);
                tv_title_left.setText(bean.title);
                tv_content_left.setText(bean.content);
                tv_date_left.setText(bean.time);
                break;
            // 右边
            case "2":
                setVisibility(ll_right,ll_left,ll_center);
                ImageView iv_right = layout.findViewById(R.id.iv_right);
                TextView tv_title_right = layout.findViewById(R.id.tv_title_right);
                TextView tv_content_right = layout.findViewById(R.id.tv_content_right);
                TextView tv_date_right = layout.findViewById(R.id.tv_date_right);
                TextView tv_attend_right = layout.findViewById(R.id.tv_attend_right);
                MyGlide.LoadRoundImg(context,bean.img,iv_right,5);
                tv_title_right.setText(bean.title);
                tv_content_right.setText(bean.content);
                tv_date_right.setText(bean.time);
                // Only the right block shows num.
                tv_attend_right.setText(bean.num);
                break;
            // 中间
            case "3":
                setVisibility(ll_center,ll_left,ll_right);
                ImageView iv_center = layout.findViewById(R.id.iv_center);
                TextView tv_title_center = layout.findViewById(R.id.tv_title_center);
                TextView tv_content_center = layout.findViewById(R.id.tv_content_center);
                MyGlide.LoadRoundImg(context,bean.img,iv_center,5);
                // When t equals 16 the centre title is not set, so only the content text is filled
                // in.
                if(16 != bean.t){
                    tv_title_center.setText(bean.title);
                }
                // fontcolor must be a string Color.parseColor accepts, such as #RRGGBB, and it
                // then colours both centre texts.
                if(!TextUtils.isEmpty(bean.fontcolor)){
                    tv_content_center.setTextColor(Color.parseColor(bean.fontcolor));
                    tv_title_center.setTextColor(Color.parseColor(bean.fontcolor));
                }
                tv_content_center.setText(bean.content);
                break;
            // Any other type leaves the blocks' visibility untouched.
            default:
                break;
        }
    }

    // 显示第一个布局，隐藏另外两个
    private void setVisibility(View ll_left, View ll_center, View ll_right) {
        ll_left.setVisibility(View.VISIBLE);
        ll_center.setVisibility(View.GONE);
        ll_right.setVisibility(View.GONE);
    }

}
