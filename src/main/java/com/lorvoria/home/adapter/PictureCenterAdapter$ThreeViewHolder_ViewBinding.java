/*
 * Gives the other three-picture row holder its nine views: the constructor looks up each one by id
 * in the inflated row and stores it on the holder, and unbind nulls all of them and forgets the
 * holder. The lookups run inside the holder's constructor through ButterKnife.bind, so every field
 * is set before the adapter writes text or images into it.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class PictureCenterAdapter$ThreeViewHolder_ViewBinding implements Unbinder {
  private PictureCenterAdapter.ThreeViewHolder target;

  @UiThread
  public PictureCenterAdapter$ThreeViewHolder_ViewBinding(PictureCenterAdapter.ThreeViewHolder target,
      View source) {
    this.target = target;

    // The adapter fills these slots out of index order: rightIv1 gets the second picture, rightIv2
    // the third and rightIv3 the first.
    target.rightIv1 = Utils.findRequiredViewAsType(source, R.id.right_iv_1, "field 'rightIv1'", ImageView.class);
    target.rightIv2 = Utils.findRequiredViewAsType(source, R.id.right_iv_2, "field 'rightIv2'", ImageView.class);
    target.rightIv3 = Utils.findRequiredViewAsType(source, R.id.right_iv_3, "field 'rightIv3'", ImageView.class);
    target.tvPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_pic_title, "field 'tvPicTitle'", TextView.class);
    target.ivNum = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'ivNum'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
    // Clicks on llPic are what the adapter forwards to its item listener for this row.
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureCenterAdapter.ThreeViewHolder target = this.target;
    // A null target shows the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightIv1 = null;
    target.rightIv2 = null;
    target.rightIv3 = null;
    target.tvPicTitle = null;
    target.ivNum = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvViews = null;
    target.llPic = null;
  }
}
