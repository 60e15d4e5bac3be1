/*
 * Fills the five views of ExponentAdapter.MyViewHolder by id from the row view: the title, status
 * label, time, right image and check-out text. unbind nulls them again and works only once. It
 * drops the target before clearing the fields, so a second call throws IllegalStateException.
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

public class ExponentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ExponentAdapter.MyViewHolder target;

  @UiThread
  public ExponentAdapter$MyViewHolder_ViewBinding(ExponentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has another class,
    // so the layout must define all five ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.exponentType = Utils.findRequiredViewAsType(source, R.id.exponent_type, "field 'exponentType'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.checkOut = Utils.findRequiredViewAsType(source, R.id.check_out, "field 'checkOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExponentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.exponentType = null;
    target.createTime = null;
    target.rightImg = null;
    target.checkOut = null;
  }
}
