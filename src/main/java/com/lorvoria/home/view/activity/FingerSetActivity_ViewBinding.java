/*
 * Connects the FingerSetActivity layout to the activity. The constructor fills title and swich2
 * from the view tree and forwards left_back clicks to onViewClicked, and unbind undoes this once.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class FingerSetActivity_ViewBinding implements Unbinder {
  private FingerSetActivity target;

  /**
   * Keeps the left_back view so unbind can remove its click listener.
   */
  private View view2131296998;

  @UiThread
  public FingerSetActivity_ViewBinding(FingerSetActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerSetActivity_ViewBinding(final FingerSetActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.swich2 = Utils.findRequiredViewAsType(source, R.id.swich2, "field 'swich2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    view2131296998 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerSetActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.swich2 = null;

    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
