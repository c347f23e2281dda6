/*
 * Steps through the numbers 1 to 50, showing a picture and playing a sound for each one. The user
 * moves with the previous and next buttons or by tapping a number in a horizontal progress bar.
 * currentIndex is the single shared position. updateView moves it by exactly one step in a chosen
 * direction, then refreshes the arrows, the bar, the picture and the sound. onItemEvent reaches
 * any bar position by first placing currentIndex one step away from the target and then calling
 * updateView. Each move can show an interstitial ad, and the number's sound plays only once the ad
 * is closed or fails, or straight away when no ad is shown. onCreateView fills the lists and binds
 * the views, and onViewCreated then shows the first number.
 */
package com.gardelor.kidslearning.Fragments.Numbers;

import com.gardelor.kidslearning.Utils.LearningItems;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelor.kidslearning.Utils.ScreenInflater;

import com.gardelor.kidslearning.Adapters.RecyAlphabetsProgressAdapter;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.Fragments.Alphabets.CallbackDispatcher;
import com.gardelor.kidslearning.Models.VModel_LearningScreen;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_AlphabetSelectionBar;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;

public class NumbersSubmoduleLearnFragment extends Fragment implements View.OnClickListener {

    public LinearLayout imvPrevious, imvNext, llWhiteCard;
    public RecyclerView rcvNumbers;
    public RecyAlphabetsProgressAdapter numbersProgressAdapter;
    public ImageView imvPicture;
    public RelativeLayout imvListen;

    public View screenView;

    /**
     * currentIndex is the shown position in lstNumbers and lstNumbersString. highestIndex is the
     * last valid position, 49 once init has run.
     */
    public int currentIndex, highestIndex;

    public ArrayList<VModel_AlphabetSelectionBar> lstNumbersString = new ArrayList<>();
    public ArrayList<VModel_LearningScreen> lstNumbers = new ArrayList<>();


    private void init() {

        // Starting at -1 lets the first updateView(true), called from onViewCreated, land on index
        // 0.
        currentIndex = -1;
        // The fragment instance and its list fields can outlive its view, and onCreateView runs
        // init again when the view is recreated. Without these clears, all 50 entries would be
        // appended a second time.
        lstNumbers.clear();
        lstNumbersString.clear();

        //Numbers Models

        LearningItems.add("1", R.raw.phonic_num_1, R.drawable.img_num_phonic_1, lstNumbers);
        LearningItems.add("2", R.raw.phonic_num_2, R.drawable.img_num_phonic_2, lstNumbers);
        LearningItems.add("3", R.raw.phonic_num_3, R.drawable.img_num_phonic_3, lstNumbers);
        LearningItems.add("4", R.raw.phonic_num_4, R.drawable.img_num_phonic_4, lstNumbers);
        LearningItems.add("5", R.raw.phonic_num_5, R.drawable.img_num_phonic_5, lstNumbers);

        LearningItems.add("6", R.raw.phonic_num_6, R.drawable.img_num_phonic_6, lstNumbers);
        LearningItems.add("7", R.raw.phonic_num_7, R.drawable.img_num_phonic_7, lstNumbers);
        LearningItems.add("8", R.raw.phonic_num_8, R.drawable.img_num_phonic_8, lstNumbers);
        LearningItems.add("9", R.raw.phonic_num_9, R.drawable.img_num_phonic_9, lstNumbers);
        LearningItems.add("10", R.raw.phonic_num_10, R.drawable.img_num_phonic_10, lstNumbers);

        LearningItems.add("11", R.raw.phonic_num_11, R.drawable.img_num_phonic_11, lstNumbers);
        LearningItems.add("12", R.raw.phonic_num_12, R.drawable.img_num_phonic_12, lstNumbers);
        LearningItems.add("13", R.raw.phonic_num_13, R.drawable.img_num_phonic_13, lstNumbers);
        LearningItems.add("14", R.raw.phonic_num_14, R.drawable.img_num_phonic_14, lstNumbers);
        LearningItems.add("15", R.raw.phonic_num_15, R.drawable.img_num_phonic_15, lstNumbers);

        LearningItems.add("16", R.raw.phonic_num_16, R.drawable.img_num_phonic_16, lstNumbers);
        LearningItems.add("17", R.raw.phonic_num_17, R.drawable.img_num_phonic_17, lstNumbers);
        LearningItems.add("18", R.raw.phonic_num_18, R.drawable.img_num_phonic_18, lstNumbers);
        LearningItems.add("19", R.raw.phonic_num_19, R.drawable.img_num_phonic_19, lstNumbers);
        LearningItems.add("20", R.raw.phonic_num_20, R.drawable.img_num_phonic_20, lstNumbers);

        LearningItems.add("21", R.raw.phonic_num_21, R.drawable.img_num_phonic_21, lstNumbers);
        LearningItems.add("22", R.raw.phonic_num_22, R.drawable.img_num_phonic_22, lstNumbers);
        LearningItems.add("23", R.raw.phonic_num_23, R.drawable.img_num_phonic_23, lstNumbers);
        LearningItems.add("24", R.raw.phonic_num_24, R.drawable.img_num_phonic_24, lstNumbers);
        LearningItems.add("25", R.raw.phonic_num_25, R.drawable.img_num_phonic_25, lstNumbers);

        LearningItems.add("26", R.raw.phonic_num_26, R.drawable.img_num_phonic_26, lstNumbers);
        LearningItems.add("27", R.raw.phonic_num_27, R.drawable.img_num_phonic_27, lstNumbers);
        LearningItems.add("28", R.raw.phonic_num_28, R.drawable.img_num_phonic_28, lstNumbers);
        LearningItems.add("29", R.raw.phonic_num_29, R.drawable.img_num_phonic_29, lstNumbers);
        LearningItems.add("30", R.raw.phonic_num_30, R.drawable.img_num_phonic_30, lstNumbers);

        LearningItems.add("31", R.raw.phonic_num_31, R.drawable.img_num_phonic_31, lstNumbers);
        LearningItems.add("32", R.raw.phonic_num_32, R.drawable.img_num_phonic_32, lstNumbers);
        LearningItems.add("33", R.raw.phonic_num_33, R.drawable.img_num_phonic_33, lstNumbers);
        LearningItems.add("34", R.raw.phonic_num_34, R.drawable.img_num_phonic_34, lstNumbers);
        LearningItems.add("35", R.raw.phonic_num_35, R.drawable.img_num_phonic_35, lstNumbers);

        LearningItems.add("36", R.raw.phonic_num_36, R.drawable.img_num_phonic_36, lstNumbers);
        LearningItems.add("37", R.raw.phonic_num_37, R.drawable.img_num_phonic_37, lstNumbers);
        LearningItems.add("38", R.raw.phonic_num_38, R.drawable.img_num_phonic_38, lstNumbers);
        LearningItems.add("39", R.raw.phonic_num_39, R.drawable.img_num_phonic_39, lstNumbers);
        LearningItems.add("40", R.raw.phonic_num_40, R.drawable.img_num_phonic_40, lstNumbers);

        LearningItems.add("41", R.raw.phonic_num_41, R.drawable.img_num_phonic_41, lstNumbers);
        LearningItems.add("42", R.raw.phonic_num_42, R.drawable.img_num_phonic_42, lstNumbers);
        LearningItems.add("43", R.raw.phonic_num_43, R.drawable.img_num_phonic_43, lstNumbers);
        LearningItems.add("44", R.raw.phonic_num_44, R.drawable.img_num_phonic_44, lstNumbers);
        LearningItems.add("45", R.raw.phonic_num_45, R.drawable.img_num_phonic_45, lstNumbers);

        LearningItems.add("46", R.raw.phonic_num_46, R.drawable.img_num_phonic_46, lstNumbers);
        LearningItems.add("47", R.raw.phonic_num_47, R.drawable.img_num_phonic_47, lstNumbers);
        LearningItems.add("48", R.raw.phonic_num_48, R.drawable.img_num_phonic_48, lstNumbers);
        LearningItems.add("49", R.raw.phonic_num_49, R.drawable.img_num_phonic_49, lstNumbers);
        LearningItems.add("50", R.raw.phonic_num_50, R.drawable.img_num_phonic_50, lstNumbers);


        // 50 entries give a highestIndex of 49.
        highestIndex = lstNumbers.size() - 1;

        // Builds the bar labels in the same order as lstNumbers, so a bar position is also an
        // index into lstNumbers.
        for (int i = 0; i < lstNumbers.size(); i++) {
            lstNumbersString.add(new VModel_AlphabetSelectionBar(lstNumbers.get(i).getText()));
        }

    }

    public NumbersSubmoduleLearnFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        screenView = ScreenInflater.inflate("Numbers", inflater, R.layout.fragment_numbers_submodule_learn, container, false);

        // init must run before bindViews, because the progress adapter is created there with
        // lstNumbersString.
        init();
        bindViews(screenView);
        return screenView;
    }

    // Entry point used by CallbackDispatcher for progress bar events
    public static void handleAdapterEvent(NumbersSubmoduleLearnFragment fragment, int eventFired, int value) {
        fragment.onItemEvent(eventFired, value);
    }

    private void bindViews(View view) {

        rcvNumbers = view.findViewById(R.id.frg_module_alphabets_rcv_alphabets);

        imvPicture = view.findViewById(R.id.frg_shapes_imv_picture);
        llWhiteCard = view.findViewById(R.id.frg_shape_learn_ll_white_card);

        imvPrevious = view.findViewById(R.id.imv_previous);
        imvNext = view.findViewById(R.id.imv_next);

        imvListen = view.findViewById(R.id.frg_shapes_imv_listen);

        llWhiteCard.setOnClickListener(this);
        imvPicture.setOnClickListener(this);
        imvPrevious.setOnClickListener(this);
        imvNext.setOnClickListener(this);
        imvListen.setOnClickListener(this);

        // The CallbackDispatcher routes bar events from the adapter back to onItemEvent through
        // handleAdapterEvent.
        numbersProgressAdapter = new RecyAlphabetsProgressAdapter(requireActivity(), lstNumbersString, new CallbackDispatcher(this, 1));
        rcvNumbers.setAdapter(numbersProgressAdapter);
        rcvNumbers.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        rcvNumbers.setNestedScrollingEnabled(false);
    }

    private void onItemEvent(int eventFired, int value) {
        // Only event 1 is handled, with value taken as the tapped bar position.
        switch (eventFired) {
            case 1:
                boolean forward = false;
                // The index is put one step beside the target so that updateView's single step
                // lands on value. The direction decides which arrow becomes visible again. Below
                // the end: currentIndex 3, tap 10 gives 9, then forward to 10, and previous is
                // shown. At the end: currentIndex 49, tap 5 gives 6, then backward to 5, so the
                // next arrow hidden at 49 comes back.
                if (currentIndex >= highestIndex) {
                    if (currentIndex == highestIndex) {
                        currentIndex = value + 1;
                        forward = false;
                    } else {
                        forward = false;
                        currentIndex = value - 1;
                    }
                } else {
                    forward = true;
                    currentIndex = value - 1;
                }

                updateView(forward);

                Bundle parameters = new Bundle();
                // value indexes lstNumbersString directly, so it must be a valid bar position.
                parameters.putString("number", lstNumbersString.get(value).getAlphabet());
                Defaults.getInstance().logFirebaseEvent("number_top_bar_button_tapped", parameters);

                // updateView refreshes only the new item and its neighbour. After a jump, that
                // neighbour is not the old selection, so a full refresh is needed to clear the old
                // highlight.
                numbersProgressAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void updateView(boolean forward) {
        // Returns without moving currentIndex when the fragment is detached, because the
        // requireActivity calls below would throw.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // Leaving a position in one direction always makes the arrow for the opposite direction
        // usable again.
        if (forward) {
            currentIndex += 1;
            imvPrevious.setVisibility(View.VISIBLE);
        } else {
            currentIndex -= 1;
            imvNext.setVisibility(View.VISIBLE);
        }

        // Hides the arrow that has no further step. Example: stepping forward from 48 to 49 hides
        // next, and stepping back from 1 to 0 hides previous.
        if (currentIndex == highestIndex) {
            imvNext.setVisibility(View.GONE);
        } else if (currentIndex == 0) {
            imvPrevious.setVisibility(View.GONE);
        }

        numbersProgressAdapter.setSelectedIndex(currentIndex);
        rcvNumbers.smoothScrollToPosition(currentIndex);

        numbersProgressAdapter.notifyItemChanged(currentIndex);
        // When stepping by one, this neighbour is the item selected just before, so its highlight
        // gets cleared.
        numbersProgressAdapter.notifyItemChanged(forward ? currentIndex - 1 : currentIndex + 1);

        llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));

        imvPicture.setImageResource(lstNumbers.get(currentIndex).getImageResource());
        imvPicture.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));

        // The callbacks below read currentIndex when they fire, so they play the sound of whatever
        // number is shown at that moment.
        boolean isAdShowed = Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_opened", null);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Defaults.getInstance().playMedia(lstNumbers.get(currentIndex).getSoundResource());
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_closed", null);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Defaults.getInstance().playMedia(lstNumbers.get(currentIndex).getSoundResource());
                Defaults.getInstance().logAdFailedToShowError(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_impression", null);
            }
        });
        // No ad was shown, so no callback will play the sound; it plays here instead.
        if (!isAdShowed) {
            Defaults.getInstance().playMedia(lstNumbers.get(currentIndex).getSoundResource());
        }
    }

    @Override
    public void onClick(View v) {
        // Return and break behave the same here, since nothing follows the switch.
        switch (v.getId()) {
            case R.id.frg_shapes_imv_listen:
                Defaults.getInstance().logFirebaseEvent("sound_number_learn_played", null);
                Defaults.getInstance().playMedia(lstNumbers.get(currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                return;
            case R.id.frg_shape_learn_ll_white_card:

                llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small));

                Defaults.getInstance().playMedia(lstNumbers.get(currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                return;
            case R.id.imv_previous:
                // There is no lower-bound check in this case; at index 0 the button has already
                // been hidden by updateView.
                Defaults.getInstance().updateGlobalSuccessCount();
                updateView(false);
                Defaults.getInstance().logFirebaseEvent("number_learn_previous_button_tapped", null);
                return;
            case R.id.imv_next:
                Defaults.getInstance().updateGlobalSuccessCount();
                // Guards against stepping past index 49. The success count and the log entry are
                // still recorded when at the end.
                if (currentIndex < highestIndex) {
                    updateView(true);
                }
                Defaults.getInstance().logFirebaseEvent("number_learn_next_button_tapped", null);
                return;
            case R.id.frg_shapes_imv_picture:

                imvPicture.startAnimation(Defaults.getInstance().getRandomAnimation(requireActivity()));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Defaults.getInstance().showBackButton();
            // Sets the back button text each time the fragment is shown again, because the text
            // may have been changed while it was hidden.
            Defaults.getInstance().setBackButtonText("Numbers");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has bound the views. The step from -1 to 0 shows the first
        // number, hides the previous arrow and can trigger an ad before the first sound plays.
        updateView(true);
    }
}
