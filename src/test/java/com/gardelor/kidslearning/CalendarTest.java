/*
 * Opens the Emotions, Days and Months screens from Home and checks them. Emotions is checked by
 * text and picture before and after a next tap. For Days and Months, openAndListen taps the tile
 * and runs the main looper one task at a time, writing down every new media player in Defaults
 * together with whether touch is on and which letter box shows its star; spelling builds the list
 * such a run should produce. The months test then waits for the Lottie animation to load.
 */
package com.gardelor.kidslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Home > Emotions, Days and Months. Days and months spell their name letter by letter, each sound
 * starting when the one before it completes.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * Adapter positions of the tiles in Home's list.
     */
    private static final int HOME_EMOTIONS = 7, HOME_DAYS = 9, HOME_MONTHS = 10;

    private MainActivity activity;

    @Before
    public void startApp() {
        activity = AppFlow.start();
    }

    /**
     * Touch counts as on only while the click-blocking view is GONE.
     */
    private boolean touchEnabled() {
        return activity.findViewById(R.id.disableClickView).getVisibility() == View.GONE;
    }

    /**
     * Taps a Home tile, then runs the main looper one task at a time (the card's animations keep
     * frames coming, so a timed idle could pass the whole spelling at once) until touch is on
     * again. Each new sound is written down as "sound resource, touch on, the letter box whose star
     * shows (-1 for none)".
     */
    private List<String> openAndListen(int homeTile) {
        // The tile is clicked directly rather than through AppFlow.tap, whose 100 ms idle could
        // run part of the spelling before listening starts.
        RecyclerView home = activity.findViewById(R.id.frg_home_rcv_modules);
        home.scrollToPosition(homeTile);
        AppFlow.idle(0);
        home.findViewHolderForAdapterPosition(homeTile).itemView.performClick();
        List<String> heard = new ArrayList<>();
        // Every sound replaces Defaults.mediaPlayer, so a change of object by identity marks a new
        // sound.
        MediaPlayer last = Defaults.mediaPlayer;
        // Touch is already on at Home, so the heard.isEmpty check keeps the loop going until the
        // first sound; 3000 tasks bound the wait if touch never comes back.
        for (int step = 0; step < 3000 && (heard.isEmpty() || !touchEnabled()); step++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            if (Defaults.mediaPlayer != last) {
                last = Defaults.mediaPlayer;
                heard.add(shadowOf(last).getSourceResId() + "," + touchEnabled() + "," + starShown());
            }
        }
        return heard;
    }

    /**
     * The index of the first letter box with a visible star, or -1 when there is no card or no
     * star.
     */
    private int starShown() {
        ViewGroup card = activity.findViewById(R.id.frg_shape_learn_ll_white_card);
        if (card == null) return -1;
        for (int i = 0; i < card.getChildCount(); i++) {
            if (card.getChildAt(i).findViewById(R.id.img_star).getVisibility() == View.VISIBLE) return i;
        }
        return -1;
    }

    /**
     * For Monday this gives 8 entries: the name with touch off and no star, the six letters with
     * stars 0 to 5, then the name again with touch on.
     */
    private static List<String> spelling(int nameSound, int... letterSounds) {
        List<String> expected = new ArrayList<>();
        expected.add(nameSound + ",false,-1");
        for (int i = 0; i < letterSounds.length; i++) expected.add(letterSounds[i] + ",false," + i);
        expected.add(nameSound + ",true,-1");
        return expected;
    }

    @Test
    public void emotions_nextShowsTheNextCard() {
        AppFlow.tapItem(activity, R.id.frg_home_rcv_modules, HOME_EMOTIONS);
        AppFlow.idle(1000);
        assertEquals("Sad | sæd", AppFlow.text(activity, R.id.frg_emotions_txv_title));
        assertEquals("I am sad", AppFlow.text(activity, R.id.txt_2));
        assertEquals(R.drawable.img_emotion_sad, AppFlow.picture(activity, R.id.frg_emotions_imv));

        AppFlow.tap(activity, R.id.imv_next);

        assertEquals("Annoyed | uh·noyd", AppFlow.text(activity, R.id.frg_emotions_txv_title));
        assertEquals("I am annoyed", AppFlow.text(activity, R.id.txt_2));
        assertEquals(R.drawable.img_emotion_annoyed, AppFlow.picture(activity, R.id.frg_emotions_imv));
    }

    @Test
    public void days_spellTheDayLetterByLetterWithTouchOffUntilTheEnd() {
        List<String> heard = openAndListen(HOME_DAYS);

        assertEquals(spelling(R.raw.monday, R.raw.alpha_phonic_m, R.raw.alpha_phonic_o, R.raw.alpha_phonic_n,
                R.raw.alpha_phonic_d, R.raw.alpha_phonic_a, R.raw.alpha_phonic_y), heard);
        ViewGroup card = activity.findViewById(R.id.frg_shape_learn_ll_white_card);
        // One box per letter of MONDAY.
        assertEquals(6, card.getChildCount());

        MediaPlayer lastLetter = Defaults.mediaPlayer;
        // Box 2 is the N, so its phonic sound is expected.
        card.getChildAt(2).findViewById(R.id.rl_alphabet_container).performClick();
        AppFlow.idle(10);
        assertEquals(R.raw.alpha_phonic_n, shadowOf(Defaults.mediaPlayer).getSourceResId());
        // The new sound releases the one before it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(lastLetter).getState());
    }

    @Test
    public void months_spellTheMonthLetterByLetterWithItsPictureAndAnimation() {
        List<String> heard = openAndListen(HOME_MONTHS);

        assertEquals(spelling(R.raw.january, R.raw.alpha_phonic_j, R.raw.alpha_phonic_a, R.raw.alpha_phonic_n,
                R.raw.alpha_phonic_u, R.raw.alpha_phonic_a, R.raw.alpha_phonic_r, R.raw.alpha_phonic_y), heard);
        assertEquals("First month of the year", AppFlow.text(activity, R.id.frg_month_txv_title));
        assertEquals(R.drawable.img_bg_january, AppFlow.picture(activity, R.id.bg_img));
        ViewGroup card = activity.findViewById(R.id.frg_shape_learn_ll_white_card);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < card.getChildCount(); i++) {
            letters.append(((TextView) card.getChildAt(i).findViewById(R.id.txv_alphabet)).getText());
        }
        assertEquals("JANUARY", letters.toString());

        LottieAnimationView animation = activity.findViewById(R.id.animationView);
        // The composition loads off the main thread, so each of up to 100 rounds both idles the
        // main looper and sleeps 20 ms of real time.
        for (int wait = 0; wait < 100 && animation.getComposition() == null; wait++) {
            AppFlow.idle(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertNotNull(animation.getComposition());
    }
}
