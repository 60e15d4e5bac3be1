/*
 * Attaches the single name label of a SearchTypeAdapter cell to its holder and detaches it again;
 * the lookup throws if tv_itemName is missing or is not a TextView.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class SearchTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchTypeAdapter.ViewHolder target;

  @UiThread
  public SearchTypeAdapter$ViewHolder_ViewBinding(SearchTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_itemName, "field 'tvItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTypeAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since target was already nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
  }
}
