/*
 * Wires PersonalEditActivity's views to its fields by id. Clicks on the back button and on tv_btn
 * are routed to target.onViewClicked. The two clickable views are also kept here so that unbind
 * can detach their listeners after clearing every bound field. Calling unbind twice throws,
 * because the target reference is cleared first.
 */
package com.lorvoria.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class PersonalEditActivity_ViewBinding implements Unbinder {
  /**
   * This is set back to null by unbind, which also marks the binding as spent.
   */
  private PersonalEditActivity target;

  /**
   * This keeps the left_back view so that unbind can remove the click listener set on it here.
   */
  private View view2131296998;

  private View view2131297773;

  @UiThread
  public PersonalEditActivity_ViewBinding(PersonalEditActivity target) {
    // The window's decor view is used as the lookup root, so any id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalEditActivity_ViewBinding(final PersonalEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method description if the layout has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131296998 = view;
    // The debouncing listener passes a click on only if another debounced click is not still being
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step. A missing id or a wrong view
    // type fails right away.
    target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    // This keeps the tv_btn view for the same reason as the back button: unbind must clear its
    // listener.
    view2131297773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalEditActivity target = this.target;
    // Reading the target and then nulling the field makes a second unbind fail here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.titleTopLevel = null;
    target.title = null;
    target.rightTv = null;
    target.llRight = null;
    target.tvName = null;
    target.etContent = null;
    target.tvBtn = null;

    // Removing the listeners drops the view's references to the anonymous listeners, which hold
    // the activity.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131297773.setOnClickListener(null);
    view2131297773 = null;
  }
}
