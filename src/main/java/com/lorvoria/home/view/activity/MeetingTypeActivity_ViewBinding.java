/*
 * Binds MeetingTypeActivity's back button, title and list fields to views found by id, with no
 * click handlers; unbind nulls them again, and a second unbind throws IllegalStateException.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class MeetingTypeActivity_ViewBinding implements Unbinder {
  private MeetingTypeActivity target;

  @UiThread
  public MeetingTypeActivity_ViewBinding(MeetingTypeActivity target) {
    // Uses the window decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingTypeActivity_ViewBinding(MeetingTypeActivity target, View source) {
    this.target = target;

    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw rather than silently repeat.
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.recyclerView = null;
  }
}
