/*
 * Binds NewFriendsAdapter.ItemViewHolder's seven view fields from a row view by resource id, in
 * the ButterKnife Unbinder form. Construction fills the fields, and unbind nulls them once; a
 * second unbind throws.
 */
package com.tencent.qcloud.timchat_mg.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lorvoria.R;

public class NewFriendsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; it is set to null in unbind and serves as the marker that bindings were
   * cleared.
   */
  private NewFriendsAdapter.ItemViewHolder target;

  @UiThread
  public NewFriendsAdapter$ItemViewHolder_ViewBinding(NewFriendsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // is not of the given class, so the item layout must contain all seven ids.
    target.swipeDeleteItem = Utils.findRequiredViewAsType(source, R.id.item_delete, "field 'swipeDeleteItem'", SwipeMenuLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.description, "field 'des'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendsAdapter.ItemViewHolder target = this.target;
    // Guards against a second unbind, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.swipeDeleteItem = null;
    target.avatar = null;
    target.name = null;
    target.des = null;
    target.status = null;
    target.llDelete = null;
    target.ll_root = null;
  }
}
