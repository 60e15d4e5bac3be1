/*
 * Connects a HistoricalFileAdapter row holder to its five child views and later disconnects them.
 * The constructor finds each view by id in the row and stores it in the holder, and unbind nulls
 * those fields and the stored target. Call unbind once, after construction.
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

public class HistoricalFileAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HistoricalFileAdapter.MyViewHolder target;

  @UiThread
  public HistoricalFileAdapter$MyViewHolder_ViewBinding(HistoricalFileAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.fileName = Utils.findRequiredViewAsType(source, R.id.tv, "field 'fileName'", TextView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", RelativeLayout.class);
    // divView is looked up without a type check, so any view with that id is accepted; the other
    // four must match their field type or the lookup throws.
    target.divView = Utils.findRequiredView(source, R.id.view, "field 'divView'");
    target.ivPrompt = Utils.findRequiredViewAsType(source, R.id.iv_prompt, "field 'ivPrompt'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricalFileAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileName = null;
    target.llMenu = null;
    target.divView = null;
    target.ivPrompt = null;
    target.tvDesc = null;
  }
}
