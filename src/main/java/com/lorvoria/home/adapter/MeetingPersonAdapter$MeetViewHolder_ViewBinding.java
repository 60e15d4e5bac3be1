/*
 * Connects a participant row's avatar, name and clickable container to the holder's fields, and
 * clears them on unbind. Construction throws if any id is missing or the view has a different
 * type, and unbind throws if called again after it has already cleared the target.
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

public class MeetingPersonAdapter$MeetViewHolder_ViewBinding implements Unbinder {
  private MeetingPersonAdapter.MeetViewHolder target;

  @UiThread
  public MeetingPersonAdapter$MeetViewHolder_ViewBinding(MeetingPersonAdapter.MeetViewHolder target,
      View source) {
    this.target = target;

    // The avatar is looked up as the project's CircleImageView, so the row layout must use that
    // view type for this id.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is moved to a local before clearing the field, so a repeat call hits the null
    // check.
    MeetingPersonAdapter.MeetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.tvName = null;
    target.ll = null;
  }
}
