/*
 * ButterKnife binder that looks up the fragment's tab bar, pager and top view by id in the
 * inflated layout and assigns them to its fields; unbind nulls the same fields.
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

public class SocialServiceActivityFragment_ViewBinding implements Unbinder {
  private SocialServiceActivityFragment target;

  @UiThread
  public SocialServiceActivityFragment_ViewBinding(SocialServiceActivityFragment target,
      View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type, naming the field in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialServiceActivityFragment target = this.target;
    // A second unbind call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.topView = null;
  }
}
