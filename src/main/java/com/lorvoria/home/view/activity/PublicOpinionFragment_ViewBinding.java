/*
 * Connects a PublicOpinionFragment to its inflated layout. The constructor finds each required
 * view by ID under the given source view and stores it in the fragment's fields. It also sends
 * clicks on the ll_right container through a debouncing listener to onViewClicked. unbind undoes
 * this by clearing the fields and the listener, and it may be called only once.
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

public class PublicOpinionFragment_ViewBinding implements Unbinder {
  private PublicOpinionFragment target;

  /**
   * Kept apart from the fragment's llRight field so that unbind can still detach the click
   * listener after that field has been set to null.
   */
  private View llRightView;

  @UiThread
  public PublicOpinionFragment_ViewBinding(final PublicOpinionFragment target, View source) {
    this.target = target;

    View view;
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageButton.class);
    target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // Looked up as a plain View first because the same view serves both as the typed llRight field
    // and as the click target. The description string names both, so a missing view produces an
    // error that mentions each use.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicOpinionFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.titleTopLevel = null;
    target.title = null;
    target.rightTv = null;
    target.llRight = null;
    target.recyclerView = null;

    llRightView.setOnClickListener(null);
    llRightView = null;
  }
}
