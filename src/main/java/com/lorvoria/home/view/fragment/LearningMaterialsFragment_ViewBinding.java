/*
 * Fills the fragment's three view fields from the inflated layout by id and clears them again on
 * unbind. The constructor looks up each required view with its expected type. Unbind drops its own
 * reference to the fragment and then nulls the same three fields.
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

public class LearningMaterialsFragment_ViewBinding implements Unbinder {
  private LearningMaterialsFragment target;

  @UiThread
  public LearningMaterialsFragment_ViewBinding(LearningMaterialsFragment target, View source) {
    this.target = target;

    // The field name is passed so that a missing or wrongly typed view can be reported by name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningMaterialsFragment target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
  }
}
