/*
 * Binds BranchFragment to its inflated layout. The constructor finds three clickable
 * LinearLayouts, a FrameLayout and a RelativeLayout by id, stores them in the fragment's fields,
 * and sends clicks on the three layouts to the fragment's getViewOnClick. unbind undoes this once:
 * it clears those fields and detaches the listeners, and a second call throws.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class BranchFragment_ViewBinding implements Unbinder {
  private BranchFragment target;

  /**
   * The raw views are kept here so unbind can detach their click listeners after the fragment's
   * own fields have been nulled.
   */
  private View btnConversationView;
  private View btnFriendView;
  private View btnOfficePeopleView;

  @UiThread
  public BranchFragment_ViewBinding(final BranchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // missing view fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btnConversation, "field 'btnConversation' and method 'getViewOnClick'");
    target.btnConversation = Utils.castView(view, R.id.btnConversation, "field 'btnConversation'", LinearLayout.class);
    btnConversationView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All three layouts call the same handler
    // with the clicked view, so the fragment must tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFriend, "field 'btnFriend' and method 'getViewOnClick'");
    target.btnFriend = Utils.castView(view, R.id.btnFriend, "field 'btnFriend'", LinearLayout.class);
    btnFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOfficePeople, "field 'btnOfficePeople' and method 'getViewOnClick'");
    target.btnOfficePeople = Utils.castView(view, R.id.btnOfficePeople, "field 'btnOfficePeople'", LinearLayout.class);
    btnOfficePeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getViewOnClick(p0);
      }
    });
    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragmentContent'", FrameLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top, "field 'topView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a repeated
    // unbind sees null and throws instead of clearing twice.
    BranchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConversation = null;
    target.btnFriend = null;
    target.btnOfficePeople = null;
    target.fragmentContent = null;
    target.topView = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which keep a
    // reference to the fragment.
    btnConversationView.setOnClickListener(null);
    btnConversationView = null;
    btnFriendView.setOnClickListener(null);
    btnFriendView = null;
    btnOfficePeopleView.setOnClickListener(null);
    btnOfficePeopleView = null;
  }
}
