/*
 * Built once per activity, it looks up left_back, title and ll_root in the given root (the
 * window's decor view by default) and stores them in the activity's fields. Clicks on left_back
 * pass through a debouncing listener to onViewClicked. If a required view is missing, the lookup
 * throws during construction.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

/**
 * Binds the views and clicks of AddReceiptActivity, and unbind undoes both.
 */
public class AddReceiptActivity_ViewBinding implements Unbinder {
  private AddReceiptActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View viewLeftBack;

  @UiThread
  public AddReceiptActivity_ViewBinding(AddReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddReceiptActivity_ViewBinding(final AddReceiptActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw instead of running again.
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.llRoot = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
  }
}
