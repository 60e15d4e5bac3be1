/*
 * Connects NewsActivity's annotated fields to views found in a layout and sends taps on the back
 * button and the right-hand area to onViewClicked. The one-argument constructor searches the
 * activity's decor view, and the two-argument one accepts any root view. unbind clears the fields
 * and detaches both click listeners. A second call to unbind throws IllegalStateException.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.customview.JustifyTextView;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the back button.
   */
  private View view2131296998;

  /**
   * Kept only so unbind can remove the click listener set on the ll_right view.
   */
  private View view2131297110;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // The decor view is the search root, so this must run after setContentView has installed the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the message string names the field
    // and method to report.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131296998 = view;
    // The debouncing listener filters rapid repeat taps before forwarding to onViewClicked, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", JustifyTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    // target serves as the bound flag, so a second unbind fails here instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.titleTopLevel = null;
    target.title = null;
    target.rightTv = null;
    target.llRight = null;
    target.tvContent = null;
    target.tvTime = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
  }
}
