/*
 * Connects ERecommendFragment to its layout. The constructor finds the list, refresh layout, empty
 * image, title text and top view in the source view and writes them into the fragment's fields,
 * and unbind sets all five back to null. A second unbind throws IllegalStateException, because
 * target is cleared on the first call.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ERecommendFragment_ViewBinding implements Unbinder {
  private ERecommendFragment target;

  @UiThread
  public ERecommendFragment_ViewBinding(ERecommendFragment target, View source) {
    this.target = target;

    // Each typed lookup throws with the field name if the id is missing or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // topView is fetched as a plain View, so only its presence is checked, not its type.
    target.topView = Utils.findRequiredView(source, R.id.top, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ERecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
    target.title = null;
    target.topView = null;
  }
}
