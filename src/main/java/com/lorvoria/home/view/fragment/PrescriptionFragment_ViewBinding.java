/*
 * Binds PrescriptionFragment's top view, apply button and tips image, and sends taps on the button
 * to setOnViewClick. The button is also kept in tvApplyView so that unbind can detach its listener
 * after the fragment's fields are nulled. A second unbind throws.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class PrescriptionFragment_ViewBinding implements Unbinder {
  private PrescriptionFragment target;

  private View tvApplyView;

  @UiThread
  public PrescriptionFragment_ViewBinding(final PrescriptionFragment target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    // The error text names both the field and the method, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'setOnViewClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    // Kept separately because target is set to null in unbind before the listener has to be
    // removed.
    tvApplyView = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset has been posted to
    // the main thread, so a quick double tap opens the share screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnViewClick(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.tvApply = null;
    target.tvTips = null;

    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
