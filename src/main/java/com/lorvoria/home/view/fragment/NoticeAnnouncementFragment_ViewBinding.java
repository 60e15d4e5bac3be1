/*
 * ButterKnife binding for NoticeAnnouncementFragment. The constructor looks up the tab layout and
 * the view pager in the inflated view and writes them into the fragment's fields, and unbind nulls
 * them again. Each lookup is required, so a missing id or a view of another type throws while
 * binding.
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

public class NoticeAnnouncementFragment_ViewBinding implements Unbinder {
  private NoticeAnnouncementFragment target;

  @UiThread
  public NoticeAnnouncementFragment_ViewBinding(NoticeAnnouncementFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAnnouncementFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
