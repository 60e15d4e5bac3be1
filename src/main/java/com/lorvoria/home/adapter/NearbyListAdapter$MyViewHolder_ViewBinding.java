/*
 * Looks up the five views of a NearbyListAdapter.MyViewHolder by id in the row view, casts each to
 * its field's type and stores it, then clears them again on unbind. Title and content show text,
 * and the item area, call and route views are the tap targets the adapter wires up.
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

public class NearbyListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NearbyListAdapter.MyViewHolder target;

  @UiThread
  public NearbyListAdapter$MyViewHolder_ViewBinding(NearbyListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the requested
    // class, and the quoted field name appears in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llTextItem = Utils.findRequiredViewAsType(source, R.id.ll_textItem, "field 'llTextItem'", LinearLayout.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_callPhone, "field 'tvCallPhone'", TextView.class);
    target.tvRoute = Utils.findRequiredViewAsType(source, R.id.tv_route, "field 'tvRoute'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyListAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.llTextItem = null;
    target.tvCallPhone = null;
    target.tvRoute = null;
  }
}
