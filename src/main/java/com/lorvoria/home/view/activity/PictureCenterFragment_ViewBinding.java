/*
 * Connects PictureCenterFragment's six @BindView fields to views looked up by id in the inflated
 * layout, and sets them back to null on unbind. The constructor uses ButterKnife's
 * findRequiredViewAsType, which fails when a view is missing or has the wrong type.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PictureCenterFragment_ViewBinding implements Unbinder {
    /**
     * Not null from construction until unbind; null means the bindings are already cleared.
     */
    private PictureCenterFragment target;

    @UiThread
    public PictureCenterFragment_ViewBinding(PictureCenterFragment target, View source) {
        this.target = target;

        target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureCenterFragment target = this.target;
        // Unbinding works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the target is marked as released even while its views are
        // still being nulled.
        this.target = null;

        // Nulling each field stops the fragment from keeping references to the layout's views
        // after unbind.
        target.leftBack = null;

        target.title = null;

        target.llRight = null;

        target.recyclerView = null;

        target.smartRefreshLayout = null;

        target.ivEmpty = null;
    }
}
