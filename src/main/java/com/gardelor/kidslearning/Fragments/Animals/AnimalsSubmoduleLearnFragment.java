/*
 * Shows animals one at a time from a fixed list, each with a name, a picture and a sound, and lets
 * the child step forward and back through them. onCreateView inflates the layout, fills the list
 * and wires the clickable views, and onViewCreated then shows the first entry. Moving to an entry
 * changes the text, the picture and the arrow visibility. It then asks the shared Defaults object
 * for an interstitial ad, and the sound plays either at once or from the ad callbacks once the ad
 * closes or fails to show. currentIndex is the state that every click handler and ad callback
 * reads to pick the current entry.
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
import com.gardelor.kidslearning.ViewModels.VModel_ModuleShapesLearn;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener itself, so a single onClick serves every clickable view bound in
 * bindViews.
 */
public class AnimalsSubmoduleLearnFragment extends Fragment implements View.OnClickListener {


    public AnimalsSubmoduleLearnFragment() {
        // Required empty public constructor
    }


    public ImageView imvPicture;
    public TextView txvName;
    public LinearLayout imvNext, imvPrevious;
    public LinearLayout llWhiteCard;

    /**
     * Each entry holds a display name, a raw sound resource and a drawable, and is read through
     * getShapeName, getSoundResource and getImageResource.
     */
    public ArrayList<VModel_ModuleShapesLearn> lstAnimals=new ArrayList<>();
    /**
     * currentIndex is the entry on screen and highestIndex is the last valid position in
     * lstAnimals; both are set in init.
     */
    public int currentIndex,highestIndex;

    public RelativeLayout imvListen;

    public View screenView;

    private void init(){
        // Starts one before the first entry, so the first forward step lands on index 0.
        currentIndex=-1;
        lstAnimals.add(new VModel_ModuleShapesLearn("Cat",R.raw.cat,R.drawable.img_animal_cat));
        lstAnimals.add(new VModel_ModuleShapesLearn("Dog",R.raw.dog,R.drawable.img_animal_dog));
        lstAnimals.add(new VModel_ModuleShapesLearn("Elephant",R.raw.elephant,R.drawable.img_animal_elephant));
        lstAnimals.add(new VModel_ModuleShapesLearn("Goat",R.raw.goat,R.drawable.img_animal_goat));
        lstAnimals.add(new VModel_ModuleShapesLearn("Horse",R.raw.horse,R.drawable.img_animal_horse));
        lstAnimals.add(new VModel_ModuleShapesLearn("Lion",R.raw.lion,R.drawable.img_animal_lion));
        lstAnimals.add(new VModel_ModuleShapesLearn("Monkey",R.raw.monkey,R.drawable.img_animal_monkey));
        lstAnimals.add(new VModel_ModuleShapesLearn("Rabbit",R.raw.rabbit,R.drawable.img_animal_rabbit));
        lstAnimals.add(new VModel_ModuleShapesLearn("Rat",R.raw.rat,R.drawable.img_animal_rat));
        lstAnimals.add(new VModel_ModuleShapesLearn("Zebra",R.raw.zebra,R.drawable.img_animal_zebra));
        lstAnimals.add(new VModel_ModuleShapesLearn("Bear",R.raw.bear,R.drawable.img_animal_bear));
        lstAnimals.add(new VModel_ModuleShapesLearn("Beaver",R.raw.beaver,R.drawable.img_animal_beaver));
        lstAnimals.add(new VModel_ModuleShapesLearn("Camel",R.raw.camel,R.drawable.img_animal_camel));
        lstAnimals.add(new VModel_ModuleShapesLearn("Chameleon",R.raw.chameleon,R.drawable.img_animal_chameleon));
        lstAnimals.add(new VModel_ModuleShapesLearn("Crab",R.raw.crab,R.drawable.img_animal_crab));
        lstAnimals.add(new VModel_ModuleShapesLearn("Crocodile",R.raw.crocodile,R.drawable.img_animal_crocodile));
        lstAnimals.add(new VModel_ModuleShapesLearn("Deer",R.raw.deer,R.drawable.img_animal_deer));
        lstAnimals.add(new VModel_ModuleShapesLearn("Dolphin",R.raw.dolphin,R.drawable.img_animal_dolphin));
        lstAnimals.add(new VModel_ModuleShapesLearn("Flamingo",R.raw.flamingo,R.drawable.img_animal_flamingo));
        lstAnimals.add(new VModel_ModuleShapesLearn("Fox",R.raw.fox,R.drawable.img_animal_fox));
        lstAnimals.add(new VModel_ModuleShapesLearn("Frog",R.raw.frog,R.drawable.img_animal_frog));
        lstAnimals.add(new VModel_ModuleShapesLearn("Giraffe",R.raw.giraffe,R.drawable.img_animal_giraffe));
        lstAnimals.add(new VModel_ModuleShapesLearn("Hedgehog",R.raw.hedgehog,R.drawable.img_animal_hedgehog));
        lstAnimals.add(new VModel_ModuleShapesLearn("Hippopotamus",R.raw.hippopotamus,R.drawable.img_animal_hippopotamus));

        lstAnimals.add(new VModel_ModuleShapesLearn("Honeybee",R.raw.honeybee,R.drawable.img_animal_honey_bee));
        lstAnimals.add(new VModel_ModuleShapesLearn("Jellyfish",R.raw.jellyfish,R.drawable.img_animal_jellyfish));
        lstAnimals.add(new VModel_ModuleShapesLearn("Koala Bear",R.raw.koala_bear,R.drawable.img_animal_koala_bear));
        lstAnimals.add(new VModel_ModuleShapesLearn("Kangaroo",R.raw.kangaroo,R.drawable.img_animal_kangaroo));
        lstAnimals.add(new VModel_ModuleShapesLearn("Ladybug",R.raw.ladybug,R.drawable.img_animal_lady_bug));
        lstAnimals.add(new VModel_ModuleShapesLearn("Mouse",R.raw.mouse,R.drawable.img_animal_mouse));
        lstAnimals.add(new VModel_ModuleShapesLearn("Octopus",R.raw.octopus,R.drawable.img_animal_octopus));
        lstAnimals.add(new VModel_ModuleShapesLearn("Panda",R.raw.panda,R.drawable.img_animal_panda));
        lstAnimals.add(new VModel_ModuleShapesLearn("Penguin",R.raw.penguin,R.drawable.img_animal_penguin));
        lstAnimals.add(new VModel_ModuleShapesLearn("Rhino",R.raw.rhino,R.drawable.img_animal_rhino));
        lstAnimals.add(new VModel_ModuleShapesLearn("Sea Lion",R.raw.sealion,R.drawable.img_animal_sea_lion));
        lstAnimals.add(new VModel_ModuleShapesLearn("Skunk",R.raw.skunk,R.drawable.img_animal_skunk));
        lstAnimals.add(new VModel_ModuleShapesLearn("Sloth",R.raw.sloth,R.drawable.img_animal_sloth));
        lstAnimals.add(new VModel_ModuleShapesLearn("Snail",R.raw.snail,R.drawable.img_animal_snail));
        lstAnimals.add(new VModel_ModuleShapesLearn("Squirrel",R.raw.squirrel,R.drawable.img_animal_squirrel));
        lstAnimals.add(new VModel_ModuleShapesLearn("Stag",R.raw.stag,R.drawable.img_animal_stag));
        lstAnimals.add(new VModel_ModuleShapesLearn("Tiger",R.raw.tiger,R.drawable.img_animal_tiger));
        lstAnimals.add(new VModel_ModuleShapesLearn("Tortoise",R.raw.tortoise,R.drawable.img_animal_tortoise));
        lstAnimals.add(new VModel_ModuleShapesLearn("Whale",R.raw.whale,R.drawable.img_animal_whale));
        lstAnimals.add(new VModel_ModuleShapesLearn("Wolf",R.raw.wolf,R.drawable.img_animal_wolf));

        // With the 44 entries added above, highestIndex is 43, and reaching it hides the next
        // arrow.
        highestIndex=lstAnimals.size()-1;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        screenView = ScreenInflater.inflate("Animals",inflater, R.layout.fragment_animals_submodule_learn, container, false);
        // init has to run here, because onViewCreated runs after onCreateView and its first
        // updateView call reads lstAnimals and highestIndex.
        init();
        bindViews(screenView);
        return screenView;
    }

    /**
     * Looks up the picture, name, white card, arrows and listen button in the inflated layout,
     * then routes all their clicks to onClick.
     */
    private void bindViews(View v){
        imvPicture=(ImageView)v.findViewById(R.id.frg_animals_imv_picture);
        llWhiteCard=(LinearLayout)v.findViewById(R.id.frg_animals_learn_ll_white_card);
        txvName=(TextView)v.findViewById(R.id.frg_animals_txv_name);
        imvPrevious=(LinearLayout) v.findViewById(R.id.imv_previous);
        imvNext=(LinearLayout)v.findViewById(R.id.imv_next);
        imvListen=(RelativeLayout)v.findViewById(R.id.frg_animals_imv_listen);


        llWhiteCard.setOnClickListener(this);
        imvPicture.setOnClickListener(this);
        imvPrevious.setOnClickListener(this);
        imvNext.setOnClickListener(this);
        imvListen.setOnClickListener(this);

    }

    /**
     * Steps currentIndex by one (forward when isNext is true, back otherwise), updates the arrows,
     * shows the new name and picture with animations, and then handles the ad and the sound.
     */
    private void updateView(boolean isNext)
    {
        // Returns without doing anything if the fragment is not attached, because requireActivity
        // below would throw otherwise.
        if(getActivity()!=null && isAdded()) {
            // Stepping in one direction always makes the arrow for the opposite direction visible
            // again, since there is now an entry behind.
            if (isNext) {
                this.currentIndex++;
                this.imvPrevious.setVisibility(View.VISIBLE);
            } else {
                this.currentIndex--;
                this.imvNext.setVisibility(View.VISIBLE);
            }

            if (currentIndex == highestIndex)
                this.imvNext.setVisibility(View.GONE);
            else if (currentIndex == 0)
                this.imvPrevious.setVisibility(View.GONE);

            // Shows the name of the new entry and bounces the card that holds it.
            txvName.setText(lstAnimals.get(this.currentIndex).getShapeName());
            llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));

            // Swaps in the new picture and plays a fast zoom on it.
            imvPicture.setImageResource(lstAnimals.get(this.currentIndex).getImageResource());
            imvPicture.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));

        /*
        Media player rules:

        1. if the interstitial is shown
        log the open event, play the sound when it is closed or fails to show

        2. otherwise
        play sound directly

         */

            boolean adAvailable = Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {

                // Called when the interstitial appears, so only the opened event is logged here;
                // the sound waits for the dismiss or failure callback.
                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Defaults.getInstance().logFirebaseEvent("interstitial_admob_opened", null);
                }

                // Plays the sound once the ad is closed. currentIndex is read here at callback
                // time rather than captured when the ad was requested.
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Defaults.getInstance().playMedia(lstAnimals.get(currentIndex).getSoundResource());
                    Defaults.getInstance().logFirebaseEvent("interstitial_admob_closed", null);
                }

                // A failed show still plays the sound, so the child always hears the animal, and
                // the error is passed to Defaults for logging.
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Defaults.getInstance().playMedia(lstAnimals.get(currentIndex).getSoundResource());
                    Defaults.getInstance().logAdFailedToShowError(adError);
                }

                // Logs an impression; no playback happens here.
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Defaults.getInstance().logFirebaseEvent("interstitial_admob_impression", null);
                }
            });

            // When showInterstitialGoogleAd reports no ad, none of the callbacks will play the
            // sound, so it is played straight away.
            if (!adAvailable)
                Defaults.getInstance().playMedia(lstAnimals.get(this.currentIndex).getSoundResource());
        }
    }

    @Override
    public void onClick(View v) {
        // Picks the action from the id of the clicked view; all five ids handled below are bound
        // in bindViews.
        switch(v.getId())
        {
            // A picture tap only plays a random animation taken from Defaults and plays no sound.
            case R.id.frg_animals_imv_picture:
                imvPicture.startAnimation(Defaults.getInstance().getRandomAnimation(requireActivity()));
                break;
            // A card tap bounces the card, replays the current entry's sound and adds to the
            // global sound play count.
            case R.id.frg_animals_learn_ll_white_card:
                llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(),R.anim.anim_click_bounce_small ));
                Defaults.getInstance().playMedia(lstAnimals.get(this.currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;
            // Same playback and count as a card tap, but also logs an analytics event.
            case R.id.frg_animals_imv_listen:
                Defaults.getInstance().logFirebaseEvent("sound_animal_played",null);
                Defaults.getInstance().playMedia(lstAnimals.get(this.currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;
            // The bound check keeps currentIndex within the list even if next is tapped at the
            // last entry. The success count and event are still recorded when no step happens.
            case R.id.imv_next:
                if(currentIndex < highestIndex)
                    updateView(true);
                Defaults.getInstance().updateGlobalSuccessCount();
                Defaults.getInstance().logFirebaseEvent("animal_next_button_tapped",null);
                break;
            // Has no bound check here; staying at index 0 or above relies on the previous arrow
            // being GONE at index 0.
            case R.id.imv_previous:
                updateView(false);
                Defaults.getInstance().updateGlobalSuccessCount();
                Defaults.getInstance().logFirebaseEvent("animal_previous_button_tapped",null);
                break;
        }
    }

    /**
     * Runs when the fragment is shown or hidden with show or hide rather than replaced.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only when the fragment becomes visible again does it ask Defaults to show the back
        // button.
        if(!hidden)
            Defaults.getInstance().showBackButton();
    }

    /**
     * Runs after onCreateView, once the views are bound and the list is filled.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Moves from -1 to 0 to show the first animal; like any other step, this may show an
        // interstitial before the sound plays.
        updateView(true);
    }
}
