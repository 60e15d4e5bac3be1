/*
 * Looks up the four child views of one map-item row by resource id and stores them in the holder's
 * fields, then clears those fields again on unbind. The constructor must run before the holder's
 * fields are read, and unbind may run only once per binding.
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

public class MapItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MapItemAdapter.MyViewHolder target;

  @UiThread
  public MapItemAdapter$MyViewHolder_ViewBinding(MapItemAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.centerDetail = Utils.findRequiredViewAsType(source, R.id.center_detail, "field 'centerDetail'", ImageView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    target.imgChicked = Utils.findRequiredViewAsType(source, R.id.img_chicked, "field 'imgChicked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapItemAdapter.MyViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerDetail = null;
    target.tvGroup = null;
    target.llRoot = null;
    target.imgChicked = null;
  }
}
