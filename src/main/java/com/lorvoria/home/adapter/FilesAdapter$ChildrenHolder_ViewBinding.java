/*
 * Connects a FilesAdapter.ChildrenHolder to its file row layout and later releases it. The
 * constructor looks up the type icon, title, time, size and root layout by id in source. Each
 * lookup goes through ButterKnife's findRequiredViewAsType, which throws with the field name if a
 * view is missing or has another type. unbind nulls all five fields again.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class FilesAdapter$ChildrenHolder_ViewBinding implements Unbinder {
  private FilesAdapter.ChildrenHolder target;

  @UiThread
  public FilesAdapter$ChildrenHolder_ViewBinding(FilesAdapter.ChildrenHolder target,
      View source) {
    this.target = target;

    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.rlRootview = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rlRootview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilesAdapter.ChildrenHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws rather than clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgType = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvSize = null;
    target.rlRootview = null;
  }
}
