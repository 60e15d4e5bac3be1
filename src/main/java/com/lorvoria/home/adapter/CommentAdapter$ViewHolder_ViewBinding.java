/*
 * Binds the views of one comment row to the fields of a CommentAdapter.ViewHolder, and later
 * releases them. The constructor looks up each required view by id in the inflated row, casts it
 * to its expected type and stores it in the matching holder field. unbind clears those same fields
 * and the stored target, so it can succeed only once for each binding.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    // The target is kept so that unbind can find the holder whose fields it must clear.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type. The quoted field name only goes into that error message.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.commentPerson = Utils.findRequiredViewAsType(source, R.id.comment_person, "field 'commentPerson'", TextView.class);
    target.personTime = Utils.findRequiredViewAsType(source, R.id.person_time, "field 'personTime'", TextView.class);
    target.personContent = Utils.findRequiredViewAsType(source, R.id.person_content, "field 'personContent'", TextView.class);
    target.personAllContent = Utils.findRequiredViewAsType(source, R.id.person_all_content, "field 'personAllContent'", TextView.class);
    target.commentCon = Utils.findRequiredViewAsType(source, R.id.comment_con, "field 'commentCon'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder whatever the caller does next.
    this.target = null;

    target.circleImageView = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.commentPerson = null;
    target.personTime = null;
    target.personContent = null;
    target.personAllContent = null;
    target.commentCon = null;
    target.recyclerView = null;
  }
}
