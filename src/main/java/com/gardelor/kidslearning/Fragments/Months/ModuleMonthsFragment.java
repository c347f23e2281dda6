/*
 * Shows the twelve months one at a time as a card of letter tiles with a background image, a title
 * and a spoken month name, then spells the month out letter by letter. init fills lstMonths once,
 * and onViewCreated calls updateView(true) to move from index -1 to the first month; the previous
 * and next arrows then call updateView to step through the list. updateView disables touch,
 * rebuilds the tiles after layout, and plays the month name either at once or after an
 * interstitial ad closes or fails. The shared Defaults.mediaPlayer calls onCompletion after each
 * clip, which advances alphabetPos through the letters and turns touch back on when the spelling
 * ends.
 */
package com.gardelor.kidslearning.Fragments.Months;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gardelor.kidslearning.Utils.ScreenInflater;

import com.airbnb.lottie.LottieAnimationView;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_Months;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;

/**
 * The one onClick serves the background, both arrows and the listen button, told apart by view id.
 * onCompletion is attached to the shared Defaults.mediaPlayer rather than to a player owned by
 * this fragment, so it fires for whatever clip that player finishes while attached.
 */
public class ModuleMonthsFragment extends Fragment implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    public View screenView;
    public LinearLayout llWhiteCard, imvPrevious, imvNext;
    public RelativeLayout imvListen;
    public ImageView imvBg;
    /**
     * alphabetPos is -1 while the month name plays and otherwise the index of the letter being
     * spelled. currentIndex starts at -1 from init, so the first forward step lands on 0.
     * highestIndex is the last valid month index, 11 for the twelve months built in init.
     */
    public int alphabetPos, currentIndex, highestIndex;
    public TextView txvTitle;
    public LottieAnimationView lottieAnimationView;
    /**
     * Filled once by init and read by index everywhere else; every access goes through
     * currentIndex, so currentIndex must stay within 0..highestIndex.
     */
    public ArrayList<VModel_Months> lstMonths;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        screenView = ScreenInflater.inflate("Home", inflater, R.layout.fragment_module_months, container, false);

        // init runs before bindViews and before onViewCreated, so lstMonths and highestIndex
        // already exist when the first updateView reads them.
        init();
        bindViews(screenView);

        return screenView;
    }

    /**
     * Looks up the card, arrows, listen button, background, title and animation view, and routes
     * clicks on the background, both arrows and the listen button to onClick.
     */
    private void bindViews(View screenView) {

        llWhiteCard = screenView.findViewById(R.id.frg_shape_learn_ll_white_card);
        imvPrevious = screenView.findViewById(R.id.imv_previous);
        imvNext = screenView.findViewById(R.id.imv_next);
        imvListen = screenView.findViewById(R.id.frg_shapes_imv_listen);
        imvBg = screenView.findViewById(R.id.bg_img);
        txvTitle = screenView.findViewById(R.id.frg_month_txv_title);
        lottieAnimationView = screenView.findViewById(R.id.animationView);

        imvBg.setOnClickListener(this);
        imvPrevious.setOnClickListener(this);
        imvNext.setOnClickListener(this);
        imvListen.setOnClickListener(this);
    }

    /**
     * Moves currentIndex one step, fixes which arrows show, rebuilds the letter tiles and starts
     * the month audio. The audio starts at once or waits for the ad. The isAdded and getActivity
     * check skips all of this when the fragment is not attached.
     */
    private void updateView(boolean forward) {

        if (getActivity() != null && isAdded()) {

            // Touch stays off until onCompletion has spelled the whole month, so further taps
            // cannot move currentIndex while letters are still playing.
            Defaults.getInstance().enableTouch(false);

            // A step in either direction always leaves a month behind it, so the arrow pointing
            // back is made visible again.
            if (forward) {
                ++currentIndex;
                imvPrevious.setVisibility(View.VISIBLE);
            } else {
                --currentIndex;
                imvNext.setVisibility(View.VISIBLE);
            }
            // From -1 forward, currentIndex becomes 0 and the previous arrow is hidden. Reaching
            // 11 hides the next arrow. With highestIndex at 11, both tests can never be true
            // together.
            if (currentIndex == highestIndex) {
                imvNext.setVisibility(View.GONE);
            } else if (currentIndex == 0) {
                imvPrevious.setVisibility(View.GONE);
            }

            // Posting defers the rebuild until the card has been laid out; before layout getWidth
            // returns 0 and every tile would be sized 0 by 0.
            llWhiteCard.post(new Runnable() {
                @Override
                public void run() {
                    // Old tiles are cleared so that child index i in the card always matches
                    // letter i of the current month, which onCompletion depends on when it looks
                    // up getChildAt(alphabetPos).
                    llWhiteCard.removeAllViews();

                    for (int i = 0; i < lstMonths.get(currentIndex).getLstMonthAlphabets().size(); i++) {
                        // Each tile is a square one twelfth of the card width. For example, a
                        // 1080-pixel card gives 90-pixel tiles, so September's nine letters fill
                        // 810 pixels.
                        int boxWidth = llWhiteCard.getWidth() / 12;
                        View view = getLayoutInflater().inflate(R.layout.lay_itm_month_alphabet, null, false);
                        RelativeLayout imvAlphabet = view.findViewById(R.id.rl_alphabet_container);
                        imvAlphabet.setLayoutParams(new LinearLayout.LayoutParams(boxWidth, boxWidth));
                        final TextView txvAlphabet = view.findViewById(R.id.txv_alphabet);
                        txvAlphabet.setText(lstMonths.get(currentIndex).getLstMonthAlphabets().get(i).getAlphabet());

                        // A final copy of the loop counter, because the click listener cannot
                        // capture the changing variable i.
                        int finalI = i;
                        imvAlphabet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small));
                                // currentIndex is read when the tile is tapped, not when it is
                                // built; this still gives the right month because the tiles are
                                // rebuilt on every step.
                                Defaults.getInstance().playMedia(lstMonths.get(currentIndex).getLstMonthAlphabets().get(finalI).getAlphabetAudioResource());
                                txvAlphabet.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_roll_zoom));
                            }
                        });

                        llWhiteCard.addView(view);
                    }

                    // The month's index value from the model fills the %s placeholder in front of
                    // "month of the year".
                    txvTitle.setText(String.format("%s month of the year", lstMonths.get(currentIndex).getMonthIndex()));
                    imvBg.setImageResource(lstMonths.get(currentIndex).getMonthBgResource());
                    if (getActivity() != null && isAdded()) {
                        llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));
                    }

                    // Reset to -1 so that when the month name finishes, onCompletion increments to
                    // 0 and starts with the first letter.
                    alphabetPos = -1;
                    // Attaches this fragment as the completion listener on the shared player,
                    // which starts the letter-by-letter chain in onCompletion.
                    Defaults.mediaPlayer.setOnCompletionListener(ModuleMonthsFragment.this);

                }
            });

            // When showInterstitialGoogleAd returns true, the month name waits for the ad to be
            // dismissed or to fail. When it returns false, no ad is shown and the name plays at
            // once from the branch below.
            if (!Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Defaults.getInstance().logFirebaseEvent("interstitial_admob_opened", null);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // After the ad closes, the month name plays so the spelling chain can start.
                    Defaults.getInstance().playMedia(lstMonths.get(currentIndex).getMonthAudioResource());
                    Defaults.getInstance().logFirebaseEvent("interstitial_admob_closed", null);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // A failed ad still plays the month name; without this the chain would never
                    // start and touch would stay disabled.
                    Defaults.getInstance().playMedia(lstMonths.get(currentIndex).getMonthAudioResource());
                    Defaults.getInstance().logAdFailedToShowError(adError);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Defaults.getInstance().logFirebaseEvent("interstitial_admob_impression", null);
                }
            })){
                Defaults.getInstance().playMedia(lstMonths.get(currentIndex).getMonthAudioResource());
            }

        }

    }

    /**
     * Builds the twelve month entries in calendar order. Each letter entry holds its text, its
     * phonic sound and a drawable. Each month gets a new letter list, so months do not share
     * entries. It also resets currentIndex to -1.
     */
    public void init() {

        currentIndex = -1;
        lstMonths = new ArrayList<>();
        ArrayList<VModel_Months.MonthAlphabets> lstAlphabets = new ArrayList<>();

        // Each entry takes three values: the letter shown on the tile, the raw audio played for
        // it, and a drawable resource.
        lstAlphabets.add(new VModel_Months.MonthAlphabets("J", R.raw.alpha_phonic_j, R.drawable.day_alpha_s));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("A", R.raw.alpha_phonic_a, R.drawable.day_alpha_u));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("N", R.raw.alpha_phonic_n, R.drawable.day_alpha_n));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("U", R.raw.alpha_phonic_u, R.drawable.day_alpha_d));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("A", R.raw.alpha_phonic_a, R.drawable.day_alpha_a));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("R", R.raw.alpha_phonic_r, R.drawable.day_alpha_y));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("Y", R.raw.alpha_phonic_y, R.drawable.day_alpha_y));
        // Each month takes its name, its ordinal word, the spoken-name audio, the background
        // image, a raw animation resource and its letter list.
        lstMonths.add(new VModel_Months("January", "First",
                R.raw.january,
                R.drawable.img_bg_january,
                R.raw.lottie_autumn,
                lstAlphabets));

        lstAlphabets = new ArrayList<>();
        lstAlphabets.add(new VModel_Months.MonthAlphabets("F", R.raw.alpha_phonic_f, R.drawable.day_alpha_s));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("E", R.raw.alpha_phonic_e, R.drawable.day_alpha_u));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("B", R.raw.alpha_phonic_b, R.drawable.day_alpha_n));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("R", R.raw.alpha_phonic_r, R.drawable.day_alpha_d));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("U", R.raw.alpha_phonic_u, R.drawable.day_alpha_a));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("A", R.raw.alpha_phonic_a, R.drawable.day_alpha_y));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("R", R.raw.alpha_phonic_r, R.drawable.day_alpha_y));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("Y", R.raw.alpha_phonic_y, R.drawable.day_alpha_y));
        lstMonths.add(new VModel_Months("February", "Second",
                R.raw.feb,
                R.drawable.img_bg_feb,
                R.raw.lottie_autumn,
                lstAlphabets));

        lstAlphabets = new ArrayList<>();
        lstAlphabets.add(new VModel_Months.MonthAlphabets("M", R.raw.alpha_phonic_m, R.drawable.day_alpha_s));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("A", R.raw.alpha_phonic_a, R.drawable.day_alpha_u));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("R", R.raw.alpha_phonic_r, R.drawable.day_alpha_n));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("C", R.raw.alpha_phonic_c, R.drawable.day_alpha_d));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("H", R.raw.alpha_phonic_h, R.drawable.day_alpha_a));
        lstMonths.add(new VModel_Months("March", "Third",
                R.raw.march,
                R.drawable.img_bg_march,
                R.raw.lottie_autumn,
                lstAlphabets));

        lstAlphabets = new ArrayList<>();
        lstAlphabets.add(new VModel_Months.MonthAlphabets("A", R.raw.alpha_phonic_a, R.drawable.day_alpha_s));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("P", R.raw.alpha_phonic_p, R.drawable.day_alpha_u));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("R", R.raw.alpha_phonic_r, R.drawable.day_alpha_n));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("I", R.raw.alpha_phonic_i, R.drawable.day_alpha_d));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("L", R.raw.alpha_phonic_l, R.drawable.day_alpha_a));
        lstMonths.add(new VModel_Months("April", "Fourth",
                R.raw.april,
                R.drawable.img_bg_april,
                R.raw.lottie_autumn,
                lstAlphabets));

        lstAlphabets = new ArrayList<>();
        lstAlphabets.add(new VModel_Months.MonthAlphabets("M", R.raw.alpha_phonic_m, R.drawable.day_alpha_s));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("A", R.raw.alpha_phonic_a, R.drawable.day_alpha_u));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("Y", R.raw.alpha_phonic_y, R.drawable.day_alpha_n));
        lstMonths.add(new VModel_Months("May", "Fifth",
                R.raw.may,
                R.drawable.img_bg_may,
                R.raw.lottie_autumn,
                lstAlphabets));

        lstAlphabets = new ArrayList<>();
        lstAlphabets.add(new VModel_Months.MonthAlphabets("J", R.raw.alpha_phonic_j, R.drawable.day_alpha_s));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("U", R.raw.alpha_phonic_u, R.drawable.day_alpha_u));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("N", R.raw.alpha_phonic_n, R.drawable.day_alpha_n));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("E", R.raw.alpha_phonic_e, R.drawable.day_alpha_n));
        lstMonths.add(new VModel_Months("June", "Sixth",
                R.raw.june,
                R.drawable.img_bg_june,
                R.raw.lottie_autumn,
                lstAlphabets));

        lstAlphabets = new ArrayList<>();
        lstAlphabets.add(new VModel_Months.MonthAlphabets("J", R.raw.alpha_phonic_j, R.drawable.day_alpha_s));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("U", R.raw.alpha_phonic_u, R.drawable.day_alpha_u));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("L", R.raw.alpha_phonic_l, R.drawable.day_alpha_n));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("Y", R.raw.alpha_phonic_y, R.drawable.day_alpha_n));
        lstMonths.add(new VModel_Months("July", "Seventh",
                R.raw.july,
                R.drawable.img_bg_july,
                R.raw.lottie_autumn,
                lstAlphabets));

        lstAlphabets = new ArrayList<>();
        lstAlphabets.add(new VModel_Months.MonthAlphabets("A", R.raw.alpha_phonic_a, R.drawable.day_alpha_s));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("U", R.raw.alpha_phonic_u, R.drawable.day_alpha_u));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("G", R.raw.alpha_phonic_g, R.drawable.day_alpha_n));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("U", R.raw.alpha_phonic_u, R.drawable.day_alpha_d));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("S", R.raw.alpha_phonic_s, R.drawable.day_alpha_a));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("T", R.raw.alpha_phonic_t, R.drawable.day_alpha_y));
        lstMonths.add(new VModel_Months("August", "Eighth",
                R.raw.august,
                R.drawable.img_bg_august,
                R.raw.lottie_autumn,
                lstAlphabets));

        lstAlphabets = new ArrayList<>();
        lstAlphabets.add(new VModel_Months.MonthAlphabets("S", R.raw.alpha_phonic_s, R.drawable.day_alpha_s));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("E", R.raw.alpha_phonic_e, R.drawable.day_alpha_u));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("P", R.raw.alpha_phonic_p, R.drawable.day_alpha_n));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("T", R.raw.alpha_phonic_t, R.drawable.day_alpha_d));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("E", R.raw.alpha_phonic_e, R.drawable.day_alpha_a));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("M", R.raw.alpha_phonic_m, R.drawable.day_alpha_y));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("B", R.raw.alpha_phonic_b, R.drawable.day_alpha_y));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("E", R.raw.alpha_phonic_e, R.drawable.day_alpha_y));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("R", R.raw.alpha_phonic_r, R.drawable.day_alpha_y));
        lstMonths.add(new VModel_Months("September", "Ninth",
                R.raw.september,
                R.drawable.img_bg_september,
                R.raw.lottie_autumn,
                lstAlphabets));

        lstAlphabets = new ArrayList<>();
        lstAlphabets.add(new VModel_Months.MonthAlphabets("O", R.raw.alpha_phonic_o, R.drawable.day_alpha_s));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("C", R.raw.alpha_phonic_c, R.drawable.day_alpha_u));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("T", R.raw.alpha_phonic_t, R.drawable.day_alpha_n));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("O", R.raw.alpha_phonic_o, R.drawable.day_alpha_d));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("B", R.raw.alpha_phonic_b, R.drawable.day_alpha_a));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("E", R.raw.alpha_phonic_e, R.drawable.day_alpha_y));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("R", R.raw.alpha_phonic_r, R.drawable.day_alpha_y));
        lstMonths.add(new VModel_Months("October", "Tenth",
                R.raw.october,
                R.drawable.img_bg_october,
                R.raw.lottie_autumn,
                lstAlphabets));

        lstAlphabets = new ArrayList<>();
        lstAlphabets.add(new VModel_Months.MonthAlphabets("N", R.raw.alpha_phonic_n, R.drawable.day_alpha_s));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("O", R.raw.alpha_phonic_o, R.drawable.day_alpha_u));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("V", R.raw.alpha_phonic_v, R.drawable.day_alpha_n));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("E", R.raw.alpha_phonic_e, R.drawable.day_alpha_d));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("M", R.raw.alpha_phonic_m, R.drawable.day_alpha_a));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("B", R.raw.alpha_phonic_b, R.drawable.day_alpha_y));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("E", R.raw.alpha_phonic_e, R.drawable.day_alpha_y));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("R", R.raw.alpha_phonic_r, R.drawable.day_alpha_y));
        lstMonths.add(new VModel_Months("November", "Eleventh",
                R.raw.november,
                R.drawable.img_bg_november,
                R.raw.lottie_autumn,
                lstAlphabets));

        lstAlphabets = new ArrayList<>();
        lstAlphabets.add(new VModel_Months.MonthAlphabets("D", R.raw.alpha_phonic_d, R.drawable.day_alpha_s));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("E", R.raw.alpha_phonic_e, R.drawable.day_alpha_u));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("C", R.raw.alpha_phonic_c, R.drawable.day_alpha_n));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("E", R.raw.alpha_phonic_e, R.drawable.day_alpha_d));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("M", R.raw.alpha_phonic_m, R.drawable.day_alpha_a));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("B", R.raw.alpha_phonic_b, R.drawable.day_alpha_y));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("E", R.raw.alpha_phonic_e, R.drawable.day_alpha_y));
        lstAlphabets.add(new VModel_Months.MonthAlphabets("R", R.raw.alpha_phonic_r, R.drawable.day_alpha_y));
        lstMonths.add(new VModel_Months("December", "Twelfth",
                R.raw.dec,
                R.drawable.img_bg_december,
                R.raw.lottie_autumn,
                lstAlphabets));

        // Derived from the list size rather than fixed, so adding or removing a month keeps the
        // arrow and bounds checks correct; with twelve months this is 11.
        highestIndex = lstMonths.size() - 1;

    }

    @Override
    public void onClick(View view) {
        // The handler is picked by the id of the tapped view, one case for each view registered in
        // bindViews.
        switch (view.getId()) {

            // This step has no lower-bound check; it depends on the previous arrow being hidden at
            // index 0 by updateView.
            case R.id.imv_previous:
                //Increasing success count
                Defaults.getInstance().updateGlobalSuccessCount();
                updateView(false);
                Defaults.getInstance().logFirebaseEvent("months_previous_button_tapped", null);
                break;

            case R.id.imv_next:
                //Increasing success count
                Defaults.getInstance().updateGlobalSuccessCount();
                // Guards the last month. At index 11 the success count is still updated and the
                // event logged, but currentIndex does not move.
                if (currentIndex < highestIndex) {
                    updateView(true);
                }
                Defaults.getInstance().logFirebaseEvent("months_next_button_tapped", null);
                break;

            // Replays the month name without resetting alphabetPos, so what happens when that clip
            // ends depends on where the spelling chain had reached.
            case R.id.frg_shapes_imv_listen:
                Defaults.getInstance().logFirebaseEvent("sound_months_played", null);
                Defaults.getInstance().playMedia(lstMonths.get(currentIndex).getMonthAudioResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;

            case R.id.bg_img:

                // Only runs while attached, because requireActivity would throw otherwise;
                // onCompletion's error path also comes here through performClick.
                if (getActivity() != null && isAdded()) {
                    llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small));
                    // Tapping the background also replays the month name
                    Defaults.getInstance().playMedia(lstMonths.get(currentIndex).getMonthAudioResource());
                    Defaults.getInstance().updateGlobalSoundPlayCount();
                }

                break;

        }
    }

    /**
     * Drives the spelling: each finished clip moves alphabetPos forward by one and plays the next
     * letter. For January's seven letters, the month name ends at -1 and moves to 0, letter 0 ends
     * and moves to 1, and so on until letter 6 ends and moves to 7, which is past the end.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The shared player is stopped before the next clip is started through playMedia.
        Defaults.mediaPlayer.stop();
        // When alphabetPos already equals the letter count, nothing more is spelled and control
        // falls through to re-enable touch.
        if (alphabetPos < lstMonths.get(currentIndex).getLstMonthAlphabets().size()) {
            ++alphabetPos;

            // Clears the star on the letter that just finished; at 0 there is no earlier tile,
            // since -1 stood for the month name.
            if (alphabetPos > 0) {
                llWhiteCard.getChildAt(alphabetPos - 1).findViewById(R.id.img_star).setVisibility(View.INVISIBLE);
            }

            try {

                // Once alphabetPos equals the letter count, this get throws, and the catch below
                // ends the spelling.
                Defaults.getInstance().playMedia(lstMonths.get(currentIndex).getLstMonthAlphabets().get(alphabetPos).getAlphabetAudioResource());

                // The listener is attached again after each playMedia call so the next completion
                // continues the chain.
                Defaults.mediaPlayer.setOnCompletionListener(this);
                // The tile at child index alphabetPos belongs to this letter because updateView
                // adds the tiles in letter order.
                llWhiteCard.getChildAt(alphabetPos).findViewById(R.id.txv_alphabet).startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_roll_zoom));
                llWhiteCard.getChildAt(alphabetPos).findViewById(R.id.img_star).setVisibility(View.VISIBLE);

                if (getActivity() != null && isAdded()) {
                    llWhiteCard.getChildAt(alphabetPos).findViewById(R.id.img_star).startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));
                }

                // Touch stays disabled while the letters are still being spelled out
                return;

            } catch (Exception e) {
                // Reached when alphabetPos has passed the last letter (or on any other failure).
                // The background click replays the month name, then touch is enabled below.
                e.printStackTrace();
                imvBg.performClick();
            }
        }
        // The only place touch is turned back on after updateView disabled it; every path that
        // does not return from the try reaches it.
        Defaults.getInstance().enableTouch(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Defaults.getInstance().showBackButton();
            Defaults.getInstance().setBackButtonText("Home");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first forward step from -1 runs here, after onCreateView has bound the views that
        // updateView uses, and shows the first month.
        updateView(true);

    }
}
