/*
 * Binds the seven views of FamousMedicineAdapter.MyViewHolder, a CircleImageView and six text
 * views, by id from the row view, and releases them in unbind. The layout must contain every id
 * with the matching view class, or construction throws.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;

public class FamousMedicineAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FamousMedicineAdapter.MyViewHolder target;

  @UiThread
  public FamousMedicineAdapter$MyViewHolder_ViewBinding(FamousMedicineAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // headImg must be a CircleImageView in the layout, since the lookup checks the view's class
    // against it.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.tvExpertise = Utils.findRequiredViewAsType(source, R.id.tv_expertise, "field 'tvExpertise'", TextView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answerNum, "field 'tvAnswerNum'", TextView.class);
    target.tvFabulous = Utils.findRequiredViewAsType(source, R.id.tv_fabulous, "field 'tvFabulous'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousMedicineAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a second unbind finds null and throws instead of running
    // twice. The fields are then nulled, so the holder no longer keeps the views.
    this.target = null;

    target.headImg = null;
    target.tvName = null;
    target.tvOnline = null;
    target.tvExpertise = null;
    target.tvAnswerNum = null;
    target.tvFabulous = null;
    target.tvBtn = null;
  }
}
