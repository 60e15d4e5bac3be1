/*
 * Wires the three text views of a SeeDoctorAdapter.MyViewHolder. The constructor finds each view
 * by id in the row view and stores it in the holder, and unbind sets those fields back to null. A
 * binding can be unbound only once, because target is already cleared on a second call, which then
 * throws.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class SeeDoctorAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SeeDoctorAdapter.MyViewHolder target;

  @UiThread
  public SeeDoctorAdapter$MyViewHolder_ViewBinding(SeeDoctorAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes the lookup throw, naming the field in
    // the message.
    target.tvExpertise = Utils.findRequiredViewAsType(source, R.id.tv_expertise, "field 'tvExpertise'", TextView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answerNum, "field 'tvAnswerNum'", TextView.class);
    target.tvFabulous = Utils.findRequiredViewAsType(source, R.id.tv_fabulous, "field 'tvFabulous'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeDoctorAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpertise = null;
    target.tvAnswerNum = null;
    target.tvFabulous = null;
  }
}
