/*
 * Attaches the nine views of a three-image search row to the fields of a
 * SearchPicAdapter.ThreeRightViewHolder and detaches them later. The constructor resolves each
 * view by layout id from the row root and throws if one is absent or has the wrong class. unbind
 * forgets the holder first, then nulls each field.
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

public class SearchPicAdapter$ThreeRightViewHolder_ViewBinding implements Unbinder {
  private SearchPicAdapter.ThreeRightViewHolder target;

  @UiThread
  public SearchPicAdapter$ThreeRightViewHolder_ViewBinding(SearchPicAdapter.ThreeRightViewHolder target,
      View source) {
    this.target = target;

    // The image slots come from the left_iv ids, while ThreeViewHolder's binding reads right_iv
    // ids into fields of the same names.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.left_iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.left_iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.left_iv_3, "field 'iv3'", ImageView.class);
    target.tvPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_pic_title, "field 'tvPicTitle'", TextView.class);
    target.ivNum = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'ivNum'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
    // llPic is the container that SearchPicAdapter makes clickable for the whole row.
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPicAdapter.ThreeRightViewHolder target = this.target;
    // Because target is nulled before the fields, a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.tvPicTitle = null;
    target.ivNum = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvViews = null;
    target.llPic = null;
  }
}
