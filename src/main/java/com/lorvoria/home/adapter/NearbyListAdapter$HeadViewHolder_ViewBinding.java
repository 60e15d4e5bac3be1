/*
 * Looks up the three views of a NearbyListAdapter.HeadViewHolder by id in the header view, casts
 * each to its field's type and stores it, then clears them again on unbind. The constructor fills
 * the fields, and unbind works only once, because it drops the stored target.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class NearbyListAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private NearbyListAdapter.HeadViewHolder target;

  @UiThread
  public NearbyListAdapter$HeadViewHolder_ViewBinding(NearbyListAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the requested
    // class, and the quoted field name appears in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.addressCon = Utils.findRequiredViewAsType(source, R.id.address_con, "field 'addressCon'", ConstraintLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyListAdapter.HeadViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.addressCon = null;
    target.tvAddress = null;
  }
}
