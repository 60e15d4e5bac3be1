/*
 * Connects PaintingDetaiActivity to its layout: the constructor looks up each annotated view in
 * the source view, stores it in the activity's fields, and attaches debounced click listeners that
 * call left_back and online. unbind reverses this by clearing those fields and detaching both
 * listeners, and it can succeed only once.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;

public class PaintingDetaiActivity_ViewBinding implements Unbinder{
    private PaintingDetaiActivity target;
    private View view2131296998;
    private View view2131297264;

    @UiThread
    public PaintingDetaiActivity_ViewBinding(PaintingDetaiActivity target) {
        // With no explicit root view, every lookup starts at the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaintingDetaiActivity_ViewBinding(PaintingDetaiActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type makes findRequiredViewAsType throw, with the
        // quoted field name in the message.
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.lable = Utils.findRequiredViewAsType(source, R.id.lable, "field 'lable'", TextView.class);
        target.persionDetail = Utils.findRequiredViewAsType(source, R.id.persion_detail, "field 'persionDetail'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.left_back, "method 'left_back'");
        // Each clickable view is kept in a field so unbind can remove its listener later.
        view2131296998 = view;
        // The debouncing listener ignores clicks that come in quick succession, so a fast double
        // tap calls left_back once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.left_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.online, "method 'online'");
        view2131297264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.online();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaintingDetaiActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.head = null;
        target.name = null;
        target.lable = null;
        target.persionDetail = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.title = null;

        view2131296998.setOnClickListener(null);
        view2131296998 = null;
        view2131297264.setOnClickListener(null);
        view2131297264 = null;
    }
}
