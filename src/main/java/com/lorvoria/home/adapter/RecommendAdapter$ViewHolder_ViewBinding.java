/*
 * Binds the four view fields of a RecommendAdapter.ViewHolder to the views with matching ids
 * inside one item view, and clears them on unbind. The constructor must run before the holder's
 * fields are read. unbind nulls the stored target first, so a second call finds none and throws.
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

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.ViewHolder target;

  @UiThread
  public RecommendAdapter$ViewHolder_ViewBinding(RecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if the layout lacks the id or the view has another type, so
    // a layout change shows up here rather than as a null field later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.introduceImg = Utils.findRequiredViewAsType(source, R.id.introduce_img, "field 'introduceImg'", ImageView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.introduceImg = null;
    target.from = null;
    target.time = null;
  }
}
