/*
 * Binds CircleMessageListActivity's five annotated view fields to their views by id, and clears
 * them again on unbind. The one-argument constructor looks them up in the activity's decor view. A
 * missing id or a view of the wrong type makes the lookup throw with the field's name in the
 * message.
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

public class CircleMessageListActivity_ViewBinding implements Unbinder {
  private CircleMessageListActivity target;

  @UiThread
  public CircleMessageListActivity_ViewBinding(CircleMessageListActivity target) {
    // Looks up views in the window's decor view, so the content view must already be set; onCreate
    // calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleMessageListActivity_ViewBinding(CircleMessageListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageButton.class);
    target.right_tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_tv'", TextView.class);
    target.listView_message_contect = Utils.findRequiredViewAsType(source, R.id.listView_message_contect, "field 'listView_message_contect'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMessageListActivity target = this.target;
    // A second unbind throws, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity no longer holds its views after unbinding.
    target.title = null;
    target.left_back = null;
    target.right_tv = null;
    target.listView_message_contect = null;
    target.smartRefreshLayout = null;
  }
}
