/*
 * Holds the view lookups for EditCircleActivity's annotated fields: the constructor finds each
 * view by id under the given root and assigns it to the activity, and unbind sets the fields back
 * to null.
 */
package com.lorvoria.circle.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.circle.customview.DragGridView;

public class EditCircleActivity_ViewBinding implements Unbinder {
  private EditCircleActivity target;

  @UiThread
  public EditCircleActivity_ViewBinding(EditCircleActivity target) {
    // The one-argument form uses the window's decor view as the root, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCircleActivity_ViewBinding(EditCircleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is not found or the view is not of the given class,
    // naming the field in the message.
    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right_tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_tv'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.linear_gridView = Utils.findRequiredViewAsType(source, R.id.linear_gridView, "field 'linear_gridView'", LinearLayout.class);
    target.gridView_imags = Utils.findRequiredViewAsType(source, R.id.gridView_imags, "field 'gridView_imags'", DragGridView.class);
    target.linear_delete_view = Utils.findRequiredViewAsType(source, R.id.linear_delete_view, "field 'linear_delete_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCircleActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.left_back = null;
    target.title = null;
    target.right_tv = null;
    target.etContent = null;
    target.linear_gridView = null;
    target.gridView_imags = null;
    target.linear_delete_view = null;
  }
}
