/*
 * Connects a WorkExperienceAdapter.ViewHolder to the views inside one row, and later detaches
 * them. The constructor looks up five child views by id in source and stores each one on the
 * holder. unbind clears them and may run only once.
 */
package com.lorvoria.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class WorkExperienceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkExperienceAdapter.ViewHolder target;

  /**
   * Each lookup is required: Utils.findRequiredViewAsType throws if the id is missing from source
   * or the view has a different type, and the quoted field name goes into that error.
   */
  @UiThread
  public WorkExperienceAdapter$ViewHolder_ViewBinding(WorkExperienceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    target.ivDeldte = Utils.findRequiredViewAsType(source, R.id.iv_deldte, "field 'ivDeldte'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled. The method then still clears the
    // holder's views, and a second unbind call hits the IllegalStateException.
    WorkExperienceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvWork = null;
    target.rlRoot = null;
    target.ivDeldte = null;
  }
}
