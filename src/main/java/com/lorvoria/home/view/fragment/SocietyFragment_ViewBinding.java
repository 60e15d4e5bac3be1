/*
 * Connects SocietyFragment's four annotated fields to views in its inflated layout, and unbind
 * clears them again. Each lookup throws if the id is missing or the view has another type.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class SocietyFragment_ViewBinding implements Unbinder {
  private SocietyFragment target;

  @UiThread
  public SocietyFragment_ViewBinding(SocietyFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.titleRel = Utils.findRequiredViewAsType(source, R.id.title_rel, "field 'titleRel'", RelativeLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top, "field 'topView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocietyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the check above and throws.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.titleRel = null;
    target.topView = null;
  }
}
