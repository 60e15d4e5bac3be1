/*
 * Binds MeetingFileActivity's back button, title, expandable list and empty image by id, and wires
 * the back button's click to onViewClicked through a debouncing listener. The clicked view is kept
 * in a field so unbind can remove that listener as well as null the activity's fields. Unbinding
 * works once; a second call throws IllegalStateException.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class MeetingFileActivity_ViewBinding implements Unbinder {
  private MeetingFileActivity target;

  /**
   * Holds the back button view so unbind can detach its click listener.
   */
  private View view2131296998;

  @UiThread
  public MeetingFileActivity_ViewBinding(MeetingFileActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingFileActivity_ViewBinding(final MeetingFileActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method, so a missing view is reported for
    // both uses.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131296998 = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.expList = Utils.findRequiredViewAsType(source, R.id.expList, "field 'expList'", ExpandableListView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingFileActivity target = this.target;
    // The target is cleared first, so any repeated unbind fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.expList = null;
    target.imgEmpty = null;

    // Removing the listener stops the view from keeping a reference to the activity after unbind.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
