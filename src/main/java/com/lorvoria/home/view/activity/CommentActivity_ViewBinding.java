/*
 * Connects CommentActivity's bound fields and its back button to the views of its layout, and
 * undoes both in unbind. Seven views are looked up by id in the source root and cast to their
 * field types. The left_back view gets a DebouncingOnClickListener that calls target.back(), and
 * that view is stored in view2131296998 so unbind can detach the listener later.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View view2131296998;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.comment_edt = Utils.findRequiredViewAsType(source, R.id.comment_edt, "field 'comment_edt'", TextView.class);
    target.comment_con = Utils.findRequiredViewAsType(source, R.id.comment_con, "field 'comment_con'", ConstraintLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.empty_lln = Utils.findRequiredViewAsType(source, R.id.empty_lln, "field 'empty_lln'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'back'");
    // Kept only so unbind can detach the click listener. The listener captures target, so leaving
    // it attached would keep calling back() on the unbound activity.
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
    CommentActivity target = this.target;
    // Because this.target is nulled before the fields are cleared, a second unbind throws
    // IllegalStateException instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.comment_edt = null;
    target.comment_con = null;
    target.iv_empty = null;
    target.empty_lln = null;
    target.mTitle = null;

    // Detaching the listener drops its reference to the activity; the stored view is then released
    // as well.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
