/*
 * Fills the seven view fields of a MienAdapter.ViewHolderBottom from a person-row layout: the
 * clickable container, the avatar, three text lines, the label RecyclerView and the no-label text.
 * The constructor looks each one up by id and assigns it directly to the holder. unbind nulls them
 * all and can run only once per binding object.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;

public class MienAdapter$ViewHolderBottom_ViewBinding implements Unbinder {
  private MienAdapter.ViewHolderBottom target;

  @UiThread
  public MienAdapter$ViewHolderBottom_ViewBinding(MienAdapter.ViewHolderBottom target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another class, and it names the field by the quoted string in the message; the fields after
    // it are then never set.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.personHead = Utils.findRequiredViewAsType(source, R.id.person_head, "field 'personHead'", CircleImageView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", TextView.class);
    target.personNameDetail = Utils.findRequiredViewAsType(source, R.id.person_name_detail, "field 'personNameDetail'", TextView.class);
    target.personNameDetail2 = Utils.findRequiredViewAsType(source, R.id.person_name_detail2, "field 'personNameDetail2'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", RecyclerView.class);
    target.tvLab = Utils.findRequiredViewAsType(source, R.id.tv_lab, "field 'tvLab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MienAdapter.ViewHolderBottom target = this.target;
    // Clearing this.target first turns any later unbind into this exception, not a silent second
    // pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.personHead = null;
    target.personName = null;
    target.personNameDetail = null;
    target.personNameDetail2 = null;
    target.unit = null;
    target.tvLab = null;
  }
}
