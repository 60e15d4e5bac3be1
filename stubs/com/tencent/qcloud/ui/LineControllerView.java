/*
 * Stand-in for LineControllerView of the Tencent IM demo's UI library (com.tencent.qcloud.ui),
 * which no registry serves: a settings row built in code: a name (android:text in a layout), a
 * content text, a "›" when it leads somewhere, and a switch once the code gives it one.
 */
package com.tencent.qcloud.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.tencent.qcloud.ui.util.ScreenUtils;

public class LineControllerView extends LinearLayout {

    public final TextView tvName;
    private final TextView content;
    private final TextView arrow;
    private final Switch switchView;
    private boolean canNav;

    public LineControllerView(Context context) {
        this(context, null);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(ScreenUtils.dp2px(context, 48));
        int pad = ScreenUtils.dp2px(context, 12);
        setPadding(pad, 0, pad, 0);
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvName = new TextView(context);
        tvName.setText(a.getString(0));
        tvName.setTextColor(Color.BLACK);
        a.recycle();
        addView(tvName);
        content = new TextView(context);
        content.setGravity(Gravity.END);
        content.setTextColor(Color.DKGRAY);
        addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        arrow = new TextView(context);
        arrow.setText(" ›");
        arrow.setVisibility(GONE);
        addView(arrow);
        switchView = new Switch(context);
        switchView.setVisibility(GONE);
        addView(switchView);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public String getContent() {
        return content.getText().toString();
    }

    public void setCanNav(boolean canNav) {
        this.canNav = canNav;
        arrow.setVisibility(canNav ? VISIBLE : GONE);
    }

    public boolean getCanNav() {
        return canNav;
    }

    /** Shows the switch, in the given state. */
    public void setSwitch(boolean on) {
        switchView.setVisibility(VISIBLE);
        switchView.setChecked(on);
    }

    /** Shows the switch when a listener is given. */
    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
        if (listener != null) switchView.setVisibility(VISIBLE);
    }
}
