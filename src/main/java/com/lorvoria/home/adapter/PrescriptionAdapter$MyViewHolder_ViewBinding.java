/*
 * Gives the prescription row holder its four text views by looking each one up by id in the
 * inflated row. unbind clears them all and forgets the holder.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class PrescriptionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PrescriptionAdapter.MyViewHolder target;

  @UiThread
  public PrescriptionAdapter$MyViewHolder_ViewBinding(PrescriptionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvCai = Utils.findRequiredViewAsType(source, R.id.tv_cai, "field 'tvCai'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescriptionAdapter.MyViewHolder target = this.target;
    // A null target means this binding was already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvOnline = null;
    target.tvZan = null;
    target.tvCai = null;
  }
}
