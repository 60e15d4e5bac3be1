/*
 * Connects a ThroughListActivity to the views in its layout: each annotated field is looked up
 * under the given root and cast to its declared type. The back button's clicks go to onViewClicked
 * through a debouncing listener. unbind reverses this and may run only once per binding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ThroughListActivity_ViewBinding implements Unbinder {
  private ThroughListActivity target;

  /**
   * Keeps the back-button view so unbind can detach the click listener it was given.
   */
  private View view2131296998;

  @UiThread
  public ThroughListActivity_ViewBinding(ThroughListActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThroughListActivity_ViewBinding(final ThroughListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131296998 = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been dispatched, so fast double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThroughListActivity target = this.target;
    // target is nulled below, so a second unbind call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
