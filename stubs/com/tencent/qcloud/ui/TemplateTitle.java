/*
 * Stand-in for TemplateTitle of the Tencent IM demo's UI library (com.tencent.qcloud.ui), which no
 * registry serves: a title bar built in code: back button (finishes the activity unless given
 * another action), title, a contacts button, a "more" text and a "more" image. In a layout,
 * android:text gives the title and android:hint the "more" text.
 */
package com.tencent.qcloud.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.ui.util.ScreenUtils;

public class TemplateTitle extends LinearLayout {

    public final TextView backBtn;
    public final TextView tvMore;
    public final ImageView moreImgView;
    private final TextView title;
    private final TextView contactBtn;

    public TemplateTitle(Context context) {
        this(context, null);
    }

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(ScreenUtils.dp2px(context, 48));
        if (getBackground() == null) setBackgroundColor(0xFFC62828);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        backBtn = addText("‹ 返回", 0, true);
        title = addText(a.getString(0), 1, true);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        contactBtn = addText("联系人", 0, false);
        tvMore = addText(a.getString(1), 0, !TextUtils.isEmpty(a.getString(1)));
        a.recycle();
        moreImgView = new ImageView(context);
        moreImgView.setImageResource(android.R.drawable.ic_menu_add);
        moreImgView.setVisibility(GONE);
        int size = ScreenUtils.dp2px(context, 40);
        addView(moreImgView, new LayoutParams(size, size));
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = activityOf(getContext());
                if (activity != null) activity.finish();
            }
        });
    }

    private TextView addText(String text, float weight, boolean visible) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = ScreenUtils.dp2px(getContext(), 10);
        view.setPadding(pad, pad, pad, pad);
        view.setVisibility(visible ? VISIBLE : GONE);
        addView(view, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    /** The activity context belongs to, or null. */
    static Activity activityOf(Context context) {
        for (Context c = context; c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
            if (c instanceof Activity) return (Activity) c;
        }
        return null;
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setBackListener(OnClickListener listener) {
        backBtn.setOnClickListener(listener);
    }

    /** Back button hidden for a root screen, shown otherwise. */
    public void setRootView(boolean isRoot) {
        backBtn.setVisibility(isRoot ? GONE : VISIBLE);
    }

    public void setMoreImg(int resId) {
        moreImgView.setImageResource(resId);
        moreImgView.setVisibility(VISIBLE);
    }

    public void setMoreImgAction(OnClickListener listener) {
        moreImgView.setOnClickListener(listener);
    }

    /** An empty text hides the "more" text. */
    public void setMoreTextContext(String text) {
        tvMore.setText(text);
        tvMore.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setMoreTextAction(OnClickListener listener) {
        tvMore.setOnClickListener(listener);
    }

    public void setContactListener(OnClickListener listener) {
        contactBtn.setOnClickListener(listener);
    }

    public void setContactShow(boolean show) {
        contactBtn.setVisibility(show ? VISIBLE : GONE);
    }
}
