/*
 * Connects a HerbalMedicineAdapter row holder to its four child views and later disconnects them.
 * The constructor looks up each view by id in the row and stores it in the holder's field, and
 * unbind then nulls the same fields. unbind must come after the constructor and only once.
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

public class HerbalMedicineAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HerbalMedicineAdapter.MyViewHolder target;

  @UiThread
  public HerbalMedicineAdapter$MyViewHolder_ViewBinding(HerbalMedicineAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view has another type, so a
    // changed layout fails as soon as the holder is created.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.llContext = Utils.findRequiredViewAsType(source, R.id.ll_context, "field 'llContext'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HerbalMedicineAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDescribe = null;
    target.headImg = null;
    target.llContext = null;
  }
}
