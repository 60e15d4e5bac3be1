/*
 * Binds LoadPDFActivity's four view fields by looking them up in a root view, and clears them in
 * unbind. The back button and download icon share one handler: both click listeners pass the
 * clicked view to onViewClicked, which switches on its id. The one-argument constructor uses the
 * window's decor view as the root.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.pdfview.PDFView;
import com.lorvoria.R;

public class LoadPDFActivity_ViewBinding implements Unbinder {
  private LoadPDFActivity target;

  /**
   * Held so unbind can remove the click listeners from these views.
   */
  private View view2131296998;

  private View view2131296953;

  @UiThread
  public LoadPDFActivity_ViewBinding(LoadPDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadPDFActivity_ViewBinding(final LoadPDFActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    // castView checks that the view found for left_back is an ImageButton before assigning it, so
    // one lookup serves both the field and the listener.
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.iv_downfile, "field 'ivDownfile' and method 'onViewClicked'");
    target.ivDownfile = Utils.castView(view, R.id.iv_downfile, "field 'ivDownfile'", ImageView.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadPDFActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.pdfView = null;
    target.ivDownfile = null;

    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
  }
}
