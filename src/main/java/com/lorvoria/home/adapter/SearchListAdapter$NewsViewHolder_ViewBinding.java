/*
 * Connects a NewsViewHolder to the child views of its row layout and later releases them. The
 * constructor looks up six views by id in the source view and stores each one into the matching
 * holder field. unbind reverses this by nulling the same fields, and it can succeed only once per
 * binding.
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

public class SearchListAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private SearchListAdapter.NewsViewHolder target;

  @UiThread
  public SearchListAdapter$NewsViewHolder_ViewBinding(SearchListAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, so the
    // layout must hold all six ids with these types.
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
    SearchListAdapter.NewsViewHolder target = this.target;
    // Clearing target first makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgPic = null;
    target.picTitle = null;
    target.picTime = null;
    target.tvMore = null;
    target.llItem = null;
  }
}
