/*
 * Binds a ThroughDetailsActivity to its layout. It fills leftBack, title, recyclerView and
 * topView, and sends clicks on the back button to onViewClicked with the clicked view. unbind
 * clears those fields and the listener, and throws if it is called a second time.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class ThroughDetailsActivity_ViewBinding implements Unbinder {
  private ThroughDetailsActivity target;

  private View leftBackView;

  @UiThread
  public ThroughDetailsActivity_ViewBinding(ThroughDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThroughDetailsActivity_ViewBinding(final ThroughDetailsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error message names both.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    // castView throws if the view with this id is not an ImageButton.
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // topView is kept as a plain View, so no cast is needed.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ThroughDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.recyclerView = null;
    target.topView = null;

    // Detaching the listener removes the view's path back to the activity.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
