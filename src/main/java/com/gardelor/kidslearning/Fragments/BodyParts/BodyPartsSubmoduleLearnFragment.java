/*
 * Steps a child through ten body parts one card at a time, showing a caption and three images and
 * playing each part's sound. onCreateView fills the lists in init and wires the views in
 * bindViews. onViewCreated then calls updateView(true), which moves currentIndex from -1 to 0 and
 * shows the first part. Next and previous taps move currentIndex through updateView, which also
 * hides the next button at the last part and the previous button at the first. Sounds, counters,
 * analytics events and interstitial ads all go through the shared Defaults instance.
 */
package com.gardelor.kidslearning.Fragments.BodyParts;

import android.os.Bundle;
import android.util.Log;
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

import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_AlphabetSelectionBar;
import com.gardelor.kidslearning.ViewModels.VModel_AnimalAlphabets;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;

/**
 * The fragment is itself the click listener for all seven tappable views and dispatches on view id
 * in onClick.
 */
public class BodyPartsSubmoduleLearnFragment extends Fragment implements View.OnClickListener {

    public ImageView imvAlphabet, imvAnimal, imvAlphaAnimal;
    public TextView txvBodyPart;
    public LinearLayout llWhiteCard;
    public RelativeLayout imvListen;
    /**
     * Index into lstBodyParts of the item on screen. It starts at -1, before anything is shown.
     */
    public int currentIndex;
    /**
     * Last valid index of lstBodyParts.
     */
    public int highestIndex;
    public View screenView;

    /**
     * Containers that serve as the next and previous buttons; updateView toggles their visibility
     * at the ends of the list.
     */
    public LinearLayout imvNext, imvPrevious;
    /**
     * Holds one caption entry per item of lstBodyParts, in the same order.
     */
    public ArrayList<VModel_AlphabetSelectionBar> lstBodyPartsString = new ArrayList<>();
    /**
     * Each entry holds a caption, a raw sound resource and three drawables, in constructor order;
     * updateView feeds the drawables to imvAlphabet, imvAnimal and imvAlphaAnimal.
     */
    public ArrayList<VModel_AnimalAlphabets> lstBodyParts = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        screenView = ScreenInflater.inflate("Body Parts", inflater, R.layout.fragment_bodyparts_submodule_learn, container, false);
        init();
        bindViews(screenView);

        return screenView;

    }

    private void bindViews(View view) {
        txvBodyPart = view.findViewById(R.id.frg_animal_alphabet_txv_animal);
        imvAlphabet = view.findViewById(R.id.frg_shapes_imv_picture_alphabet);
        imvAnimal = view.findViewById(R.id.frg_shapes_imv_picture_animal);
        imvAlphaAnimal = view.findViewById(R.id.frg_shapes_imv_picture_alpha_animal);
        llWhiteCard = view.findViewById(R.id.frg_shape_learn_ll_white_card);
        imvPrevious = view.findViewById(R.id.imv_previous);
        imvNext = view.findViewById(R.id.imv_next);
        imvListen = view.findViewById(R.id.frg_shapes_imv_listen);
        // Registered on seven views, but onClick has cases only for the card, listen, next and
        // previous views; taps on the three images match no case and do nothing.
        llWhiteCard.setOnClickListener(this);
        imvAnimal.setOnClickListener(this);
        imvAlphaAnimal.setOnClickListener(this);
        imvAlphabet.setOnClickListener(this);
        imvPrevious.setOnClickListener(this);
        imvNext.setOnClickListener(this);
        imvListen.setOnClickListener(this);

    }


    private void init() {
        // Set to -1 so the first updateView(true) from onViewCreated lands on index 0.
        currentIndex = -1;
        lstBodyParts.add(new VModel_AnimalAlphabets("Eye | ai", R.raw.bdyprt_eye,R.drawable.img_bdyprt_eye_0, R.drawable.img_bdyprt_eye_1, R.drawable.img_bdyprt_eye_2));
        lstBodyParts.add(new VModel_AnimalAlphabets("Lip | lip", R.raw.bdyprt_lip,R.drawable.img_bdyprt_lips_0, R.drawable.img_bdyprt_lips_1, R.drawable.img_bdyprt_lips_2));
        lstBodyParts.add(new VModel_AnimalAlphabets("Ear | ear", R.raw.bdyprt_ear,R.drawable.img_bdyprt_ear_0, R.drawable.img_bdyprt_ear_1, R.drawable.img_bdyprt_ear_2));
        lstBodyParts.add(new VModel_AnimalAlphabets("Nose | nowz", R.raw.bdyprt_nose,R.drawable.img_bdyprt_nose_0, R.drawable.img_bdyprt_nose_1, R.drawable.img_bdyprt_nose_2));
        lstBodyParts.add(new VModel_AnimalAlphabets("Arm | arm", R.raw.bdyprt_arm,R.drawable.img_bdyprt_arm_0, R.drawable.img_bdyprt_arm_1, R.drawable.img_bdyprt_arm_2));
        lstBodyParts.add(new VModel_AnimalAlphabets("Mouth | Mowth", R.raw.bdyprt_mouth,R.drawable.img_bdyprt_mouth_0, R.drawable.img_bdyprt_mouth_1, R.drawable.img_bdyprt_mouth_2));
        lstBodyParts.add(new VModel_AnimalAlphabets("Head | hed", R.raw.bdyprt_head,R.drawable.img_bdyprt_head_0, R.drawable.img_bdyprt_head_1, R.drawable.img_bdyprt_head_2));
        lstBodyParts.add(new VModel_AnimalAlphabets("Hand | hand", R.raw.bdyprt_hand,R.drawable.img_bdyprt_hand_0, R.drawable.img_bdyprt_hand_1, R.drawable.img_bdyprt_hand_2));
        lstBodyParts.add(new VModel_AnimalAlphabets("Leg | leg", R.raw.bdyprt_leg,R.drawable.img_bdyprt_legs_0, R.drawable.img_bdyprt_legs_1, R.drawable.img_bdyprt_legs_2));
        lstBodyParts.add(new VModel_AnimalAlphabets("Foot | fut", R.raw.bdyprt_foot,R.drawable.img_bdyprt_foot_0, R.drawable.img_bdyprt_foot_1, R.drawable.img_bdyprt_foot_2));

        // With the ten entries above this is 9; updateView hides the next button when currentIndex
        // reaches it.
        highestIndex = lstBodyParts.size() - 1;


        // Copies each caption in order, so this list and lstBodyParts share indices.
        for (int i = 0; i < lstBodyParts.size(); i++) {
            lstBodyPartsString.add(new VModel_AlphabetSelectionBar(lstBodyParts.get(i).getText()));
        }


    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.imv_next:
                // The success count goes up on every next tap, even at the last index, where the
                // index itself doesn't move.
                Defaults.getInstance().updateGlobalSuccessCount();
                // Keeps currentIndex from going past highestIndex.
                if (currentIndex < highestIndex) {
                    updateView(true);
                }
                Defaults.getInstance().logFirebaseEvent("body_parts_next_button_tapped",null);

                break;
            case R.id.imv_previous:
                Defaults.getInstance().updateGlobalSuccessCount();
                // This step has no lower bound of its own; it relies on updateView setting the
                // previous button to GONE at index 0, which blocks taps there.
                updateView(false);
                Defaults.getInstance().logFirebaseEvent("body_parts_previous_button_tapped",null);

                break;
            case R.id.frg_shape_learn_ll_white_card:
                // Bounces the card and replays the current part's sound, but logs no analytics
                // event.
                llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small));
                // tapping the card also plays the current sound
                Defaults.getInstance().playMedia(lstBodyParts.get(currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;
            case R.id.frg_shapes_imv_listen:
                // Does the same as a card tap, but also logs an analytics event.
                Defaults.getInstance().logFirebaseEvent("sound_body_parts_played",null);
                Defaults.getInstance().playMedia(lstBodyParts.get(currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();

                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, restores the back button and sets its caption.
        if (!hidden) { //when fragment is not hidden
            Defaults.getInstance().showBackButton();
            Defaults.getInstance().setBackButtonText("Body Parts");
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the first part once the views exist; currentIndex stays -1 until this call.
        updateView(true);
    }


    private void updateView(boolean isForward) {
        // requireActivity below throws when the fragment is detached, so the whole update is
        // skipped in that case.
        if (getActivity()!=null && isAdded()){
            // Traces: the first call moves -1 to 0 and shows previous, then the check below hides
            // it again. A forward step from 0 gives 1 with previous shown. A backward step from 9
            // gives 8 with next shown again.
            if (isForward){
                currentIndex += 1;
                imvPrevious.setVisibility(View.VISIBLE);

            }else{
                currentIndex -= 1;
                imvNext.setVisibility(View.VISIBLE);
            }
            // Only one end can match on a given call; a button hidden here is shown again only
            // when a step moves away from that end.
            if (currentIndex == highestIndex){
                imvNext.setVisibility(View.GONE);
            }else if (currentIndex == 0){
                imvPrevious.setVisibility(View.GONE);
            }

            Log.d("LOG_KLA", "updateView: issue, index is " + currentIndex);
            // The bounce and zoom animations restart on every step.
            llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));
            txvBodyPart.setText(lstBodyParts.get(currentIndex).getText());
            txvBodyPart.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));
            imvAlphabet.setImageResource(lstBodyParts.get(currentIndex).getAlphabetImageResource());
            imvAnimal.setImageResource(lstBodyParts.get(currentIndex).getAnimalImageResource());
            imvAlphaAnimal.setImageResource(lstBodyParts.get(currentIndex).getAlphaAnimalImageResource());

            imvAnimal.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));
            imvAlphabet.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));
            imvAlphaAnimal.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));

            // play the sound right away unless an interstitial ad is shown first
            if (!Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {
                // showInterstitialGoogleAd returns true when it shows an ad. In that case the
                // sound waits for the ad to close or fail in the callbacks below, so it never
                // plays under the ad. When it returns false, the if body plays the sound at once.
                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Defaults.getInstance().logFirebaseEvent("interstitial_admob_opened",null);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Reads currentIndex when the ad closes, not when the ad was requested.
                    Defaults.getInstance().playMedia(lstBodyParts.get(currentIndex).getSoundResource());
                    Defaults.getInstance().logFirebaseEvent("interstitial_admob_closed",null);

                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // Plays the sound even though no ad appeared, so the step still gets its
                    // audio.
                    Defaults.getInstance().playMedia(lstBodyParts.get(currentIndex).getSoundResource());
                    Defaults.getInstance().logAdFailedToShowError(adError);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Defaults.getInstance().logFirebaseEvent("interstitial_admob_impression",null);
                }
            })) {
                Defaults.getInstance().playMedia(lstBodyParts.get(currentIndex).getSoundResource());
            }

        }
    }


}
