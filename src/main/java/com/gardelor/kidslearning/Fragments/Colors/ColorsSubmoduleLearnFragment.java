/*
 * Runs a flashcard screen that steps through twenty colors. For each color it shows the name
 * tinted in that color, shows its picture and plays its spoken name. init fills lstColors,
 * onCreateView binds the views, and onViewCreated makes the first updateView(true) call, which
 * moves currentIndex from -1 to 0. The Next and Previous buttons move that shared index one step,
 * and updateView redraws, animates and plays the sound, possibly after an interstitial ad. Taps on
 * the card or the listen button replay the current color's sound.
 */
package com.gardelor.kidslearning.Fragments.Colors;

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
import com.gardelor.kidslearning.Utils.ColorItems;

import com.gardelor.kidslearning.Utils.ScreenInflater;

import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_ModuleColorsLearn;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;

public class ColorsSubmoduleLearnFragment extends Fragment implements View.OnClickListener{

    public ImageView imvPicture;
    public LinearLayout llWhiteCard;
    public TextView txvColorName;
    public LinearLayout imvPrevious, imvNext;
    public RelativeLayout imvListen;
    public View screenView;
    /**
     * Filled by init in the order the colors are listed there; updateView and onClick read it only
     * through currentIndex.
     */
    public ArrayList<VModel_ModuleColorsLearn> lstColors = new ArrayList<>();
    /**
     * currentIndex starts at -1 so the first forward step lands on 0; highestIndex is the last
     * valid index of lstColors, 19 for the twenty entries init adds.
     */
    public int currentIndex, highestIndex;

    public ColorsSubmoduleLearnFragment() {
    }

    /**
     * Must run before onViewCreated, because the first updateView reads lstColors. Each
     * ColorItems.add call appends one entry built from a name, a sound, a picture and a text
     * color.
     */
    private void init(){
        currentIndex = -1; highestIndex = 19;
        ColorItems.add("Red", R.raw.red, R.drawable.img_color_red, R.color.module_colors_res_red, lstColors);
        ColorItems.add("Yellow", R.raw.yellow, R.drawable.img_color_yellow, R.color.module_colors_res_yellow, lstColors);
        ColorItems.add("Dark Green", R.raw.dark_green, R.drawable.img_color_darkgreen, R.color.module_colors_res_darkgreen, lstColors);
        ColorItems.add("Light Green", R.raw.light_green, R.drawable.img_color_lightgreen, R.color.module_colors_res_lightgreen, lstColors);
        ColorItems.add("Purple", R.raw.purple, R.drawable.img_color_purple, R.color.module_colors_res_purple, lstColors);
        ColorItems.add("Pink", R.raw.pink, R.drawable.img_color_pink, R.color.module_colors_res_pink, lstColors);
        ColorItems.add("Magenta", R.raw.magenta, R.drawable.img_color_magenta, R.color.module_colors_res_magenta, lstColors);
        ColorItems.add("Gray", R.raw.grey, R.drawable.img_color_gray, R.color.module_colors_res_gray, lstColors);
        ColorItems.add("Olive", R.raw.olive, R.drawable.img_color_olive, R.color.module_colors_res_olive, lstColors);
        ColorItems.add("Gold", R.raw.gold, R.drawable.img_color_gold, R.color.module_colors_res_gold, lstColors);
        ColorItems.add("Peach", R.raw.peach, R.drawable.img_color_peach, R.color.module_colors_res_peach, lstColors);
        ColorItems.add("Orange", R.raw.orange, R.drawable.img_color_orange, R.color.module_colors_res_orange, lstColors);
        ColorItems.add("Dark Blue", R.raw.dark_blue, R.drawable.img_color_darkblue, R.color.module_colors_res_darkblue, lstColors);
        ColorItems.add("Light Blue", R.raw.light_blue, R.drawable.img_color_lightblue, R.color.module_colors_res_lightblue, lstColors);
        ColorItems.add("Maroon", R.raw.maroon, R.drawable.img_color_maroon, R.color.module_colors_res_maroon, lstColors);
        ColorItems.add("Black", R.raw.black, R.drawable.img_color_black, R.color.module_colors_res_black, lstColors);
        ColorItems.add("Brown", R.raw.brown, R.drawable.img_color_brown, R.color.module_colors_res_brown, lstColors);
        ColorItems.add("Cyan", R.raw.cyan, R.drawable.img_color_cyan, R.color.module_colors_res_cyan, lstColors);
        ColorItems.add("White", R.raw.white, R.drawable.img_color_white, R.color.module_colors_res_white, lstColors);
        ColorItems.add("Charcoal", R.raw.charcoal, R.drawable.img_color_charcoal, R.color.module_colors_res_charcoal, lstColors);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        screenView = ScreenInflater.inflate("Colors", inflater, R.layout.fragment_colors_submodule_learn, container, false);
        // The list is filled and the views are bound here, before onViewCreated triggers the first
        // updateView, which needs both.
        init();
        bindViews(screenView);
        return screenView;
    }

    private void bindViews(View view) {
        imvPicture = view.findViewById(R.id.frg_colors_imv_picture);
        llWhiteCard = view.findViewById(R.id.frg_colors_learn_ll_white_card);
        txvColorName = view.findViewById(R.id.frg_colors_txv_shapename);
        imvPrevious = view.findViewById(R.id.imv_previous);
        imvNext = view.findViewById(R.id.imv_next);
        imvListen = view.findViewById(R.id.frg_colors_imv_listen);

        // The card, the picture, both arrows and the listen button all route to onClick, which
        // tells them apart by view id.
        llWhiteCard.setOnClickListener(this);
        imvPicture.setOnClickListener(this);
        imvPrevious.setOnClickListener(this);
        imvNext.setOnClickListener(this);
        imvListen.setOnClickListener(this);
    }

    /**
     * flow true steps forward and false steps back. The index changes before any view is touched,
     * so the text, picture and sound below all belong to the new color.
     */
    private void updateView(boolean flow) {
        // Returns without changing the index when the fragment is no longer attached, because
        // requireActivity and getResources below need a host.
        if (getActivity() == null || !isAdded()) return;

        // Moving forward means there is always a color behind, so Previous is shown; moving back
        // likewise shows Next again.
        if(flow){
            // Go to the next color.
            currentIndex++;
            imvPrevious.setVisibility(View.VISIBLE);
        }else {
            // Go back to the previous color.
            currentIndex--;
            imvNext.setVisibility(View.VISIBLE);
        }

        // These end checks run after the step, so they override the visibility set above. Going
        // forward to 19 hides Next, and the first call, from -1 to 0, shows Previous and then
        // hides it again.
        if(currentIndex == highestIndex)
            imvNext.setVisibility(View.GONE);
        else if(currentIndex == 0)
            imvPrevious.setVisibility(View.GONE);

        txvColorName.setText(lstColors.get(currentIndex).getColorName());
        int colorResId = lstColors.get(currentIndex).getColorResource();
        // The entry's color resource tints the name, so the word Red is drawn in the red color
        // resource.
        txvColorName.setTextColor(getResources().getColor(colorResId));

        llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));
        imvPicture.setImageResource(lstColors.get(currentIndex).getImageResource());
        imvPicture.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));
        txvColorName.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));

        // The color's sound should not play under a full-screen ad. When the ad is shown, playback
        // moves to the dismissed or failed callbacks; when showInterstitialGoogleAd returns false,
        // the sound plays right away below.
        boolean isAdDisplayed = Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_opened", null);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // The sound is looked up by currentIndex at the moment the ad closes, not at the
                // moment the ad was requested.
                super.onAdDismissedFullScreenContent();
                // Play the color sound once the ad is closed.
                Defaults.getInstance().playMedia(lstColors.get(currentIndex).getSoundResource());
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_closed", null);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // Play the color sound if the ad fails to show.
                Defaults.getInstance().playMedia(lstColors.get(currentIndex).getSoundResource());
                Defaults.getInstance().logAdFailedToShowError(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_impression", null);
            }
        });

        if(!isAdDisplayed)
            Defaults.getInstance().playMedia(lstColors.get(currentIndex).getSoundResource());
    }

    /**
     * Picture taps only play a random animation and return. Next and Previous count a success,
     * step and return, and updateView handles their sound. Card and listen taps break out of the
     * switch to reach the shared playback at the end.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.frg_colors_imv_picture :
                imvPicture.startAnimation(Defaults.getInstance().getRandomAnimation(requireActivity()));
                return;

            case R.id.imv_next:
                Defaults.getInstance().updateGlobalSuccessCount();
                // Stops the index from passing 19; the tap is still counted and logged even when
                // no step is taken.
                if(currentIndex < highestIndex)
                    updateView(true);
                Defaults.getInstance().logFirebaseEvent("color_next_button_tapped", null);
                return;

            case R.id.imv_previous:
                Defaults.getInstance().updateGlobalSuccessCount();
                Defaults.getInstance().logFirebaseEvent("color_previous_button_tapped", null);
                updateView(false);
                return;

            case R.id.frg_colors_learn_ll_white_card :
                llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small));
                break;

            case R.id.frg_colors_imv_listen:
                Defaults.getInstance().logFirebaseEvent("sound_color_played", null);
                break;

            default:
                return;
        }
        // Reached only from the card and listen cases; it replays the current color's sound and
        // counts one play.
        Defaults.getInstance().playMedia(lstColors.get(currentIndex).getSoundResource());
        Defaults.getInstance().updateGlobalSoundPlayCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again after being hidden, and restores the back button
        // and its label.
        if(!hidden){
            Defaults.getInstance().showBackButton();
            Defaults.getInstance().setBackButtonText("Colors");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first forward step, from -1 to 0, draws the first color.
        updateView(true);
    }
}
