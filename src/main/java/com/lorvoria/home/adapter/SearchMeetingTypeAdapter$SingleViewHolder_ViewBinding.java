/*
 * Looks up the three views a single-select row needs and stores them on its holder, then drops
 * those references on unbind; a second unbind throws because the target reference is cleared
 * first.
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

public class SearchMeetingTypeAdapter$SingleViewHolder_ViewBinding implements Unbinder {
  private SearchMeetingTypeAdapter.SingleViewHolder target;

  @UiThread
  public SearchMeetingTypeAdapter$SingleViewHolder_ViewBinding(
      SearchMeetingTypeAdapter.SingleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so all
    // three fields are non-null once construction returns.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMeetingTypeAdapter.SingleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivConfirm = null;
    target.rlItem = null;
  }
}
