/*
 * Connects the title, image, source and time views of an ordinary meeting row to its holder's
 * fields, and clears them on unbind. unbind throws if it is called a second time, because the
 * stored target is already null by then.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class MeetingFourAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetingFourAdapter.ViewHolder target;

  @UiThread
  public MeetingFourAdapter$ViewHolder_ViewBinding(MeetingFourAdapter.ViewHolder target, View source
  ) {
    this.target = target;

    // The lookups fail at construction if any of the four ids is missing from the row or the view
    // has a different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.introduceImg = Utils.findRequiredViewAsType(source, R.id.introduce_img, "field 'introduceImg'", ImageView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken into a local and the field cleared first, so a second unbind hits the
    // null check instead of clearing twice.
    MeetingFourAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.introduceImg = null;
    target.from = null;
    target.time = null;
  }
}
