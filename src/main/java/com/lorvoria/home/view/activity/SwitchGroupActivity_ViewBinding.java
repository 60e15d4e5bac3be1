/*
 * Binds SwitchGroupActivity's title, current-group label and grid to its fields, and connects the
 * back, confirm and current-group views to the activity's click methods; unbind undoes both. The
 * activity has no fields for these three clickable views, so they are kept here only so their
 * listeners can be removed later.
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

public class SwitchGroupActivity_ViewBinding implements Unbinder {
  private SwitchGroupActivity target;

  private View leftBackClickable;
  private View confirmBtnClickable;
  private View nowGroupTvClickable;

  @UiThread
  public SwitchGroupActivity_ViewBinding(SwitchGroupActivity target) {
    // Searches from the decor view, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchGroupActivity_ViewBinding(final SwitchGroupActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.now_group = Utils.findRequiredViewAsType(source, R.id.now_group, "field 'now_group'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'left_back'");
    leftBackClickable = view;
    // Debounced: a click that arrives before the main thread has re-enabled clicks after the
    // previous one is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'confirmBtn'");
    confirmBtnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.now_group_tv, "method 'nowGroup'");
    nowGroupTvClickable = view;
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
    SwitchGroupActivity target = this.target;
    // Stops a second unbind from going on to call setOnClickListener on listener fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.now_group = null;
    target.gridView = null;

    leftBackClickable.setOnClickListener(null);
    leftBackClickable = null;
    confirmBtnClickable.setOnClickListener(null);
    confirmBtnClickable = null;
    nowGroupTvClickable.setOnClickListener(null);
    nowGroupTvClickable = null;
  }
}
