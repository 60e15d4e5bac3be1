/*
 * Attaches NoticeAnnouncementActivity to its layout. It fills the back button, title, tab strip
 * and pager fields from required views and routes back-button clicks to onViewClicked(). unbind()
 * nulls those fields and removes the listener, and it is allowed only once per binding.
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

public class NoticeAnnouncementActivity_ViewBinding implements Unbinder {
  private NoticeAnnouncementActivity target;

  private View view7f0802bf;

  @UiThread
  public NoticeAnnouncementActivity_ViewBinding(NoticeAnnouncementActivity target) {
    // The decor view is the window's top view, so every view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeAnnouncementActivity_ViewBinding(final NoticeAnnouncementActivity target,
      View source) {
    this.target = target;

    View view;
    // The back button is fetched without a cast at first because the same View is needed both for
    // the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    // Kept so unbind() can remove the listener after target has been cleared.
    view7f0802bf = view;
    // Clicks that arrive before the previous click has been handled are ignored, so finish() is
    // reached once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAnnouncementActivity target = this.target;
    // Guards against a second unbind() call, which would otherwise find the listener reference
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.tab = null;
    target.viewpager = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0802bf.setOnClickListener(null);
    view7f0802bf = null;
  }
}
