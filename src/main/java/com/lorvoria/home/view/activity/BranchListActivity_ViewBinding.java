/*
 * Binds the five views of BranchListActivity's layout into its fields and releases them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each id
 * in the given root with Utils.findRequiredViewAsType, which throws if a view is missing or has
 * another type. unbind then nulls every field so the activity no longer holds its views.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BranchListActivity_ViewBinding implements Unbinder {
  private BranchListActivity target;

  @UiThread
  public BranchListActivity_ViewBinding(BranchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchListActivity_ViewBinding(BranchListActivity target, View source) {
    this.target = target;

    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchListActivity target = this.target;
    // Because this.target is nulled before the fields are cleared, a second unbind call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
  }
}
