/*
 * Presents either fruits or vegetables one at a time, chosen by the nav_type argument, with a
 * name, a picture and a sound for each entry and next and previous navigation. init reads the
 * argument, resets the index and fills the shared list through FruitsVegiesRegistrar. bindViews
 * then uses the stored type to set the heading and wires the taps to onClick. onViewCreated makes
 * the first updateView(true) call, and updateView alone moves currentIndex, toggles the arrow
 * buttons, animates, and plays the sound at once or after an interstitial ad. The arguments must
 * be set before the view is created, because init reads them.
 */
package com.gardelor.kidslearning.Fragments.VegiesFruits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.gardelor.kidslearning.ViewModels.VModel_ModuleFruitsVegiesLearn;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;

/**
 * A learning screen shared by both categories; the content depends only on the nav_type argument.
 */
public class FruitsVegiesSubmoduleLearnFragment extends Fragment implements View.OnClickListener {

    /**
     * Entries for the selected category; a position in the list is the navigation index, in the
     * order the populate method adds them.
     */
    public ArrayList<VModel_ModuleFruitsVegiesLearn> lstFruitsAndVegies = new ArrayList<VModel_ModuleFruitsVegiesLearn>();
    public View screenView;
    public TextView txvHeading, txvName;
    public ImageView imvPicture;
    public LinearLayout imvPrevious,imvNext;
    public RelativeLayout imvListen;
    public LinearLayout llWhiteCard;

    /**
     * Stays -1 before the first display; the first updateView(true) makes it 0.
     */
    public int currentIndex;
    /**
     * Last valid index; updateView hides next when the index reaches it, and onClick does not step
     * forward past it.
     */
    public int highestIndex;

    // Selected category: "fruits" or "vegetables"
    public String navType;

    /**
     * Adds the fruit entries in display order, 10 in the first block and 15 in the second, and
     * then sets highestIndex from the final list size.
     */
    private void populateFruitsData() {

        // First part
        FruitsVegiesRegistrar.addLearnItem("Apple", R.raw.apple, R.drawable.img_fruit_apple, lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Banana", R.raw.banana,R.drawable.img_fruit_banana,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Grapes", R.raw.grapes,R.drawable.img_fruit_grapes,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Mango", R.raw.mango,R.drawable.img_fruit_mango,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Orange", R.raw.orange,R.drawable.img_fruit_orange,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Peach", R.raw.peach,R.drawable.img_fruit_peach,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Pineapple", R.raw.pineapple,R.drawable.img_fruit_pineapple,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Pomegranate", R.raw.pomegranate,R.drawable.img_fruit_pomegranate,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Strawberry", R.raw.strawberry,R.drawable.img_fruit_strawberry,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Watermelon", R.raw.watermelon,R.drawable.img_fruit_watermelon,lstFruitsAndVegies);

        // Second Part
        FruitsVegiesRegistrar.addLearnItem("Apricot", R.raw.apricot,R.drawable.img_fruit_apricot,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Avocado", R.raw.avocado,R.drawable.img_fruit_avocado,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Blueberry", R.raw.blueberry,R.drawable.img_fruit_blueberry,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Cherry", R.raw.cherry,R.drawable.img_fruit_cherry,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Dragon Fruit", R.raw.dragonfruit,R.drawable.img_fruit_dragonfruit,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Eggplant", R.raw.eggplant,R.drawable.img_fruit_eggplant,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Guava", R.raw.guava,R.drawable.img_fruit_guava,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Jack Fruit", R.raw.jackfruit,R.drawable.img_fruit_jackfruit,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Kiwi", R.raw.kiwi,R.drawable.img_fruit_kiwi,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Lime", R.raw.lime,R.drawable.img_fruit_lime,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Lychee", R.raw.lychee,R.drawable.img_fruit_lychee,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Mangosteen", R.raw.mangosteen,R.drawable.img_fruit_mangosteen,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Melon", R.raw.melon,R.drawable.img_fruit_melon,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Papaya", R.raw.papaya,R.drawable.img_fruit_papaya,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Pear", R.raw.pear,R.drawable.img_fruit_pear,lstFruitsAndVegies);

        // Taken from the list size rather than a fixed number, so adding or removing an entry
        // above keeps the upper bound in step; with one entry per call from an empty list, it is
        // 24.
        highestIndex = lstFruitsAndVegies.size()-1;
    }

    /**
     * Adds ten vegetables; with one entry per call from an empty list, highestIndex becomes 9, the
     * same value init presets.
     */
    private void populateVegiesData() {
        FruitsVegiesRegistrar.addLearnItem("Beetroot", R.raw.beetroot,R.drawable.img_vegetable_beetroot, lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Brinjal", R.raw.brinjal,R.drawable.img_vegetable_brinjal,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Capsicum", R.raw.capsicum,R.drawable.img_vegetable_capiscum,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Chilli", R.raw.chillies,R.drawable.img_vegetable_chilli,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Garlic", R.raw.garlic,R.drawable.img_vegetable_garlic,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Lemon", R.raw.lemon,R.drawable.img_vegetable_lemon,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Onion", R.raw.onion,R.drawable.img_vegetable_onion,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Potato", R.raw.potato,R.drawable.img_vegetable_potato,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Pumpkin", R.raw.pumpkin,R.drawable.img_vegetable_pumpkin,lstFruitsAndVegies);
        FruitsVegiesRegistrar.addLearnItem("Tomato", R.raw.tomato,R.drawable.img_vegetable_tomato,lstFruitsAndVegies);

        highestIndex = lstFruitsAndVegies.size()-1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title passed to ScreenInflater covers both categories; bindViews sets the specific
        // heading later.
        screenView = ScreenInflater.inflate("Vegetables & Fruits", inflater, R.layout.fragment_fruits_vegies_submodule_learn, container, false);

        // init must run first, because bindViews reads navType, which init sets from the
        // arguments.
        init();
        bindViews(screenView);

        return screenView;
    }

    /**
     * Looks up each view and registers this fragment as its click listener. The heading text
     * depends on navType, and any other value leaves the layout's own heading text in place.
     */
    private void bindViews(View view) {
        txvHeading = view.findViewById(R.id.frg_fnv_learn_txv_heading);

        // equalsIgnoreCase matches the argument in any letter case, so "Fruits" or "FRUITS" both
        // select the fruit heading.
        if (navType.equalsIgnoreCase("fruits"))
            txvHeading.setText("Lets learn about fruits");
        else if(navType.equalsIgnoreCase("vegetables"))
            txvHeading.setText("Lets learn about vegetables");

        imvPicture = view.findViewById(R.id.frg_fnv_imv_picture);
        llWhiteCard = view.findViewById(R.id.frg_fnv_learn_ll_white_card);
        txvName = view.findViewById(R.id.frg_fnv_txv_name);
        imvPrevious = view.findViewById(R.id.frg_fnv_imv_previous);
        imvNext = view.findViewById(R.id.frg_fnv_imv_next);
        imvListen = view.findViewById(R.id.frg_fnv_imv_listen);

        llWhiteCard.setOnClickListener(this);
        imvPicture.setOnClickListener(this);
        imvPrevious.setOnClickListener(this);
        imvNext.setOnClickListener(this);
        imvListen.setOnClickListener(this);
    }

    /**
     * Reads the category from the fragment arguments under the key nav_type. The fragment must be
     * created with arguments that hold that string, because the result is used directly.
     */
    private void init() {
        // Check the USER Selected Type (Fruits OR Vegetables)
        navType = getArguments().getString("nav_type");

        currentIndex = -1;
        // Preset upper bound; the populate method for a recognised category replaces it with the
        // list size minus one.
        highestIndex = 9;

        // Only these two category names fill the list; the same comparison chooses the heading in
        // bindViews.
        if (navType.equalsIgnoreCase("fruits"))
            populateFruitsData();
        else if(navType.equalsIgnoreCase("vegetables"))
            populateVegiesData();
    }

    /**
     * Steps one entry forward or back and redraws the name, picture, animations and sound. For
     * example, the first call goes from -1 to 0, shows previous and then hides it at 0. With
     * vegetables, stepping to 9 hides next, and stepping back to 8 shows next again.
     */
    private void updateView(boolean isNext) {

        // Returns before the index changes when the fragment has no host, because requireActivity
        // below would throw.
        if (getActivity() == null || isAdded() == false) return;

        // Update the index counter
        if(isNext)
            currentIndex++;
        else
            currentIndex--;

        // Hide or show next & previous buttons

        if (isNext)
            imvPrevious.setVisibility(View.VISIBLE);
        else
            imvNext.setVisibility(View.VISIBLE);

        // Check index value if it is max/min to hide the next/previous button.
        if(currentIndex == highestIndex)
            imvNext.setVisibility(View.GONE);
        else if (currentIndex == 0)
            imvPrevious.setVisibility(View.GONE);

        // Update UI here
        txvName.setText(lstFruitsAndVegies.get(currentIndex).getName());

        // Bounces the card, then zooms both the picture and the name, loading a fresh Animation
        // for each view instead of sharing one instance.
        Animation animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce);
        llWhiteCard.startAnimation(animation);

        // Add Fruit/Vegetable Picture View on White dial.
        imvPicture.setImageResource(lstFruitsAndVegies.get(currentIndex).getImageResource());
        animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast);
        imvPicture.startAnimation(animation);
        animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast);
        txvName.startAnimation(animation);

        // Display an interstitial ad. When this method returns false it means no ad was ready to
        // be displayed.
        boolean adDisplayed = Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_opened", null);
            }

            // Plays the sound once the ad is closed, using currentIndex as it is at that moment.
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Defaults.getInstance().playMedia(lstFruitsAndVegies.get(currentIndex).getSoundResource());

                Defaults.getInstance().logFirebaseEvent("interstitial_admob_closed", null);

            }

            // A failed ad still leads to the sound, and the ad error is logged.
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Defaults.getInstance().playMedia(lstFruitsAndVegies.get(currentIndex).getSoundResource());
                Defaults.getInstance().logAdFailedToShowError(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();

                Defaults.getInstance().logFirebaseEvent("interstitial_admob_impression", null);
            }
        });

        // When no ad was shown, no callback will play the sound, so it is played here.
        if (adDisplayed == false) {
            // Update Sound
            Defaults.getInstance().playMedia(lstFruitsAndVegies.get(currentIndex).getSoundResource());
        }


    }

    /**
     * Routes taps by view id. Listen and the white card replay the current sound and add to the
     * global sound count, the arrows add a success point and navigate, and the picture only
     * animates.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frg_fnv_imv_listen:
                Defaults.getInstance().logFirebaseEvent("sound_fruit_vegetable_played", null);

                Defaults.getInstance().playMedia(lstFruitsAndVegies.get(currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;
            // The success point and the analytics event are recorded before the range check, so a
            // tap on the last entry counts but does not move.
            case R.id.frg_fnv_imv_next:
                // Gain Success point.
                Defaults.getInstance().updateGlobalSuccessCount();

                Defaults.getInstance().logFirebaseEvent("fruit_vegetable_next_button_tapped", null);

                // Navigate to Right Side
                if(currentIndex < highestIndex)
                    updateView(true);
                break;
            // Steps back without its own range check; the button can only be tapped while visible,
            // and updateView hides it at index 0.
            case R.id.frg_fnv_imv_previous:
                // Gain Success point.
                Defaults.getInstance().updateGlobalSuccessCount();

                Defaults.getInstance().logFirebaseEvent("fruit_vegetable_previous_button_tapped", null);

                // Navigate to Left Side
                updateView(false);
                break;
            // A card tap gives a small click bounce and replays the current entry's name.
            case R.id.frg_fnv_learn_ll_white_card:
                Animation animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small);
                llWhiteCard.startAnimation(animation);

                Defaults.getInstance().playMedia(lstFruitsAndVegies.get(currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;
            // A picture tap runs an animation chosen by Defaults, with no sound and no counter
            // change.
            case R.id.frg_fnv_imv_picture:
                // Show Random Animation
                imvPicture.startAnimation(Defaults.getInstance().getRandomAnimation(requireActivity()));
                break;
        }
    }

    /**
     * When a transaction makes the fragment visible again, only the back button is shown; its
     * label is left unchanged here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            Defaults.getInstance().showBackButton();
        }
    }

    /**
     * The first entry is displayed here, after onCreateView has filled the list and bound the
     * views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateView(true);
    }
}
