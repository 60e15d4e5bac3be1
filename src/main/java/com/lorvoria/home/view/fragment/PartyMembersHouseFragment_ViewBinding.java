/*
 * Connects the party members' home fragment to its inflated layout and routes clicks on its header
 * and tab views back to the fragment. The constructor fills sixteen of the fragment's view fields
 * from the source view and attaches a click listener to seven of them. Three header views (back
 * button, contact icon, right-hand area) call getViewOnClick, and four tab texts call
 * getFragmentOnClick. unbind must run once, after which the fragment's view fields are null and
 * every listener this class attached is removed.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

// 党员之家
public class PartyMembersHouseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PartyMembersHouseFragment target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener without looking the
   * view up again.
   */
  private View leftBackClickView;
  private View imgContactClickView;
  private View llRightClickView;
  private View tvTzydClickView;
  private View groupCircleClickView;
  private View tvFengcClickView;
  private View tvPublicClickView;

  @UiThread
  public PartyMembersHouseFragment_ViewBinding(final PartyMembersHouseFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'getViewOnClick'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    leftBackClickView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a fast
    // double tap reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three header views share getViewOnClick, so that method must tell them apart by the
        // id of the view passed in.
        target.getViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_contact, "field 'imgContact' and method 'getViewOnClick'");
    target.imgContact = Utils.castView(view, R.id.img_contact, "field 'imgContact'", ImageView.class);
    imgContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getViewOnClick(p0);
      }
    });
    // Views that take no clicks are looked up and cast in one step, with no listener and no saved
    // reference.
    target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'getViewOnClick'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getViewOnClick(p0);
      }
    });
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // The four tab texts share getFragmentOnClick, which receives the tapped view to decide what
    // to show.
    view = Utils.findRequiredView(source, R.id.tv_tzyd, "field 'tvTzyd' and method 'getFragmentOnClick'");
    target.tvTzyd = Utils.castView(view, R.id.tv_tzyd, "field 'tvTzyd'", TextView.class);
    tvTzydClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFragmentOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupCircle, "field 'groupCircle' and method 'getFragmentOnClick'");
    target.groupCircle = Utils.castView(view, R.id.groupCircle, "field 'groupCircle'", TextView.class);
    groupCircleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFragmentOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fengc, "field 'tvFengc' and method 'getFragmentOnClick'");
    target.tvFengc = Utils.castView(view, R.id.tv_fengc, "field 'tvFengc'", TextView.class);
    tvFengcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFragmentOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_public, "field 'tvPublic' and method 'getFragmentOnClick'");
    target.tvPublic = Utils.castView(view, R.id.tv_public, "field 'tvPublic'", TextView.class);
    tvPublicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFragmentOnClick(p0);
      }
    });
    // topView is bound as a plain View, so no cast is checked for it.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.img_empty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'img_empty'", ImageView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
  }

  /**
   * Clears the fragment's view fields and detaches the listeners, in that order; calling it a
   * second time throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PartyMembersHouseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything else means that if this method is entered again, the
    // check above throws instead of touching the views twice.
    this.target = null;

    target.leftBack = null;
    target.imgContact = null;
    target.titleTopLevel = null;
    target.title = null;
    target.llRight = null;
    target.rightImage = null;
    target.frameLayout = null;
    target.rightTv = null;
    target.tvTzyd = null;
    target.groupCircle = null;
    target.tvFengc = null;
    target.tvPublic = null;
    target.topView = null;
    target.ll_root = null;
    target.img_empty = null;
    target.tvRead = null;

    // Each listener captures the fragment, so it is removed here so that the views no longer reach
    // the fragment through it.
    leftBackClickView.setOnClickListener(null);
    leftBackClickView = null;
    imgContactClickView.setOnClickListener(null);
    imgContactClickView = null;
    llRightClickView.setOnClickListener(null);
    llRightClickView = null;
    tvTzydClickView.setOnClickListener(null);
    tvTzydClickView = null;
    groupCircleClickView.setOnClickListener(null);
    groupCircleClickView = null;
    tvFengcClickView.setOnClickListener(null);
    tvFengcClickView = null;
    tvPublicClickView.setOnClickListener(null);
    tvPublicClickView = null;
  }
}
