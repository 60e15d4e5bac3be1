/*
 * Binds the ivIcon avatar and the tvUserName, tvMeettingName, okSingIn and notSingIn text views of
 * a CheckAttendanceAdapter.MyViewHolder to views in its item layout, and unbind clears them again.
 * The avatar lookup expects the app's CircleImageView, so iv_icon must be that view type in the
 * layout, or construction throws.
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

public class CheckAttendanceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CheckAttendanceAdapter.MyViewHolder target;

  @UiThread
  public CheckAttendanceAdapter$MyViewHolder_ViewBinding(CheckAttendanceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvMeettingName = Utils.findRequiredViewAsType(source, R.id.tv_meettingName, "field 'tvMeettingName'", TextView.class);
    target.okSingIn = Utils.findRequiredViewAsType(source, R.id.ok_sing_in, "field 'okSingIn'", TextView.class);
    target.notSingIn = Utils.findRequiredViewAsType(source, R.id.not_sing_in, "field 'notSingIn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAttendanceAdapter.MyViewHolder target = this.target;
    // unbind can run only once: the target is nulled right after this check, so a second call
    // throws IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvUserName = null;
    target.tvMeettingName = null;
    target.okSingIn = null;
    target.notSingIn = null;
  }
}
