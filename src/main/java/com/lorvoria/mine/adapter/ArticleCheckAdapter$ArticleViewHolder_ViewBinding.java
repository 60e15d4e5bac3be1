/*
 * Fills the eight view fields of an ArticleCheckAdapter.ArticleViewHolder from its item view, and
 * clears them again in unbind. Every view is required, so binding fails if the layout lacks any of
 * the ids or gives one a different type. unbind works once; after that, target is null and a
 * second call throws.
 */
package com.lorvoria.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class ArticleCheckAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
  private ArticleCheckAdapter.ArticleViewHolder target;

  /**
   * Runs when the holder calls ButterKnife.bind, which it does in its constructor, so the fields
   * are filled before onBindViewHolder uses them.
   */
  @UiThread
  public ArticleCheckAdapter$ArticleViewHolder_ViewBinding(ArticleCheckAdapter.ArticleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both that the view exists and its type; btnBack, btnCommit and btn are
    // bound as TextView, so the layout may use any TextView subclass for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCheckAdapter.ArticleViewHolder target = this.target;
    // Refuses a second unbind instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so later calls see that the holder is already unbound.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.btnBack = null;
    target.btnCommit = null;
    target.llTwo = null;
    target.btn = null;
    target.llOne = null;
    target.llItem = null;
  }
}
