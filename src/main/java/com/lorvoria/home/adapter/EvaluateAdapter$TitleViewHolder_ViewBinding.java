/*
 * Binds the five title-row views of EvaluateAdapter.TitleViewHolder from the given root view by
 * id, and releases them in unbind. The holder keeps these references until unbind sets each one to
 * null. A second unbind call throws, because the target is cleared on the first call.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class EvaluateAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private EvaluateAdapter.TitleViewHolder target;

  @UiThread
  public EvaluateAdapter$TitleViewHolder_ViewBinding(EvaluateAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvDiscribe = Utils.findRequiredViewAsType(source, R.id.tv_discribe, "field 'tvDiscribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the guard above instead
    // of silently succeeding.
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.tvScore = null;
    target.llTitle = null;
    target.tvDiscribe = null;
  }
}
