/*
 * Connects EditAwardActivity's six annotated view fields to the views in its layout and
 * disconnects them again on unbind. The one-argument constructor searches the window's decor view.
 * The two-argument form takes any root view, looks up each id and assigns the cast result to the
 * matching field.
 */
package com.lorvoria.more_info_filling.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.tencent.qcloud.ui.LineControllerView;

public class EditAwardActivity_ViewBinding implements Unbinder {
  private EditAwardActivity target;

  @UiThread
  public EditAwardActivity_ViewBinding(EditAwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAwardActivity_ViewBinding(EditAwardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, and it names the field in the message.
    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageButton.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", LineControllerView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", EditText.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", EditText.class);
    target.text_save = Utils.findRequiredViewAsType(source, R.id.text_save, "field 'text_save'", TextView.class);
    target.text_save_new = Utils.findRequiredViewAsType(source, R.id.text_save_new, "field 'text_save_new'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAwardActivity target = this.target;
    // A second unbind fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_back = null;
    target.date = null;
    target.level = null;
    target.result = null;
    target.text_save = null;
    target.text_save_new = null;
  }
}
