/*
 * Checks how the app starts under Robolectric. It covers the splash screen handing over to Home,
 * the Home toolbar and module list, the music toggle, and the force-update dialog that remote
 * config can request. The first test builds the activity itself to see the splash screen before
 * idling. The others start through AppFlow.start. The force-update test sets remote config values
 * before the app starts and empties them again in finally, whether its checks pass or not.
 */
package com.gardelor.kidslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gardelor.kidslearning.Dialogs.ForceUpdateDialog;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.Map;

/** The app starts on its splash screen and shows Home after 2.5 s, with force update when remote config asks. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsOnSplashAndShowsHome() {
        // Sounds last 100 ms. The looping background music gets ten minutes: Robolectric's player
        // schedules a looping sound's next round twice at each loop, so a short loop floods the
        // looper.
        DataSource music = DataSource.toDataSource("android.resource://com.gardelor.kidslearning/" + R.raw.audio_bg_music);
        // Durations are chosen by comparing each player's DataSource with the background music's
        // resource URI.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(dataSource.equals(music) ? 600000 : 100, 0));
        // setup() creates, starts and resumes the activity without idling, so the splash screen is
        // still current.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = app.get();
        assertEquals(R.id.splashFragment, AppFlow.destination(activity));
        assertTrue(AppFlow.shown(activity, R.id.imv_splash_logo));

        AppFlow.idle(2500);

        assertEquals(R.id.homeFragment, AppFlow.destination(activity));
        RecyclerView modules = activity.findViewById(R.id.frg_home_rcv_modules);
        // Home lists eleven modules.
        assertEquals(11, modules.getAdapter().getItemCount());
        assertTrue(AppFlow.shown(activity, R.id.lay_toolbar_imv_settings));
        assertTrue(AppFlow.shown(activity, R.id.lay_toolbar_toggle_music));
        assertTrue(AppFlow.shown(activity, R.id.frg_home_ll_remove_ads_container));
        assertFalse(AppFlow.shown(activity, R.id.backBtn));
        // No remote value asks for an update; the banner is requested but never fills.
        assertNull(ShadowDialog.getLatestDialog());
        LinearLayout banner = activity.findViewById(R.id.ll_add_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());

        // Closed within two seconds of Home, the app leaves no delayed work that fails.
        app.pause().stop().destroy();
        // Idling after destroy runs any work still pending, and that work must not throw.
        AppFlow.idle(2000);
    }

    @Test
    public void musicToggleStopsTheBackgroundMusicAndShowsItsState() {
        MainActivity activity = AppFlow.start();
        CheckBox toggle = activity.findViewById(R.id.lay_toolbar_toggle_music);
        assertTrue(toggle.isChecked());
        assertTrue(Defaults.bgmMediaPlayer.isPlaying());
        // The toggle's current drawable state while checked, kept to compare after the tap.
        Drawable.ConstantState on = toggle.getButtonDrawable().getCurrent().getConstantState();

        AppFlow.tap(activity, R.id.lay_toolbar_toggle_music);

        assertFalse(Defaults.bgmMediaPlayer.isPlaying());
        // The tap also clears the shared flag that allows background music.
        assertFalse(Defaults.getInstance().isBgmPlaybackAllowed);
        assertNotEquals(on, toggle.getButtonDrawable().getCurrent().getConstantState());
    }

    @Test
    public void forceUpdateFromRemoteConfigShowsOverHomeAndOpensTheStorePage() {
        Map<String, Object> config = new HashMap<>();
        config.put("shouldShowForceUpdate", true);
        config.put("isForceUpdateCancelable", false);
        // The values are set before the app starts, so they are read at launch.
        Defaults.getInstance().mFirebaseRemoteConfig.setDefaultsAsync(config);
        try {
            MainActivity activity = AppFlow.start();

            assertEquals(R.id.homeFragment, AppFlow.destination(activity));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ForceUpdateDialog);
            assertTrue(dialog.isShowing());
            // When the update is not cancelable, the cancel button is hidden.
            assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
            dialog.findViewById(R.id.btn_update).performClick();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // Update opens the app's store page by a market URI.
            assertEquals("market://details?id=com.gardelor.kidslearning", store.getDataString());
        } finally {
            // The remote-config stand-in outlives a test under Robolectric.
            Defaults.getInstance().mFirebaseRemoteConfig.setDefaultsAsync(new HashMap<>());
        }
    }
}
