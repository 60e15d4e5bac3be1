/*
 * Binds the views of one reply row to the fields of a CommentAllAdapter.ViewHolder, and later
 * releases them. The constructor looks up each required view by id, casts it and stores it in the
 * holder. unbind sets those fields and the stored target to null, and a second call throws.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class CommentAllAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAllAdapter.ViewHolder target;

  @UiThread
  public CommentAllAdapter$ViewHolder_ViewBinding(CommentAllAdapter.ViewHolder target, View source) {
    // The holder is kept so that unbind can clear the same fields later.
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, naming the field in the
    // message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.utilDetail = Utils.findRequiredViewAsType(source, R.id.util_detail, "field 'utilDetail'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.personAllContent = Utils.findRequiredViewAsType(source, R.id.person_all_content, "field 'personAllContent'", TextView.class);
    target.target_name = Utils.findRequiredViewAsType(source, R.id.target_name, "field 'target_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAllAdapter.ViewHolder target = this.target;
    // After the first unbind the target is null, so later calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.utilDetail = null;
    target.time = null;
    target.content = null;
    target.personAllContent = null;
    target.target_name = null;
  }
}
