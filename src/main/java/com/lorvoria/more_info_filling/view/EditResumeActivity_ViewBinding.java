/*
 * Wires EditResumeActivity's six @BindView fields to their views by id, and clears them again.
 * Each lookup uses findRequiredViewAsType, which fails with the quoted field name when a view is
 * missing or of another type.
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

public class EditResumeActivity_ViewBinding implements Unbinder {
  private EditResumeActivity target;

  @UiThread
  public EditResumeActivity_ViewBinding(EditResumeActivity target) {
    // With no source view given, lookups search the activity window's decor view, so binding must
    // follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditResumeActivity_ViewBinding(EditResumeActivity target, View source) {
    this.target = target;

    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageButton.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", LineControllerView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", LineControllerView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", EditText.class);
    target.text_save = Utils.findRequiredViewAsType(source, R.id.text_save, "field 'text_save'", TextView.class);
    target.text_save_new = Utils.findRequiredViewAsType(source, R.id.text_save_new, "field 'text_save_new'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditResumeActivity target = this.target;
    // A second unbind throws; target is read and set to null first, so any later call sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.left_back = null;
    target.start_time = null;
    target.end_time = null;
    target.job = null;
    target.text_save = null;
    target.text_save_new = null;
  }
}
