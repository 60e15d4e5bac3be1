/*
 * Connects SwitchGroupThirdActivity to its layout. It fills the title, now_group and gridView
 * fields with views from the layout. It also routes clicks on the back button, the confirm button
 * and the own-branch text to left_back, confirmBtn and nowGroup. Those methods go back, confirm
 * the current seid, or use the user's own branch. The debouncing listeners ignore repeat taps that
 * arrive too quickly. unbind clears the fields and listeners, and throws if it runs twice.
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

public class SwitchGroupThirdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the only sign that the binding has been released.
   */
  private SwitchGroupThirdActivity target;

  /**
   * These views are held only so that their click listeners can be removed in unbind.
   */
  private View leftBackView;
  private View confirmBtnView;
  private View nowGroupTvView;

  @UiThread
  public SwitchGroupThirdActivity_ViewBinding(SwitchGroupThirdActivity target) {
    // Searches from the decor view, which is the top of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchGroupThirdActivity_ViewBinding(final SwitchGroupThirdActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.now_group = Utils.findRequiredViewAsType(source, R.id.now_group, "field 'now_group'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    View view;
    // A missing id throws at bind time, and the message names the method that needs the view.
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
    SwitchGroupThirdActivity target = this.target;
    // A second unbind throws instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.now_group = null;
    target.gridView = null;

    // Clearing each listener drops the view's reference to the anonymous class that holds the
    // activity.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    nowGroupTvView.setOnClickListener(null);
    nowGroupTvView = null;
  }
}
