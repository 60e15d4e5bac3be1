/*
 * Binds the tvTitle, mFileRecyclerView and tvTips fields of a BranchDetailsAdapter.FilesViewHolder
 * to views found by id in its item layout, and unbind nulls them again. The constructor must run
 * first, and unbind may be called only once. Each lookup throws if its id is missing from the
 * layout or has another view type.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class BranchDetailsAdapter$FilesViewHolder_ViewBinding implements Unbinder {
  private BranchDetailsAdapter.FilesViewHolder target;

  @UiThread
  public BranchDetailsAdapter$FilesViewHolder_ViewBinding(BranchDetailsAdapter.FilesViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mFileRecyclerView = Utils.findRequiredViewAsType(source, R.id.mFileRecyclerView, "field 'mFileRecyclerView'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchDetailsAdapter.FilesViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mFileRecyclerView = null;
    target.tvTips = null;
  }
}
