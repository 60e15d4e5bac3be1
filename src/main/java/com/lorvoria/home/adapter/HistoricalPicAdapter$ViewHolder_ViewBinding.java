/*
 * Connects a HistoricalPicAdapter ViewHolder to its six child views and later disconnects them.
 * The constructor finds each view by id in the row and stores it in the holder's fields, and
 * unbind nulls the same fields and drops the target. unbind must follow the constructor and run
 * once.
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
import com.lorvoria.customview.CircleImageView;

public class HistoricalPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoricalPicAdapter.ViewHolder target;

  @UiThread
  public HistoricalPicAdapter$ViewHolder_ViewBinding(HistoricalPicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageItem = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'imageItem'", ImageView.class);
    // headImg must be a CircleImageView; a plain ImageView at that id makes the lookup throw.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.picture_name = Utils.findRequiredViewAsType(source, R.id.picture_name, "field 'picture_name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricalPicAdapter.ViewHolder target = this.target;
    // A repeat call throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageItem = null;
    target.headImg = null;
    target.title = null;
    target.name = null;
    target.picture_name = null;
    target.date = null;
  }
}
