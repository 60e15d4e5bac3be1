/*
 * A ListView that limits its own measured height to a cap worked out once in init(). The cap comes
 * from two optional XML attributes: a fraction of the screen height and an absolute dimension.
 * onMeasure passes the cap as an AT_MOST height, so the list grows with its rows only up to that
 * size. The constructors that take attributes read them before init(), because init() works out
 * the cap from those fields.
 */
package com.tencent.qcloud.timchat_mg.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ListView;

import com.lorvoria.R;

public class MaxHeightView extends ListView {

    /**
     * Zero means "not set": init() treats any value of 0 or less as absent, and this applies to
     * both defaults.
     */
    private static final float DEFAULT_MAX_RATIO=0f;
    private static final float DEFAULT_MAX_DIMEN=0f;
    // 60%的屏幕高度
    private static final float DEFAULT_MAX_RATIO_WITHOUT_ARGU=0.6f;

    private float mMaxRatio=DEFAULT_MAX_RATIO;
    private float mMaxDimen=DEFAULT_MAX_DIMEN;
    /**
     * The resolved cap in pixels. It is computed only at construction, so setting the ratio or
     * dimension fields later would not change it.
     */
    private float mMaxHeight=0;

    public MaxHeightView(Context context) {
        super(context);
        init();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 注意 初始化属性必须放置到前面 否则没用
        initAttrs(context, attrs);
        init();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 注意 初始化属性必须放置到前面 否则没用
        initAttrs(context, attrs);
        init();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // getIndexCount() covers only the attributes actually present, so an attribute that is not
        // set keeps its field default.
        TypedArray a=context.obtainStyledAttributes(attrs,R.styleable.MaxHeightView);
        int count=a.getIndexCount();
        for(int i=0;i<count;i++) {
            int attr=a.getIndex(i);
            if(attr==R.styleable.MaxHeightView_mhv_HeightRatio) {
                mMaxRatio=a.getFloat(attr, DEFAULT_MAX_RATIO);
            } else if(attr==R.styleable.MaxHeightView_mhv_HeightDimen) {
                mMaxDimen=a.getDimension(attr, DEFAULT_MAX_DIMEN);
            }
        }
        // The TypedArray must be recycled once it has been read, and it cannot be used afterwards.
        a.recycle();
    }

    /**
     * On a 1920-pixel-high screen: with neither attribute set, the cap is 1920*0.6=1152; with
     * ratio 0.5 alone, it is 960; with dimension 800 alone, it is 800.
     */
    private void init() {
        if(mMaxDimen<=0 && mMaxRatio<=0) {
            mMaxHeight=getScreenHeight(getContext())*DEFAULT_MAX_RATIO_WITHOUT_ARGU;
        } else if(mMaxDimen<=0 && mMaxRatio>0) {
            mMaxHeight=getScreenHeight(getContext())*mMaxRatio;
        } else if(mMaxDimen>0 && mMaxRatio<=0) {
            mMaxHeight=mMaxDimen;
        } else {
            // When both are set, the smaller one wins: with dimension 800 and ratio 0.5, the cap
            // is min(800, 960)=800.
            mMaxHeight=Math.min(mMaxDimen, getScreenHeight(getContext())*mMaxRatio);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With AT_MOST and the max height as the size, the list measures rows up to that height
        // and takes no more.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) mMaxHeight, MeasureSpec.AT_MOST));
    }

    /**
     * 获取屏幕高度
     */
    private int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay(); // 默认显示设备
        // The display height in pixels, used as the base for both ratio cases.
        int screenHeight = display.getHeight(); // 屏幕高度
        return screenHeight;
    }
}
