/*
 * Attaches RecommendActivity's title, tabLayout and viewPager fields from the layout and routes
 * clicks on left_back to the activity's left_back method. unbind clears those three fields, then
 * removes the listener from the saved back view.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.home.selfview.NoScrollViewPager;

/** Binds RecommendActivity's title, tabs and pager; back goes to left_back. */
public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  /**
   * The only view given a listener; it is stored here because the activity has no field for
   * left_back through which unbind could reach it.
   */
  private View viewleftback;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'left_back'");
    viewleftback = view;
    // The debouncing listener ignores a second tap that arrives before its re-enable has run, so
    // back fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // A second unbind throws here, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;

    viewleftback.setOnClickListener(null);
    viewleftback = null;
  }
}
