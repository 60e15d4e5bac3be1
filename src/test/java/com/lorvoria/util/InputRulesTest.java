/*
 * Checks the validators behind the app's forms, and how Utils.JumpFinger routes a server state,
 * using fixed examples. The validators cover mobiles, identity numbers, landlines, postcodes,
 * mailboxes and Chinese characters. JumpFinger is judged by its return value and by the intents it
 * starts on the Robolectric application.
 */
package com.lorvoria.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.utils.RegexpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The checks of login, phone binding, meeting sign-up and the information form, and the state
 * rule every server answer passes through.
 */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    @Test
    public void mobileNumbersAreElevenDigitsStartingWith13To19() {
        assertTrue(PhoneNumberMatchUtils.isMobileExact("13812345678"));
        assertTrue(RegexpUtils.isMobile("19912345678"));
        // A second digit of 2 fails, and so do ten digits and embedded spaces.
        assertFalse(PhoneNumberMatchUtils.isMobileExact("12812345678"));
        assertFalse(PhoneNumberMatchUtils.isMobileExact("1381234567"));
        assertFalse(PhoneNumberMatchUtils.isMobileExact("138 1234 5678"));
        assertFalse(PhoneNumberMatchUtils.isMobileExact(""));
    }

    @Test
    public void idCardsNeedAValidBirthDateAndCheckDigit() {
        // Upper- and lower-case X check digits both pass, as does the 15-digit form. A changed
        // check digit, an impossible birth month, 17 digits and null all fail.
        assertTrue(PhoneNumberMatchUtils.isIDCard("11010519491231002X"));
        assertTrue(PhoneNumberMatchUtils.isIDCard("11010519491231002x"));
        assertTrue(PhoneNumberMatchUtils.isIDCard("440524198001010013"));
        assertTrue(PhoneNumberMatchUtils.isIDCard("110105491231002"));
        assertFalse(PhoneNumberMatchUtils.isIDCard("110105194912310021"));
        assertFalse(PhoneNumberMatchUtils.isIDCard("110105194913310029"));
        assertFalse(PhoneNumberMatchUtils.isIDCard("11010519491231002"));
        assertFalse(PhoneNumberMatchUtils.isIDCard(null));
    }

    @Test
    public void formPhonesPostcodesAndMailboxes() {
        // Landlines pass with or without the hyphen after the area code, or as a 7-digit local
        // number; 5 digits fail.
        assertTrue(RegexpUtils.IsTelephone("010-62345678"));
        assertTrue(RegexpUtils.IsTelephone("07556234567"));
        assertTrue(RegexpUtils.IsTelephone("6234567"));
        assertFalse(RegexpUtils.IsTelephone("12345"));
        // Postcodes need exactly six digits.
        assertTrue(RegexpUtils.isZipNO("010000"));
        assertFalse(RegexpUtils.isZipNO("10000"));
        // The mailbox domain needs at least one dot.
        assertTrue(SoftInputUtils.isValidEmail("li.ming@example.com.cn"));
        assertFalse(SoftInputUtils.isValidEmail("li.ming@example"));
        assertTrue(RegexpUtils.isChinese('党'));
        assertFalse(RegexpUtils.isChinese('a'));
    }

    @Test
    public void storedPhonesAreBase64() {
        String stored = MyBase64Utils.stringToBase64("13812345678");
        // Phones are stored Base64-encoded, and decoding null gives an empty string.
        assertEquals("13812345678", Utils.getDecodePhone(stored));
        assertEquals("", Utils.getDecodePhone(null));
    }

    @Test
    public void expiredTokenAndOtherDeviceAnswersLeadToTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // State "1" with true returns 1 and starts no screen.
        assertEquals(1, Utils.JumpFinger(app, "1", true));
        assertNull(shadowOf(app).getNextStartedActivity());

        // An expired token returns 0 and opens the login screen. Once fingerOpenOrClose is set, it
        // opens the fingerprint login instead. Each read consumes one queued intent.
        assertEquals(0, Utils.JumpFinger(app, Utils.STATE_TOKEN_EXPIRED, false));
        assertEquals("com.lorvoria.login.view.LoginActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        SharedPreferencesUtils.setParam(app, "fingerOpenOrClose", true);
        assertEquals(0, Utils.JumpFinger(app, Utils.STATE_TOKEN_EXPIRED, false));
        assertEquals("com.garvarel.activity.FingerLoginActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A login from another device returns 0 and opens the tip dialog activity.
        assertEquals(0, Utils.JumpFinger(app, Utils.STATE_OTHER_DEVICE, false));
        Intent notice = shadowOf(app).getNextStartedActivity();
        assertEquals("com.lorvoria.login.view.TipDialogActivity", notice.getComponent().getClassName());
    }
}
