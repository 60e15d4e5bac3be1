/*
 * Finds the title, tab, time and container views of a news row and keeps them on its holder until
 * unbind nulls them; unbind may be called once, after which it throws.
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

public class SearchNewsAdapter$InformationViewHolder_ViewBinding implements Unbinder {
  private SearchNewsAdapter.InformationViewHolder target;

  @UiThread
  public SearchNewsAdapter$InformationViewHolder_ViewBinding(
      SearchNewsAdapter.InformationViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is absent or the view is of another class,
    // so a wrong layout is caught as soon as the holder is built.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewsAdapter.InformationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTab = null;
    target.tvTime = null;
    target.llItem = null;
  }
}
