/*
 * Looks up the tab strip and the ViewPager in the view handed to the constructor and stores them
 * on the DiscussFragment. unbind clears target before nulling both fields, so a repeated unbind
 * throws.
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

/** Binds DiscussFragment's category tabs and their pager. */
public class DiscussFragment_ViewBinding implements Unbinder {
  private DiscussFragment target;

  @UiThread
  public DiscussFragment_ViewBinding(final DiscussFragment target, View source) {
    this.target = target;

    // The tab strip's id is "tab", not the field's name. Both lookups throw if the id is missing
    // or the view is of another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
