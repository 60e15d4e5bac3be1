/*
 * Fills WebActivity's view fields from the layout by resource ID and attaches debounced click
 * handlers. The IDs and handler wiring match WebActivity1_ViewBinding. Back and the right-hand
 * container go to onViewClicked, the collect views to collect_tv(), and the comment views to
 * comment_tv(). unbind reverses the bindings and may run only once.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings are gone.
   */
  private WebActivity target;

  /**
   * References to the clickable views, kept only so their listeners can be detached in unbind.
   */
  private View view2131296998;

  private View view2131297110;

  private View view2131296555;

  private View view2131296563;

  private View view2131296560;

  private View view2131296554;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Searches from the window's decor view, so this must run after the activity has set its
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing, and castView throws when the found view is
    // not of the requested class.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131296998 = view;
    // Repeat taps that arrive before the main thread has finished the current click are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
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
    // Bound without a type check because the activity field is a plain View.
    target.devide = Utils.findRequiredView(source, R.id.devide, "field 'devide'");
    target.transmitTv = Utils.findRequiredViewAsType(source, R.id.transmit_tv, "field 'transmitTv'", TextView.class);
    target.transmitImg = Utils.findRequiredViewAsType(source, R.id.transmit_img, "field 'transmitImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.collect_tv, "field 'collectTv' and method 'collect_tv'");
    target.collectTv = Utils.castView(view, R.id.collect_tv, "field 'collectTv'", TextView.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv, "field 'commentTv' and method 'comment_tv'");
    target.commentTv = Utils.castView(view, R.id.comment_tv, "field 'commentTv'", TextView.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment_tv();
      }
    });
    // Two views feed the same handler here: both comment views call comment_tv(), and both collect
    // views call collect_tv().
    view = Utils.findRequiredView(source, R.id.comment_img, "field 'commentImg' and method 'comment_tv'");
    target.commentImg = Utils.castView(view, R.id.comment_img, "field 'commentImg'", ImageView.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment_tv();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.news_webView, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
    target.comment_con = Utils.findRequiredViewAsType(source, R.id.comment_con, "field 'comment_con'", ConstraintLayout.class);
    target.comment_edt = Utils.findRequiredViewAsType(source, R.id.comment_edt, "field 'comment_edt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect_img, "field 'collect_img' and method 'collect_tv'");
    target.collect_img = Utils.castView(view, R.id.collect_img, "field 'collect_img'", ImageView.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect_tv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // Unbinding twice throws, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first, then the listeners are taken off the stored views.
    target.leftBack = null;
    target.titleTopLevel = null;
    target.rightTv = null;
    target.llRight = null;
    target.devide = null;
    target.transmitTv = null;
    target.transmitImg = null;
    target.collectTv = null;
    target.commentTv = null;
    target.commentImg = null;
    target.mTitle = null;
    target.mWebView = null;
    target.progressBar = null;
    target.comment_con = null;
    target.comment_edt = null;
    target.collect_img = null;

    // Detaching listeners lets the views stop referencing the activity through the handlers.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
  }
}
