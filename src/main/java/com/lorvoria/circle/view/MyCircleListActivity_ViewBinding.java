/*
 * Binds eleven views of MyCircleListActivity's layout into its fields, and later clears them. The
 * one-argument constructor uses the activity window's decor view as the search root and hands off
 * to the two-argument one. That constructor looks up each id with Utils.findRequiredViewAsType,
 * which throws if a view is absent, and casts it to the field's type. unbind may run only once. It
 * drops the held activity first and then nulls every bound field, so any later call finds no
 * target and throws.
 */
package com.lorvoria.circle.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCircleListActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private MyCircleListActivity target;

  @UiThread
  public MyCircleListActivity_ViewBinding(MyCircleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCircleListActivity_ViewBinding(MyCircleListActivity target, View source) {
    this.target = target;

    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageButton.class);
    target.edit_circle = Utils.findRequiredViewAsType(source, R.id.edit_circle, "field 'edit_circle'", ImageView.class);
    target.my_message = Utils.findRequiredViewAsType(source, R.id.my_message, "field 'my_message'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.bar_layout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'bar_layout'", AppBarLayout.class);
    target.linear_circle_msg = Utils.findRequiredViewAsType(source, R.id.linear_circle_msg, "field 'linear_circle_msg'", LinearLayout.class);
    target.circle_msg_head = Utils.findRequiredViewAsType(source, R.id.circle_msg_head, "field 'circle_msg_head'", ImageView.class);
    target.circle_msg_count = Utils.findRequiredViewAsType(source, R.id.circle_msg_count, "field 'circle_msg_count'", TextView.class);
    // rlEmpty is the only field here whose name differs from its view id, rl_empty.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCircleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the null check above rejects any repeated unbind.
    this.target = null;

    target.left_back = null;
    target.edit_circle = null;
    target.my_message = null;
    target.title = null;
    target.smartRefreshLayout = null;
    target.xRecyclerView = null;
    target.bar_layout = null;
    target.linear_circle_msg = null;
    target.circle_msg_head = null;
    target.circle_msg_count = null;
    target.rlEmpty = null;
  }
}
