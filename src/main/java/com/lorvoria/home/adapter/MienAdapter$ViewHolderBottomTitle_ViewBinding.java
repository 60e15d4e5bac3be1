/*
 * Connects a MienAdapter.ViewHolderBottomTitle to the search TextView and ImageView inside an
 * inflated row, and unbind later clears those two references. The constructor must receive a view
 * that contains both ids.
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

public class MienAdapter$ViewHolderBottomTitle_ViewBinding implements Unbinder {
  private MienAdapter.ViewHolderBottomTitle target;

  @UiThread
  public MienAdapter$ViewHolderBottomTitle_ViewBinding(MienAdapter.ViewHolderBottomTitle target,
      View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.search_img = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'search_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MienAdapter.ViewHolderBottomTitle target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.search_img = null;
  }
}
