/*
 * Binds OrganWorkActivity's header, its four tab labels and its two layout containers from
 * required views. The back button calls onViewClicked(). Each of the four tabs calls
 * getFragmentOnClick with the clicked view, so the activity picks a pane by the view's id.
 * unbind() nulls every bound field, then detaches the five listeners through the View references
 * it keeps, and it can run only once.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class OrganWorkActivity_ViewBinding implements Unbinder {
  private OrganWorkActivity target;

  /**
   * The five View fields hold the clickable views, the back button and the four tabs, so their
   * listeners can be removed after the activity's fields are nulled.
   */
  private View view7f0802bf;

  private View view7f080402;

  private View view7f0803fa;

  private View view7f0803b1;

  private View view7f0803bd;

  @UiThread
  public OrganWorkActivity_ViewBinding(OrganWorkActivity target) {
    // Binds against the whole window by starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganWorkActivity_ViewBinding(final OrganWorkActivity target, View source) {
    this.target = target;

    View view;
    // Binding fails at once with IllegalStateException if left_back is missing or is not an
    // ImageButton.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view7f0802bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The four tab lookups follow the same pattern. Each finds the view, stores it in the
    // activity, keeps a reference for unbind() and attaches a listener to getFragmentOnClick.
    view = Utils.findRequiredView(source, R.id.tv_mzy, "field 'tvMzy' and method 'getFragmentOnClick'");
    target.tvMzy = Utils.castView(view, R.id.tv_mzy, "field 'tvMzy'", TextView.class);
    view7f080402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls from the activity's own performClick also go through this debouncing listener.
        target.getFragmentOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yaof, "field 'tvYaof' and method 'getFragmentOnClick'");
    target.tvYaof = Utils.castView(view, R.id.tv_yaof, "field 'tvYaof'", TextView.class);
    view7f0803fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFragmentOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caoy, "field 'tvCaoy' and method 'getFragmentOnClick'");
    target.tvCaoy = Utils.castView(view, R.id.tv_caoy, "field 'tvCaoy'", TextView.class);
    view7f0803b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFragmentOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kanb, "field 'tvKanb' and method 'getFragmentOnClick'");
    target.tvKanb = Utils.castView(view, R.id.tv_kanb, "field 'tvKanb'", TextView.class);
    view7f0803bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFragmentOnClick(p0);
      }
    });
    // expandLayout and frameLayout are bound as fields only. frameLayout is the container that the
    // activity's fragment transactions add panes to.
    target.expandLayout = Utils.findRequiredViewAsType(source, R.id.expandLayout, "field 'expandLayout'", RelativeLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganWorkActivity target = this.target;
    // A repeat call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.tvMzy = null;
    target.tvYaof = null;
    target.tvCaoy = null;
    target.tvKanb = null;
    target.expandLayout = null;
    target.frameLayout = null;

    // Detaching all five listeners drops their references to the activity, so it can be collected
    // after destruction.
    view7f0802bf.setOnClickListener(null);
    view7f0802bf = null;
    view7f080402.setOnClickListener(null);
    view7f080402 = null;
    view7f0803fa.setOnClickListener(null);
    view7f0803fa = null;
    view7f0803b1.setOnClickListener(null);
    view7f0803b1 = null;
    view7f0803bd.setOnClickListener(null);
    view7f0803bd = null;
  }
}
