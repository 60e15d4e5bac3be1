/*
 * Connects a FeedBackAdapter.MyViewHolder to its inflated row and later releases it. The
 * constructor finds the image, title and click layout by id inside source and stores them in the
 * holder's fields. ButterKnife's findRequiredViewAsType throws if a view is absent or of another
 * type, naming the field in the message. unbind nulls the same three fields.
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

public class FeedBackAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FeedBackAdapter.MyViewHolder target;

  @UiThread
  public FeedBackAdapter$MyViewHolder_ViewBinding(FeedBackAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.center_detail = Utils.findRequiredViewAsType(source, R.id.center_detail, "field 'center_detail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackAdapter.MyViewHolder target = this.target;
    // Clearing target first means a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.center_detail = null;
    target.title = null;
    target.rlPic = null;
  }
}
