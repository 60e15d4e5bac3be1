/*
 * Binds the seventeen view fields of a MienAdapter.ViewHolderTop, the profile card, from its
 * inflated layout. The constructor resolves every id in source, casts most to their widget class
 * and assigns them straight to the holder, so the holder's fields must stay package-visible with
 * exactly these names. unbind drops the holder reference first and then nulls every field, which
 * makes a second call throw.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;

public class MienAdapter$ViewHolderTop_ViewBinding implements Unbinder {
  private MienAdapter.ViewHolderTop target;

  @UiThread
  public MienAdapter$ViewHolderTop_ViewBinding(MienAdapter.ViewHolderTop target, View source) {
    this.target = target;

    // Every id in this list must be present in the card layout, or construction stops with
    // IllegalStateException at the first missing one.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.station = Utils.findRequiredViewAsType(source, R.id.station, "field 'station'", TextView.class);
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrow_img, "field 'arrowImg'", ImageView.class);
    target.phoneImg = Utils.findRequiredViewAsType(source, R.id.phone_img, "field 'phoneImg'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.localImg = Utils.findRequiredViewAsType(source, R.id.local_img, "field 'localImg'", ImageView.class);
    target.local = Utils.findRequiredViewAsType(source, R.id.local, "field 'local'", TextView.class);
    target.businessCon = Utils.findRequiredViewAsType(source, R.id.business_con, "field 'businessCon'", ConstraintLayout.class);
    // findRequiredView skips the cast because the divider field is a plain View; it still throws
    // when the id is missing.
    target.devide1 = Utils.findRequiredView(source, R.id.devide_1, "field 'devide1'");
    target.calligraphyLln = Utils.findRequiredViewAsType(source, R.id.calligraphy_lln, "field 'calligraphyLln'", LinearLayout.class);
    target.painting_show = Utils.findRequiredViewAsType(source, R.id.painting_show, "field 'painting_show'", LinearLayout.class);
    target.welfare = Utils.findRequiredViewAsType(source, R.id.welfare, "field 'welfare'", LinearLayout.class);
    target.devide2 = Utils.findRequiredView(source, R.id.devide_2, "field 'devide2'");
    target.painting_member = Utils.findRequiredViewAsType(source, R.id.painting_member, "field 'painting_member'", TextView.class);
    target.welfare_member = Utils.findRequiredViewAsType(source, R.id.welfare_member, "field 'welfare_member'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MienAdapter.ViewHolderTop target = this.target;
    // target is copied to a local before the field is cleared, so the nulling below still reaches
    // the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.company = null;
    target.station = null;
    target.arrowImg = null;
    target.phoneImg = null;
    target.phone = null;
    target.localImg = null;
    target.local = null;
    target.businessCon = null;
    target.devide1 = null;
    target.calligraphyLln = null;
    target.painting_show = null;
    target.welfare = null;
    target.devide2 = null;
    target.painting_member = null;
    target.welfare_member = null;
  }
}
