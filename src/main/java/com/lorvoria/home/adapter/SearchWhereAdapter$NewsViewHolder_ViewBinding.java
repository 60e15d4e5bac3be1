/*
 * Binds and unbinds the six views of a SearchWhereAdapter.NewsViewHolder. The constructor looks up
 * each view by id inside the row view and stores it in the matching holder field. unbind sets
 * those fields back to null. A binding can be unbound only once, because the first call clears
 * target and a second call then throws.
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

public class SearchWhereAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private SearchWhereAdapter.NewsViewHolder target;

  @UiThread
  public SearchWhereAdapter$NewsViewHolder_ViewBinding(SearchWhereAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if the id is missing or the view is not of the given class, the
    // library throws with the quoted field name in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.picTitle = Utils.findRequiredViewAsType(source, R.id.pic_title, "field 'picTitle'", TextView.class);
    target.picTime = Utils.findRequiredViewAsType(source, R.id.pic_time, "field 'picTime'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWhereAdapter.NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call reaches the exception above
    // instead of nulling fields twice.
    this.target = null;

    target.tvTitle = null;
    target.imgPic = null;
    target.picTitle = null;
    target.picTime = null;
    target.tvMore = null;
    target.llItem = null;
  }
}
