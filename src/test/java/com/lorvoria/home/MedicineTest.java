/*
 * Robolectric test of the medicine screen reached through OrganWorkActivity's static starter: it
 * switches among four tabs and presses the tv_apply button of whichever tab fragment is visible.
 * Screens.clicks runs before and after each test, and apply idles the main looper around every tab
 * click so each click is accepted. Two tabs' buttons start sharing activities, and the test checks
 * the toasts the other two show.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.OrganWorkActivity;
import com.lorvoria.home.view.activity.ShareCaoyaoActivity;
import com.lorvoria.home.view.activity.SharePrescriptionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Medicine pages: OrganWorkActivity's four tabs as the code builds them. */
@RunWith(RobolectricTestRunner.class)
public class MedicineTest {

    @Before
    @After
    public void clicks() throws Exception {
        Screens.clicks();
    }

    private static String apply(OrganWorkActivity screen, int tab) {
        // ButterKnife's click listeners take one click per looper turn
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(tab).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView button = null;
        // The tabs are fragments shown and hidden in one manager; the loop keeps the button of the
        // last non-hidden one, so button stays null and the click below throws if none is visible.
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                button = f.getView().findViewById(R.id.tv_apply);
            }
        }
        button.performClick();
        // The label is read after the click and returned so the test can assert it against the tab
        // it expects.
        return button.getText().toString();
    }

    @Test
    public void eachTabOffersItsAction() {
        Screens.Host home = Robolectric.buildActivity(Screens.Host.class).setup().get();
        // The starter is called from the host and its started intent is replayed into Robolectric,
        // so the screen receives exactly the extras the starter packs, here the title and 0.
        OrganWorkActivity.startOrganWorkActivity(home, "民革医家", 0);
        android.content.Intent start = shadowOf(home).getNextStartedActivity();
        OrganWorkActivity screen = Robolectric.buildActivity(OrganWorkActivity.class, start).setup().get();
        assertEquals("民革医家", ((TextView) screen.findViewById(R.id.title)).getText().toString());

        apply(screen, R.id.tv_mzy);
        assertEquals("申请入驻", ShadowToast.getTextOfLatestToast());
        assertEquals("分享药方", apply(screen, R.id.tv_yaof));
        assertEquals(SharePrescriptionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("分享草药", apply(screen, R.id.tv_caoy));
        assertEquals(ShareCaoyaoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        apply(screen, R.id.tv_kanb);
        assertEquals("发布病症", ShadowToast.getTextOfLatestToast());
    }
}
