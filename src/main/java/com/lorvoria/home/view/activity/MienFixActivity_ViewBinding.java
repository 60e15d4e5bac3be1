/*
 * Looks up the views of MienFixActivity's layout in a given root view, stores each in the matching
 * activity field, and wires four click targets to the activity's back, onViewClicked, more_con and
 * online methods. Every lookup goes through Butter Knife's Utils, so a missing id or a view of the
 * wrong class fails at bind time with an exception naming the field, not later with a null. The
 * four clickable views are also kept in this object, because unbind must still reach them after it
 * has cleared the activity's fields. Bind on the UI thread and call unbind at most once, since a
 * second call throws.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;

/**
 * Implements Unbinder so the owner can release every field and listener set here with one unbind
 * call.
 */
public class MienFixActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private MienFixActivity target;

  /**
   * Back button view, held only so unbind can detach its click listener after the activity field
   * is cleared.
   */
  private View view7f0902e6;

  /**
   * open_con container, held for the same reason as the back button.
   */
  private View view7f0903f5;

  /**
   * moreCon container, held for the same reason as the back button.
   */
  private View view7f0903b6;

  /**
   * online text view, held for the same reason as the back button.
   */
  private View view7f0903f0;

  /**
   * Binds against the window's decor view, the root of the whole window, so any id in the content
   * layout can be found; the content view must already be set, or the first required lookup
   * throws.
   */
  @UiThread
  public MienFixActivity_ViewBinding(MienFixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are filled in the order written; if any required lookup fails, the exception stops
   * binding partway, leaving earlier fields set and later ones untouched.
   */
  @UiThread
  public MienFixActivity_ViewBinding(final MienFixActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each of the four views that get both a field and a click
    // listener.
    View view;
    // The description text only ends up in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'back'");
    // castView checks that the view just found is an ImageButton; any other class throws with the
    // field name in the message.
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view7f0902e6 = view;
    // DebouncingOnClickListener drops a click that arrives before its earlier click has been
    // released on the main thread, so a fast double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in the constructor so this anonymous listener can capture it;
        // the listener then keeps the activity reachable until unbind removes it.
        target.back();
      }
    });
    // Views without a listener are found and cast in one call.
    target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.rightArraw1 = Utils.findRequiredViewAsType(source, R.id.right_arraw_1, "field 'rightArraw1'", ImageView.class);
    target.headCon = Utils.findRequiredViewAsType(source, R.id.head_con, "field 'headCon'", ConstraintLayout.class);
    // Dividers are bound as plain View, so no class check is made on them.
    target.devide1 = Utils.findRequiredView(source, R.id.devide_1, "field 'devide1'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nameDetail = Utils.findRequiredViewAsType(source, R.id.name_detail, "field 'nameDetail'", TextView.class);
    target.rightArraw2 = Utils.findRequiredViewAsType(source, R.id.right_arraw_2, "field 'rightArraw2'", ImageView.class);
    target.nameCon = Utils.findRequiredViewAsType(source, R.id.name_con, "field 'nameCon'", ConstraintLayout.class);
    target.devide2 = Utils.findRequiredView(source, R.id.devide_2, "field 'devide2'");
    // headImg and circleImageView are both CircleImageView but come from different ids, so both
    // must exist in the layout.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.headNameCon = Utils.findRequiredViewAsType(source, R.id.head_name_con, "field 'headNameCon'", ConstraintLayout.class);
    target.devide0 = Utils.findRequiredView(source, R.id.devide_0, "field 'devide0'");
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.label_detail = Utils.findRequiredViewAsType(source, R.id.label_detail, "field 'label_detail'", TextView.class);
    target.right_arraw_qrcode = Utils.findRequiredViewAsType(source, R.id.right_arraw_qrcode, "field 'right_arraw_qrcode'", ImageView.class);
    target.label_con = Utils.findRequiredViewAsType(source, R.id.label_con, "field 'label_con'", ConstraintLayout.class);
    target.devideQrcode = Utils.findRequiredView(source, R.id.devide_qrcode, "field 'devideQrcode'");
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", TextView.class);
    target.rightArraw7 = Utils.findRequiredViewAsType(source, R.id.right_arraw_7, "field 'rightArraw7'", ImageView.class);
    // The whole open_con container is the click target, not the open text or arrow inside it.
    view = Utils.findRequiredView(source, R.id.open_con, "field 'open_con' and method 'onViewClicked'");
    target.open_con = Utils.castView(view, R.id.open_con, "field 'open_con'", ConstraintLayout.class);
    view7f0903f5 = view;
    // Clicks on open_con call the activity's onViewClicked, which takes no arguments, so the
    // clicked view p0 is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.devide7 = Utils.findRequiredView(source, R.id.devide_7, "field 'devide7'");
    target.sexDetail = Utils.findRequiredViewAsType(source, R.id.sex_detail, "field 'sexDetail'", TextView.class);
    target.sexCon = Utils.findRequiredViewAsType(source, R.id.sex_con, "field 'sexCon'", LinearLayout.class);
    target.devide3 = Utils.findRequiredView(source, R.id.devide_3, "field 'devide3'");
    target.yearDetail = Utils.findRequiredViewAsType(source, R.id.year_detail, "field 'yearDetail'", TextView.class);
    target.yearCon = Utils.findRequiredViewAsType(source, R.id.year_con, "field 'yearCon'", LinearLayout.class);
    target.devide4 = Utils.findRequiredView(source, R.id.devide_4, "field 'devide4'");
    target.phoneDetail = Utils.findRequiredViewAsType(source, R.id.phone_detail, "field 'phoneDetail'", TextView.class);
    target.phoneCon = Utils.findRequiredViewAsType(source, R.id.phone_con, "field 'phoneCon'", LinearLayout.class);
    target.devide5 = Utils.findRequiredView(source, R.id.devide_5, "field 'devide5'");
    target.job_detail = Utils.findRequiredViewAsType(source, R.id.job_detail, "field 'job_detail'", TextView.class);
    target.jobCon = Utils.findRequiredViewAsType(source, R.id.job_con, "field 'jobCon'", LinearLayout.class);
    target.devide8 = Utils.findRequiredView(source, R.id.devide_8, "field 'devide8'");
    target.email_detail = Utils.findRequiredViewAsType(source, R.id.email_detail, "field 'email_detail'", TextView.class);
    target.email_con = Utils.findRequiredViewAsType(source, R.id.email_con, "field 'email_con'", LinearLayout.class);
    target.devide_11 = Utils.findRequiredView(source, R.id.devide_11, "field 'devide_11'");
    target.intro_detail = Utils.findRequiredViewAsType(source, R.id.intro_detail, "field 'intro_detail'", TextView.class);
    target.intro_con = Utils.findRequiredViewAsType(source, R.id.intro_con, "field 'intro_con'", LinearLayout.class);
    target.devide_12 = Utils.findRequiredView(source, R.id.devide_12, "field 'devide_12'");
    target.companyDetail = Utils.findRequiredViewAsType(source, R.id.company_detail, "field 'companyDetail'", TextView.class);
    target.companyCon = Utils.findRequiredViewAsType(source, R.id.company_con, "field 'companyCon'", LinearLayout.class);
    target.devide9 = Utils.findRequiredView(source, R.id.devide_9, "field 'devide9'");
    target.organizationDetail = Utils.findRequiredViewAsType(source, R.id.organization_detail, "field 'organizationDetail'", TextView.class);
    target.organizationDetail2 = Utils.findRequiredViewAsType(source, R.id.organization_detail2, "field 'organizationDetail2'", TextView.class);
    target.organizationCon = Utils.findRequiredViewAsType(source, R.id.organization_con, "field 'organizationCon'", LinearLayout.class);
    target.divideOrganization = Utils.findRequiredView(source, R.id.divide_organization, "field 'divideOrganization'");
    target.dnzwDetail = Utils.findRequiredViewAsType(source, R.id.dnzw_detail, "field 'dnzwDetail'", TextView.class);
    target.dnzwCon = Utils.findRequiredViewAsType(source, R.id.dnzw_con, "field 'dnzwCon'", LinearLayout.class);
    target.divideDnzw = Utils.findRequiredView(source, R.id.divide_dnzw, "field 'divideDnzw'");
    target.sszwhDetail = Utils.findRequiredViewAsType(source, R.id.sszwh_detail, "field 'sszwhDetail'", TextView.class);
    target.sszwhCon = Utils.findRequiredViewAsType(source, R.id.sszwh_con, "field 'sszwhCon'", LinearLayout.class);
    target.divideSszwh = Utils.findRequiredView(source, R.id.divide_sszwh, "field 'divideSszwh'");
    target.zdlyDetail = Utils.findRequiredViewAsType(source, R.id.zdly_detail, "field 'zdlyDetail'", TextView.class);
    target.zdlyCon = Utils.findRequiredViewAsType(source, R.id.zdly_con, "field 'zdlyCon'", LinearLayout.class);
    target.divideZdly = Utils.findRequiredView(source, R.id.divide_zdly, "field 'divideZdly'");
    target.hynbDetail = Utils.findRequiredViewAsType(source, R.id.hynb_detail, "field 'hynbDetail'", TextView.class);
    target.hynbCon = Utils.findRequiredViewAsType(source, R.id.hynb_con, "field 'hynbCon'", LinearLayout.class);
    target.divideHynb = Utils.findRequiredView(source, R.id.divide_hynb, "field 'divideHynb'");
    target.byxxDetail = Utils.findRequiredViewAsType(source, R.id.byxx_detail, "field 'byxxDetail'", TextView.class);
    target.byxxCon = Utils.findRequiredViewAsType(source, R.id.byxx_con, "field 'byxxCon'", LinearLayout.class);
    target.divideByxx = Utils.findRequiredView(source, R.id.divide_byxx, "field 'divideByxx'");
    target.xlDetail = Utils.findRequiredViewAsType(source, R.id.xl_detail, "field 'xlDetail'", TextView.class);
    target.xlCon = Utils.findRequiredViewAsType(source, R.id.xl_con, "field 'xlCon'", LinearLayout.class);
    target.divideXl = Utils.findRequiredView(source, R.id.divide_xl, "field 'divideXl'");
    target.xwDetail = Utils.findRequiredViewAsType(source, R.id.xw_detail, "field 'xwDetail'", TextView.class);
    target.xwCon = Utils.findRequiredViewAsType(source, R.id.xw_con, "field 'xwCon'", LinearLayout.class);
    target.divideXw = Utils.findRequiredView(source, R.id.divide_xw, "field 'divideXw'");
    target.yjlyDetail = Utils.findRequiredViewAsType(source, R.id.yjly_detail, "field 'yjlyDetail'", TextView.class);
    target.yjlyCon = Utils.findRequiredViewAsType(source, R.id.yjly_con, "field 'yjlyCon'", LinearLayout.class);
    target.divideYjly = Utils.findRequiredView(source, R.id.divide_yjly, "field 'divideYjly'");
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.moreDetail = Utils.findRequiredViewAsType(source, R.id.more_detail, "field 'moreDetail'", TextView.class);
    target.rightArraw10 = Utils.findRequiredViewAsType(source, R.id.right_arraw_10, "field 'rightArraw10'", ImageView.class);
    // Clicks on the more_con container go to the activity's more_con method, while the field
    // itself is named moreCon.
    view = Utils.findRequiredView(source, R.id.more_con, "field 'moreCon' and method 'more_con'");
    target.moreCon = Utils.castView(view, R.id.more_con, "field 'moreCon'", ConstraintLayout.class);
    view7f0903b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more_con();
      }
    });
    target.devide10 = Utils.findRequiredView(source, R.id.devide_10, "field 'devide10'");
    // Here the clickable view is a TextView that is also stored in the online field.
    view = Utils.findRequiredView(source, R.id.online, "field 'online' and method 'online'");
    target.online = Utils.castView(view, R.id.online, "field 'online'", TextView.class);
    view7f0903f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.online();
      }
    });
    target.regionCon = Utils.findRequiredViewAsType(source, R.id.region_con, "field 'regionCon'", LinearLayout.class);
    target.regionDetail = Utils.findRequiredViewAsType(source, R.id.region_detail, "field 'regionDetail'", TextView.class);
    target.devideRegion = Utils.findRequiredView(source, R.id.devide_region, "field 'devideRegion'");
    // mTitle comes from id title, which differs from title_topLevel bound above, so the layout
    // needs both.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before anything else, so a second call sees null
    // and throws instead of touching cleared views.
    MienFixActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity no longer refers to any bound view
    // after unbind.
    target.leftBack = null;
    target.titleTopLevel = null;
    target.rightTv = null;
    target.llRight = null;
    target.head = null;
    target.circleImageView = null;
    target.rightArraw1 = null;
    target.headCon = null;
    target.devide1 = null;
    target.name = null;
    target.nameDetail = null;
    target.rightArraw2 = null;
    target.nameCon = null;
    target.devide2 = null;
    target.headImg = null;
    target.nameTv = null;
    target.headNameCon = null;
    target.devide0 = null;
    target.label = null;
    target.label_detail = null;
    target.right_arraw_qrcode = null;
    target.label_con = null;
    target.devideQrcode = null;
    target.open = null;
    target.rightArraw7 = null;
    target.open_con = null;
    target.devide7 = null;
    target.sexDetail = null;
    target.sexCon = null;
    target.devide3 = null;
    target.yearDetail = null;
    target.yearCon = null;
    target.devide4 = null;
    target.phoneDetail = null;
    target.phoneCon = null;
    target.devide5 = null;
    target.job_detail = null;
    target.jobCon = null;
    target.devide8 = null;
    target.email_detail = null;
    target.email_con = null;
    target.devide_11 = null;
    target.intro_detail = null;
    target.intro_con = null;
    target.devide_12 = null;
    target.companyDetail = null;
    target.companyCon = null;
    target.devide9 = null;
    target.organizationDetail = null;
    target.organizationDetail2 = null;
    target.organizationCon = null;
    target.divideOrganization = null;
    target.dnzwDetail = null;
    target.dnzwCon = null;
    target.divideDnzw = null;
    target.sszwhDetail = null;
    target.sszwhCon = null;
    target.divideSszwh = null;
    target.zdlyDetail = null;
    target.zdlyCon = null;
    target.divideZdly = null;
    target.hynbDetail = null;
    target.hynbCon = null;
    target.divideHynb = null;
    target.byxxDetail = null;
    target.byxxCon = null;
    target.divideByxx = null;
    target.xlDetail = null;
    target.xlCon = null;
    target.divideXl = null;
    target.xwDetail = null;
    target.xwCon = null;
    target.divideXw = null;
    target.yjlyDetail = null;
    target.yjlyCon = null;
    target.divideYjly = null;
    target.more = null;
    target.moreDetail = null;
    target.rightArraw10 = null;
    target.moreCon = null;
    target.devide10 = null;
    target.online = null;
    target.regionCon = null;
    target.regionDetail = null;
    target.devideRegion = null;
    target.mTitle = null;

    // Removing each listener drops the anonymous listener's reference to the activity; the held
    // views are then released as well.
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f0903f5.setOnClickListener(null);
    view7f0903f5 = null;
    view7f0903b6.setOnClickListener(null);
    view7f0903b6 = null;
    view7f0903f0.setOnClickListener(null);
    view7f0903f0 = null;
  }
}
