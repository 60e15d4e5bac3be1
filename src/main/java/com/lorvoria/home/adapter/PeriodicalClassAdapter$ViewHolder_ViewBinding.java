/*
 * Binds a PeriodicalClassAdapter.ViewHolder's six view fields, including the more-text and arrow
 * views, to the row's children, and clears them on unbind. Each lookup searches the source view by
 * id and fails during construction if a view is missing or of another type. The layout must
 * therefore contain all six ids.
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

public class PeriodicalClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PeriodicalClassAdapter.ViewHolder target;

  @UiThread
  public PeriodicalClassAdapter$ViewHolder_ViewBinding(PeriodicalClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.introduceImg = Utils.findRequiredViewAsType(source, R.id.introduce_img, "field 'introduceImg'", ImageView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.img_more = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'img_more'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodicalClassAdapter.ViewHolder target = this.target;
    // Once unbind has run, target is null and any further call throws IllegalStateException
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.introduceImg = null;
    target.from = null;
    target.time = null;
    target.tv_more = null;
    target.img_more = null;
  }
}
