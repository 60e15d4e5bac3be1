/*
 * Binds PartyMemberInformationActivity's left_back button, title, tab layout and view pager by id,
 * casting each one to the type of its field. Debounced clicks on left_back go to onViewClicked().
 * unbind clears those four fields, removes the stored button's listener and drops the activity
 * reference, and a second call throws IllegalStateException.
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

public class PartyMemberInformationActivity_ViewBinding implements Unbinder {
  private PartyMemberInformationActivity target;

  private View view2131296998;

  @UiThread
  public PartyMemberInformationActivity_ViewBinding(PartyMemberInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyMemberInformationActivity_ViewBinding(final PartyMemberInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the leftBack field and the click listener; castView then checks that
    // it is an ImageButton.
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
    PartyMemberInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.tabLayout = null;
    target.viewpager = null;

    // The listener captures target, so it is removed before the stored view reference is dropped.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
