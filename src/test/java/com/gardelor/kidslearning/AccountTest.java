/*
 * Drives the account screens through AppFlow from a fresh MainActivity made in startApp, tapping
 * as a child would and idling the main looper so navigation and posted work finish. Each test
 * checks both what the screen shows and what lands in the app's default SharedPreferences: the age
 * picked on the set-age screen, the help entry with no mail app installed, the avatar chosen on
 * the profile screen, and the sign-up dialog refusing an empty form before saving a valid user.
 */
package com.gardelor.kidslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.gardelor.kidslearning.Dialogs.SignUpDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account: settings and set age, profile (avatar), sign-up, reached from Home as a child would.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private MainActivity activity;

    @Before
    public void startApp() {
        activity = AppFlow.start();
    }

    /**
     * Opens the preferences file named after the package plus "_preferences", the file Android's
     * default shared preferences use, so the test reads exactly what the screens stored.
     */
    private SharedPreferences prefs() {
        return activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void settingsEditAgeStoresTheAgeAndMyInfoShowsIt() {
        AppFlow.tap(activity, R.id.lay_toolbar_imv_settings);
        assertEquals(R.id.settingsFragment, AppFlow.destination(activity));
        assertTrue(AppFlow.shown(activity, R.id.frg_settings_webview));

        AppFlow.tap(activity, R.id.imv_edit);
        assertEquals(R.id.setAgeFragment, AppFlow.destination(activity));
        // Back to the lowest age: previous hides at 1.
        while (AppFlow.shown(activity, R.id.imv_previous))
            AppFlow.tap(activity, R.id.imv_previous);
        // The middle of the three age boxes holds the current age, so after stepping all the way
        // down it reads 1.
        assertEquals("1", AppFlow.text(activity, R.id.txv_opt2));
        // Four steps up from 1 put 5 in the middle, with 4 and 6 on either side.
        for (int i = 0; i < 4; i++)
            AppFlow.tap(activity, R.id.imv_next);
        assertEquals("4", AppFlow.text(activity, R.id.txv_opt1));
        assertEquals("5", AppFlow.text(activity, R.id.txv_opt2));
        assertEquals("6", AppFlow.text(activity, R.id.txv_opt3));

        AppFlow.tap(activity, R.id.btn_done);

        assertEquals(R.id.settingsFragment, AppFlow.destination(activity));
        // The default 0 makes a missing key fail the check instead of passing by chance.
        assertEquals(5, prefs().getInt("key_user_age", 0));
        assertEquals("5 years old", AppFlow.text(activity, R.id.frg_settings_txv_age));
    }

    @Test
    public void settingsHelpWithoutAMailAppSaysSo() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // answers an intent, as on a device without a mail app; the screen must answer with a
        // toast and stay on settings.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppFlow.tap(activity, R.id.lay_toolbar_imv_settings);

        AppFlow.tap(activity, R.id.frg_settings_rl_menu_help);

        // The toast uses its own layout, so the message is read from that view's text field.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_txv_message);
        assertEquals("No App Available", message.getText().toString());
        assertEquals(R.id.settingsFragment, AppFlow.destination(activity));
    }

    @Test
    public void profilePickedAvatarIsStoredAndShownOnReturn() {
        AppFlow.tap(activity, R.id.lay_toolbar_imv_profile);
        assertEquals(R.id.profileFragment, AppFlow.destination(activity));

        // Position 2 is the third avatar, which is why the third avatar's drawable is expected.
        AppFlow.tapItem(activity, R.id.rcv_avatars, 2);
        assertEquals(R.drawable.img_avatar_3_unslctd, AppFlow.picture(activity, R.id.imv_selected_avatar));
        AppFlow.tap(activity, R.id.btn_done);

        assertEquals(R.id.homeFragment, AppFlow.destination(activity));
        // The preference holds the drawable resource id itself.
        assertEquals(R.drawable.img_avatar_3_unslctd, prefs().getInt("key_user_avatar", 0));
        // Reopening the profile must show the same avatar, so the choice outlives leaving the
        // screen.
        AppFlow.tap(activity, R.id.lay_toolbar_imv_profile);
        assertEquals(R.drawable.img_avatar_3_unslctd, AppFlow.picture(activity, R.id.imv_selected_avatar));
    }

    @Test
    public void signUpRefusesAnEmptyNameAndSavesAValidUser() {
        AppFlow.tap(activity, R.id.btn_register);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SignUpDialog);

        // All fields are still empty here; the short idle lets the toast post, and the dialog must
        // stay open.
        dialog.findViewById(R.id.btn_register).performClick();
        AppFlow.idle(100);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_txv_message);
        assertEquals("Please enter a name", message.getText().toString());
        assertTrue(dialog.isShowing());

        // A plus tag and a hyphenated domain are ordinary addresses.
        String email = "sam+" + System.nanoTime() + "@my-school.example.com";
        ((EditText) dialog.findViewById(R.id.name)).setText("Sam");
        ((EditText) dialog.findViewById(R.id.email)).setText(email);
        ((EditText) dialog.findViewById(R.id.password)).setText("secret1");
        ((EditText) dialog.findViewById(R.id.confirm_password)).setText("secret1");
        // The longer idle gives the registration time to finish before the dialog and preferences
        // are checked.
        dialog.findViewById(R.id.btn_register).performClick();
        AppFlow.idle(1000);

        // A successful sign-up closes the dialog and stores the name, the email and a logged-in
        // flag.
        assertFalse(dialog.isShowing());
        assertEquals("Sam", prefs().getString("key_user_name", null));
        assertEquals(email, prefs().getString("key_user_email", null));
        assertTrue(prefs().getBoolean("key_user_isloggedin", false));
    }
}
