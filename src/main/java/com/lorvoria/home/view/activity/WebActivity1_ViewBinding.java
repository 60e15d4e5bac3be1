/*
 * Looks up each view of a WebActivity1 screen by resource ID, stores it in the activity's matching
 * field, and attaches click handlers that call back into the activity; unbind later undoes all of
 * it. Every lookup is required, so the constructor throws an IllegalStateException naming the
 * field when a view is absent or of the wrong type. The activity and the six clickable views are
 * kept so that unbind can null the activity's fields and detach each listener, after which this
 * object cannot be used again.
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

public class WebActivity1_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which marks the binding as
   * spent.
   */
  private WebActivity1 target;

  /**
   * Each View field below holds one clickable view so unbind can remove its listener even after
   * the activity's own fields have been nulled.
   */
  private View view2131296998;

  private View view2131297110;

  private View view2131296555;

  private View view2131296563;

  private View view2131296560;

  private View view2131296554;

  @UiThread
  public WebActivity1_ViewBinding(WebActivity1 target) {
    // Uses the window's decor view as the search root, so any view in the window can be found; the
    // content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity1_ViewBinding(final WebActivity1 target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message Butter Knife raises when this
    // ID is not found.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131296998 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap runs onViewClicked once.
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
    // devide is bound as a plain View without a cast, so any view type carrying this ID is
    // accepted.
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
    // The comment image and comment text both route to comment_tv(), just as the collect image and
    // text both route to collect_tv(), so either view of a pair acts the same.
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
    WebActivity1 target = this.target;
    // A second call finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing each listener drops the anonymous handler's reference to the activity, which the
    // view would otherwise keep alive.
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
