/*
 * Connects the views of one top meeting row to the holder's fields, and later disconnects them.
 * The constructor looks up each view by id inside the inflated row and stores it on the holder.
 * Through the library, it throws if an id is missing or the view has a different type. unbind
 * nulls those same fields and can succeed only once per binding, because the second call finds the
 * target already cleared.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class MeetingFourAdapter$ViewHolderTop_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private MeetingFourAdapter.ViewHolderTop target;

  @UiThread
  public MeetingFourAdapter$ViewHolderTop_ViewBinding(MeetingFourAdapter.ViewHolderTop target,
      View source) {
    this.target = target;

    // Each lookup searches only the given row view. The quoted string just names the field in the
    // error, so all fourteen ids must exist in the layout that was inflated for this holder.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.file = Utils.findRequiredViewAsType(source, R.id.file, "field 'file'", TextView.class);
    target.file_img = Utils.findRequiredViewAsType(source, R.id.file_img, "field 'file_img'", ImageView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    target.group_img = Utils.findRequiredViewAsType(source, R.id.group_img, "field 'group_img'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.time_img = Utils.findRequiredViewAsType(source, R.id.time_img, "field 'time_img'", ImageView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.fileLln = Utils.findRequiredViewAsType(source, R.id.file_lln, "field 'fileLln'", LinearLayout.class);
    target.groupLln = Utils.findRequiredViewAsType(source, R.id.group_lln, "field 'groupLln'", LinearLayout.class);
    target.timeLln = Utils.findRequiredViewAsType(source, R.id.time_lln, "field 'timeLln'", LinearLayout.class);
    target.meeting_con = Utils.findRequiredViewAsType(source, R.id.meeting_con, "field 'meeting_con'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the holder's views can still
    // be released after this binding lets go of it.
    MeetingFourAdapter.ViewHolderTop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference keeps a holder that lives longer than its row from holding on
    // to the row's views.
    target.title = null;
    target.time = null;
    target.file = null;
    target.file_img = null;
    target.group = null;
    target.group_img = null;
    target.timeTv = null;
    target.tv_state = null;
    target.time_img = null;
    target.iv_state = null;
    target.fileLln = null;
    target.groupLln = null;
    target.timeLln = null;
    target.meeting_con = null;
  }
}
