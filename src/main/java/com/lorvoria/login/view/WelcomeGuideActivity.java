/*
 * Shows an image pager with one dot per page. onCreate binds the views, adds the dots, installs an
 * adapter that builds a stretched ImageView for each page, and keeps the selected dot in step
 * through the page-change listener. Both the skip text and a tap on the last page call enter.
 * enter stores the seen flags, starts SplashActivity and finishes this activity.
 */
package com.lorvoria.login.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;

/**
 * 引导页: shown on the first start in place of the splash (which finishes behind it). Skipping, or
 * tapping the last page, marks the guide as seen and hands back to the splash, which then carries
 * on the start (fingerprint check or the IM login).
 */
public class WelcomeGuideActivity extends BaseActivity {

    /**
     * Sets both the page count and the number of dots, so adding an image here adds a page and a
     * dot together.
     */
    private static final int[] PAGES = {R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3};

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.ll)
    LinearLayout ll;

    public static void startWelcomeGuideActivity(Context context) {
        context.startActivity(new Intent(context, WelcomeGuideActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_guide);
        unbinder = ButterKnife.bind(this);
        // One dot per page in the same order, so child index i of ll lines up with pager position
        // i in showPage.
        for (int i = 0; i < PAGES.length; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.guide_dot);
            // Padding is given in raw pixels, not dp.
            dot.setPadding(8, 0, 8, 0);
            ll.addView(dot);
        }
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so an identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(WelcomeGuideActivity.this);
                page.setScaleType(ImageView.ScaleType.FIT_XY);
                page.setImageResource(PAGES[position]);
                // Only the last page gets a click listener. Tapping an earlier page does nothing.
                if (position == PAGES.length - 1) {
                    page.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enter();
                        }
                    });
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Drops a page the pager no longer keeps. If that page comes back, instantiateItem
                // builds a new ImageView for it.
                container.removeView((View) object);
            }
        });
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enter();
            }
        });
        // The pager does not call onPageSelected for its starting page, so the first dot is marked
        // here.
        showPage(0);
    }

    /** Marks the dot of the page shown. */
    private void showPage(int position) {
        for (int i = 0; i < ll.getChildCount(); i++) {
            // Exactly one dot is selected when position is in range. An out-of-range position
            // selects none.
            ll.getChildAt(i).setSelected(i == position);
        }
    }

    /** The guide is not shown again (for this version); the splash continues the start. */
    private void enter() {
        // Stores that the guide was seen together with the current version code, then starts a new
        // splash and closes the guide.
        SharedPreferencesUtils.setParam(this, "isFirst", false);
        SharedPreferencesUtils.setParam(this, "version_code", Utils.getVersionCode());
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the ButterKnife fields before the base class finishes destroying the activity.
        unbinder.unbind();
        super.onDestroy();
    }
}
