/*
 * Finds the avatar, name text and row layout of a meeting-member row by resource id and assigns
 * them to the MeetViewHolder's fields, and unbind nulls the same three fields. Each lookup
 * requires the view to exist with the given type, and its message names the field.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;

public class MeetingAdapter$MeetViewHolder_ViewBinding implements Unbinder {
  private MeetingAdapter.MeetViewHolder target;

  @UiThread
  public MeetingAdapter$MeetViewHolder_ViewBinding(MeetingAdapter.MeetViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingAdapter.MeetViewHolder target = this.target;
    // target is nulled right after this check, so a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.tvName = null;
    target.ll = null;
  }
}
