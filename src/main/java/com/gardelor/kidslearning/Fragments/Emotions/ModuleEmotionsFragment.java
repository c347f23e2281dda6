package com.gardelor.kidslearning.Fragments.Emotions;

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
import com.gardelor.kidslearning.ViewModels.VModel_Emotions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;

public class ModuleEmotionsFragment extends Fragment implements View.OnClickListener {

    public View screenView;

    public TextView txvEmotionName, txvSentence;
    public ImageView imvEmotion;
    public RelativeLayout imvListen;
    public LinearLayout imvPrevious, llWhiteCard, imvNext;

    /**
     * Position in lstEmotions being shown; -1 only until the first updateView runs.
     */
    public int currentIndex;
    /**
     * Last valid index of lstEmotions, set in init; 14 for the fifteen entries.
     */
    public int highestIndex;

    public ArrayList<VModel_Emotions> lstEmotions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        screenView = ScreenInflater.inflate("Home", inflater, R.layout.fragment_module_emotions, container, false);

        // init must run before onViewCreated, whose first updateView reads lstEmotions and
        // highestIndex.
        init();
        bindViews(screenView);
        return screenView;
    }

    /**
     * Finds the card views and registers this fragment as the click listener of all five; onClick
     * tells them apart by view id.
     */
    private void bindViews(View view) {
        txvEmotionName = view.findViewById(R.id.frg_emotions_txv_title);
        txvSentence = view.findViewById(R.id.txt_2);
        imvEmotion = view.findViewById(R.id.frg_emotions_imv);
        llWhiteCard = view.findViewById(R.id.frg_shape_learn_ll_white_card);
        imvPrevious = view.findViewById(R.id.imv_previous);
        imvNext = view.findViewById(R.id.imv_next);
        imvListen = view.findViewById(R.id.frg_shapes_imv_listen);

        llWhiteCard.setOnClickListener(this);
        imvEmotion.setOnClickListener(this);
        imvPrevious.setOnClickListener(this);
        imvNext.setOnClickListener(this);
        imvListen.setOnClickListener(this);
    }

    private void init() {
        // Starts one before the first entry because the first call is updateView(true), which
        // increments before reading.
        this.currentIndex = -1;

        lstEmotions.add(new VModel_Emotions("Sad | sæd", "sad", 0, R.drawable.img_emotion_sad));
        lstEmotions.add(new VModel_Emotions("Annoyed | uh·noyd", "annoyed", 0, R.drawable.img_emotion_annoyed));
        lstEmotions.add(new VModel_Emotions("Angry | ang·gree", "angry", 0, R.drawable.img_emotion_angry));
        lstEmotions.add(new VModel_Emotions("Confused | kuhn·fyoozd", "confused", 0, R.drawable.img_emotion_confused));
        lstEmotions.add(new VModel_Emotions("Crying | krai·uhng", "crying", 0, R.drawable.img_emotion_crying));
        lstEmotions.add(new VModel_Emotions("Excited | uhk·sai·tuhd", "excited", 0, R.drawable.img_emotion_excited));
        lstEmotions.add(new VModel_Emotions("Hungry | huhng·gree", "hungry", 0, R.drawable.img_emotion_hungry));
        lstEmotions.add(new VModel_Emotions("Jealous | jeh·luhs", "jealous", 0, R.drawable.img_emotion_jealous));
        lstEmotions.add(new VModel_Emotions("Meh | meh", "meh", 0, R.drawable.img_emotion_meh));
        lstEmotions.add(new VModel_Emotions("Nervous | nur·vuhs", "nervous", 0, R.drawable.img_emotion_nervous));
        lstEmotions.add(new VModel_Emotions("Pride | pride", "pride", 0, R.drawable.img_emotion_pride));
        lstEmotions.add(new VModel_Emotions("Shame | shaym", "shame", 0, R.drawable.img_emotion_shame));
        lstEmotions.add(new VModel_Emotions("Sleeping | slee·puhng", "sleeping", 0, R.drawable.img_emotion_sleeping));
        lstEmotions.add(new VModel_Emotions("Scared | skehrd", "scared", 0, R.drawable.img_emotion_scared));
        lstEmotions.add(new VModel_Emotions("Surprised | sr·prized", "surprised", 0, R.drawable.img_emotion_surprised));

        // Fifteen entries give 14.
        this.highestIndex = lstEmotions.size() - 1;
    }

    /**
     * Moves currentIndex by one without its own range check. Next is guarded in onClick, and
     * Previous can only be tapped while its arrow is visible, which stops at index 0.
     */
    private void updateView(boolean isNext) {
        // Skips everything when the fragment is detached, since requireActivity below would throw.
        if (getActivity() != null && isAdded()) {
            if (isNext) {
                this.currentIndex++;
                imvPrevious.setVisibility(View.VISIBLE);
            } else {
                this.currentIndex--;
                imvNext.setVisibility(View.VISIBLE);
            }

            // Example: tapping next at 13 gives 14, which equals highestIndex, so next hides;
            // previous was already made visible in the isNext branch. Tapping previous at 1 gives
            // 0 and hides previous.
            if (this.currentIndex == highestIndex) {
                imvNext.setVisibility(View.GONE);
            } else if (this.currentIndex == 0) {
                imvPrevious.setVisibility(View.GONE);
            }

            llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));

            txvEmotionName.setText(lstEmotions.get(this.currentIndex).getText());
            txvEmotionName.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));

            txvSentence.setText(String.format("I am %s", lstEmotions.get(this.currentIndex).getEmotionName()));

            imvEmotion.setImageResource(lstEmotions.get(this.currentIndex).getImageResource());
            imvEmotion.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));

            // Returns whether an ad was shown. When one is, the sound is left to the dismiss or
            // failure callback so it plays once the ad is gone, not underneath it.
            boolean adShown = Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Defaults.getInstance().logFirebaseEvent("interstitial_admob_opened", null);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // currentIndex is read when the ad closes, not when it was requested.
                    Defaults.getInstance().playMedia(lstEmotions.get(currentIndex).getSoundResource());
                    Defaults.getInstance().logFirebaseEvent("interstitial_admob_closed", null);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Defaults.getInstance().playMedia(lstEmotions.get(currentIndex).getSoundResource());
                    Defaults.getInstance().logAdFailedToShowError(adError);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Defaults.getInstance().logFirebaseEvent("interstitial_admob_impression", null);
                }
            });

            // With no ad to show, the sound plays right away.
            if (!adShown) {
                Defaults.getInstance().playMedia(lstEmotions.get(currentIndex).getSoundResource());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_next:
                // The success count grows on every next tap, even at the last card where the index
                // does not move.
                Defaults.getInstance().updateGlobalSuccessCount();
                // Keeps the index within the list; at the end the tap only logs.
                if (currentIndex < highestIndex) {
                    updateView(true);
                }
                Defaults.getInstance().logFirebaseEvent("emotions_learn_next_button_tapped", null);
                break;

            case R.id.imv_previous:
                Defaults.getInstance().updateGlobalSuccessCount();
                updateView(false);
                Defaults.getInstance().logFirebaseEvent("emotions_learn_previous_button_tapped", null);
                break;

            case R.id.frg_shapes_imv_listen:
                Defaults.getInstance().logFirebaseEvent("sound_emotion_played", null);
                // Relies on currentIndex being valid, which holds once onViewCreated has shown the
                // first card.
                Defaults.getInstance().playMedia(lstEmotions.get(currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;

            case R.id.frg_shape_learn_ll_white_card:
                // A tap on the card gives a small bounce and replays the current sound, the same
                // as the listen button.
                llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small));
                Defaults.getInstance().playMedia(lstEmotions.get(currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;

            default:
                break;
        }
    }

    /**
     * Runs when a hide or show transaction changes this fragment's visibility; on becoming visible
     * it restores the back button labelled "Home".
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Defaults.getInstance().showBackButton();
            Defaults.getInstance().setBackButtonText("Home");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the first card by moving from -1 to 0, which can also trigger an interstitial ad.
        updateView(true);
    }
}
