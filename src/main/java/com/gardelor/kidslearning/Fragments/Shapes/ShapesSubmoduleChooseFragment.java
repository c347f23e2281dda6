/*
 * Runs a quiz that names one of eighteen shapes and asks the child to pick it from five pictures.
 * init fills lstShapes in a fixed order and sets currentIndex to -1, so the first updateView(true)
 * from onViewCreated moves to index 0. Each updateView step logs the round, sets the question
 * text, bounces the card, plays the shape's sound, deals five pictures through shufflePictures and
 * asks for an interstitial ad. A correct pick advances automatically after
 * Constants.PLAYBACK_TIME_OUT with touch disabled meanwhile, while the previous and next buttons
 * move one step either way; currentIndex is the position every step reads.
 */
package com.gardelor.kidslearning.Fragments.Shapes;

import android.os.Bundle;
import android.os.Handler;
import com.gardelor.kidslearning.Utils.ShapeItems;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardelor.kidslearning.Utils.ScreenInflater;

import com.gardelor.kidslearning.Constants;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_ModuleShapesLearn;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public class ShapesSubmoduleChooseFragment extends Fragment implements View.OnClickListener {

    public LinearLayout imvPrevious, imvNext;
    public RelativeLayout llWhiteCard;
    /**
     * Position of the asked shape in lstShapes: -1 before the first round, then 0 to highestIndex.
     */
    public int currentIndex;
    public TextView txvShapeName;
    /**
     * Last valid index in lstShapes, 17 for the eighteen shapes added in init.
     */
    public int highestIndex;
    public KonfettiView konfettiView;
    public View screenView;
    /**
     * lstShapes holds every shape in quiz order; shuffledList holds the five shapes dealt for the
     * current round.
     */
    public ArrayList<VModel_ModuleShapesLearn> lstShapes = new ArrayList<>(), shuffledList;
    /**
     * The five picture slots, allocated in init, so init must run before bindViews fills them.
     */
    public ImageView[] arrayPictures;

    public ShapesSubmoduleChooseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because a wrong pick later passes the whole screen view to
        // notifyIncorrectSelection.
        screenView = ScreenInflater.inflate("Shapes", inflater, R.layout.fragment_shapes_submodule_choose, container, false);
        init();
        bindViews(screenView);
        return screenView;
    }

    private void bindViews(View screenView) {
        konfettiView = screenView.findViewById(R.id.konfettiView);
        arrayPictures[0] = screenView.findViewById(R.id.frg_shapes_imv_picture_1);
        arrayPictures[1] = screenView.findViewById(R.id.frg_shapes_imv_picture_2);
        arrayPictures[2] = screenView.findViewById(R.id.frg_shapes_imv_picture_3);
        arrayPictures[3] = screenView.findViewById(R.id.frg_shapes_imv_picture_4);
        arrayPictures[4] = screenView.findViewById(R.id.frg_shapes_imv_picture_5);
        llWhiteCard = screenView.findViewById(R.id.frg_shape_learn_ll_white_card);
        txvShapeName = screenView.findViewById(R.id.frg_shapes_txv_question);
        imvPrevious = screenView.findViewById(R.id.imv_previous);
        imvNext = screenView.findViewById(R.id.imv_next);
        imvPrevious.setOnClickListener(this);
        imvNext.setOnClickListener(this);
    }

    private void init() {
        // Starts one below the first index because updateView(true) increments before reading.
        currentIndex = -1;
        arrayPictures = new ImageView[5];
        ShapeItems.add("Arrow", R.raw.shp_quiz_arrow, R.drawable.img_shape_arrow, lstShapes);
        ShapeItems.add("Circle", R.raw.shp_quiz_circle, R.drawable.img_shape_circle, lstShapes);
        ShapeItems.add("Crescent", R.raw.shp_quiz_crescent, R.drawable.img_shape_crescent, lstShapes);
        ShapeItems.add("Cross", R.raw.shp_quiz_cross, R.drawable.img_shape_cross, lstShapes);
        ShapeItems.add("Diamond", R.raw.shp_quiz_diamond, R.drawable.img_shape_diamond, lstShapes);
        ShapeItems.add("Heart", R.raw.shp_quiz_heart, R.drawable.img_shape_heart, lstShapes);
        ShapeItems.add("Hexagon", R.raw.shp_quiz_hexagon, R.drawable.img_shape_hexagon, lstShapes);
        ShapeItems.add("Minus", R.raw.shp_quiz_minus, R.drawable.img_shape_minus, lstShapes);
        ShapeItems.add("Oval", R.raw.shp_quiz_oval, R.drawable.img_shape_oval, lstShapes);
        ShapeItems.add("Pentagon", R.raw.shp_quiz_pentagon, R.drawable.img_shape_pentagon, lstShapes);
        ShapeItems.add("Plus", R.raw.shp_quiz_plus, R.drawable.img_shape_plus, lstShapes);
        ShapeItems.add("Rectangle", R.raw.shp_quiz_rectangle, R.drawable.img_shape_rectangle, lstShapes);
        ShapeItems.add("Rhombus", R.raw.shp_quiz_rhombus, R.drawable.img_shape_rhombus, lstShapes);
        ShapeItems.add("Ring", R.raw.shp_quiz_ring, R.drawable.img_shape_ring, lstShapes);
        ShapeItems.add("Semicircle", R.raw.shp_quiz_semicircle, R.drawable.img_shape_semicircle, lstShapes);
        ShapeItems.add("Square", R.raw.shp_quiz_square, R.drawable.img_shape_square, lstShapes);
        ShapeItems.add("Triangle", R.raw.shp_quiz_triangle, R.drawable.img_shape_triangle, lstShapes);
        ShapeItems.add("Star", R.raw.shp_quiz_star, R.drawable.img_shape_star, lstShapes);
        highestIndex = lstShapes.size() - 1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first round only once the view exists, since updateView uses the bound views.
        updateView(true);
    }

    private void updateView(boolean next) {
        // Turns touch back on after it was disabled during the wait that follows a correct
        // answer, also when the screen was left during the wait.
        Defaults.getInstance().enableTouch(true);
        // Skips the round when the fragment is no longer attached, as can happen when the delayed
        // advance fires after the screen was left.
        if (getActivity() != null && isAdded()) {
            if (next) {
                // Moving forward always shows the previous button and moving back always shows
                // next; the ends then hide the matching button. For example, -1 plus one gives 0,
                // which hides previous; 16 plus one gives 17, which hides next.
                currentIndex++;
                imvPrevious.setVisibility(View.VISIBLE);
            } else {
                currentIndex--;
                imvNext.setVisibility(View.VISIBLE);
            }
            if (currentIndex == highestIndex) {
                imvNext.setVisibility(View.GONE);
            } else if (currentIndex == 0) {
                imvPrevious.setVisibility(View.GONE);
            }
            Bundle params = new Bundle();
            // Level is one-based, so index 0 is logged as "1".
            params.putString("Level", "" + (currentIndex + 1));
            params.putString("Shape", lstShapes.get(currentIndex).getShapeName());
            Defaults.getInstance().logFirebaseEvent("user_shape_guess_started", params);
            txvShapeName.setText(new StringBuilder("Select the ")
                    .append(lstShapes.get(currentIndex).getShapeName().toLowerCase(Locale.ROOT)).toString());
            Animation animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce);
            llWhiteCard.startAnimation(animation);
            Defaults.getInstance().playMedia(lstShapes.get(currentIndex).getSoundResource());
            shufflePictures();
            // Asks for an ad on every round; whether one appears is decided inside Defaults.
            showInterstitialAd();
        }
    }

    private void shufflePictures() {
        // The asked shape goes in first, then random indexes are drawn until four other shapes not
        // already in the list are added; the loop only ends if lstShapes holds at least five
        // shapes.
        shuffledList = new ArrayList<>();
        shuffledList.add(lstShapes.get(currentIndex));
        int i = 0;
        while (i < 4) {
            int index = new Random().nextInt(lstShapes.size());
            if (!shuffledList.contains(lstShapes.get(index))) {
                shuffledList.add(lstShapes.get(index));
                i++;
            }
        }
        // Shuffling after the draw puts the right answer in a random one of the five slots.
        Collections.shuffle(shuffledList);
        for (int j = 0; j < 5; j++) {
            arrayPictures[j].setImageResource(shuffledList.get(j).getImageResource());
            // Copy of j that the click lambda can capture, since the loop variable itself changes.
            int index = j;
            arrayPictures[j].setOnClickListener(view -> {
                // A pick is judged by comparing shape names case-insensitively with the asked
                // shape, not by slot.
                if (shuffledList.get(index).getShapeName().equalsIgnoreCase(lstShapes.get(currentIndex).getShapeName())) {
                    view.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));
                    Defaults.getInstance().notifyCorrectSelection(konfettiView);
                    Bundle params = new Bundle();
                    params.putString("Correct Option", lstShapes.get(currentIndex).getShapeName());
                    Defaults.getInstance().logFirebaseEvent("user_shape_guessed_successfully", params);
                    // Before the last shape, touch is switched off so no further taps land during
                    // the wait, and updateView(true) runs after Constants.PLAYBACK_TIME_OUT; at
                    // the last shape there is no next round, so only an ad is requested.
                    if (currentIndex < highestIndex) {
                        Defaults.getInstance().enableTouch(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateView(true);
                            }
                        }, Constants.PLAYBACK_TIME_OUT);
                    } else {
                        showInterstitialAd();
                    }
                } else {
                    Bundle params = new Bundle();
                    params.putString("Correct Option", lstShapes.get(currentIndex).getShapeName());
                    params.putString("Selected Option", shuffledList.get(index).getShapeName());
                    Defaults.getInstance().logFirebaseEvent("user_shape_guessed_failed", params);
                    view.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_shake));
                    Defaults.getInstance().notifyIncorrectSelection(screenView);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons call updateGlobalSuccessCount before moving. Previous has no bound check of
        // its own and relies on its button being GONE at index 0; next checks against
        // highestIndex.
        switch (view.getId()) {
            case R.id.imv_previous:
                Defaults.getInstance().updateGlobalSuccessCount();
                updateView(false);
                break;
            case R.id.imv_next:
                Defaults.getInstance().updateGlobalSuccessCount();
                if (currentIndex < highestIndex) {
                    updateView(true);
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Restores the back button labelled "Shapes" each time the fragment is shown again.
            Defaults.getInstance().showBackButton();
            Defaults.getInstance().setBackButtonText("Shapes");
        }
    }

    /**
     * Requests an interstitial through Defaults and logs showing, dismissal and impression as
     * analytics events, handing a failure to show to logAdFailedToShowError.
     */
    public void showInterstitialAd() {
        Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_opened", null);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_closed", null);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Defaults.getInstance().logAdFailedToShowError(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_impression", null);
            }
        });
    }
}
