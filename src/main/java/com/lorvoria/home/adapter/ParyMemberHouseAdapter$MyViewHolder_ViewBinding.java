/*
 * Binds a MyViewHolder's image, title and container fields to views in its row layout, and nulls
 * them again on unbind. Each field is found by id beneath the source view. The lookup fails during
 * construction if a required view is missing or has the wrong type.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class ParyMemberHouseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ParyMemberHouseAdapter.MyViewHolder target;

  @UiThread
  public ParyMemberHouseAdapter$MyViewHolder_ViewBinding(ParyMemberHouseAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.centerDetail = Utils.findRequiredViewAsType(source, R.id.center_detail, "field 'centerDetail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParyMemberHouseAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws, because the holder reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerDetail = null;
    target.title = null;
    target.rlPic = null;
  }
}
