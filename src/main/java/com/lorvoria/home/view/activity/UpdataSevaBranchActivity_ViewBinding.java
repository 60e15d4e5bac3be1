/*
 * Finds the back button, title, top view and list of an UpdataSevaBranchActivity layout and stores
 * them in the activity's fields. A back-button click calls onViewClicked with the clicked view.
 * unbind clears those fields and the click listener, and throws if it is called a second time.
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

public class UpdataSevaBranchActivity_ViewBinding implements Unbinder {
  private UpdataSevaBranchActivity target;

  private View view2131296998;

  @UiThread
  public UpdataSevaBranchActivity_ViewBinding(UpdataSevaBranchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataSevaBranchActivity_ViewBinding(final UpdataSevaBranchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler is passed the clicked view, so the activity's onViewClicked must take a View
        // parameter.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // topView is bound as a plain View with no type check, so any widget with that id fits.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataSevaBranchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.topView = null;
    target.recyclerView = null;

    // view2131296998 holds the back button, so its listener can still be removed after
    // target.leftBack is set to null.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
