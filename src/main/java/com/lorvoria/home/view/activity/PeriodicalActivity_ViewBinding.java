/*
 * Connects PeriodicalActivity's bound fields and its back-button handler to views looked up in a
 * source view, and undoes this in unbind. The one-argument constructor uses the activity window's
 * decor view as that source. Each required lookup throws if its id is missing or the view has the
 * wrong type.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PeriodicalActivity_ViewBinding implements Unbinder {
  private PeriodicalActivity target;

  /**
   * Kept so unbind can remove the click listener installed on the back button.
   */
  private View view2131296998;

  @UiThread
  public PeriodicalActivity_ViewBinding(PeriodicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeriodicalActivity_ViewBinding(final PeriodicalActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'left_back'");
    view2131296998 = view;
    // ButterKnife's debouncing listener drops taps that come in quick succession before forwarding
    // one to left_back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodicalActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
    target.title = null;

    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
