package com.gardelor.kidslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The app starts on its splash screen and shows Home after 2.5 s. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsOnSplashAndShowsHome() {
        // Sounds last 100 ms. The looping background music gets ten minutes: Robolectric's player
        // schedules a looping sound's next round twice at each loop, so a short loop floods the
        // looper.
        DataSource music = DataSource.toDataSource("android.resource://com.gardelor.kidslearning/" + R.raw.audio_bg_music);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(dataSource.equals(music) ? 600000 : 100, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.id.splashFragment, AppFlow.destination(activity));
        assertTrue(AppFlow.shown(activity, R.id.imv_splash_logo));

        AppFlow.idle(2500);

        assertEquals(R.id.homeFragment, AppFlow.destination(activity));
        RecyclerView modules = activity.findViewById(R.id.frg_home_rcv_modules);
        assertEquals(11, modules.getAdapter().getItemCount());
        assertTrue(AppFlow.shown(activity, R.id.lay_toolbar_imv_settings));
        assertTrue(AppFlow.shown(activity, R.id.lay_toolbar_toggle_music));
        assertTrue(AppFlow.shown(activity, R.id.frg_home_ll_remove_ads_container));
        assertFalse(AppFlow.shown(activity, R.id.backBtn));
    }
}
