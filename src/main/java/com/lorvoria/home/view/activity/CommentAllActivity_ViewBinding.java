/*
 * Binds the comment list screen's views to CommentAllActivity fields and routes taps on the back
 * button to its back() method. The constructor does all the lookups at once and stores the target;
 * unbind() reverses every assignment and removes the click listener, and it may run only once.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentAllActivity_ViewBinding implements Unbinder {
  private CommentAllActivity target;

  private View view2131296998;

  @UiThread
  public CommentAllActivity_ViewBinding(CommentAllActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentAllActivity_ViewBinding(final CommentAllActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mComment_con = Utils.findRequiredViewAsType(source, R.id.comment_con, "field 'mComment_con'", ConstraintLayout.class);
    // The back view is kept in a field only so that unbind() can detach its listener later.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'back'");
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAllActivity target = this.target;
    // A second unbind() fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mTitle = null;
    target.mComment_con = null;

    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
