/*
 * Butter Knife view binding for MoreInfoFillingActivity: the constructor finds each view by id
 * under a root view and stores it in the activity's matching field, and unbind clears those fields
 * again. Binding must come after the layout is set, and each binding can be unbound only once.
 */
package com.lorvoria.more_info_filling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class MoreInfoFillingActivity_ViewBinding implements Unbinder {
  private MoreInfoFillingActivity target;

  @UiThread
  public MoreInfoFillingActivity_ViewBinding(MoreInfoFillingActivity target) {
    // The root is the window's decor view, so the activity's content view must already be set or
    // every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreInfoFillingActivity_ViewBinding(MoreInfoFillingActivity target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, when the id is absent or its view is
    // not of the given class.
    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit_circle = Utils.findRequiredViewAsType(source, R.id.edit_circle, "field 'edit_circle'", ImageView.class);
    target.info_view = Utils.findRequiredViewAsType(source, R.id.info_view, "field 'info_view'", LinearLayout.class);
    target.text_syb = Utils.findRequiredViewAsType(source, R.id.text_syb, "field 'text_syb'", TextView.class);
    target.text_xyb = Utils.findRequiredViewAsType(source, R.id.text_xyb, "field 'text_xyb'", TextView.class);
    target.linear_bottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linear_bottom'", LinearLayout.class);
    target.text_submit = Utils.findRequiredViewAsType(source, R.id.text_submit, "field 'text_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreInfoFillingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first means a second unbind stops at the check above.
    this.target = null;

    target.left_back = null;
    target.title = null;
    target.edit_circle = null;
    target.info_view = null;
    target.text_syb = null;
    target.text_xyb = null;
    target.linear_bottom = null;
    target.text_submit = null;
  }
}
