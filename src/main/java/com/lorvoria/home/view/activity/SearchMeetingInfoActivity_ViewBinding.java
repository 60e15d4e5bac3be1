/*
 * Connects a SearchMeetingInfoActivity to its inflated layout. Each required view is found by id
 * in the source view, cast to its field's type and stored in the activity. The back and clear
 * views also receive click listeners that call the activity's onViewClicked. Those two views are
 * kept here so that unbind can remove their listeners after nulling every bound field.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.home.selfview.ClearableEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMeetingInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private SearchMeetingInfoActivity target;

  private View view7f090326;

  private View view7f090453;

  @UiThread
  public SearchMeetingInfoActivity_ViewBinding(SearchMeetingInfoActivity target) {
    // Uses the window's decor view as the lookup root, which requires the activity's content view
    // to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMeetingInfoActivity_ViewBinding(final SearchMeetingInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws an exception whose message names this field and method.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view7f090326 = view;
    // The debouncing listener skips a click that arrives before the previous one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view7f090453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This field and the ones after it get no listeners, so only the two stored views need
    // cleanup.
    target.queryEdit = Utils.findRequiredViewAsType(source, R.id.query_edit, "field 'queryEdit'", ClearableEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rl_searchView, "field 'rlSearchView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMeetingInfoActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.rightTv = null;
    target.queryEdit = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
    target.rlSearchView = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // listener classes.
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
    view7f090453.setOnClickListener(null);
    view7f090453 = null;
  }
}
