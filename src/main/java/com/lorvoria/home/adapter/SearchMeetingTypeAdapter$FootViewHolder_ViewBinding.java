/*
 * Binds the footer holder's button view and later clears it; unbind works once, then throws.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class SearchMeetingTypeAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private SearchMeetingTypeAdapter.FootViewHolder target;

  @UiThread
  public SearchMeetingTypeAdapter$FootViewHolder_ViewBinding(
      SearchMeetingTypeAdapter.FootViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks tv_btn or that view isn't a TextView, so a layout mismatch fails
    // as soon as the holder is created.
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMeetingTypeAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtn = null;
  }
}
