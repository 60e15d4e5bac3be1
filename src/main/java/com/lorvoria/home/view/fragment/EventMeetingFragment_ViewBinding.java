/*
 * Connects an EventMeetingFragment to its layout. The constructor finds the RecyclerView,
 * SmartRefreshLayout and empty-state ImageView by id in the root view and writes them into the
 * fragment's fields. Later, unbind nulls those fields and its own target. It runs on the UI
 * thread, and a missing view or wrong type fails during binding.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EventMeetingFragment_ViewBinding implements Unbinder {
    private EventMeetingFragment target;

    @UiThread
    public EventMeetingFragment_ViewBinding(EventMeetingFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventMeetingFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.ivEmpty = null;
    }
}
