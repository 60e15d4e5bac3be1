/*
 * Looks up the four views of a ModuleAdapter.ViewHolder by id in the row view, casts each to its
 * field's type and stores it, then clears them again on unbind. The constructor fills the fields,
 * and unbind works only once, because it drops the stored target.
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

public class ModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModuleAdapter.ViewHolder target;

  @UiThread
  public ModuleAdapter$ViewHolder_ViewBinding(ModuleAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error message.
    target.module_img = Utils.findRequiredViewAsType(source, R.id.module_img, "field 'module_img'", ImageView.class);
    target.mudule_rel = Utils.findRequiredViewAsType(source, R.id.mudule_rel, "field 'mudule_rel'", RelativeLayout.class);
    target.mudule_name = Utils.findRequiredViewAsType(source, R.id.mudule_name, "field 'mudule_name'", TextView.class);
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.module_img = null;
    target.mudule_rel = null;
    target.mudule_name = null;
    target.add_img = null;
  }
}
