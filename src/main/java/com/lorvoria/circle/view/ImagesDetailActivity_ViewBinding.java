/*
 * Wires an ImagesDetailActivity's views to its fields by looking up each id under a root view, and
 * routes taps on the cd image to target.onViewClicked() through a debouncing click listener.
 * unbind() reverses this by clearing every bound field and the click listener, and it can succeed
 * only once per binding.
 */
package com.lorvoria.circle.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.customview.HackyViewPager;

public class ImagesDetailActivity_ViewBinding implements Unbinder {
  private ImagesDetailActivity target;

  private View cdView;

  @UiThread
  public ImagesDetailActivity_ViewBinding(ImagesDetailActivity target) {
    // Uses the window's decor view as the lookup root, so a view with a matching id anywhere in
    // the activity's content is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesDetailActivity_ViewBinding(final ImagesDetailActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    // The cd view is fetched once as a plain View and then cast, so the same reference can be kept
    // in cdView for unbind() to detach its listener.
    view = Utils.findRequiredView(source, R.id.cd, "field 'cd' and method 'onViewClicked'");
    target.cd = Utils.castView(view, R.id.cd, "field 'cd'", ImageView.class);
    cdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesDetailActivity target = this.target;
    // A second unbind() call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tvPosition = null;
    target.tvAllNum = null;
    target.cd = null;

    cdView.setOnClickListener(null);
    cdView = null;
  }
}
