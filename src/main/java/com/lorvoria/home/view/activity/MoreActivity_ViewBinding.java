/*
 * Connects MoreActivity's annotated fields to views in its layout and routes clicks on right_tv
 * and left_back to edit_app and left_back. The constructor looks up each id under the given root
 * view, and the Utils lookups fail when a required view is absent. The two clickable views are
 * kept in fields so that unbind can detach their listeners. unbind then clears the target's view
 * fields, and it may run only once per binding.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.home.selfview.DragGridView;
import com.lorvoria.home.selfview.MyGridView;

/**
 * 更多应用
 */

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  private View view2131297453;

  private View view2131296998;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'edit_app'");
    target.right_tv = Utils.castView(view, R.id.right_tv, "field 'right_tv'", TextView.class);
    view2131297453 = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, so a quick double tap
    // does not toggle edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit_app();
      }
    });
    target.home_show = Utils.findRequiredViewAsType(source, R.id.home_show, "field 'home_show'", TextView.class);
    target.grid_view_modul = Utils.findRequiredViewAsType(source, R.id.grid_view_modul, "field 'grid_view_modul'", DragGridView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'left_back'");
    view2131296998 = view;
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
    MoreActivity target = this.target;
    // target is nulled on the first call, so a second call to unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right_tv = null;
    target.home_show = null;
    target.grid_view_modul = null;
    target.gridView = null;

    view2131297453.setOnClickListener(null);
    view2131297453 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
