/*
 * Connects an article row's title text and its clickable container to the holder's fields, and
 * clears them on unbind. Construction throws if either id is missing or has a different type, and
 * a second unbind throws because the target is already null.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class MeetingInformationAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
  private MeetingInformationAdapter.ArticleViewHolder target;

  @UiThread
  public MeetingInformationAdapter$ArticleViewHolder_ViewBinding(
      MeetingInformationAdapter.ArticleViewHolder target, View source) {
    this.target = target;

    // The title and the container must both come from the item_meeting_information row that the
    // adapter inflates.
    target.tvReviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_review_title, "field 'tvReviewTitle'", TextView.class);
    target.llReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'llReview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local, then the field is cleared, so any later unbind fails the
    // null check.
    MeetingInformationAdapter.ArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReviewTitle = null;
    target.llReview = null;
  }
}
