/*
 * Gives the plain picture-row holder its views: the constructor looks up six views by id in the
 * inflated row and stores them on the holder, and unbind later drops them. Each binding can be
 * cleared only once.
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

public class PictureCenterAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private PictureCenterAdapter.NormalViewHolder target;

  @UiThread
  public PictureCenterAdapter$NormalViewHolder_ViewBinding(
      PictureCenterAdapter.NormalViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row lacks that id or the view has
    // another type, so a layout mismatch fails as soon as the row is bound.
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
    PictureCenterAdapter.NormalViewHolder target = this.target;
    // Clearing target before the fields means a second unbind call finds null and throws instead
    // of running again.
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
