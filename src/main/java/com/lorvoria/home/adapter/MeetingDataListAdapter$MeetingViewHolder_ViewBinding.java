/*
 * Binds the four views of a meeting notice row (title, time, date and the clickable container)
 * from the row view into the MeetingViewHolder fields by resource id, and sets them back to null
 * on unbind. Field names in the messages match the holder's field names, including the snake_case
 * ones.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class MeetingDataListAdapter$MeetingViewHolder_ViewBinding implements Unbinder {
  private MeetingDataListAdapter.MeetingViewHolder target;

  @UiThread
  public MeetingDataListAdapter$MeetingViewHolder_ViewBinding(
      MeetingDataListAdapter.MeetingViewHolder target, View source) {
    this.target = target;

    target.notifyTitle = Utils.findRequiredViewAsType(source, R.id.notify_title, "field 'notifyTitle'", TextView.class);
    target.notifyTime = Utils.findRequiredViewAsType(source, R.id.notify_time, "field 'notifyTime'", TextView.class);
    target.read_all = Utils.findRequiredViewAsType(source, R.id.read_all, "field 'read_all'", LinearLayout.class);
    target.system_message_date = Utils.findRequiredViewAsType(source, R.id.system_message_date, "field 'system_message_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingDataListAdapter.MeetingViewHolder target = this.target;
    // Throws on a second unbind, because the first one set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyTitle = null;
    target.notifyTime = null;
    target.read_all = null;
    target.system_message_date = null;
  }
}
