/*
 * Wires a MienAdapter.ViewHolderCenter to the title text, the horizontal RecyclerView and the
 * empty-state image of the hot-entry layout, then releases them in unbind. All three ids must
 * exist in the source view.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class MienAdapter$ViewHolderCenter_ViewBinding implements Unbinder {
  private MienAdapter.ViewHolderCenter target;

  @UiThread
  public MienAdapter$ViewHolderCenter_ViewBinding(MienAdapter.ViewHolderCenter target,
      View source) {
    this.target = target;

    // Each lookup casts to the declared class, so a layout change of view type breaks binding
    // here.
    target.partyHot = Utils.findRequiredViewAsType(source, R.id.party_hot, "field 'partyHot'", TextView.class);
    target.recyclerViewCenter = Utils.findRequiredViewAsType(source, R.id.recyclerView_center, "field 'recyclerViewCenter'", RecyclerView.class);
    target.no_data_img = Utils.findRequiredViewAsType(source, R.id.no_data_img, "field 'no_data_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MienAdapter.ViewHolderCenter target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partyHot = null;
    target.recyclerViewCenter = null;
    target.no_data_img = null;
  }
}
