/*
 * Wires a MeetingProgressActivity's view fields to views looked up by id under a source view, and
 * sends clicks on the back button and the right-hand text to the activity's onViewClicked. The
 * constructor fills each field and installs debounced click listeners. It keeps the two clickable
 * views so unbind can detach their listeners. unbind is meant to run once after construction: it
 * nulls every field and listener, and a second call throws IllegalStateException.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeetingProgressActivity_ViewBinding implements Unbinder {
  private MeetingProgressActivity target;

  /**
   * Kept so unbind can remove the click listener set on the back-button view.
   */
  private View view2131296998;

  private View view2131297453;

  @UiThread
  public MeetingProgressActivity_ViewBinding(MeetingProgressActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingProgressActivity_ViewBinding(final MeetingProgressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131296998 = view;
    // Debounced, so a tap arriving right after another is ignored instead of calling onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view2131297453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvBnt = Utils.findRequiredViewAsType(source, R.id.tv_bnt, "field 'tvBnt'", TextView.class);
    target.join_group_lln = Utils.findRequiredViewAsType(source, R.id.join_group_lln, "field 'join_group_lln'", LinearLayout.class);
    target.join_group = Utils.findRequiredViewAsType(source, R.id.join_group, "field 'join_group'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingProgressActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once instead of nulling
    // already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.titleTopLevel = null;
    target.title = null;
    target.rightTv = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvBnt = null;
    target.join_group_lln = null;
    target.join_group = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131297453.setOnClickListener(null);
    view2131297453 = null;
  }
}
