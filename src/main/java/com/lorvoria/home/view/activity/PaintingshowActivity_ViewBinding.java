/*
 * Connects a PaintingshowActivity to its views. The constructor finds nine required views by id,
 * casts each to the type of its field and stores it on the activity, and sends debounced clicks on
 * left_back to left_back(). The left_back view is kept only so that unbind can remove its
 * listener. unbind clears the same nine fields and the activity reference, and throws
 * IllegalStateException if called a second time.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;

public class PaintingshowActivity_ViewBinding implements Unbinder {
  private PaintingshowActivity target;

  private View view2131296998;

  @UiThread
  public PaintingshowActivity_ViewBinding(PaintingshowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaintingshowActivity_ViewBinding(final PaintingshowActivity target, View source) {
    this.target = target;

    View view;
    target.headPic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'headPic'", ImageView.class);
    target.headPic2 = Utils.findRequiredViewAsType(source, R.id.head_pic2, "field 'headPic2'", ImageView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.pic_title = Utils.findRequiredViewAsType(source, R.id.pic_title, "field 'pic_title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.browse = Utils.findRequiredViewAsType(source, R.id.browse, "field 'browse'", TextView.class);
    target.upDetail = Utils.findRequiredViewAsType(source, R.id.up_detail, "field 'upDetail'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // left_back has no matching field on the activity, so the view is looked up only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'left_back'");
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaintingshowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headPic = null;
    target.headPic2 = null;
    target.headImg = null;
    target.pic_title = null;
    target.name = null;
    target.detail = null;
    target.browse = null;
    target.upDetail = null;
    target.title = null;

    // Removing the listener drops the view's hold on the activity that the anonymous listener
    // captured.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
