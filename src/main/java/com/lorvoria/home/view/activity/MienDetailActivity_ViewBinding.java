/*
 * Binds MienDetailActivity's list, refresh layout and title fields by id, and sends clicks on the
 * back-button view to the activity's left_back method. That view has no field in the activity, so
 * it is kept here only to detach its listener. unbind nulls the fields and the listener; a second
 * call throws IllegalStateException.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MienDetailActivity_ViewBinding implements Unbinder {
  private MienDetailActivity target;

  /**
   * The only reference to the back-button view, since no activity field holds it.
   */
  private View view2131296998;

  @UiThread
  public MienDetailActivity_ViewBinding(MienDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MienDetailActivity_ViewBinding(final MienDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Fails with an error naming method left_back if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'left_back'");
    view2131296998 = view;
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
    MienDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.title = null;

    // Removing the listener drops the captured activity reference held through the view.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
