/*
 * Connects the six views of a person row (avatar, name, two detail lines, label list and label
 * text) to its holder, and clears them on unbind. unbind drops the target reference before nulling
 * the fields, so calling it twice throws instead of silently repeating.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;

public class SearchPersonDetailAdapter$ViewHolderBottom_ViewBinding implements Unbinder {
  private SearchPersonDetailAdapter.ViewHolderBottom target;

  @UiThread
  public SearchPersonDetailAdapter$ViewHolderBottom_ViewBinding(
      SearchPersonDetailAdapter.ViewHolderBottom target, View source) {
    this.target = target;

    target.personHead = Utils.findRequiredViewAsType(source, R.id.person_head, "field 'personHead'", CircleImageView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", TextView.class);
    target.personNameDetail = Utils.findRequiredViewAsType(source, R.id.person_name_detail, "field 'personNameDetail'", TextView.class);
    target.personNameDetail2 = Utils.findRequiredViewAsType(source, R.id.person_name_detail2, "field 'personNameDetail2'", TextView.class);
    // The label list is itself a RecyclerView, so the holder can host a nested adapter; this
    // lookup, like the others, throws if the id is missing or the view has another type.
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", RecyclerView.class);
    target.tvLab = Utils.findRequiredViewAsType(source, R.id.tv_lab, "field 'tvLab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPersonDetailAdapter.ViewHolderBottom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personHead = null;
    target.personName = null;
    target.personNameDetail = null;
    target.personNameDetail2 = null;
    target.unit = null;
    target.tvLab = null;
  }
}
