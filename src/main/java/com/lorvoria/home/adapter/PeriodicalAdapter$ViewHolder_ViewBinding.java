/*
 * Connects a PeriodicalAdapter.ViewHolder's title, image, source and time fields to views in its
 * row layout, and clears them in unbind. Lookups by id under the source view fail at once if a
 * required view is missing or, for typed fields, is of a different class.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class PeriodicalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PeriodicalAdapter.ViewHolder target;

  @UiThread
  public PeriodicalAdapter$ViewHolder_ViewBinding(PeriodicalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.introduceImg = Utils.findRequiredViewAsType(source, R.id.introduce_img, "field 'introduceImg'", ImageView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodicalAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.introduceImg = null;
    target.from = null;
    target.time = null;
  }
}
