/*
 * Wires EditSocialActivity's twelve @BindView fields to views found by id, and releases them
 * later. Each lookup goes through findRequiredViewAsType, which fails with the quoted field name
 * if the view is absent or of another type, so the layout set in onCreate must contain every id
 * listed.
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

public class EditSocialActivity_ViewBinding implements Unbinder {
  private EditSocialActivity target;

  @UiThread
  public EditSocialActivity_ViewBinding(EditSocialActivity target) {
    // Without a source view, lookups run on the activity window's decor view, so binding must
    // follow setContentView, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSocialActivity_ViewBinding(EditSocialActivity target, View source) {
    this.target = target;

    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageButton.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.relationship = Utils.findRequiredViewAsType(source, R.id.relationship, "field 'relationship'", EditText.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", LineControllerView.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", EditText.class);
    target.politics = Utils.findRequiredViewAsType(source, R.id.politics, "field 'politics'", EditText.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", EditText.class);
    // linear_contact is bound for every type, even when onCreate hides it afterwards.
    target.linear_contact = Utils.findRequiredViewAsType(source, R.id.linear_contact, "field 'linear_contact'", LinearLayout.class);
    target.ishavecontact = Utils.findRequiredViewAsType(source, R.id.ishavecontact, "field 'ishavecontact'", EditText.class);
    target.text_save = Utils.findRequiredViewAsType(source, R.id.text_save, "field 'text_save'", TextView.class);
    target.text_save_new = Utils.findRequiredViewAsType(source, R.id.text_save_new, "field 'text_save_new'", TextView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSocialActivity target = this.target;
    // Calling unbind twice throws; target is read and cleared first, so a second call sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set back to null, dropping the activity's hold on its views.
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
