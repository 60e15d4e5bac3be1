/*
 * Connects EditHomeActivity's twelve annotated view fields to their layout views and clears them
 * again on unbind. Both constructors end in the two-argument form, which looks up every id under
 * the given root view and assigns the cast view to its field. unbind nulls the same twelve fields
 * so the activity no longer holds them.
 */
package com.lorvoria.more_info_filling.view;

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
import com.tencent.qcloud.ui.LineControllerView;

public class EditHomeActivity_ViewBinding implements Unbinder {
  private EditHomeActivity target;

  @UiThread
  public EditHomeActivity_ViewBinding(EditHomeActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditHomeActivity_ViewBinding(EditHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the root or the view has a different type, and
    // it names the field in the message.
    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageButton.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.relationship = Utils.findRequiredViewAsType(source, R.id.relationship, "field 'relationship'", EditText.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", LineControllerView.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", EditText.class);
    target.politics = Utils.findRequiredViewAsType(source, R.id.politics, "field 'politics'", EditText.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", EditText.class);
    target.linear_contact = Utils.findRequiredViewAsType(source, R.id.linear_contact, "field 'linear_contact'", LinearLayout.class);
    target.ishavecontact = Utils.findRequiredViewAsType(source, R.id.ishavecontact, "field 'ishavecontact'", EditText.class);
    target.text_save = Utils.findRequiredViewAsType(source, R.id.text_save, "field 'text_save'", TextView.class);
    target.text_save_new = Utils.findRequiredViewAsType(source, R.id.text_save_new, "field 'text_save_new'", TextView.class);
    // title_name and linear_contact must be bound here before onCreate uses them to apply the type
    // extra.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditHomeActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_back = null;
    target.name = null;
    target.relationship = null;
    target.date = null;
    target.education = null;
    target.politics = null;
    target.job = null;
    target.linear_contact = null;
    target.ishavecontact = null;
    target.text_save = null;
    target.text_save_new = null;
    target.title_name = null;
  }
}
