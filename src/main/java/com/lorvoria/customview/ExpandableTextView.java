/*
 * Stacks a content TextView above a toggle TextView. setContent shows the text with no line limit,
 * then counts its lines after layout; the toggle appears only when there are more than six.
 * showState applies the expanded flag to both the content's line limit and the toggle's label.
 */
package com.lorvoria.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Post text shown folded to six lines, with "全文" under it to unfold and "收起" to fold again;
 * short texts show no toggle.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 6;

    private final TextView content;
    private final TextView toggle;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextColor(Color.BLACK);
        toggle = new TextView(context);
        toggle.setTextColor(Color.rgb(0x57, 0x6b, 0x95));
        toggle.setVisibility(GONE);
        addView(content);
        addView(toggle);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between all lines and six.
                expanded = !expanded;
                showState();
            }
        });
    }

    public void setContent(CharSequence text) {
        // New content always starts collapsed, even if the previous text was expanded.
        expanded = false;
        // The limit is lifted first so the count reflects the full text, not six lines left over
        // from a collapsed state.
        content.setMaxLines(Integer.MAX_VALUE);
        content.setText(text);
        toggle.setVisibility(GONE);
        // getLineCount needs the laid-out text, so the check is posted to run after layout.
        content.post(new Runnable() {
            @Override
            public void run() {
                // Texts of six lines or fewer keep the toggle hidden and no line limit.
                if (content.getLineCount() > COLLAPSED_LINES) {
                    toggle.setVisibility(VISIBLE);
                    showState();
                }
            }
        });
    }

    private void showState() {
        content.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggle.setText(expanded ? "收起" : "全文");
    }
}
