/*
 * Shows the days of the week one at a time on a card: it builds a row of letter tiles for the
 * current day and plays that day's audio. init fills a fixed list of seven days, each holding its
 * spelled letters with their sound and image resources, and onViewCreated then moves from the
 * start index -1 to day 0. Each move through updateView turns touch off, rebuilds the tiles once
 * the card is laid out, and plays the day's name either at once or after an interstitial ad closes
 * or fails. The fragment registers as the shared media player's completion listener, so each
 * finished clip makes onCompletion highlight and sound the next letter, and touch is re-enabled
 * when the letters run out. currentIndex, alphabetPos and the card's child views are the state
 * these callbacks share.
 */
package com.gardelor.kidslearning.Fragments.Days;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gardelor.kidslearning.Utils.ScreenInflater;

import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_Days;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;

public class ModuleDaysFragment extends Fragment implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    public View screenView;

    /**
     * Index into lstDays of the day on screen; it is -1 between init and the first
     * updateView(true), so that call lands on 0.
     */
    public int currentIndex;
    /**
     * Last valid index into lstDays, set at the end of init (6 for the seven days built there).
     */
    public int highestIndex;
    public LinearLayout llWhiteCard;
    public LinearLayout imvPrevious;
    public LinearLayout imvNext;
    public RelativeLayout imvListen;
    public ImageView imvBg;

    /**
     * Position in the current day's letters during spell-out: -1 while the day name plays, then
     * 0..size-1 as each letter sounds; it reaches size once the sequence ends.
     */
    public int alphabetPos;

    public ArrayList<VModel_Days> lstDays;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init runs before bindViews and before any updateView call, so lstDays and highestIndex
        // are ready when onViewCreated moves to the first day.
        screenView = ScreenInflater.inflate("Home", inflater, R.layout.fragment_module_days, container, false);
        init();
        bindViews(screenView);
        return screenView;
    }

    private void bindViews(View view) {
        llWhiteCard = view.findViewById(R.id.frg_shape_learn_ll_white_card);
        imvPrevious = view.findViewById(R.id.imv_previous);
        imvNext = view.findViewById(R.id.imv_next);
        imvListen = view.findViewById(R.id.frg_shapes_imv_listen);
        imvBg = view.findViewById(R.id.bg_img);

        // All four views share this fragment's onClick, which tells them apart by view id.
        imvBg.setOnClickListener(this);
        imvPrevious.setOnClickListener(this);
        imvNext.setOnClickListener(this);
        imvListen.setOnClickListener(this);
    }

    private void updateView(boolean next) {
        // Bails out when the fragment is detached, because the ad call and animations below need
        // requireActivity().
        if (getActivity() == null || !isAdded()) return;
        // Touch stays off for the whole day name and letter sequence and is only turned back on at
        // the end of onCompletion.
        Defaults.getInstance().enableTouch(false);

        // Stepping in either direction means the opposite button must be reachable again, so it is
        // made visible before the bounds check hides one of them.
        if (next) {
            currentIndex += 1;
            imvPrevious.setVisibility(View.VISIBLE);
        } else {
            currentIndex -= 1;
            imvNext.setVisibility(View.VISIBLE);
        }

        // Hides next on the last day and previous on the first. With seven days, index 6 hides
        // next and index 0 hides previous. If the list had one day, only the first branch would
        // run and previous would stay as set above.
        if (currentIndex == highestIndex) {
            imvNext.setVisibility(View.GONE);
        } else if (currentIndex == 0) {
            imvPrevious.setVisibility(View.GONE);
        }

        // Tile building is posted so it runs after layout, when llWhiteCard.getWidth() returns the
        // measured width and not 0 as it can before the first pass.
        llWhiteCard.post(new Runnable() {
            @Override
            public void run() {
                // Clears the previous day's tiles so child indices line up with letter indices;
                // onCompletion relies on getChildAt(i) being letter i.
                llWhiteCard.removeAllViews();
                for (int i = 0; i < lstDays.get(currentIndex).getLstDayAlphabets().size(); i++) {
                    int parentWidth = llWhiteCard.getWidth();
                    View alphaView = getLayoutInflater().inflate(R.layout.lay_itm_day_alphabet, null, false);

                    RelativeLayout rlAlphabetContainer = alphaView.findViewById(R.id.rl_alphabet_container);
                    // Each tile is a square one ninth of the card's width. A 900 px card gives 100
                    // x 100 tiles, so Wednesday's nine letters fill the row and the shorter days
                    // leave space.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(parentWidth / 9, parentWidth / 9);
                    rlAlphabetContainer.setLayoutParams(lp);

                    ImageView imvAlphabet = alphaView.findViewById(R.id.txv_alphabet);
                    imvAlphabet.setImageResource(lstDays.get(currentIndex).getLstDayAlphabets().get(i).getAlphabetImageResource());

                    // Copies the loop index into an effectively final local so the click listener
                    // can capture it.
                    int finalI = i;
                    rlAlphabetContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            view.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small));
                            // Tapping a tile plays only that letter's sound, looked up with the
                            // currentIndex in effect at tap time.
                            Defaults.getInstance().playMedia(lstDays.get(currentIndex).getLstDayAlphabets().get(finalI).getAlphabetAudioResource());
                            imvAlphabet.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_roll_zoom));
                        }
                    });
                    llWhiteCard.addView(alphaView);
                }
                if (getActivity() != null && isAdded()) {
                    llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));
                }
                // Resets the spell-out so the next completion of the shared player starts at
                // letter 0. The listener is set here, after the tiles exist, because onCompletion
                // reads them by index.
                alphabetPos = -1;
                Defaults.mediaPlayer.setOnCompletionListener(ModuleDaysFragment.this);
            }
        });

        // When the helper returns false, no ad is shown and the day name plays at once below. When
        // it returns true, playback is left to the dismissed or failed callbacks, so the name is
        // heard only after the ad is gone.
        if (!Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_opened", null);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Plays the day name after the ad closes, which also starts the letter sequence
                // through onCompletion.
                Defaults.getInstance().playMedia(lstDays.get(currentIndex).getDayAudioResource());
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_closed", null);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // A failed ad still plays the day name so the spell-out and the re-enabling of
                // touch go ahead.
                Defaults.getInstance().playMedia(lstDays.get(currentIndex).getDayAudioResource());
                Defaults.getInstance().logAdFailedToShowError(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_impression", null);
            }
        })) {
            Defaults.getInstance().playMedia(lstDays.get(currentIndex).getDayAudioResource());
        }
    }

    public void init() {
        // -1 so the first updateView(true) from onViewCreated increments to the first day.
        currentIndex = -1;
        lstDays = new ArrayList<>();

        // Each day gets a new letter list, in spelling order; the tile row and the onCompletion
        // sequence both follow this order.
        ArrayList<VModel_Days.DayAlphabets> lstDayAlphabets = new ArrayList<>();
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("M", R.raw.alpha_phonic_m, R.drawable.day_alpha_m));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("O", R.raw.alpha_phonic_o, R.drawable.day_alpha_o));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("N", R.raw.alpha_phonic_n, R.drawable.day_alpha_n));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("D", R.raw.alpha_phonic_d, R.drawable.day_alpha_d));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("A", R.raw.alpha_phonic_a, R.drawable.day_alpha_a));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("Y", R.raw.alpha_phonic_y, R.drawable.day_alpha_y));

        lstDays.add(new VModel_Days(
                "Monday",
                R.raw.monday,
                lstDayAlphabets
        ));

        // Reassigned, not cleared, because the list just added to the previous day is still
        // referenced by that day.
        lstDayAlphabets = new ArrayList<>();
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("T", R.raw.alpha_phonic_t, R.drawable.day_alpha_t));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("U", R.raw.alpha_phonic_u, R.drawable.day_alpha_u));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("E", R.raw.alpha_phonic_e, R.drawable.day_alpha_e));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("S", R.raw.alpha_phonic_s, R.drawable.day_alpha_s));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("D", R.raw.alpha_phonic_d, R.drawable.day_alpha_d));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("A", R.raw.alpha_phonic_a, R.drawable.day_alpha_a));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("Y", R.raw.alpha_phonic_y, R.drawable.day_alpha_y));

        lstDays.add(new VModel_Days(
                "Tuesday",
                R.raw.tuesday,
                lstDayAlphabets
        ));

        lstDayAlphabets = new ArrayList<>();
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("W", R.raw.alpha_phonic_w, R.drawable.day_alpha_w));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("E", R.raw.alpha_phonic_e, R.drawable.day_alpha_e));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("D", R.raw.alpha_phonic_d, R.drawable.day_alpha_d));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("N", R.raw.alpha_phonic_n, R.drawable.day_alpha_n));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("E", R.raw.alpha_phonic_e, R.drawable.day_alpha_e));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("S", R.raw.alpha_phonic_s, R.drawable.day_alpha_s));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("D", R.raw.alpha_phonic_d, R.drawable.day_alpha_d));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("A", R.raw.alpha_phonic_a, R.drawable.day_alpha_a));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("Y", R.raw.alpha_phonic_y, R.drawable.day_alpha_y));

        lstDays.add(new VModel_Days(
                "Wednesday",
                R.raw.wednesday,
                lstDayAlphabets
        ));

        lstDayAlphabets = new ArrayList<>();
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("T", R.raw.alpha_phonic_t, R.drawable.day_alpha_t));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("H", R.raw.alpha_phonic_h, R.drawable.day_alpha_h));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("U", R.raw.alpha_phonic_u, R.drawable.day_alpha_u));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("R", R.raw.alpha_phonic_r, R.drawable.day_alpha_r));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("S", R.raw.alpha_phonic_s, R.drawable.day_alpha_s));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("D", R.raw.alpha_phonic_d, R.drawable.day_alpha_d));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("A", R.raw.alpha_phonic_a, R.drawable.day_alpha_a));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("Y", R.raw.alpha_phonic_y, R.drawable.day_alpha_y));

        lstDays.add(new VModel_Days(
                "Thursday",
                R.raw.thursday,
                lstDayAlphabets
        ));

        lstDayAlphabets = new ArrayList<>();
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("F", R.raw.alpha_phonic_f, R.drawable.day_alpha_f));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("R", R.raw.alpha_phonic_r, R.drawable.day_alpha_r));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("I", R.raw.alpha_phonic_i, R.drawable.day_alpha_i));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("D", R.raw.alpha_phonic_d, R.drawable.day_alpha_d));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("A", R.raw.alpha_phonic_a, R.drawable.day_alpha_a));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("Y", R.raw.alpha_phonic_y, R.drawable.day_alpha_y));

        lstDays.add(new VModel_Days(
                "Friday",
                R.raw.friday,
                lstDayAlphabets
        ));

        lstDayAlphabets = new ArrayList<>();
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("S", R.raw.alpha_phonic_s, R.drawable.day_alpha_s));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("A", R.raw.alpha_phonic_a, R.drawable.day_alpha_a));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("T", R.raw.alpha_phonic_t, R.drawable.day_alpha_t));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("U", R.raw.alpha_phonic_u, R.drawable.day_alpha_u));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("R", R.raw.alpha_phonic_r, R.drawable.day_alpha_r));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("D", R.raw.alpha_phonic_d, R.drawable.day_alpha_d));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("A", R.raw.alpha_phonic_a, R.drawable.day_alpha_a));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("Y", R.raw.alpha_phonic_y, R.drawable.day_alpha_y));

        lstDays.add(new VModel_Days(
                "Saturday",
                R.raw.saturday,
                lstDayAlphabets
        ));

        lstDayAlphabets = new ArrayList<>();
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("S", R.raw.alpha_phonic_s, R.drawable.day_alpha_s));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("U", R.raw.alpha_phonic_u, R.drawable.day_alpha_u));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("N", R.raw.alpha_phonic_n, R.drawable.day_alpha_n));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("D", R.raw.alpha_phonic_d, R.drawable.day_alpha_d));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("A", R.raw.alpha_phonic_a, R.drawable.day_alpha_a));
        lstDayAlphabets.add(new VModel_Days.DayAlphabets("Y", R.raw.alpha_phonic_y, R.drawable.day_alpha_y));

        lstDays.add(new VModel_Days(
                "Sunday",
                R.raw.sunday,
                lstDayAlphabets
        ));

        // Derived from the list size, so adding or removing a day above updates the navigation
        // bounds automatically.
        highestIndex = lstDays.size() - 1;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the background bounces the card and replays the current day's name, which
            // also triggers onCompletion's letter sequence again.
            case R.id.bg_img:
                if (getActivity() == null || !isAdded()) return;
                llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small));
                Defaults.getInstance().playMedia(lstDays.get(currentIndex).getDayAudioResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;
            // Unlike next, this case has no bound check; it depends on the previous button being
            // GONE at index 0 so currentIndex never drops below 0.
            case R.id.imv_previous:
                Defaults.getInstance().updateGlobalSuccessCount();
                updateView(false);
                Defaults.getInstance().logFirebaseEvent("days_previous_button_tapped", null);
                break;
            case R.id.imv_next:
                Defaults.getInstance().updateGlobalSuccessCount();
                // Guards against stepping past the last day even if next is tapped while still
                // visible.
                if (currentIndex < highestIndex)
                    updateView(true);
                Defaults.getInstance().logFirebaseEvent("days_next_button_tapped", null);
                break;
            // Replays the current day's name and logs the tap. As with the background tap, the
            // player still has this fragment as its completion listener, so the spell-out follows.
            case R.id.frg_shapes_imv_listen:
                Defaults.getInstance().logFirebaseEvent("sound_days_payed", null);
                Defaults.getInstance().playMedia(lstDays.get(currentIndex).getDayAudioResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;
        }
    }

    // Steps through the day's letters one by one, highlighting each while its sound plays.
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Stops the shared player before the next clip is started on it.
        Defaults.mediaPlayer.stop();
        // Runs while letters remain. Once alphabetPos equals the letter count, the block is
        // skipped and touch is re-enabled below.
        if (alphabetPos < lstDays.get(currentIndex).getLstDayAlphabets().size()) {
            // Advances first, so the -1 set after a day change becomes 0 on the completion that
            // follows the day name.
            alphabetPos++;
            // Before lighting the new tile, the one just played is set back to black and its star
            // hidden; at position 0 there is no earlier tile to restore.
            if (alphabetPos > 0) {
                llWhiteCard.getChildAt(alphabetPos - 1).findViewById(R.id.bg_alphabet).setBackgroundResource(R.drawable.shp_rect_rounded_black);
                llWhiteCard.getChildAt(alphabetPos - 1).findViewById(R.id.img_star).setVisibility(View.INVISIBLE);
            }
            try {
                // For a six-letter day, positions 0 through 5 play in turn. On the next completion
                // alphabetPos becomes 6, tile 5 is restored above, and get(6) throws; the catch
                // below handles that end of the sequence.
                Defaults.getInstance().playMedia(lstDays.get(currentIndex).getLstDayAlphabets().get(alphabetPos).getAlphabetAudioResource());
                // Listener is registered again after each playMedia call, so the chain keeps
                // advancing one letter per completed clip.
                Defaults.mediaPlayer.setOnCompletionListener(this);
                llWhiteCard.getChildAt(alphabetPos).findViewById(R.id.bg_alphabet).setBackgroundResource(R.drawable.shp_rect_rounded_red);
                llWhiteCard.getChildAt(alphabetPos).findViewById(R.id.txv_alphabet).startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_roll_zoom));
                llWhiteCard.getChildAt(alphabetPos).findViewById(R.id.img_star).setVisibility(View.VISIBLE);
                if (getActivity() != null && isAdded()) {
                    llWhiteCard.getChildAt(alphabetPos).findViewById(R.id.img_star).startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));
                }
                // Returns early so touch stays disabled until the whole sequence has played.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // Reached when the index runs past the letters. The background click replays the
                // day name and counts a sound play, then execution falls through to turn touch
                // back on.
                imvBg.performClick();
            }
        }
        Defaults.getInstance().enableTouch(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When this fragment is shown again, the back button is shown and labelled so the user can
        // return.
        if (!hidden) {
            Defaults.getInstance().showBackButton();
            Defaults.getInstance().setBackButtonText("Home");

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Moves from -1 to day 0, building the first tiles and playing the first day name; this
        // must run after bindViews so the buttons and card exist.
        updateView(true);
    }
}
