/*
 * Connects LableActivity's three view fields and two click handlers to views found in a root view,
 * and undoes this in unbind. The one-argument constructor uses the window's decor view as that
 * root. Both clickable views get a DebouncingOnClickListener that calls back() or onViewClicked().
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class LableActivity_ViewBinding implements Unbinder {
  private LableActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296998;

  private View view2131296336;

  @UiThread
  public LableActivity_ViewBinding(LableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LableActivity_ViewBinding(final LableActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type makes the lookup throw, with the quoted field name in the
    // message.
    target.addLable = Utils.findRequiredViewAsType(source, R.id.add_lable, "field 'addLable'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'back'");
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tv, "method 'onViewClicked'");
    view2131296336 = view;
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
    LableActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addLable = null;
    target.title = null;
    target.gridView = null;

    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
