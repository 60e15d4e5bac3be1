/*
 * Built once per activity, with the window's decor view as the default root. It stores fourteen
 * looked-up views into DiscussActivity's fields and installs five debouncing click listeners. It
 * keeps its own references to the five clickable views so that unbind can detach the listeners
 * after clearing the fields. Lookups use required variants, so a missing or mistyped view throws
 * during construction.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

/** Binds DiscussActivity's four tabs (labels, underlines, click areas going to onViewClicked), frame and title; back goes to left_back. */
public class DiscussActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null here marks a binding that is already undone.
   */
  private DiscussActivity target;

  /**
   * Each of these view fields exists only so unbind can remove a listener; for the four tab areas,
   * the activity's own field points to the same view.
   */
  private View viewpopularlln;

  private View viewtalklln;

  private View viewraiselln;

  private View viewllmeeting;

  private View viewleftback;

  @UiThread
  public DiscussActivity_ViewBinding(DiscussActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussActivity_ViewBinding(final DiscussActivity target, View source) {
    this.target = target;

    View view;
    // The description string ends up in the exception message when the id is missing or of another
    // type.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.devide1 = Utils.findRequiredViewAsType(source, R.id.devide1, "field 'devide1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.devide2 = Utils.findRequiredViewAsType(source, R.id.devide2, "field 'devide2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.devide3 = Utils.findRequiredViewAsType(source, R.id.devide3, "field 'devide3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.devide4 = Utils.findRequiredViewAsType(source, R.id.devide4, "field 'devide4'", TextView.class);
    // One lookup serves both the field and the listener; the description names both, so an error
    // shows which binding needed the view.
    view = Utils.findRequiredView(source, R.id.popular_lln, "field 'popularLln' and method 'onViewClicked(p0)'");
    target.popularLln = Utils.castView(view, R.id.popular_lln, "field 'popularLln'", LinearLayout.class);
    viewpopularlln = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread's next
    // turn. The flag is shared by all such listeners, so tapping two tabs at once runs only one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_lln, "field 'talkLln' and method 'onViewClicked(p0)'");
    target.talkLln = Utils.castView(view, R.id.talk_lln, "field 'talkLln'", LinearLayout.class);
    viewtalklln = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.raise_lln, "field 'raiseLln' and method 'onViewClicked(p0)'");
    target.raiseLln = Utils.castView(view, R.id.raise_lln, "field 'raiseLln'", LinearLayout.class);
    viewraiselln = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting, "field 'llMeeting' and method 'onViewClicked(p0)'");
    target.llMeeting = Utils.castView(view, R.id.ll_meeting, "field 'llMeeting'", LinearLayout.class);
    viewllmeeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // left_back has no matching field, so only the listener is bound, and viewleftback alone keeps
    // the view.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'left_back'");
    viewleftback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.devide1 = null;
    target.tv2 = null;
    target.devide2 = null;
    target.tv3 = null;
    target.devide3 = null;
    target.tv4 = null;
    target.devide4 = null;
    target.popularLln = null;
    target.talkLln = null;
    target.raiseLln = null;
    target.llMeeting = null;
    target.frameLayout = null;
    target.title = null;

    // Listeners are removed through the kept views, because the activity's fields are already null
    // at this point.
    viewpopularlln.setOnClickListener(null);
    viewpopularlln = null;
    viewtalklln.setOnClickListener(null);
    viewtalklln = null;
    viewraiselln.setOnClickListener(null);
    viewraiselln = null;
    viewllmeeting.setOnClickListener(null);
    viewllmeeting = null;
    viewleftback.setOnClickListener(null);
    viewleftback = null;
  }
}
