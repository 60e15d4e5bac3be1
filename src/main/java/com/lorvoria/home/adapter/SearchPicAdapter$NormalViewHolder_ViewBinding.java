/*
 * Attaches the six views of a normal search-result row to the fields of a
 * SearchPicAdapter.NormalViewHolder and later detaches them. The constructor looks up each view by
 * its layout id in the row's root view. unbind drops the holder reference and nulls each field,
 * and it may run only once.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class SearchPicAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SearchPicAdapter.NormalViewHolder target;

  @UiThread
  public SearchPicAdapter$NormalViewHolder_ViewBinding(SearchPicAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_pic_title, "field 'tvPicTitle'", TextView.class);
    target.ivNum = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'ivNum'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPicAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields, so a second unbind call hits the null check above and
    // throws instead of clearing again.
    this.target = null;

    target.iv = null;
    target.tvPicTitle = null;
    target.ivNum = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvViews = null;
  }
}
