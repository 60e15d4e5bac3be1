/*
 * Generated-style view binding that looks up three TextViews and a FrameLayout in the given root
 * view, stores them into the target's fields and routes clicks on the three TextViews to the
 * target's onViewClicked. The constructor does all lookups and listener setup at once, and unbind
 * undoes both, so the two must be kept in step when a view or handler is added or removed.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

/**
 * Keeps the clickable views separately from the target's fields so unbind can still detach their
 * listeners after the target reference has been cleared.
 */
public class SocietyInFragment_ViewBinding implements Unbinder {
  private SocietyInFragment target;

  private View myPushView;
  private View myReplyView;
  private View myCollectView;

  /**
   * Each required lookup throws if the id is absent or the view has the wrong type, so the layout
   * inflated into source must contain all four ids. DebouncingOnClickListener ignores further
   * clicks until a reset it posts to the main thread runs, so a fast double tap calls
   * onViewClicked once.
   */
  @UiThread
  public SocietyInFragment_ViewBinding(final SocietyInFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_push, "field 'myPush' and method 'onViewClicked'");
    target.myPush = Utils.castView(view, R.id.my_push, "field 'myPush'", TextView.class);
    myPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_reply, "field 'myReply' and method 'onViewClicked'");
    target.myReply = Utils.castView(view, R.id.my_reply, "field 'myReply'", TextView.class);
    myReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect, "field 'myCollect' and method 'onViewClicked'");
    target.myCollect = Utils.castView(view, R.id.my_collect, "field 'myCollect'", TextView.class);
    myCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
  }

  /**
   * May run only once: a second call finds target already null and throws IllegalStateException.
   * Clearing the click listeners drops the anonymous listeners that hold the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    SocietyInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myPush = null;
    target.myReply = null;
    target.myCollect = null;
    target.frame_layout = null;

    myPushView.setOnClickListener(null);
    myPushView = null;
    myReplyView.setOnClickListener(null);
    myReplyView = null;
    myCollectView.setOnClickListener(null);
    myCollectView = null;
  }
}
