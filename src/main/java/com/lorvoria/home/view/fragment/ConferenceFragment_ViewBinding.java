/*
 * Binds ConferenceFragment's five view fields to views found by id in the given layout root, and
 * unbind sets them back to null.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConferenceFragment_ViewBinding implements Unbinder {
  private ConferenceFragment target;

  @UiThread
  public ConferenceFragment_ViewBinding(ConferenceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, naming the
    // field in its message. topView only needs to be a plain View.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConferenceFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
    target.topView = null;
  }
}
