/*
 * Wires the views of ShowOrHideActivity's layout into that activity's fields and hooks its back
 * button to target.back(), then undoes all of that on unbind. The two-argument constructor looks
 * up each view by resource id under the given root, and Utils.findRequiredViewAsType fails if a
 * view is absent or of the wrong class. The one-argument form uses the activity window's decor
 * view as that root. unbind may run once: it clears the target reference first, so a second call
 * throws, then nulls every field it set and detaches the click listener.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class ShowOrHideActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set in the constructor and nulled by unbind, which uses
     * that null to detect a repeated unbind.
     */
    private ShowOrHideActivity target;

    /**
     * The back view that received the click listener, kept here so unbind can remove the listener,
     * since the activity has no field for this view.
     */
    private View view2131296998;

    @UiThread
    public ShowOrHideActivity_ViewBinding(ShowOrHideActivity target) {
        // Delegates with the decor view as the search root, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowOrHideActivity_ViewBinding(final ShowOrHideActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not the declared
        // class, so the layout and these field types must change together; the description string
        // is only used in that error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.sexDetail = Utils.findRequiredViewAsType(source, R.id.sex_detail, "field 'sexDetail'", TextView.class);
        target.swich1 = Utils.findRequiredViewAsType(source, R.id.swich1, "field 'swich1'", Switch.class);
        target.yearDetail = Utils.findRequiredViewAsType(source, R.id.year_detail, "field 'yearDetail'", TextView.class);
        target.swich2 = Utils.findRequiredViewAsType(source, R.id.swich2, "field 'swich2'", Switch.class);
        target.phoneDetail = Utils.findRequiredViewAsType(source, R.id.phone_detail, "field 'phoneDetail'", TextView.class);
        target.swich3 = Utils.findRequiredViewAsType(source, R.id.swich3, "field 'swich3'", Switch.class);
        target.jobDetail = Utils.findRequiredViewAsType(source, R.id.job_detail, "field 'jobDetail'", TextView.class);
        target.swich5 = Utils.findRequiredViewAsType(source, R.id.swich5, "field 'swich5'", Switch.class);
        target.swich9 = Utils.findRequiredViewAsType(source, R.id.swich9, "field 'swich9'", Switch.class);
        target.swich10 = Utils.findRequiredViewAsType(source, R.id.swich10, "field 'swich10'", Switch.class);
        target.companyDetail = Utils.findRequiredViewAsType(source, R.id.company_detail, "field 'companyDetail'", TextView.class);
        target.swich6 = Utils.findRequiredViewAsType(source, R.id.swich6, "field 'swich6'", Switch.class);
        target.organizationDetail = Utils.findRequiredViewAsType(source, R.id.organization_detail, "field 'organizationDetail'", TextView.class);
        target.swichOrganization = Utils.findRequiredViewAsType(source, R.id.swich_organization, "field 'swichOrganization'", Switch.class);
        target.dnzwDetail = Utils.findRequiredViewAsType(source, R.id.dnzw_detail, "field 'dnzwDetail'", TextView.class);
        target.swichDnzw = Utils.findRequiredViewAsType(source, R.id.swich_dnzw, "field 'swichDnzw'", Switch.class);
        target.sszwhDetail = Utils.findRequiredViewAsType(source, R.id.sszwh_detail, "field 'sszwhDetail'", TextView.class);
        target.swichSszwh = Utils.findRequiredViewAsType(source, R.id.swich_sszwh, "field 'swichSszwh'", Switch.class);
        target.zdlyDetail = Utils.findRequiredViewAsType(source, R.id.zdly_detail, "field 'zdlyDetail'", TextView.class);
        target.swichZdly = Utils.findRequiredViewAsType(source, R.id.swich_zdly, "field 'swichZdly'", Switch.class);
        target.hynbDetail = Utils.findRequiredViewAsType(source, R.id.hynb_detail, "field 'hynbDetail'", TextView.class);
        target.swichHynb = Utils.findRequiredViewAsType(source, R.id.swich_hynb, "field 'swichHynb'", Switch.class);
        target.byxxDetail = Utils.findRequiredViewAsType(source, R.id.byxx_detail, "field 'byxxDetail'", TextView.class);
        target.swichByxx = Utils.findRequiredViewAsType(source, R.id.swich_byxx, "field 'swichByxx'", Switch.class);
        target.xlDetail = Utils.findRequiredViewAsType(source, R.id.xl_detail, "field 'xlDetail'", TextView.class);
        target.swichXl = Utils.findRequiredViewAsType(source, R.id.swich_xl, "field 'swichXl'", Switch.class);
        target.xwDetail = Utils.findRequiredViewAsType(source, R.id.xw_detail, "field 'xwDetail'", TextView.class);
        target.swichXw = Utils.findRequiredViewAsType(source, R.id.swich_xw, "field 'swichXw'", Switch.class);
        target.yjlyDetail = Utils.findRequiredViewAsType(source, R.id.yjly_detail, "field 'yjlyDetail'", TextView.class);
        target.swichYjly = Utils.findRequiredViewAsType(source, R.id.swich_yjly, "field 'swichYjly'", Switch.class);
        target.workDetail = Utils.findRequiredViewAsType(source, R.id.work_detail, "field 'workDetail'", TextView.class);
        target.email_detail = Utils.findRequiredViewAsType(source, R.id.email_detail, "field 'email_detail'", TextView.class);
        target.swich7 = Utils.findRequiredViewAsType(source, R.id.swich7, "field 'swich7'", Switch.class);
        target.societyDetail = Utils.findRequiredViewAsType(source, R.id.society_detail, "field 'societyDetail'", TextView.class);
        target.swich8 = Utils.findRequiredViewAsType(source, R.id.swich8, "field 'swich8'", Switch.class);
        View view;
        // The back view is only looked up to attach its click handler, so no activity field
        // receives it, but a layout without it still throws.
        view = Utils.findRequiredView(source, R.id.left_back, "method 'back'");
        view2131296998 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so rapid taps call back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads into a local before clearing the field, so the nulling below still reaches the
        // activity while a repeated call finds null and throws.
        ShowOrHideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any activity code that runs after
        // unbind must not touch them.
        target.title = null;
        target.sexDetail = null;
        target.swich1 = null;
        target.yearDetail = null;
        target.swich2 = null;
        target.phoneDetail = null;
        target.swich3 = null;
        target.jobDetail = null;
        target.swich5 = null;
        target.swich9 = null;
        target.swich10 = null;
        target.companyDetail = null;
        target.swich6 = null;
        target.organizationDetail = null;
        target.swichOrganization = null;
        target.dnzwDetail = null;
        target.swichDnzw = null;
        target.sszwhDetail = null;
        target.swichSszwh = null;
        target.zdlyDetail = null;
        target.swichZdly = null;
        target.hynbDetail = null;
        target.swichHynb = null;
        target.byxxDetail = null;
        target.swichByxx = null;
        target.xlDetail = null;
        target.swichXl = null;
        target.xwDetail = null;
        target.swichXw = null;
        target.yjlyDetail = null;
        target.swichYjly = null;
        target.workDetail = null;
        target.email_detail = null;
        target.swich7 = null;
        target.societyDetail = null;
        target.swich8 = null;

        // Removing the listener drops the anonymous listener's hold on target, so the view no
        // longer refers back to the activity.
        view2131296998.setOnClickListener(null);
        view2131296998 = null;
    }
}
