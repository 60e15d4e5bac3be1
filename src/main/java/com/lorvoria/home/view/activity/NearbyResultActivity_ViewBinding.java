/*
 * Binds each @BindView field of NearbyResultActivity to its view found under a source view, and
 * routes clicks on left_back, right_tv, address_con and tv_search to onViewClicked through
 * debouncing listeners. unbind undoes both: it nulls the activity's fields and removes each
 * listener, and it may run only once.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.home.selfview.ClearableEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NearbyResultActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The check in unbind uses this to reject a second call.
   */
  private NearbyResultActivity target;

  /**
   * Each of these four view fields keeps one clickable view so unbind can detach its listener.
   */
  private View view7f0902e6;

  private View view7f0904ad;

  private View view7f090051;

  private View view7f090664;

  @UiThread
  public NearbyResultActivity_ViewBinding(NearbyResultActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyResultActivity_ViewBinding(final NearbyResultActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field or method when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view7f0902e6 = view;
    // Debouncing drops a second click that comes in quick succession, so one tap does not trigger
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.nearRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'nearRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view7f0904ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRel = Utils.findRequiredViewAsType(source, R.id.title_rel, "field 'titleRel'", RelativeLayout.class);
    target.queryEdit = Utils.findRequiredViewAsType(source, R.id.query_edit, "field 'queryEdit'", ClearableEditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rl_searchView, "field 'rlSearchView'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_con, "field 'addressCon' and method 'onViewClicked'");
    target.addressCon = Utils.castView(view, R.id.address_con, "field 'addressCon'", ConstraintLayout.class);
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'llTopView'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    // tv_search has no field on the activity. Only its click listener is kept.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f090664 = view;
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
    NearbyResultActivity target = this.target;
    // A second unbind throws here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.nearRecyclerView = null;
    target.rightTv = null;
    target.titleRel = null;
    target.queryEdit = null;
    target.smartRefreshLayout = null;
    target.rlSearchView = null;
    target.mRecyclerView = null;
    target.tvAddress = null;
    target.addressCon = null;
    target.llTopView = null;
    target.ivEmpty = null;

    // Listeners are removed so the views no longer reference the activity through onViewClicked.
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f0904ad.setOnClickListener(null);
    view7f0904ad = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f090664.setOnClickListener(null);
    view7f090664 = null;
  }
}
