/*
 * Lays out radio buttons in wrapping rows instead of one line. onMeasure measures every child,
 * then packs them left to right, starting a new row whenever the next child plus the horizontal
 * padding would pass the available width, and sums the row heights. onLayout repeats the same
 * packing against the final width to place each child, so the two passes must keep the same wrap
 * rule to agree. Each child's layout params are read as margin params.
 */
package com.lorvoria.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

public class MyRadioGroup extends RadioGroup {
    private static final String TAG = "RadioGroupEx";

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioGroup(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        //wrap_content
        int width = 0;
        int height = 0;

        /**
         * 记录每一行的宽度，width不断取最大宽度
         */
        int lineWidth = 0;
        /**
         * 每一行的高度，累加至height
         */
        int lineHeight = 0;

        //首先拿到子View的个数
        int cCount = getChildCount();
        // Children are measured first so their measured sizes are ready for the row packing below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        //遍历每个子元素
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            //测量每个View的宽高，并考虑margin
            MarginLayoutParams cParams = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + cParams.leftMargin
                    + cParams.rightMargin;
            int childHeight = child.getMeasuredHeight() + cParams.topMargin
                    + cParams.bottomMargin;

            // Example: available width 300, padding 10 and 10, children 100 wide including
            // margins. The third child gives 100+200+20=320>300, so it opens a new row, width
            // becomes 200, and the final width is 220 with padding when not EXACTLY.
            if (childWidth + lineWidth + getPaddingLeft() + getPaddingRight() > sizeWidth) {
                //各个View的最大宽度，与最后一行View的宽度比较，取最大值
                width = Math.max(lineWidth, width);
                lineWidth = childWidth;
                // 记录行高，即此行之上所有View的高度总和
                height += lineHeight;
                //此行View的高度
                lineHeight = childHeight;
                Log.v(TAG, "maxHeight:" + height + "---maxWidth:" + width);
            } else {
                // 取较大的高度
                lineHeight = Math.max(lineHeight, childHeight);
                // 叠加当前View的宽度，此时还不需要考虑RadioGroup的padding，因为还不到RadioGroup布局完成时
                lineWidth += childWidth;
            }
            // 如果是最后一个，则需要将此行宽和高加上
            if (i == cCount - 1) {
                // The last row is never closed by a wrap, so its width and height are added here.
                // With no children the loop never runs and the size is padding only.
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }
        // EXACTLY keeps the parent's size. AT_MOST and UNSPECIFIED both take the packed content
        // size plus padding, with no clamp to sizeWidth.
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom()
        );

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cCount = getChildCount();

        int cWidth = 0;
        int cHeight = 0;
        MarginLayoutParams cParams = null;

        int cl = getPaddingLeft();
        int ct = getPaddingTop();
        int cr = 0;
        int cb = 0;
        int lineHeight = 0;

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            cWidth = child.getMeasuredWidth();
            cHeight = child.getMeasuredHeight();
            cParams = (MarginLayoutParams) child.getLayoutParams();

            // The wrap test uses the final width r - l. Since lineHeight is 0 before the first
            // child, a first child that does not fit still lands on the top row.
            if (cl + cWidth + cParams.leftMargin + cParams.rightMargin + getPaddingRight() > r - l) {
                ct += lineHeight;
                cl = getPaddingLeft();
                lineHeight = getChildAt(i).getMeasuredHeight()
                        + cParams.topMargin + cParams.bottomMargin;
            } else {
                lineHeight = Math.max(
                        lineHeight,
                        child.getMeasuredHeight() + cParams.topMargin
                                + cParams.bottomMargin);
            }

            cr = cl + cParams.leftMargin + cWidth;
            cb = ct + cParams.topMargin + cHeight;
            // The child is placed inside its left and top margins. cl then moves past the right
            // margin, so the next child starts after it.
            child.layout(cl + cParams.leftMargin, ct + cParams.topMargin, cr, cb);
            cl = cl + cParams.leftMargin + cWidth + cParams.rightMargin;
        }


    }
}
