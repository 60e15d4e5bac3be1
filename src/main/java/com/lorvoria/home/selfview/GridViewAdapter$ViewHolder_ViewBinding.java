/*
 * Wires the four view fields of a GridViewAdapter.ViewHolder to views found by id in the source
 * view, and clears them again through unbind. The constructor runs on the UI thread before the
 * holder's fields are read, and unbind works only once.
 */
package com.lorvoria.home.selfview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class GridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GridViewAdapter.ViewHolder target;

  @UiThread
  public GridViewAdapter$ViewHolder_ViewBinding(GridViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.module_img = Utils.findRequiredViewAsType(source, R.id.module_img, "field 'module_img'", ImageView.class);
    target.mudule_name = Utils.findRequiredViewAsType(source, R.id.mudule_name, "field 'mudule_name'", TextView.class);
    target.delete_img = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'delete_img'", ImageView.class);
    target.mudule_rel = Utils.findRequiredViewAsType(source, R.id.mudule_rel, "field 'mudule_rel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.module_img = null;
    target.mudule_name = null;
    target.delete_img = null;
    target.mudule_rel = null;
  }
}
