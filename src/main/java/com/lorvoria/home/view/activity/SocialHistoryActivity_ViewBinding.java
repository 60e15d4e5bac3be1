/*
 * Finds the views of a SocialHistoryActivity layout, stores them in the activity's fields and
 * sends clicks on the back button to its onViewClicked; unbind clears all of it. The one-argument
 * constructor searches from the window's decor view, so it only works once the activity's content
 * view has been set. view2131296998 also keeps the back button, so unbind can remove its listener
 * after the activity's own field is nulled. A second unbind finds target already null and throws.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SocialHistoryActivity_ViewBinding implements Unbinder {
  private SocialHistoryActivity target;

  private View view2131296998;

  @UiThread
  public SocialHistoryActivity_ViewBinding(SocialHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialHistoryActivity_ViewBinding(final SocialHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required. An id absent from the layout, or a view of another type,
    // makes the Utils call throw with the field's name, so the layout and these fields must change
    // together.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131296998 = view;
    // DebouncingOnClickListener lets through only the first of several clicks that arrive close
    // together, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.titleTopLevel = null;
    target.rightTv = null;
    target.llRight = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;

    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
