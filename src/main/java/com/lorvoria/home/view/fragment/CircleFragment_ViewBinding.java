package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleFragment_ViewBinding implements Unbinder {
    private CircleFragment target;

    @UiThread
    public CircleFragment_ViewBinding(CircleFragment target, View source) {
        this.target = target;

        target.headBanner = Utils.findRequiredViewAsType(source, R.id.head_banner, "field 'headBanner'", RelativeLayout.class);
        target.edit_circle = Utils.findRequiredViewAsType(source, R.id.edit_circle, "field 'edit_circle'", ImageView.class);
        target.my_message = Utils.findRequiredViewAsType(source, R.id.my_message, "field 'my_message'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
        target.bar_layout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'bar_layout'", AppBarLayout.class);
        target.linear_circle_msg = Utils.findRequiredViewAsType(source, R.id.linear_circle_msg, "field 'linear_circle_msg'", LinearLayout.class);
        target.circle_msg_head = Utils.findRequiredViewAsType(source, R.id.circle_msg_head, "field 'circle_msg_head'", ImageView.class);
        target.circle_msg_count = Utils.findRequiredViewAsType(source, R.id.circle_msg_count, "field 'circle_msg_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headBanner = null;
        target.edit_circle = null;
        target.my_message = null;
        target.title = null;
        target.smartRefreshLayout = null;
        target.xRecyclerView = null;
        target.bar_layout = null;
        target.linear_circle_msg = null;
        target.circle_msg_head = null;
        target.circle_msg_count = null;
    }
}
