/*
 * Connects PartyFragment's three annotated view fields to views found in the source layout, and
 * routes clicks on submit_btn to PartyFragment.submit_btn; unbind undoes both. The lookups are
 * required, so a missing id or a view of the wrong type throws while the constructor runs.
 */
package com.lorvoria.login.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class PartyFragment_ViewBinding implements Unbinder {
  private PartyFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view7f090531;

  @UiThread
  public PartyFragment_ViewBinding(final PartyFragment target, View source) {
    this.target = target;

    View view;
    target.partyEd = Utils.findRequiredViewAsType(source, R.id.party_ed, "field 'partyEd'", EditText.class);
    target.nameEd = Utils.findRequiredViewAsType(source, R.id.name_ed, "field 'nameEd'", EditText.class);
    target.resetPassword = Utils.findRequiredViewAsType(source, R.id.reset_password, "field 'resetPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'submit_btn'");
    view7f090531 = view;
    // The debouncing listener suppresses rapid repeat clicks, which limits duplicate submissions
    // of the same request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partyEd = null;
    target.nameEd = null;
    target.resetPassword = null;

    view7f090531.setOnClickListener(null);
    view7f090531 = null;
  }
}
