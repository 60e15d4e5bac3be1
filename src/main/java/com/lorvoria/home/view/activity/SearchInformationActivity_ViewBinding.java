/*
 * Connects SearchInformationActivity's annotated fields and click handler to the views of its
 * layout, and later disconnects them. The constructor looks up each view by id in the source view
 * and writes it into the target's fields. It also attaches debounced click listeners to the back
 * and clear buttons, and both listeners call onViewClicked. unbind clears those fields and
 * listeners, and it may be called only once.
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
import com.lorvoria.home.selfview.ClearableEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchInformationActivity_ViewBinding implements Unbinder {
  private SearchInformationActivity target;

  private View leftBackView;
  private View rightTvView;

  @UiThread
  public SearchInformationActivity_ViewBinding(SearchInformationActivity target) {
    // Uses the window's decor view as the root, so every id must be found in the activity's
    // current content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchInformationActivity_ViewBinding(final SearchInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent,
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    leftBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.queryEdit = Utils.findRequiredViewAsType(source, R.id.query_edit, "field 'queryEdit'", ClearableEditText.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInformationActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.rightTv = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.queryEdit = null;
    target.ivEmpty = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // the anonymous click classes.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
