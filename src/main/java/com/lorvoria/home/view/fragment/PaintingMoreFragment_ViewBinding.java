/*
 * Looks up the five views PaintingMoreFragment marks with @BindView, checks each one's class, and
 * assigns it to the matching field. unbind clears those fields once.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.home.selfview.ViewPagerTransform;

public class PaintingMoreFragment_ViewBinding implements Unbinder {
  private PaintingMoreFragment target;

  @UiThread
  public PaintingMoreFragment_ViewBinding(PaintingMoreFragment target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerTransform.class);
    target.traitDetail = Utils.findRequiredViewAsType(source, R.id.trait_detail, "field 'traitDetail'", TextView.class);
    target.achievementDetail = Utils.findRequiredViewAsType(source, R.id.achievement_detail, "field 'achievementDetail'", TextView.class);
    target.trait = Utils.findRequiredViewAsType(source, R.id.trait, "field 'trait'", TextView.class);
    target.achievement = Utils.findRequiredViewAsType(source, R.id.achievement, "field 'achievement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaintingMoreFragment target = this.target;
    // Calling unbind again throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the layout's views.
    target.viewpager = null;
    target.traitDetail = null;
    target.achievementDetail = null;
    target.trait = null;
    target.achievement = null;
  }
}
