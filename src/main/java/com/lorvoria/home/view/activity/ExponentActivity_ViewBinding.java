/*
 * Connects ExponentActivity's annotated views to its layout and wires the back button to left_back
 * through a debouncing click listener. The single-argument constructor looks views up from the
 * window's decor view. Every id is required, so a missing view makes binding fail. unbind clears
 * the fields and the listener, and it may be called only once.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExponentActivity_ViewBinding implements Unbinder {
  private ExponentActivity target;

  /**
   * Back button view, kept only so unbind can remove its listener. It is not stored in any field
   * of the target.
   */
  private View view2131296998;

  @UiThread
  public ExponentActivity_ViewBinding(ExponentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExponentActivity_ViewBinding(final ExponentActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    // The description names only the method because left_back is bound for clicks alone.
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
    ExponentActivity target = this.target;
    // A second call throws, because the first call set the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;

    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
