/*
 * Connects SelectOthersActivity's fields to its layout and sends clicks to its onViewClicked
 * method. The two-argument constructor looks up each id under the given root view, casts the view
 * to the field's type and assigns it. The three clickable views (back, search and manual add) are
 * also kept here and get debouncing click listeners. unbind clears the activity's fields, detaches
 * those three listeners and may run only once.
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

public class SelectOthersActivity_ViewBinding implements Unbinder {
  private SelectOthersActivity target;

  /**
   * These three fields keep the clickable views so that unbind can still reach them after the
   * activity's fields have been cleared.
   */
  private View view2131296998;

  private View view2131297490;

  private View view2131296327;

  @UiThread
  public SelectOthersActivity_ViewBinding(SelectOthersActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectOthersActivity_ViewBinding(final SelectOthersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is not in the
    // layout, so a bound view removed from the layout fails here.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131296998 = view;
    // The debouncing wrapper drops repeat clicks in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_bnt, "field 'searchBnt' and method 'onViewClicked'");
    target.searchBnt = Utils.castView(view, R.id.search_bnt, "field 'searchBnt'", TextView.class);
    view2131297490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_by_hand, "field 'addByHand' and method 'onViewClicked'");
    target.addByHand = Utils.castView(view, R.id.add_by_hand, "field 'addByHand'", TextView.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOthersActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.titleTopLevel = null;
    target.title = null;
    target.rightTv = null;
    target.llRight = null;
    target.etSearch = null;
    target.searchBnt = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.addByHand = null;
    target.ivEmpty = null;

    // Listeners are removed through the stored views because the activity's fields were already
    // nulled above.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131297490.setOnClickListener(null);
    view2131297490 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
