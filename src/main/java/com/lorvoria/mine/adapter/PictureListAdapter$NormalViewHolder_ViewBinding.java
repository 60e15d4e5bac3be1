/*
 * Wires the six view fields of the picture list's single-image holder to views inside its item
 * layout, and clears them again. The constructor looks up each id under the given root view and
 * casts it to the field's widget type. unbind drops the holder reference and then nulls every
 * field, so it may run only once per binding.
 */
package com.lorvoria.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class PictureListAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private PictureListAdapter.NormalViewHolder target;

  @UiThread
  public PictureListAdapter$NormalViewHolder_ViewBinding(PictureListAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent from the layout or has another widget type; the quoted field name
    // goes into that error message.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_pic_title, "field 'tvPicTitle'", TextView.class);
    target.ivNum = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'ivNum'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureListAdapter.NormalViewHolder target = this.target;
    // A second unbind finds the reference already nulled by the first call and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvPicTitle = null;
    target.ivNum = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvViews = null;
  }
}
