/*
 * Connects EventMeetingActivity's annotated fields and click handler to views in its layout, and
 * detaches them again. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each required id, stores the view in the activity, and routes
 * back-button clicks through a debouncing listener to onViewClicked. unbind clears the fields and
 * the listener, and it may run only once.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class EventMeetingActivity_ViewBinding implements Unbinder {
  private EventMeetingActivity target;

  /**
   * The back button view is kept so unbind can remove its click listener.
   */
  private View view2131296998;

  @UiThread
  public EventMeetingActivity_ViewBinding(EventMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventMeetingActivity_ViewBinding(final EventMeetingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, so
    // binding stops at once.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventMeetingActivity target = this.target;
    // A second call throws, because the first call set the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.tabLayout = null;
    target.viewpager = null;

    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
