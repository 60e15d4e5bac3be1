/*
 * Connects an EventActivityFragment to its layout. The constructor finds the tab layout, view
 * pager and top view by id in the given root view and writes them into the fragment's fields.
 * Later, unbind sets those fields back to null. The constructor runs on the UI thread before the
 * fragment uses those fields.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class EventActivityFragment_ViewBinding implements Unbinder {
    private EventActivityFragment target;

    @UiThread
    public EventActivityFragment_ViewBinding(EventActivityFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EventActivityFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
        target.topView = null;
    }
}
