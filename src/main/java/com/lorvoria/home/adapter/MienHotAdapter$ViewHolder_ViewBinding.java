/*
 * Looks up the four views of a MienHotAdapter.ViewHolder by id in the item view, casts each to its
 * field's type and stores it, then clears them again on unbind. The constructor fills the fields,
 * and unbind works only once, because it drops the stored target.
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

public class MienHotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MienHotAdapter.ViewHolder target;

  @UiThread
  public MienHotAdapter$ViewHolder_ViewBinding(MienHotAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error message.
    target.centerHead = Utils.findRequiredViewAsType(source, R.id.center_head, "field 'centerHead'", CircleImageView.class);
    target.centerName = Utils.findRequiredViewAsType(source, R.id.center_name, "field 'centerName'", TextView.class);
    target.centerCampany = Utils.findRequiredViewAsType(source, R.id.center_campany, "field 'centerCampany'", TextView.class);
    target.centerJob = Utils.findRequiredViewAsType(source, R.id.center_job, "field 'centerJob'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MienHotAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerHead = null;
    target.centerName = null;
    target.centerCampany = null;
    target.centerJob = null;
  }
}
