/*
 * Binds a SwitchGroupSecondActivity to its layout. The constructor finds the title and now_group
 * text views and the grid view and stores them in the activity's fields. It then wires three views
 * so their clicks reach the activity's left_back, confirmBtn and nowGroup methods. Each listener
 * is a DebouncingOnClickListener, so taps that come too close together are dropped. unbind undoes
 * all of this and may be called only once.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class SwitchGroupSecondActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's fields. unbind sets it to null, and that null is
   * what marks the binding as cleared.
   */
  private SwitchGroupSecondActivity target;

  /**
   * The clicked views are kept only so that unbind can detach their listeners later.
   */
  private View leftBackView;
  private View confirmBtnView;
  private View nowGroupTvView;

  @UiThread
  public SwitchGroupSecondActivity_ViewBinding(SwitchGroupSecondActivity target) {
    // The window's decor view is the root, so each id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchGroupSecondActivity_ViewBinding(final SwitchGroupSecondActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.now_group = Utils.findRequiredViewAsType(source, R.id.now_group, "field 'now_group'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    View view;
    // findRequiredView throws if the id is not in the layout, and its message names the method
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'left_back'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'confirmBtn'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.now_group_tv, "method 'nowGroup'");
    nowGroupTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nowGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchGroupSecondActivity target = this.target;
    // A second call throws here instead of reaching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.now_group = null;
    target.gridView = null;

    // Removing the listeners stops the anonymous classes from keeping the activity reachable
    // through the views.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    nowGroupTvView.setOnClickListener(null);
    nowGroupTvView = null;
  }
}
