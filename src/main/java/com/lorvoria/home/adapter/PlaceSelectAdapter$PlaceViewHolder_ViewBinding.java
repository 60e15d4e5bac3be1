/*
 * Gives the place row holder its two views: the constructor looks up the name text and the item
 * container by id in the inflated row, and unbind nulls both and forgets the holder.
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

public class PlaceSelectAdapter$PlaceViewHolder_ViewBinding implements Unbinder {
  private PlaceSelectAdapter.PlaceViewHolder target;

  @UiThread
  public PlaceSelectAdapter$PlaceViewHolder_ViewBinding(PlaceSelectAdapter.PlaceViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, with the field name in the
    // message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceSelectAdapter.PlaceViewHolder target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.llItem = null;
  }
}
