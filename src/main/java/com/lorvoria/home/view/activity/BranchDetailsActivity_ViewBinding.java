/*
 * Connects BranchDetailsActivity to its layout. The constructor looks up each view by id and casts
 * it into the activity's bound fields, then routes back-button clicks to onViewClicked through a
 * debouncing listener. unbind reverses this by clearing the fields and the listener, and may be
 * called only once.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class BranchDetailsActivity_ViewBinding implements Unbinder {
  private BranchDetailsActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener after the fields are cleared.
   */
  private View view7f0902e6;

  @UiThread
  public BranchDetailsActivity_ViewBinding(BranchDetailsActivity target) {
    // With only the activity given, views are searched from the window's decor view, that is, the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchDetailsActivity_ViewBinding(final BranchDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view7f0902e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchDetailsActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.llRight = null;
    target.recyclerView = null;

    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
  }
}
