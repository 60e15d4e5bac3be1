/*
 * Connects MultiActivity's six view fields to its layout through ButterKnife and routes
 * back-button clicks to the no-argument onViewClicked. Built from the activity alone, it searches
 * the window's decor view, and each required lookup throws if the id is missing or the view has
 * the wrong type. unbind clears the view fields and the back button's listener and sets the target
 * to null, so calling it a second time throws.
 */
package com.lorvoria.mine.activity;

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

public class MultiActivity_ViewBinding implements Unbinder {
  private MultiActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View view2131296998;

  @UiThread
  public MultiActivity_ViewBinding(MultiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiActivity_ViewBinding(final MultiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131296998 = view;
    // The debouncing listener drops repeated clicks in quick succession, so a double tap finishes
    // the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.titleTopLevel = null;
    target.title = null;
    target.rightTv = null;
    target.llRight = null;
    target.rcv = null;

    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
