/*
 * Connects the fragment's view fields to the views with matching ids in the inflated layout, and
 * sets those fields back to null on unbind.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BulletinFragment_ViewBinding implements Unbinder {
  private BulletinFragment target;

  @UiThread
  public BulletinFragment_ViewBinding(BulletinFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type. The field description is used in
    // the error if it does not.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.system_message_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BulletinFragment target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and fails instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
  }
}
