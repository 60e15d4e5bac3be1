/*
 * Binds the label, clickable container and divider of a MenuAdapter.MenuViewHolder row to its
 * fields, and unbind nulls them. All three lookups are required, so the constructor throws if a
 * view is missing. The nulled target makes a repeated unbind throw.
 */
package com.lorvoria.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class MenuAdapter$MenuViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.MenuViewHolder target;

  @UiThread
  public MenuAdapter$MenuViewHolder_ViewBinding(MenuAdapter.MenuViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    // The divider field is a plain View, so it is looked up without the typed variant used for the
    // other two.
    target.divView = Utils.findRequiredView(source, R.id.view, "field 'divView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuAdapter.MenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.llMenu = null;
    target.divView = null;
  }
}
