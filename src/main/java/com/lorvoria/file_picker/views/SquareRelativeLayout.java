/*
 * A RelativeLayout that measures and lays out its children in a square whose side comes from the
 * width it is given.
 */
package com.lorvoria.file_picker.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

  public SquareRelativeLayout(Context context) {
    super(context);
  }

  public SquareRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
  }

  // the width spec is used for both dimensions to keep the layout square
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // For example, an exact width of 300px offered with a height of 800px measures as 300 by 300,
    // because the height spec is never passed on.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
