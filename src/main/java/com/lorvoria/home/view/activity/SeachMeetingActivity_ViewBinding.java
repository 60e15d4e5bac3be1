/*
 * Looks up each required view of SeachMeetingActivity under a source view and writes it into the
 * activity's fields. Clicks from left_back, right_tv, tv_startTime, tv_endTime, tv_search and
 * type_con all go to one onViewClicked, which receives the clicked view and must branch on it. The
 * six view fields hold those clickable views, so unbind can take their listeners off after the
 * activity's fields have been cleared. type_con is bound for its click only and has no field on
 * the activity.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lorvoria.home.selfview.ClearableEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and clicks of SeachMeetingActivity, and unbind undoes both.
 */
public class SeachMeetingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private SeachMeetingActivity target;

  /**
   * Each of the six view fields references a view given a click listener here. unbind needs them
   * because leftBack, rightTv, tvStartTime, tvEndTime and search are nulled on the activity first,
   * and type_con has no activity field at all.
   */
  private View viewLeftBack;

  private View viewTvSearch;

  private View viewTvStarttime;

  private View viewTvEndtime;

  private View viewTypeCon;

  private View viewRightTv;

  @UiThread
  public SeachMeetingActivity_ViewBinding(SeachMeetingActivity target) {
    // Binds against the window's decor view, covering all of the activity's content; the layout
    // must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeachMeetingActivity_ViewBinding(final SeachMeetingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view is not of
    // the given class; the quoted description only feeds that exception's message.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    viewLeftBack = view;
    // The debouncing listener drops clicks that come before its posted re-enable has run, so a
    // quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right_tv shares the single onViewClicked handler with back, the time pickers, search and
    // type_con.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    viewRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast check requires query_edit to be a ClearableEditText in the layout.
    target.queryEdit = Utils.findRequiredViewAsType(source, R.id.query_edit, "field 'queryEdit'", ClearableEditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.edtPublisher = Utils.findRequiredViewAsType(source, R.id.edt_publisher, "field 'edtPublisher'", EditText.class);
    // The start and end time views are clickable text views routed to the same handler as back.
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    viewTvStarttime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    viewTvEndtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity field is named search while the view id is tv_search.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.tv_search, "field 'search'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound without listeners: the search panel, the result list, its
    // refresh container, the empty-state image and the layout containers.
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rl_searchView, "field 'rlSearchView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", ConstraintLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'llTopView'", LinearLayout.class);
    // Click-only binding: the activity keeps no reference to type_con, so viewTypeCon is the only
    // handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.type_con, "method 'onViewClicked'");
    viewTypeCon = view;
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
    // Clearing target before releasing anything means a second unbind fails at the check above.
    SeachMeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.rightTv = null;
    target.queryEdit = null;
    target.tvType = null;
    target.edtPublisher = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.search = null;
    target.rlSearchView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
    target.llData = null;
    target.ll_root = null;
    target.llTopView = null;

    // Listeners are dropped through the saved references, so the views stop holding listeners that
    // capture the activity through target.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvStarttime.setOnClickListener(null);
    viewTvStarttime = null;
    viewTvEndtime.setOnClickListener(null);
    viewTvEndtime = null;
    viewTypeCon.setOnClickListener(null);
    viewTypeCon = null;
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
  }
}
