/*
 * Shows 18 shapes one at a time, each with a name, a picture and a sound, and lets the child step
 * through them with next and previous buttons. init builds the ordered list and sets highestIndex,
 * and bindViews wires each tappable view to onClick. onViewCreated makes the first
 * updateView(true) call, which moves currentIndex from -1 to 0. updateView is the one place that
 * moves the index, toggles the arrow buttons, animates the card and plays the sound, either at
 * once or after an interstitial ad closes. The sound taps in onClick read the same shared
 * currentIndex.
 */
package com.gardelor.kidslearning.Fragments.Shapes;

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
import com.gardelor.kidslearning.ViewModels.VModel_ModuleShapesLearn;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;

/**
 * One screen of the shapes module; it is its own click listener for every interactive view it
 * binds.
 */
public class ShapesSubmoduleLearnFragment extends Fragment implements View.OnClickListener {

    /**
     * Ordered shape entries; a shape's list position is its navigation index, so the call order in
     * init sets the order the child sees.
     */
    public ArrayList<VModel_ModuleShapesLearn> lstShapes = new ArrayList<VModel_ModuleShapesLearn>();
    public View screenView;
    public TextView txvShapeName;
    public ImageView imvPicture;
    public LinearLayout imvPrevious,imvNext;
    public RelativeLayout imvListen;
    public LinearLayout llWhiteCard;

    /**
     * Index of the shape on screen; it stays -1 until the first updateView(true) moves it to 0.
     */
    public int currentIndex;
    /**
     * Last valid list index, 17 for the 18 shapes; updateView hides the next button when
     * currentIndex reaches it, and onClick does not step forward past it.
     */
    public int highestIndex;

    /**
     * Resets the index to one before the first entry and empties the list before refilling it, so
     * navigation starts again at Arrow.
     */
    private void init() {
        currentIndex = -1;
        lstShapes.clear();

        AddShape("Arrow", R.raw.arrow, R.drawable.img_shape_arrow);
        AddShape("Circle", R.raw.circle, R.drawable.img_shape_circle);
        AddShape("Crescent", R.raw.crescent, R.drawable.img_shape_crescent);
        AddShape("Cross", R.raw.cross, R.drawable.img_shape_cross);
        AddShape("Diamond", R.raw.diamond, R.drawable.img_shape_diamond);
        AddShape("Heart", R.raw.heart, R.drawable.img_shape_heart);
        AddShape("Hexagon", R.raw.hexagon, R.drawable.img_shape_hexagon);
        AddShape("Minus", R.raw.minus, R.drawable.img_shape_minus);
        AddShape("Oval", R.raw.oval, R.drawable.img_shape_oval);
        AddShape("Pentagon", R.raw.pentagon, R.drawable.img_shape_pentagon);
        AddShape("Plus", R.raw.plus, R.drawable.img_shape_plus);
        AddShape("Rectangle", R.raw.rectangle, R.drawable.img_shape_rectangle);
        AddShape("Rhombus", R.raw.rhombus, R.drawable.img_shape_rhombus);
        AddShape("Ring", R.raw.ring, R.drawable.img_shape_ring);
        AddShape("Semicircle", R.raw.semicircle, R.drawable.img_shape_semicircle);
        AddShape("Square", R.raw.square, R.drawable.img_shape_square);
        AddShape("Triangle", R.raw.triangle, R.drawable.img_shape_triangle);
        AddShape("Star", R.raw.star, R.drawable.img_shape_star);

        highestIndex = lstShapes.size()-1;
    }

    /**
     * Appends one entry that pairs the displayed name with its raw audio resource and its drawable
     * resource.
     */
    private void AddShape(String name, int audioID, int pictureID)
    {
        lstShapes.add(new VModel_ModuleShapesLearn(name, audioID, pictureID));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        screenView = ScreenInflater.inflate("Shapes", inflater, R.layout.fragment_shapes_submodule_learn, container, false);

        // Each call fills lstShapes anew with the 18 shapes; highestIndex follows the list size.
        init();
        // Views are looked up after init and before onViewCreated triggers the first updateView,
        // which uses them.
        bindViews(screenView);

        return screenView;
    }

    private void bindViews(View view) {
        imvPicture = view.findViewById(R.id.frg_shapes_imv_picture);
        llWhiteCard = view.findViewById(R.id.frg_shape_learn_ll_white_card);
        txvShapeName = view.findViewById(R.id.frg_shapes_txv_shapename);
        imvPrevious = view.findViewById(R.id.imv_previous);
        imvNext = view.findViewById(R.id.imv_next);
        imvListen = view.findViewById(R.id.frg_shapes_imv_listen);

        llWhiteCard.setOnClickListener(this);
        imvPicture.setOnClickListener(this);
        imvPrevious.setOnClickListener(this);
        imvNext.setOnClickListener(this);
        imvListen.setOnClickListener(this);
    }

    /**
     * Moves one step forward or back and redraws the screen for the new entry. For example, the
     * first call goes from -1 to 0, makes previous visible, then hides it again because the index
     * is 0; stepping forward to 17 hides next, and stepping back from there shows it again.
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
        txvShapeName.setText(lstShapes.get(currentIndex).getShapeName());

        // Bounce the card, then zoom the new picture; a separate Animation is loaded for each
        // view.
        Animation animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce);
        llWhiteCard.startAnimation(animation);

        // Add Shape Picture View on White dial.
        imvPicture.setImageResource(lstShapes.get(currentIndex).getImageResource());
        animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast);
        imvPicture.startAnimation(animation);

        // Display an interstitial ad. When this method returns false it means no ad was ready to
        // be displayed.
        boolean adDisplayed = Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_opened", null);
            }

            // The sound waits until the ad is closed, and it uses currentIndex as it is at that
            // moment.
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Defaults.getInstance().playMedia(lstShapes.get(currentIndex).getSoundResource());

                Defaults.getInstance().logFirebaseEvent("interstitial_admob_closed", null);

            }

            // If the ad cannot be shown, the sound still plays and the ad error is logged.
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Defaults.getInstance().playMedia(lstShapes.get(currentIndex).getSoundResource());
                Defaults.getInstance().logAdFailedToShowError(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();

                Defaults.getInstance().logFirebaseEvent("interstitial_admob_impression", null);
            }
        });

        // When no ad was shown, neither callback will run, so the current shape's sound is played
        // here instead.
        if (adDisplayed == false) {
            // Update Sound
            Defaults.getInstance().playMedia(lstShapes.get(currentIndex).getSoundResource());
        }
    }

    /**
     * Routes taps by view id. The listen button and the white card replay the current sound and
     * add to the global sound count, the arrows add a success point and navigate, and the picture
     * only animates.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frg_shapes_imv_listen:
                Defaults.getInstance().logFirebaseEvent("sound_shape_played", null);

                Defaults.getInstance().playMedia(lstShapes.get(currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;
            // A success point is added on every next tap, even when currentIndex is already at
            // highestIndex and nothing moves.
            case R.id.imv_next:
                // Gain Success point.
                Defaults.getInstance().updateGlobalSuccessCount();

                // Navigate to Right Side
                if(currentIndex < highestIndex)
                    updateView(true);

                Defaults.getInstance().logFirebaseEvent("shape_next_button_tapped", null);
                break;
            // Steps back without a range check of its own; updateView hides this button at index
            // 0, so it can only be tapped from index 1 upward.
            case R.id.imv_previous:
                // Gain Success point.
                Defaults.getInstance().updateGlobalSuccessCount();

                // Navigate to Left Side
                updateView(false);

                Defaults.getInstance().logFirebaseEvent("shape_previous_button_tapped", null);
                break;
            // A card tap gives a small click bounce and replays the current name, counted the same
            // way as the listen button.
            case R.id.frg_shape_learn_ll_white_card:
                Animation animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small);
                llWhiteCard.startAnimation(animation);

                Defaults.getInstance().playMedia(lstShapes.get(currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;
            case R.id.frg_shapes_imv_picture:
                // Show Random Animation
                imvPicture.startAnimation(Defaults.getInstance().getRandomAnimation(requireActivity()));
                break;
        }
    }

    /**
     * Runs when a transaction shows or hides the fragment; when the fragment becomes visible, it
     * restores the back button with the Shapes label.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            Defaults.getInstance().showBackButton();
            Defaults.getInstance().setBackButtonText("Shapes");
        }
    }

    /**
     * The first shape is displayed here, after onCreateView has filled the list and bound the
     * views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateView(true);
    }
}
