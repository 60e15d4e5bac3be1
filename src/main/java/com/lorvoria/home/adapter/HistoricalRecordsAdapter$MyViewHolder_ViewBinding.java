/*
 * Connects a HistoricalRecordsAdapter row holder to its four child views and later disconnects
 * them. The constructor looks up each view by id and stores it in the holder, and unbind nulls
 * those fields and the target. unbind goes after construction and only once.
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

public class HistoricalRecordsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HistoricalRecordsAdapter.MyViewHolder target;

  @UiThread
  public HistoricalRecordsAdapter$MyViewHolder_ViewBinding(
      HistoricalRecordsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.fileName = Utils.findRequiredViewAsType(source, R.id.tv, "field 'fileName'", TextView.class);
    // llMenu must be a LinearLayout here, while the HistoricalFileAdapter row expects a
    // RelativeLayout under the same id.
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.divView = Utils.findRequiredView(source, R.id.view, "field 'divView'");
    target.ivPrompt = Utils.findRequiredViewAsType(source, R.id.iv_prompt, "field 'ivPrompt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricalRecordsAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileName = null;
    target.llMenu = null;
    target.divView = null;
    target.ivPrompt = null;
  }
}
