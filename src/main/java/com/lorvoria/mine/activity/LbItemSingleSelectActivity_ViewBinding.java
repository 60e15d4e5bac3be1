/*
 * Connects LbItemSingleSelectActivity's four view fields to its layout through ButterKnife and
 * routes back-button clicks to onViewClicked. The one-argument constructor searches the window's
 * decor view, and each lookup throws if the id is missing or the view has the wrong type. unbind
 * clears the view fields and the click listener and sets the target to null, so a second call
 * throws.
 */
package com.lorvoria.mine.activity;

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

public class LbItemSingleSelectActivity_ViewBinding implements Unbinder {
  private LbItemSingleSelectActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View view2131296998;

  @UiThread
  public LbItemSingleSelectActivity_ViewBinding(LbItemSingleSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LbItemSingleSelectActivity_ViewBinding(final LbItemSingleSelectActivity target,
      View source) {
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
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LbItemSingleSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.recyclerView = null;
    target.tvBtn = null;

    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
