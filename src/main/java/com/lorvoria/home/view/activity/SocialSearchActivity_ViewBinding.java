/*
 * Connects SocialSearchActivity's annotated fields to the views of its layout, routes clicks on
 * eight of them to onViewClicked, and undoes all of this in unbind. The constructor looks up each
 * view by id under a root view, casts it to the field's type and stores it on the target.
 * Clickable views are also kept in this object's own fields so their listeners can be removed
 * later. The binding must be created after setContentView, as onCreate does through
 * ButterKnife.bind, and unbind may run only once.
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

/**
 * Holds the bound activity until unbind, which uses a null target to detect a second call.
 */
public class SocialSearchActivity_ViewBinding implements Unbinder {
  private SocialSearchActivity target;

  /**
   * Each clickable view is kept here apart from the target's field, so unbind can still detach its
   * listener after the target fields are nulled.
   */
  private View leftBackView;
  private View rightTvView;
  private View organizationConView;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View searchView;
  private View tvCenterView;
  private View tvLocalView;

  @UiThread
  public SocialSearchActivity_ViewBinding(SocialSearchActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialSearchActivity_ViewBinding(final SocialSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and the method when the id is absent,
    // so a layout missing any of these ids stops binding at once.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    leftBackView = view;
    // The debouncing listener forwards the click to onViewClicked, which tells controls apart by
    // getId; ButterKnife's debouncing ignores further debounced clicks until the main thread
    // re-enables them, so two quick taps give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step and need no extra reference.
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
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", ConstraintLayout.class);
    target.queryEdit = Utils.findRequiredViewAsType(source, R.id.query_edit, "field 'queryEdit'", ClearableEditText.class);
    target.organization = Utils.findRequiredViewAsType(source, R.id.organization, "field 'organization'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.rightArraw2 = Utils.findRequiredViewAsType(source, R.id.right_arraw_2, "field 'rightArraw2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.organization_con, "field 'organizationCon' and method 'onViewClicked'");
    target.organizationCon = Utils.castView(view, R.id.organization_con, "field 'organizationCon'", ConstraintLayout.class);
    organizationConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    // The two date labels and the two toggles are wired the same way; in the activity, their
    // clicks open the date picker or set the address toggle.
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click on the search view runs the activity's criterion check before any request is made.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
    target.tvCenter = Utils.castView(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
    tvCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_local, "field 'tvLocal' and method 'onViewClicked'");
    target.tvLocal = Utils.castView(view, R.id.tv_local, "field 'tvLocal'", TextView.class);
    tvLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These panel and list views are only read by the activity and never clicked, so they carry no
    // listener.
    target.titleRel = Utils.findRequiredViewAsType(source, R.id.title_rel, "field 'titleRel'", RelativeLayout.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'llTopView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rl_searchView, "field 'rlSearchView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialSearchActivity target = this.target;
    // A second unbind throws IllegalStateException instead of failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind takes the throwing path.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so it no longer holds the
    // layout after unbind.
    target.leftBack = null;
    target.title = null;
    target.rightTv = null;
    target.llData = null;
    target.queryEdit = null;
    target.organization = null;
    target.tvGroup = null;
    target.rightArraw2 = null;
    target.organizationCon = null;
    target.tvData = null;
    target.tvStartTime = null;
    target.tvLine = null;
    target.tvEndTime = null;
    target.search = null;
    target.tvCenter = null;
    target.tvLocal = null;
    target.titleRel = null;
    target.llTopView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
    target.rlSearchView = null;

    // Listeners are removed from the kept views, so a click after unbind cannot reach the activity
    // through this object.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    organizationConView.setOnClickListener(null);
    organizationConView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    tvCenterView.setOnClickListener(null);
    tvCenterView = null;
    tvLocalView.setOnClickListener(null);
    tvLocalView = null;
  }
}
