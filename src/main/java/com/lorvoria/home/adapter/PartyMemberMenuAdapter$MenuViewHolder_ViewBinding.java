/*
 * Ties a MenuViewHolder's four view fields to children of its row layout, and clears them again on
 * unbind. The constructor looks up each id under the source view through ButterKnife's Utils. That
 * lookup fails if a required view is missing or, for typed fields, is of another class.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class PartyMemberMenuAdapter$MenuViewHolder_ViewBinding implements Unbinder {
  private PartyMemberMenuAdapter.MenuViewHolder target;

  @UiThread
  public PartyMemberMenuAdapter$MenuViewHolder_ViewBinding(PartyMemberMenuAdapter.MenuViewHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.divView = Utils.findRequiredView(source, R.id.view, "field 'divView'");
    target.ivPrompt = Utils.findRequiredViewAsType(source, R.id.iv_prompt, "field 'ivPrompt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyMemberMenuAdapter.MenuViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.llMenu = null;
    target.divView = null;
    target.ivPrompt = null;
  }
}
