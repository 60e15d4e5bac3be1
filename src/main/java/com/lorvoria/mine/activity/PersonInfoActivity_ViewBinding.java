/*
 * Connects a PersonInfoActivity to the views of its layout and routes their clicks back to it. The
 * constructor looks up each required view by resource id, casts it, and stores it in the
 * activity's fields. It gives 22 views a debounced click listener that calls target.onViewClicked.
 * This class also keeps its own reference to each clicked view so unbind can detach the listeners.
 * Six of those rows, ll_realname through ll_company, are never stored on the activity at all.
 * unbind reverses the constructor: it clears the target link, nulls every field it set on the
 * activity, then removes each listener and drops its view reference. It may run only once.
 */
package com.lorvoria.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set by the constructor and set to null by
   * unbind, which uses the null value to detect a repeated call.
   */
  private PersonInfoActivity target;

  /**
   * Each View field below holds one clicked view so unbind can remove the listener it was given.
   * For ll_realname, ll_introduction, ll_activities, ll_experience, ll_region and ll_company, this
   * class holds the only reference.
   */
  private View leftBackView;

  private View imgHeaderIconView;

  private View xbConView;

  private View csnyConView;

  private View sjhmConView;

  private View dnzwConView;

  private View sszwhConView;

  private View zdlyConView;

  private View hylbConView;

  private View zyConView;

  private View byxxConView;

  private View xlConView;

  private View xwConView;

  private View yjlyConView;

  private View llMailboxView;

  private View llAccountStateView;

  private View llRealnameView;

  private View llIntroductionView;

  private View llActivitiesView;

  private View llExperienceView;

  private View llRegionView;

  private View llCompanyView;

  /**
   * Binds against the activity's window decor view, so every id is searched in the whole window
   * tree. The layout must already be set, or the first required lookup throws.
   */
  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up the ids in a fixed order. If any id is missing from source, Utils.findRequiredView
   * throws and no binding object is returned, even though the fields assigned before that point
   * stay set on the activity.
   */
  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when R.id.left_back is missing.
    // It names both the field and the click method that need this view.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageButton. If the layout declares another
    // type, it throws with the field description rather than failing later at the point of use.
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    // The untyped view is kept here as well as in target.leftBack, because unbind nulls the
    // activity's field before it removes this listener.
    leftBackView = view;
    // DebouncingOnClickListener drops further clicks on debounced views until the main thread has
    // handled the first, so a fast double tap reaches onViewClicked once. doClick passes the
    // clicked view along so the activity can tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views the activity only reads or writes are fetched and cast in one call. They get no View
    // field here because there is no listener to remove later.
    target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_headerIcon, "field 'imgHeaderIcon' and method 'onViewClicked'");
    target.imgHeaderIcon = Utils.castView(view, R.id.img_headerIcon, "field 'imgHeaderIcon'", ImageView.class);
    imgHeaderIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.xbHeader = Utils.findRequiredViewAsType(source, R.id.xb_header, "field 'xbHeader'", RelativeLayout.class);
    target.tvXb = Utils.findRequiredViewAsType(source, R.id.tv_xb, "field 'tvXb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xb_con, "field 'xbCon' and method 'onViewClicked'");
    target.xbCon = Utils.castView(view, R.id.xb_con, "field 'xbCon'", LinearLayout.class);
    xbConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCsny = Utils.findRequiredViewAsType(source, R.id.tv_csny, "field 'tvCsny'", TextView.class);
    view = Utils.findRequiredView(source, R.id.csny_con, "field 'csnyCon' and method 'onViewClicked'");
    target.csnyCon = Utils.castView(view, R.id.csny_con, "field 'csnyCon'", LinearLayout.class);
    csnyConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSjhm = Utils.findRequiredViewAsType(source, R.id.tv_sjhm, "field 'tvSjhm'", TextView.class);
    target.ll_dic1 = Utils.findRequiredViewAsType(source, R.id.ll_dic1, "field 'll_dic1'", LinearLayout.class);
    target.ll_dic2 = Utils.findRequiredViewAsType(source, R.id.ll_dic2, "field 'll_dic2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sjhm_con, "field 'sjhmCon' and method 'onViewClicked'");
    target.sjhmCon = Utils.castView(view, R.id.sjhm_con, "field 'sjhmCon'", LinearLayout.class);
    sjhmConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSszz = Utils.findRequiredViewAsType(source, R.id.tv_sszz, "field 'tvSszz'", TextView.class);
    target.tvSszz2 = Utils.findRequiredViewAsType(source, R.id.tv_sszz2, "field 'tvSszz2'", TextView.class);
    // sszzCon is a LinearLayout like the clickable con rows, but it is bound as a field only.
    // Tapping it reaches no handler from this class.
    target.sszzCon = Utils.findRequiredViewAsType(source, R.id.sszz_con, "field 'sszzCon'", LinearLayout.class);
    target.tvDnzw = Utils.findRequiredViewAsType(source, R.id.tv_dnzw, "field 'tvDnzw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dnzw_con, "field 'dnzwCon' and method 'onViewClicked'");
    target.dnzwCon = Utils.castView(view, R.id.dnzw_con, "field 'dnzwCon'", LinearLayout.class);
    dnzwConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSszwh = Utils.findRequiredViewAsType(source, R.id.tv_sszwh, "field 'tvSszwh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sszwh_con, "field 'sszwhCon' and method 'onViewClicked'");
    target.sszwhCon = Utils.castView(view, R.id.sszwh_con, "field 'sszwhCon'", LinearLayout.class);
    sszwhConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZdly = Utils.findRequiredViewAsType(source, R.id.tv_zdly, "field 'tvZdly'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zdly_con, "field 'zdlyCon' and method 'onViewClicked'");
    target.zdlyCon = Utils.castView(view, R.id.zdly_con, "field 'zdlyCon'", LinearLayout.class);
    zdlyConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHylb = Utils.findRequiredViewAsType(source, R.id.tv_hylb, "field 'tvHylb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hylb_con, "field 'hylbCon' and method 'onViewClicked'");
    target.hylbCon = Utils.castView(view, R.id.hylb_con, "field 'hylbCon'", LinearLayout.class);
    hylbConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'tvZy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zy_con, "field 'zyCon' and method 'onViewClicked'");
    target.zyCon = Utils.castView(view, R.id.zy_con, "field 'zyCon'", LinearLayout.class);
    zyConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvByxx = Utils.findRequiredViewAsType(source, R.id.tv_byxx, "field 'tvByxx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.byxx_con, "field 'byxxCon' and method 'onViewClicked'");
    target.byxxCon = Utils.castView(view, R.id.byxx_con, "field 'byxxCon'", LinearLayout.class);
    byxxConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tvXl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xl_con, "field 'xlCon' and method 'onViewClicked'");
    target.xlCon = Utils.castView(view, R.id.xl_con, "field 'xlCon'", LinearLayout.class);
    xlConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXw = Utils.findRequiredViewAsType(source, R.id.tv_xw, "field 'tvXw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xw_con, "field 'xwCon' and method 'onViewClicked'");
    target.xwCon = Utils.castView(view, R.id.xw_con, "field 'xwCon'", LinearLayout.class);
    xwConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYjly = Utils.findRequiredViewAsType(source, R.id.tv_yjly, "field 'tvYjly'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yjly_con, "field 'yjlyCon' and method 'onViewClicked'");
    target.yjlyCon = Utils.castView(view, R.id.yjly_con, "field 'yjlyCon'", LinearLayout.class);
    yjlyConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_realname is a display field only; taps on its row arrive through the separate ll_realname
    // binding further down.
    target.tv_realname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tv_realname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mailbox, "field 'll_mailbox' and method 'onViewClicked'");
    target.ll_mailbox = Utils.castView(view, R.id.ll_mailbox, "field 'll_mailbox'", LinearLayout.class);
    llMailboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_mailbox = Utils.findRequiredViewAsType(source, R.id.tv_mailbox, "field 'tv_mailbox'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_AccountState, "field 'll_AccountState' and method 'onViewClicked'");
    target.ll_AccountState = Utils.castView(view, R.id.ll_AccountState, "field 'll_AccountState'", LinearLayout.class);
    llAccountStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_AccountState = Utils.findRequiredViewAsType(source, R.id.tv_AccountState, "field 'tv_AccountState'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.tvRegionintroduction = Utils.findRequiredViewAsType(source, R.id.tv_regionintroduction, "field 'tvRegionintroduction'", TextView.class);
    // From here on the rows are bound for the click only. The description names just the method,
    // and the found view lives solely in this class's field until unbind.
    view = Utils.findRequiredView(source, R.id.ll_realname, "method 'onViewClicked'");
    llRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_introduction, "method 'onViewClicked'");
    llIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activities, "method 'onViewClicked'");
    llActivitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_experience, "method 'onViewClicked'");
    llExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_region, "method 'onViewClicked'");
    llRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'onViewClicked'");
    llCompanyView = view;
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
    PersonInfoActivity target = this.target;
    // A second call finds target null and throws rather than clearing the same views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any view work, so the guard above also rejects a later call if one
    // of the steps below throws.
    this.target = null;

    // Nulls every typed field the constructor assigned, so the activity no longer points into the
    // view tree once unbind returns. The six click-only rows are absent because the activity never
    // received them.
    target.leftBack = null;
    target.titleTopLevel = null;
    target.title = null;
    target.rightTv = null;
    target.llRight = null;
    target.imgHeaderIcon = null;
    target.tvName = null;
    target.tvAccount = null;
    target.xbHeader = null;
    target.tvXb = null;
    target.xbCon = null;
    target.tvCsny = null;
    target.csnyCon = null;
    target.tvSjhm = null;
    target.ll_dic1 = null;
    target.ll_dic2 = null;
    target.sjhmCon = null;
    target.tvSszz = null;
    target.tvSszz2 = null;
    target.sszzCon = null;
    target.tvDnzw = null;
    target.dnzwCon = null;
    target.tvSszwh = null;
    target.sszwhCon = null;
    target.tvZdly = null;
    target.zdlyCon = null;
    target.tvHylb = null;
    target.hylbCon = null;
    target.tvZy = null;
    target.zyCon = null;
    target.tvByxx = null;
    target.byxxCon = null;
    target.tvXl = null;
    target.xlCon = null;
    target.tvXw = null;
    target.xwCon = null;
    target.tvYjly = null;
    target.yjlyCon = null;
    target.tv_realname = null;
    target.ll_mailbox = null;
    target.tv_mailbox = null;
    target.ll_AccountState = null;
    target.tv_AccountState = null;
    target.tv_company = null;
    target.tv_region = null;
    target.tvRegionintroduction = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the activity as target and would otherwise keep it reachable from any view that outlives
    // this binding.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    imgHeaderIconView.setOnClickListener(null);
    imgHeaderIconView = null;
    xbConView.setOnClickListener(null);
    xbConView = null;
    csnyConView.setOnClickListener(null);
    csnyConView = null;
    sjhmConView.setOnClickListener(null);
    sjhmConView = null;
    dnzwConView.setOnClickListener(null);
    dnzwConView = null;
    sszwhConView.setOnClickListener(null);
    sszwhConView = null;
    zdlyConView.setOnClickListener(null);
    zdlyConView = null;
    hylbConView.setOnClickListener(null);
    hylbConView = null;
    zyConView.setOnClickListener(null);
    zyConView = null;
    byxxConView.setOnClickListener(null);
    byxxConView = null;
    xlConView.setOnClickListener(null);
    xlConView = null;
    xwConView.setOnClickListener(null);
    xwConView = null;
    yjlyConView.setOnClickListener(null);
    yjlyConView = null;
    llMailboxView.setOnClickListener(null);
    llMailboxView = null;
    llAccountStateView.setOnClickListener(null);
    llAccountStateView = null;
    llRealnameView.setOnClickListener(null);
    llRealnameView = null;
    llIntroductionView.setOnClickListener(null);
    llIntroductionView = null;
    llActivitiesView.setOnClickListener(null);
    llActivitiesView = null;
    llExperienceView.setOnClickListener(null);
    llExperienceView = null;
    llRegionView.setOnClickListener(null);
    llRegionView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
  }
}
