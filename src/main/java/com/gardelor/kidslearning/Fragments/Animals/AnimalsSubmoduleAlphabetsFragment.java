/*
 * Shows an A-to-Z series of animal cards, one letter at a time, each with three pictures, a text
 * label and a sound. onCreateView fills the 26-entry list in init and then binds the views and
 * click listeners. onViewCreated calls updateView(true), which moves the shared currentIndex from
 * its starting -1 to 0 so that card A appears. Next and previous taps step that index through
 * updateView, which hides the arrow at either end, animates the card, and then either shows an
 * interstitial ad or plays the letter's sound. Taps on the card and on the listen button replay
 * the current sound.
 */
package com.gardelor.kidslearning.Fragments.Animals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardelor.kidslearning.Utils.ScreenInflater;

import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_AlphabetSelectionBar;
import com.gardelor.kidslearning.ViewModels.VModel_AnimalAlphabets;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;

public class AnimalsSubmoduleAlphabetsFragment extends Fragment implements View.OnClickListener {
    /** MEMBERS **/
    public ImageView imvAnimal, imvAlphabet, imvAlphaAnimal;
    public RelativeLayout imvListen;
    public LinearLayout llWhiteCard, imvNext, imvPrevious;
    public TextView txvAnimal;
    /**
     * currentIndex is -1 until the first updateView and stays within 0..highestIndex after that.
     * highestIndex is the last list position, which is 25 for the 26 cards.
     */
    public int currentIndex, highestIndex;
    /**
     * Holds one selection-bar entry per card, built from each card's text, so position i matches
     * position i in lstAlphabets.
     */
    public ArrayList<VModel_AlphabetSelectionBar> lstAlphabetsString = new ArrayList<>();
    /**
     * Holds the cards in letter order. currentIndex is a position in this list.
     */
    public ArrayList<VModel_AnimalAlphabets> lstAlphabets = new ArrayList<>();

    public View screenView;

    /** INITIALIZATION **/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        screenView = ScreenInflater.inflate("Animals", inflater, R.layout.fragment_animals_submodule_alphabets, container, false);

        // init has to run before onViewCreated calls updateView, because updateView indexes into
        // the list straight away.
        init();
        bindViews(screenView);
        return screenView;
    }

    /**
     * Looks up each view in the inflated layout and sends all seven taps to onClick, which tells
     * them apart by view id.
     */
    private void bindViews(View screenView) {
        txvAnimal = screenView.findViewById(R.id.frg_animal_alphabet_txv_animal);
        imvAlphabet = screenView.findViewById(R.id.frg_shapes_imv_picture_alphabet);
        imvAnimal = screenView.findViewById(R.id.frg_shapes_imv_picture_animal);
        imvAlphaAnimal = screenView.findViewById(R.id.frg_shapes_imv_picture_alpha_animal);
        llWhiteCard = screenView.findViewById(R.id.frg_shape_learn_ll_white_card);
        imvPrevious = screenView.findViewById(R.id.imv_previous);
        imvNext = screenView.findViewById(R.id.imv_next);
        imvListen = screenView.findViewById(R.id.frg_shapes_imv_listen);

        llWhiteCard.setOnClickListener(this);
        imvAnimal.setOnClickListener(this);
        imvAlphaAnimal.setOnClickListener(this);
        imvAlphabet.setOnClickListener(this);
        imvPrevious.setOnClickListener(this);
        imvNext.setOnClickListener(this);
        imvListen.setOnClickListener(this);
    }

    private void init() {
        // Starts one before the first card because updateView increments the index before reading
        // it.
        currentIndex = -1;
        // Each card's text is the letter, the animal name and a spoken guide separated by " | ".
        // It is followed by one sound resource and three image resources.
        lstAlphabets.add(new VModel_AnimalAlphabets("A | Alligator | a·luh·gay·tuh", R.raw.audio_alpha_animal_a, R.drawable.img_aa_0_a, R.drawable.img_aa_1_a, R.drawable.img_aa_2_a));
        lstAlphabets.add(new VModel_AnimalAlphabets("B | Bird | buhd", R.raw.audio_alpha_animal_b, R.drawable.img_aa_0_b, R.drawable.img_aa_1_b, R.drawable.img_aa_2_b));
        lstAlphabets.add(new VModel_AnimalAlphabets("C | Caterpillar | ka·tuh·pi·luh", R.raw.audio_alpha_animal_c, R.drawable.img_aa_0_c, R.drawable.img_aa_1_c, R.drawable.img_aa_2_c));
        lstAlphabets.add(new VModel_AnimalAlphabets("D | Dog | dog", R.raw.audio_alpha_animal_d, R.drawable.img_aa_0_d, R.drawable.img_aa_1_d, R.drawable.img_aa_2_d));
        lstAlphabets.add(new VModel_AnimalAlphabets("E | Elephant  | eh·luh·fnt", R.raw.audio_alpha_animal_e, R.drawable.img_aa_0_e, R.drawable.img_aa_1_e, R.drawable.img_aa_2_e));
        lstAlphabets.add(new VModel_AnimalAlphabets("F | Flamingo | fluh·ming·gow", R.raw.audio_alpha_animal_f, R.drawable.img_aa_0_f, R.drawable.img_aa_1_f, R.drawable.img_aa_2_f));
        lstAlphabets.add(new VModel_AnimalAlphabets("G | Giraffe | juh·raaf", R.raw.audio_alpha_animal_g, R.drawable.img_aa_0_g, R.drawable.img_aa_1_g, R.drawable.img_aa_2_g));
        lstAlphabets.add(new VModel_AnimalAlphabets("H | Horse | haws", R.raw.audio_alpha_animal_h, R.drawable.img_aa_0_h, R.drawable.img_aa_1_h, R.drawable.img_aa_2_h));
        lstAlphabets.add(new VModel_AnimalAlphabets("I | Iguana | uh·gwaa·nuh", R.raw.audio_alpha_animal_i, R.drawable.img_aa_0_i, R.drawable.img_aa_1_i, R.drawable.img_aa_2_i));
        lstAlphabets.add(new VModel_AnimalAlphabets("J | Jellyfish | jeh·lee·fish", R.raw.audio_alpha_animal_j, R.drawable.img_aa_0_j, R.drawable.img_aa_1_j, R.drawable.img_aa_2_j));
        lstAlphabets.add(new VModel_AnimalAlphabets("K | Kangaroo | kang·guh·roo", R.raw.audio_alpha_animal_k, R.drawable.img_aa_0_k, R.drawable.img_aa_1_k, R.drawable.img_aa_2_k));
        lstAlphabets.add(new VModel_AnimalAlphabets("L | Lion | lai·uhn", R.raw.audio_alpha_animal_l, R.drawable.img_aa_0_l, R.drawable.img_aa_1_l, R.drawable.img_aa_2_l));
        lstAlphabets.add(new VModel_AnimalAlphabets("M | Monkey | muhng·kee", R.raw.audio_alpha_animal_m, R.drawable.img_aa_0_m, R.drawable.img_aa_1_m, R.drawable.img_aa_2_m));
        lstAlphabets.add(new VModel_AnimalAlphabets("N | Narwhal | narwhal", R.raw.audio_alpha_animal_n, R.drawable.img_aa_0_n, R.drawable.img_aa_1_n, R.drawable.img_aa_2_n));
        lstAlphabets.add(new VModel_AnimalAlphabets("O | Owl | owl", R.raw.audio_alpha_animal_o, R.drawable.img_aa_0_o, R.drawable.img_aa_1_o, R.drawable.img_aa_2_o));
        lstAlphabets.add(new VModel_AnimalAlphabets("P | Penguin | peng·gwn", R.raw.audio_alpha_animal_p, R.drawable.img_aa_0_p, R.drawable.img_aa_1_p, R.drawable.img_aa_2_p));
        lstAlphabets.add(new VModel_AnimalAlphabets("Q | Quail | kwayl", R.raw.audio_alpha_animal_q, R.drawable.img_aa_0_q, R.drawable.img_aa_1_q, R.drawable.img_aa_2_q));
        lstAlphabets.add(new VModel_AnimalAlphabets("R | Rabbit | ra·buht", R.raw.audio_alpha_animal_r, R.drawable.img_aa_0_r, R.drawable.img_aa_1_r, R.drawable.img_aa_2_r));
        lstAlphabets.add(new VModel_AnimalAlphabets("S | Snake | snayk", R.raw.audio_alpha_animal_s, R.drawable.img_aa_0_s, R.drawable.img_aa_1_s, R.drawable.img_aa_2_s));
        lstAlphabets.add(new VModel_AnimalAlphabets("T | Tiger | tai·guh", R.raw.audio_alpha_animal_t, R.drawable.img_aa_0_t, R.drawable.img_aa_1_t, R.drawable.img_aa_2_t));
        lstAlphabets.add(new VModel_AnimalAlphabets("U | Urraca | ur·ra·ca", R.raw.audio_alpha_animal_u, R.drawable.img_aa_0_u, R.drawable.img_aa_1_u, R.drawable.img_aa_2_u));
        lstAlphabets.add(new VModel_AnimalAlphabets("V | Vampire-Bat | vam·pai·uh-bat", R.raw.audio_alpha_animal_v, R.drawable.img_aa_0_v, R.drawable.img_aa_1_v, R.drawable.img_aa_2_v));
        lstAlphabets.add(new VModel_AnimalAlphabets("W | Worm | wuhm", R.raw.audio_alpha_animal_w, R.drawable.img_aa_0_w, R.drawable.img_aa_1_w, R.drawable.img_aa_2_w));
        lstAlphabets.add(new VModel_AnimalAlphabets("X | Xerus | zee·ruh s", R.raw.audio_alpha_animal_x, R.drawable.img_aa_0_x, R.drawable.img_aa_1_x, R.drawable.img_aa_2_x));
        lstAlphabets.add(new VModel_AnimalAlphabets("Y | Yak | yak", R.raw.audio_alpha_animal_y, R.drawable.img_aa_0_y, R.drawable.img_aa_1_y, R.drawable.img_aa_2_y));
        lstAlphabets.add(new VModel_AnimalAlphabets("Z | Zebra | zeh·bruh", R.raw.audio_alpha_animal_z, R.drawable.img_aa_0_z, R.drawable.img_aa_1_z, R.drawable.img_aa_2_z));

        // Derived from the list size, so 26 entries give 25. That is the index at which the next
        // arrow is hidden.
        highestIndex = lstAlphabets.size() - 1;

        // Copies each card's text into the selection-bar list in the same order, so both lists
        // share indexes.
        for (int counter = 0; counter < lstAlphabets.size(); counter++) {
            lstAlphabetsString.add(new VModel_AlphabetSelectionBar(lstAlphabets.get(counter).getText()));
        }
    }

    private void updateView(boolean isNext) {
        // Returns before the index moves if the fragment is not attached, since requireActivity
        // below would throw.
        if (getActivity() == null || !isAdded()) return;

        // A step in one direction always makes the opposite arrow visible again, because the step
        // has just left that end.
        if (isNext) {
            currentIndex++;
            imvPrevious.setVisibility(View.VISIBLE);
        } else {
            currentIndex--;
            imvNext.setVisibility(View.VISIBLE);
        }

        // Hides the arrow at an end. For example, stepping back from 1 to 0 shows next and hides
        // previous, while stepping forward from 24 to 25 shows previous and hides next.
        if (currentIndex == highestIndex) {
            imvNext.setVisibility(View.GONE);
        } else if (currentIndex == 0) {
            imvPrevious.setVisibility(View.GONE);
        }

        llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));
        // All reads use the new currentIndex, so the text and the three images come from the same
        // card.
        txvAnimal.setText(lstAlphabets.get(currentIndex).getText());
        txvAnimal.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));
        imvAlphabet.setImageResource(lstAlphabets.get(currentIndex).getAlphabetImageResource());
        imvAnimal.setImageResource(lstAlphabets.get(currentIndex).getAnimalImageResource());
        imvAlphaAnimal.setImageResource(lstAlphabets.get(currentIndex).getAlphaAnimalImageResource());
        imvAnimal.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));
        imvAlphabet.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));
        imvAlphaAnimal.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));
        // The helper reports whether an ad was shown. When one is shown, the sound waits for the
        // dismissed or failed callback instead of playing now.
        boolean adShown = Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_opened", null);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Reads currentIndex when the ad closes, so it plays the sound for the card on
                // screen at that moment.
                Defaults.getInstance().playMedia(lstAlphabets.get(currentIndex).getSoundResource());
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_closed", null);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Defaults.getInstance().playMedia(lstAlphabets.get(currentIndex).getSoundResource());
                Defaults.getInstance().logAdFailedToShowError(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_impression", null);
            }
        });

        // When no ad is shown, the sound plays straight away.
        if (!adShown) Defaults.getInstance().playMedia(lstAlphabets.get(currentIndex).getSoundResource());
    }

    @Override
    public void onClick(View v) {
        // The three picture views also send taps here, but they have no case, so tapping them does
        // nothing.
        switch (v.getId()) {
            // Card and listen taps both replay the current sound and increase the global sound
            // count. Only the listen button also logs an event.
            case R.id.frg_shape_learn_ll_white_card:
                llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small));
                Defaults.getInstance().playMedia(lstAlphabets.get(currentIndex).getSoundResource());

                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;
            case R.id.frg_shapes_imv_listen:
                Defaults.getInstance().logFirebaseEvent("sound_alphabet_learn_played", null);
                Defaults.getInstance().playMedia(lstAlphabets.get(currentIndex).getSoundResource());

                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;
            // Has no index check of its own. The previous arrow is hidden at index 0, so this step
            // runs from index 1 up.
            case R.id.imv_previous:
                // The success count goes up on every arrow tap, before the step.
                Defaults.getInstance().updateGlobalSuccessCount();
                updateView(false);
                Defaults.getInstance().logFirebaseEvent("alphabet_learn_previous_button_tapped", null);
                break;
            case R.id.imv_next:
                Defaults.getInstance().updateGlobalSuccessCount();
                // Stops the index from going past highestIndex. The count and the event are still
                // recorded when the step is skipped.
                if (currentIndex < highestIndex) updateView(true);
                Defaults.getInstance().logFirebaseEvent("alphabet_learn_next_button_tapped", null);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first call moves currentIndex from -1 to 0, which shows card A, hides the previous
        // arrow and either plays its sound or defers it until the ad closes.
        updateView(true);
    }

    /*
     Method Name    :   onHiddenChanged
     Description    :   Shows the back button and sets its text when the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            Defaults.getInstance().showBackButton();
            Defaults.getInstance().setBackButtonText("Animals");
        }
    }
}
