/*
 * Binds the five views ZanListActivity declares with @BindView and releases them again, searching
 * the activity's decor view when only the activity is given. The constructors look up each id
 * through Utils.findRequiredViewAsType. unbind clears the stored target before nulling each field,
 * so a second unbind throws IllegalStateException.
 */
package com.lorvoria.circle.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZanListActivity_ViewBinding implements Unbinder {
  private ZanListActivity target;

  @UiThread
  public ZanListActivity_ViewBinding(ZanListActivity target) {
    // The decor view is the root of the whole window, so every view set by setContentView can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZanListActivity_ViewBinding(ZanListActivity target, View source) {
    this.target = target;

    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right_tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_tv'", TextView.class);
    target.zan_list = Utils.findRequiredViewAsType(source, R.id.zan_list, "field 'zan_list'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the null check above rejects a repeated call.
    this.target = null;

    target.left_back = null;
    target.title = null;
    target.right_tv = null;
    target.zan_list = null;
    target.smartRefreshLayout = null;
  }
}
