/*
 * Wires a MineFragment's views to its fields and routes clicks from fourteen views to its single
 * onViewClicked handler, then undoes all of that in unbind. The constructor looks up each view in
 * source by layout id, casts it to the field's declared type and stores it on target. Clickable
 * views also get a debouncing listener and are kept in a private field of this class. unbind may
 * run only once, after the constructor, and it releases every target field and detaches every
 * listener the constructor installed.
 */
package com.lorvoria.home.view.fragment;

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

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its marker that the
     * bindings are already released.
     */
    private MineFragment target;

    /**
     * Each of these View fields keeps one clicked view only so unbind can remove its listener. The
     * target's own field for the same view is cleared separately, and three of these views
     * (finger_con, gesture_con, step_con) have no target field at all.
     */
    private View view2131296831;
    private View view2131297548;
    private View view2131296910;
    private View view2131297303;
    private View view2131296835;
    private View view2131296352;
    private View view2131296273;
    private View view2131296733;
    private View view2131297378;
    private View view2131297274;
    private View view2131296923;
    private View view2131296756;
    private View view2131296794;
    private View view2131297579;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // One local carries each clickable view through lookup, cast, field store and listener
        // install before the next lookup overwrites it.
        View view;
        target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageButton.class);
        target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        // topBack and the devide views are bound as plain View with no cast, so any widget class
        // at these ids is accepted.
        target.topBack = Utils.findRequiredView(source, R.id.top_back, "field 'topBack'");
        // For clickable views the lookup and the cast are split, so the uncast View can be kept in
        // a private field and given a listener. The description names both the field and the
        // method, so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.head_portrait, "field 'headPortrait' and method 'onViewClicked'");
        target.headPortrait = Utils.castView(view, R.id.head_portrait, "field 'headPortrait'", ImageView.class);
        view2131296831 = view;
        // DebouncingOnClickListener drops a click that arrives before the re-enable step posted
        // after the previous debounced click has run on the main thread. That state is shared by
        // all debounced listeners, so a quick tap on a second row is dropped too. The anonymous
        // class captures target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same handler with the clicked view p0, so that view is
                // the only thing that tells the fourteen sources apart.
                target.onViewClicked(p0);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.twoCode = Utils.findRequiredViewAsType(source, R.id.two_code, "field 'twoCode'", ImageView.class);
        target.phoneImg = Utils.findRequiredViewAsType(source, R.id.phone_img, "field 'phoneImg'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sign, "field 'sign' and method 'onViewClicked'");
        target.sign = Utils.castView(view, R.id.sign, "field 'sign'", TextView.class);
        view2131297548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
        target.pointImg = Utils.findRequiredViewAsType(source, R.id.point_img, "field 'pointImg'", ImageView.class);
        target.voteDetailNum = Utils.findRequiredViewAsType(source, R.id.vote_detail_num, "field 'voteDetailNum'", TextView.class);
        target.voteDetail = Utils.findRequiredViewAsType(source, R.id.vote_detail, "field 'voteDetail'", TextView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
        target.countDetail = Utils.findRequiredViewAsType(source, R.id.count_detail, "field 'countDetail'", TextView.class);
        target.voteService = Utils.findRequiredViewAsType(source, R.id.vote_service, "field 'voteService'", LinearLayout.class);
        target.devide1 = Utils.findRequiredView(source, R.id.devide_1, "field 'devide1'");
        target.devide2 = Utils.findRequiredView(source, R.id.devide_2, "field 'devide2'");
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
        target.rightArraw1 = Utils.findRequiredViewAsType(source, R.id.right_arraw_1, "field 'rightArraw1'", ImageView.class);
        // Only the *_con containers get listeners. Row labels such as info and password, and the
        // rightArraw images, are bound without one.
        view = Utils.findRequiredView(source, R.id.info_con, "field 'infoCon' and method 'onViewClicked'");
        target.infoCon = Utils.castView(view, R.id.info_con, "field 'infoCon'", ConstraintLayout.class);
        view2131296910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.devide3 = Utils.findRequiredView(source, R.id.devide_3, "field 'devide3'");
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextView.class);
        target.rightArraw2 = Utils.findRequiredViewAsType(source, R.id.right_arraw_2, "field 'rightArraw2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.password_con, "field 'passwordCon' and method 'onViewClicked'");
        target.passwordCon = Utils.castView(view, R.id.password_con, "field 'passwordCon'", ConstraintLayout.class);
        view2131297303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.devide4 = Utils.findRequiredView(source, R.id.devide_4, "field 'devide4'");
        target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", TextView.class);
        target.rightArraw3 = Utils.findRequiredViewAsType(source, R.id.right_arraw_3, "field 'rightArraw3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.history_con, "field 'historyCon' and method 'onViewClicked'");
        target.historyCon = Utils.castView(view, R.id.history_con, "field 'historyCon'", ConstraintLayout.class);
        view2131296835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.devide5 = Utils.findRequiredView(source, R.id.devide_5, "field 'devide5'");
        target.audit = Utils.findRequiredViewAsType(source, R.id.audit, "field 'audit'", TextView.class);
        target.rightArraw4 = Utils.findRequiredViewAsType(source, R.id.right_arraw_4, "field 'rightArraw4'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.audit_con, "field 'auditCon' and method 'onViewClicked'");
        target.auditCon = Utils.castView(view, R.id.audit_con, "field 'auditCon'", ConstraintLayout.class);
        view2131296352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.devide6 = Utils.findRequiredView(source, R.id.devide_6, "field 'devide6'");
        target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
        target.rightArraw5 = Utils.findRequiredViewAsType(source, R.id.right_arraw_5, "field 'rightArraw5'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.about_con, "field 'aboutCon' and method 'onViewClicked'");
        target.aboutCon = Utils.castView(view, R.id.about_con, "field 'aboutCon'", ConstraintLayout.class);
        view2131296273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.devide7 = Utils.findRequiredView(source, R.id.devide_7, "field 'devide7'");
        target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", TextView.class);
        target.rightArraw6 = Utils.findRequiredViewAsType(source, R.id.right_arraw_6, "field 'rightArraw6'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.exit_con, "field 'exitCon' and method 'onViewClicked'");
        target.exitCon = Utils.castView(view, R.id.exit_con, "field 'exitCon'", ConstraintLayout.class);
        view2131296733 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.devide8 = Utils.findRequiredView(source, R.id.devide_8, "field 'devide8'");
        target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", TextView.class);
        target.rightArrawQrcode = Utils.findRequiredViewAsType(source, R.id.right_arraw_qrcode, "field 'rightArrawQrcode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.qrcode_con, "field 'qrcodeCon' and method 'onViewClicked'");
        target.qrcodeCon = Utils.castView(view, R.id.qrcode_con, "field 'qrcodeCon'", ConstraintLayout.class);
        view2131297378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.devideQrcode = Utils.findRequiredView(source, R.id.devide_qrcode, "field 'devideQrcode'");
        target.devideOpinion = Utils.findRequiredView(source, R.id.devide_opinion, "field 'devideOpinion'");
        target.rightArraw7 = Utils.findRequiredViewAsType(source, R.id.right_arraw_7, "field 'rightArraw7'", ImageView.class);
        // Here the opinion field is the clickable ConstraintLayout itself, whereas the other rows
        // put their container in a field ending in Con.
        view = Utils.findRequiredView(source, R.id.opinion, "field 'opinion' and method 'onViewClicked'");
        target.opinion = Utils.castView(view, R.id.opinion, "field 'opinion'", ConstraintLayout.class);
        view2131297274 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.interaction_con, "field 'interaction_con' and method 'onViewClicked'");
        target.interaction_con = Utils.castView(view, R.id.interaction_con, "field 'interaction_con'", ConstraintLayout.class);
        view2131296923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // finger_con, gesture_con and step_con get a listener but no field on target. Their
        // description names only the method, and unbind clears no target field for them.
        view = Utils.findRequiredView(source, R.id.finger_con, "method 'onViewClicked'");
        view2131296756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gesture_con, "method 'onViewClicked'");
        view2131296794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.step_con, "method 'onViewClicked'");
        view2131297579 = view;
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
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set on target is reset to null, so the fragment keeps no
        // reference to these views after unbinding. Code that reads them afterwards gets null.
        target.leftBack = null;
        target.titleTopLevel = null;
        target.title = null;
        target.llRight = null;
        target.topBack = null;
        target.headPortrait = null;
        target.name = null;
        target.twoCode = null;
        target.phoneImg = null;
        target.phone = null;
        target.sign = null;
        target.point = null;
        target.pointImg = null;
        target.voteDetailNum = null;
        target.voteDetail = null;
        target.countTv = null;
        target.countDetail = null;
        target.voteService = null;
        target.devide1 = null;
        target.devide2 = null;
        target.info = null;
        target.rightArraw1 = null;
        target.infoCon = null;
        target.devide3 = null;
        target.password = null;
        target.rightArraw2 = null;
        target.passwordCon = null;
        target.devide4 = null;
        target.history = null;
        target.rightArraw3 = null;
        target.historyCon = null;
        target.devide5 = null;
        target.audit = null;
        target.rightArraw4 = null;
        target.auditCon = null;
        target.devide6 = null;
        target.about = null;
        target.rightArraw5 = null;
        target.aboutCon = null;
        target.devide7 = null;
        target.exit = null;
        target.rightArraw6 = null;
        target.exitCon = null;
        target.devide8 = null;
        target.qrcode = null;
        target.rightArrawQrcode = null;
        target.qrcodeCon = null;
        target.devideQrcode = null;
        target.devideOpinion = null;
        target.rightArraw7 = null;
        target.opinion = null;
        target.interaction_con = null;

        // Each listener is detached while its field still holds the view; swapping the two lines
        // would throw a NullPointerException. Without the detach, the view would keep the
        // anonymous listener, and through it the captured fragment, reachable.
        view2131296831.setOnClickListener(null);
        view2131296831 = null;
        view2131297548.setOnClickListener(null);
        view2131297548 = null;
        view2131296910.setOnClickListener(null);
        view2131296910 = null;
        view2131297303.setOnClickListener(null);
        view2131297303 = null;
        view2131296835.setOnClickListener(null);
        view2131296835 = null;
        view2131296352.setOnClickListener(null);
        view2131296352 = null;
        view2131296273.setOnClickListener(null);
        view2131296273 = null;
        view2131296733.setOnClickListener(null);
        view2131296733 = null;
        view2131297378.setOnClickListener(null);
        view2131297378 = null;
        view2131297274.setOnClickListener(null);
        view2131297274 = null;
        view2131296923.setOnClickListener(null);
        view2131296923 = null;
        view2131296756.setOnClickListener(null);
        view2131296756 = null;
        view2131296794.setOnClickListener(null);
        view2131296794 = null;
        // This is the last of the fourteen pairs. A new clickable view needs its own pair here as
        // well as its lookup in the constructor.
        view2131297579.setOnClickListener(null);
        view2131297579 = null;
    }
}
