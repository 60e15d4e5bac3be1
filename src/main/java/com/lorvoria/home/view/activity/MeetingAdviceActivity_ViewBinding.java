/*
 * Connects MeetingAdviceActivity's annotated view fields to views in its layout and sends clicks
 * on five of them to onViewClicked. The one-argument constructor searches from the window's decor
 * view. Each required lookup fails when its id is missing or the view has the wrong type, and the
 * failure message names the field. unbind clears every field and click listener and may run only
 * once; a second call throws IllegalStateException.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class MeetingAdviceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind checks this field to allow only one call.
   */
  private MeetingAdviceActivity target;

  /**
   * Each of the five view fields holds one clickable view so that unbind can remove its listener
   * later.
   */
  private View view2131296998;

  private View view2131297771;

  private View view2131296976;

  private View view2131297464;

  private View view2131297092;

  @UiThread
  public MeetingAdviceActivity_ViewBinding(MeetingAdviceActivity target) {
    // Lookups search the decor view, so this must run after setContentView; the activity binds
    // right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingAdviceActivity_ViewBinding(final MeetingAdviceActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView and then castView, so the same View can be kept for its
    // listener; non-clickable fields use findRequiredViewAsType directly.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131296998 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has handled
    // the first one, so a quick double tap reaches onViewClicked once.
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime11 = Utils.findRequiredViewAsType(source, R.id.tv_time11, "field 'tvTime11'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bnt, "field 'tvBnt' and method 'onViewClicked'");
    target.tvBnt = Utils.castView(view, R.id.tv_bnt, "field 'tvBnt'", TextView.class);
    view2131297771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join, "field 'join' and method 'onViewClicked'");
    target.join = Utils.castView(view, R.id.join, "field 'join'", TextView.class);
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_plan, "field 'rlPlan' and method 'onViewClicked'");
    target.rlPlan = Utils.castView(view, R.id.rl_plan, "field 'rlPlan'", RelativeLayout.class);
    view2131297464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rcv is looked up here, but the activity sets its layout manager and adapter itself.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", RelativeLayout.class);
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.degreeNum = Utils.findRequiredViewAsType(source, R.id.degree_num, "field 'degreeNum'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingAdviceActivity target = this.target;
    // The null check stops a second unbind before it can touch the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call trips the check above.
    this.target = null;

    // Nulls every bound field so the activity keeps no views after unbinding.
    target.leftBack = null;
    target.titleTopLevel = null;
    target.title = null;
    target.rightTv = null;
    target.llRight = null;
    target.tvTitle = null;
    target.tvTime1 = null;
    target.tvTime11 = null;
    target.tvPlace = null;
    target.tvTime2 = null;
    target.tvContact = null;
    target.tvPhoneNum = null;
    target.tvBnt = null;
    target.join = null;
    target.rlPlan = null;
    target.rcv = null;
    target.llMore = null;
    target.degreeNum = null;
    target.tvDescribe = null;

    // Removing each listener drops the anonymous click object that refers to the activity, then
    // the view reference itself is released.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131297771.setOnClickListener(null);
    view2131297771 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131297464.setOnClickListener(null);
    view2131297464 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
  }
}
