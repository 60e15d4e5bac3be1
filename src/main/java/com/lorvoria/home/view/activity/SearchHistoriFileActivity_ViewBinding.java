/*
 * Connects SearchHistoriFileActivity's annotated view fields to the views in its layout by id, and
 * routes clicks on the back, cancel and clear views to its onViewClicked. Construction must happen
 * after the layout is set, because each lookup requires its id to be present. unbind then clears
 * the fields and click listeners and may run only once.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchHistoriFileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as released.
   */
  private SearchHistoriFileActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View leftBackView;
  private View tvCancelView;
  private View rightTvView;

  @UiThread
  public SearchHistoriFileActivity_ViewBinding(SearchHistoriFileActivity target) {
    // With no root given, searches the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHistoriFileActivity_ViewBinding(final SearchHistoriFileActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type, and the field
    // description names the culprit in the message.
    target.ll_topsearch = Utils.findRequiredViewAsType(source, R.id.ll_topsearch, "field 'll_topsearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    leftBackView = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a quick
    // double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.queryEdit = Utils.findRequiredViewAsType(source, R.id.query_edit, "field 'queryEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoriFileActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_topsearch = null;
    target.leftBack = null;
    target.title = null;
    target.queryEdit = null;
    target.tvCancel = null;
    target.rightTv = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
