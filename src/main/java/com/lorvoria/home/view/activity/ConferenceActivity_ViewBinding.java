/*
 * Connects ConferenceActivity's tab layout, pager, refresh layout, empty image and title to the
 * views with matching ids, and sends back-button taps to left_back(). unbind() clears those fields
 * and the listener, and it throws if called twice.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConferenceActivity_ViewBinding implements Unbinder {
  private ConferenceActivity target;

  private View view2131296998;

  @UiThread
  public ConferenceActivity_ViewBinding(ConferenceActivity target) {
    // Uses the decor view as the root, so all five ids must exist in the content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConferenceActivity_ViewBinding(final ConferenceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, and the
    // error message names the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'left_back'");
    view2131296998 = view;
    // A debouncing listener ignores taps repeated in quick succession before it calls left_back().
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
    ConferenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
    target.title = null;

    // The back view field exists so that its listener can be removed here.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
