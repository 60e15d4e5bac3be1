/*
 * Connects SearchPersonActivity to its layout. It fills title, rightTv, queryEdit and the three
 * detail text views, and gives six views debounced click listeners. right_tv and left_back both
 * call left_back with the clicked view, while industry_con, local_con, organization_con and search
 * call onViewClicked. Each listened view is also kept in its own field, so unbind can remove the
 * listener after the activity's fields are cleared.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.home.selfview.ClearableEditText;

/**
 * Implements butterknife's Unbinder; an instance serves one binding and cannot be used again after
 * unbind.
 */
public class SearchPersonActivity_ViewBinding implements Unbinder {
  private SearchPersonActivity target;

  /**
   * The six view fields keep the clickable views found below, one per listener unbind must remove;
   * left_back, industry_con, local_con, organization_con and search have no field on the activity.
   */
  private View view2131296998;

  private View view2131297433;

  private View view2131296755;

  private View view2131296933;

  private View view2131297152;

  private View view2131297496;

  @UiThread
  public SearchPersonActivity_ViewBinding(SearchPersonActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPersonActivity_ViewBinding(final SearchPersonActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right_tv is wired to left_back, the same method the back button calls below, and passes the
    // clicked view along.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'left_back'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view2131297433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_back(p0);
      }
    });
    target.queryEdit = Utils.findRequiredViewAsType(source, R.id.query_edit, "field 'queryEdit'", ClearableEditText.class);
    target.localDetail = Utils.findRequiredViewAsType(source, R.id.local_detail, "field 'localDetail'", TextView.class);
    // The activity field tvGroup is bound to the view with id organization_detail.
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.organization_detail, "field 'tvGroup'", TextView.class);
    target.industryDetail = Utils.findRequiredViewAsType(source, R.id.industry_detail, "field 'industryDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'left_back'");
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_back(p0);
      }
    });
    // The three *_con rows and search share onViewClicked, which receives the clicked view to
    // branch on.
    view = Utils.findRequiredView(source, R.id.industry_con, "method 'onViewClicked'");
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_con, "method 'onViewClicked'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.organization_con, "method 'onViewClicked'");
    view2131297152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view2131297496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPersonActivity target = this.target;
    // A repeated unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightTv = null;
    target.queryEdit = null;
    target.localDetail = null;
    target.tvGroup = null;
    target.industryDetail = null;

    // Listeners come off through the saved views, since the activity's fields are already null or
    // never existed for these views.
    view2131297433.setOnClickListener(null);
    view2131297433 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
  }
}
