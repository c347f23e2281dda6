/*
 * Runs a picture jigsaw game. The argument naming the parent module picks an image list and a
 * button theme, and each image in turn is cut into pieces that the user drags onto a faded copy of
 * the picture. init fills the image list and theme fields, bindViews applies them to the views,
 * and onViewCreated waits for layout to square the frame before the first updateView. updateView
 * moves currentIndex, shows or hides the prev and next buttons, and calls resetScreen, which picks
 * a grid size from the index, splits the picture through Defaults and scatters shuffled pieces
 * over the right half of the piece area. When no piece can move any more, the puzzle counts as
 * solved: confetti and analytics fire, and after a delay the next image loads; currentIndex,
 * pieces and difficultyLevel are shared with the touch callback.
 */
package com.gardelor.kidslearning.Fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.Constants;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.ImagePuzzleUtils.PuzzlePiece;
import com.gardelor.kidslearning.ImagePuzzleUtils.PuzzlePieceTouchListener;
import com.gardelor.kidslearning.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Acts as the click listener for the reset, prev and next buttons, so one onClick handles all
 * three by view id.
 */
public class JigsawPuzzleFragment extends Fragment implements View.OnClickListener {
    public View screenView;
    public ImageView imvNext, imvPrev, imvResetPuzzle;
    public ConstraintLayout clPuzzleContainer;
    /**
     * Screen density, read once in onViewCreated and handed to splitImage each time a picture is
     * cut.
     */
    public int mDensityDpi;
    /**
     * Pieces of the current picture, replaced on every resetScreen; isPuzzleSolved scans this
     * list.
     */
    public ArrayList<PuzzlePiece> pieces;
    public int[] lstImages;
    /**
     * Position in lstImages of the puzzle on screen; it starts at -1 so the first updateView(true)
     * lands on 0.
     */
    public int currentIndex;
    /**
     * Last valid index of lstImages; it also sets the difficulty bands and stops auto-advance and
     * the next button.
     */
    public int highestIndex;
    public LinearLayout llBtnPrev, llBtnNext;
    public TextView txvBtnNext, txvBtnPrev;
    public LinearLayout llPuzzleImagesContainer;
    public KonfettiView konfettiView;
    public RelativeLayout rlResetPuzzle;
    public ImageView imvPuzzleFrame, imvPuzzleFrameBg;
    public RelativeLayout rlPuzzlePiecesContainer, llWhiteCard;
    public String strJigsawParentModule;//from which title this puzzle is open
    /**
     * Colour resource used for the outline of each cut piece, passed to splitImage.
     */
    public int pieceBorderColorResource;
    public int textColorResource;
    public int roundedButtonBackgroundResource;
    /**
     * Drawable shown in the front frame once the picture has been cut, while the back frame keeps
     * the faded picture.
     */
    public int frameImageResource;
    /**
     * Label of the current grid size, set in resetScreen and read again in the solved callback for
     * analytics.
     */
    public String difficultyLevel = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        screenView = inflater.inflate(R.layout.fragment_jigsaw_puzzle, container, false);
        // init must run before bindViews, because bindViews reads the theme resources that init
        // chooses.
        init();
        bindViews(screenView);
        return screenView;
    }

    public void init() {
        // Set to -1 rather than 0 because updateView increments before loading, so the first
        // puzzle shown is index 0.
        currentIndex = -1;

        if (getArguments() != null) {
            // The parent module name drives both the back button label and the image and theme
            // choice below.
            strJigsawParentModule = getArguments().getString("jigsaw_parent");
        } else {
            strJigsawParentModule = "Back";
        }

        // The back button text shows the name of the module that opened the puzzle, or "Back" when
        // no arguments were given.
        Defaults.getInstance().showBackButton();
        Defaults.getInstance().setBackButtonText(strJigsawParentModule);

        //set default resources

        pieceBorderColorResource = R.color.module_alphabets_grey_alphabet_unslctd;
        frameImageResource = R.drawable.shp_rect_bordered_puzzle;

        // Each known module gets its own image list, button background and text colour. Any other
        // name, including the "Back" fallback, uses the mixed default list with dark blue text.
        switch (strJigsawParentModule) {
            case "Shapes":
                lstImages = new int[]{R.drawable.img_shape_arrow, R.drawable.img_shape_circle,
                        R.drawable.img_shape_crescent, R.drawable.img_shape_cross, R.drawable.img_shape_diamond,
                        R.drawable.img_shape_heart, R.drawable.img_shape_hexagon, R.drawable.img_shape_minus,
                        R.drawable.img_shape_oval, R.drawable.img_shape_pentagon, R.drawable.img_shape_plus,
                        R.drawable.img_shape_rectangle, R.drawable.img_shape_rhombus, R.drawable.img_shape_ring,
                        R.drawable.img_shape_semicircle, R.drawable.img_shape_square, R.drawable.img_shape_triangle, R.drawable.img_shape_star};
                roundedButtonBackgroundResource = R.drawable.bg_btn_rounded_green;
                textColorResource = R.color.white;
                break;
            case "Body Parts":
                lstImages = new int[]{R.drawable.img_bodypart_jigsaw_arm, R.drawable.img_bodypart_jigsaw_ear, R.drawable.img_bodypart_jigsaw_eye,
                        R.drawable.img_bodypart_jigsaw_face, R.drawable.img_bodypart_jigsaw_foot, R.drawable.img_bodypart_jigsaw_legs,
                        R.drawable.img_bodypart_jigsaw_lips, R.drawable.img_bodypart_jigsaw_mouth, R.drawable.img_bodypart_jigsaw_nose};
                roundedButtonBackgroundResource = R.drawable.bg_btn_rounded_black;
                textColorResource = R.color.white;
                break;
            case "Animals":
                lstImages = new int[]{R.drawable.jigsaw_alligator, R.drawable.jigsaw_bear, R.drawable.jigsaw_cat,
                        R.drawable.jigsaw_cheetah, R.drawable.jigsaw_chicken, R.drawable.jigsaw_cow,
                        R.drawable.jigsaw_dog, R.drawable.jigsaw_duck, R.drawable.jigsaw_elephant,
                        R.drawable.jigsaw_flamingo, R.drawable.jigsaw_fox, R.drawable.jigsaw_horse,
                        R.drawable.jigsaw_hippo, R.drawable.jigsaw_kangaroo, R.drawable.jigsaw_lion,
                        R.drawable.jigsaw_llama, R.drawable.jigsaw_monkey, R.drawable.jigsaw_owl,
                        R.drawable.jigsaw_panda, R.drawable.jigsaw_penguin, R.drawable.jigsaw_pig,
                        R.drawable.jigsaw_quail, R.drawable.jigsaw_rabbit, R.drawable.jigsaw_rat,
                        R.drawable.jigsaw_rhino, R.drawable.jigsaw_sheep, R.drawable.jigsaw_snail,
                        R.drawable.jigsaw_snake, R.drawable.jigsaw_sparrow, R.drawable.jigsaw_squirrel,
                        R.drawable.jigsaw_tortoise, R.drawable.jigsaw_vampire_bat, R.drawable.jigsaw_wolf,
                        R.drawable.jigsaw_yak, R.drawable.jigsaw_zebra};
                roundedButtonBackgroundResource = R.drawable.bg_btn_rounded_green_2;
                textColorResource = R.color.txt_clr_dark_blue;
                break;
            case "Vegetables & Fruits":
                lstImages = new int[]{R.drawable.img_fruit_apple, R.drawable.img_fruit_banana, R.drawable.img_fruit_grapes,
                        R.drawable.img_fruit_mango, R.drawable.img_fruit_orange, R.drawable.img_fruit_peach,
                        R.drawable.img_fruit_pineapple, R.drawable.img_fruit_pomegranate, R.drawable.img_fruit_strawberry,
                        R.drawable.img_fruit_watermelon, R.drawable.img_fruit_apricot, R.drawable.img_fruit_avocado,
                        R.drawable.img_fruit_blueberry, R.drawable.img_fruit_cherry, R.drawable.img_fruit_dragonfruit,
                        R.drawable.img_fruit_eggplant, R.drawable.img_fruit_guava, R.drawable.img_fruit_jackfruit,
                        R.drawable.img_fruit_kiwi, R.drawable.img_fruit_lime, R.drawable.img_fruit_lychee,
                        R.drawable.img_fruit_mangosteen, R.drawable.img_fruit_melon, R.drawable.img_fruit_papaya,
                        R.drawable.img_fruit_pear, R.drawable.img_vegetable_beetroot, R.drawable.img_vegetable_brinjal,
                        R.drawable.img_vegetable_capiscum, R.drawable.img_vegetable_chilli, R.drawable.img_vegetable_garlic,
                        R.drawable.img_vegetable_lemon, R.drawable.img_vegetable_onion, R.drawable.img_vegetable_potato,
                        R.drawable.img_vegetable_pumpkin, R.drawable.img_vegetable_tomato};
                roundedButtonBackgroundResource = R.drawable.bg_btn_rounded_purple_2;
                textColorResource = R.color.white;
                break;
            case "Vehicles":
                lstImages = new int[]{R.drawable.img_vehicle_aeroplane, R.drawable.img_vehicle_car, R.drawable.img_vehicle_cycle,
                        R.drawable.img_vehicle_helicopter, R.drawable.img_vehicle_motorcycle, R.drawable.img_vehicle_policecar,
                        R.drawable.img_vehicle_rikshaw, R.drawable.img_vehicle_schoolbus, R.drawable.img_vehicle_ship,
                        R.drawable.img_vehicle_truck, R.drawable.img_vehicle_van};
                roundedButtonBackgroundResource = R.drawable.bg_btn_rounded_pink;
                textColorResource = R.color.white;
                break;
            default:
                lstImages = new int[]{R.drawable.jigsaw_alligator, R.drawable.jigsaw_bear, R.drawable.jigsaw_cat,
                        R.drawable.jigsaw_cheetah, R.drawable.jigsaw_chicken, R.drawable.jigsaw_cow,
                        R.drawable.jigsaw_dog, R.drawable.jigsaw_duck, R.drawable.jigsaw_elephant,
                        R.drawable.jigsaw_flamingo, R.drawable.jigsaw_fox, R.drawable.jigsaw_horse,
                        R.drawable.jigsaw_hippo,R.drawable.img_fruit_kiwi, R.drawable.img_fruit_lime, R.drawable.img_fruit_lychee,
                        R.drawable.img_fruit_mangosteen, R.drawable.img_fruit_melon, R.drawable.img_fruit_papaya,
                        R.drawable.img_fruit_pear, R.drawable.img_shape_hexagon, R.drawable.img_shape_minus, R.drawable.img_shape_oval,
                        R.drawable.img_shape_pentagon, R.drawable.img_shape_plus, R.drawable.img_shape_rectangle, R.drawable.img_shape_rhombus,
                        R.drawable.img_shape_ring, R.drawable.img_shape_semicircle, R.drawable.img_shape_square,R.drawable.img_vegetable_beetroot,
                        R.drawable.img_vegetable_brinjal, R.drawable.img_vegetable_capiscum, R.drawable.img_vegetable_chilli,
                        R.drawable.img_vegetable_garlic, R.drawable.jigsaw_kangaroo, R.drawable.jigsaw_lion, R.drawable.img_vehicle_policecar,
                        R.drawable.img_vehicle_rikshaw, R.drawable.img_vehicle_schoolbus, R.drawable.img_vehicle_ship,
                        R.drawable.img_vehicle_truck, R.drawable.img_vehicle_van};
                roundedButtonBackgroundResource = R.drawable.bg_btn_rounded_green_2;
                textColorResource = R.color.txt_clr_dark_blue;
                break;

        }

        // With the 11 vehicle images this gives 10, which resetScreen divides into thirds for
        // difficulty.
        highestIndex = lstImages.length - 1;

    }

    private void bindViews(View view) {

        imvPuzzleFrame = view.findViewById(R.id.frg_animals_imv_picture_frame);
        imvPuzzleFrameBg = view.findViewById(R.id.frg_animals_imv_picture_frame_2);
        rlPuzzlePiecesContainer = view.findViewById(R.id.rl_puzzle_piece_container);
        clPuzzleContainer = view.findViewById(R.id.cl_puzzleContainer);
        konfettiView = view.findViewById(R.id.konfettiView);
        llWhiteCard = view.findViewById(R.id.frg_animals_learn_ll_white_card);
        rlResetPuzzle = view.findViewById(R.id.frg_animals_imv_reset);
        // The reset, prev and next buttons share the module's rounded background so the screen
        // matches its parent theme.
        rlResetPuzzle.setBackgroundResource(roundedButtonBackgroundResource);
        rlResetPuzzle.setOnClickListener(this);
        imvResetPuzzle = view.findViewById(R.id.imv_reset_puzzle);
        imvNext = view.findViewById(R.id.imv_next);
        imvPrev = view.findViewById(R.id.imv_prev);

        // The three button icons are tinted with the same colour as the button labels.
        setImageTint(new ImageView[]{imvResetPuzzle, imvPrev, imvNext}, textColorResource);

        txvBtnNext = view.findViewById(R.id.txv_btn_next);
        txvBtnNext.setTextColor(getResources().getColor(textColorResource));
        txvBtnPrev = view.findViewById(R.id.txv_btn_prev);
        txvBtnPrev.setTextColor(getResources().getColor(textColorResource));
        llBtnPrev = view.findViewById(R.id.ll_btn_prev);
        llBtnNext = view.findViewById(R.id.ll_btn_next);
        llBtnPrev.setBackgroundResource(roundedButtonBackgroundResource);
        llBtnNext.setBackgroundResource(roundedButtonBackgroundResource);
        llBtnPrev.setOnClickListener(this);
        llBtnNext.setOnClickListener(this);
        llPuzzleImagesContainer = view.findViewById(R.id.ll_puzzle_images_container);

    }


    //Bounce effects on clicking buttons
    @Override
    public void onClick(View v) {

        // The reset button replays the current puzzle; prev and next step through lstImages.
        switch (v.getId()) {
            case R.id.frg_animals_imv_reset:
                v.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small));
                // This passes true so resetScreen logs a reset event instead of a puzzle start,
                // and it reloads the same index.
                resetScreen(currentIndex, true);
                break;
            case R.id.ll_btn_prev:
                // There is no lower-bound check here; updateView hides the prev button when index
                // 0 is reached.
                updateView(false);
                Defaults.getInstance().logFirebaseEvent("jigsaw_previous_button_tapped", null);
                break;
            case R.id.ll_btn_next:
                // Guards against stepping past the last image, but the tap is logged either way.
                if (currentIndex < highestIndex) {
                    updateView(true);
                }
                Defaults.getInstance().logFirebaseEvent("jigsaw_next_button_tapped", null);
                break;

        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read after the view exists so the activity's display metrics are available.
        mDensityDpi = requireActivity().getResources().getDisplayMetrics().densityDpi;

        // Posted so it runs after layout, when the frame's measured height is known; the first
        // puzzle cannot be cut before the frame has its final size.
        imvPuzzleFrame.post(new Runnable() {
            @Override
            public void run() {
                int measuredHeight = imvPuzzleFrame.getMeasuredHeight();
                Log.d("LOG_KLA", "onViewCreated: " + measuredHeight);
                // The frame becomes a square whose side is its measured height, and both the front
                // and back frames share these params so they overlap exactly.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(measuredHeight, measuredHeight);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                imvPuzzleFrame.setLayoutParams(layoutParams);
                imvPuzzleFrameBg.setLayoutParams(layoutParams);
                // Loads the first puzzle, moving currentIndex from -1 to 0.
                updateView(true);
            }
        });

    }

    private void updateView(boolean isNextClick) {
        // Touch is turned back on before the attach check, so a delayed auto-advance that fires
        // after detach still undoes enableTouch(false) from the solved callback.
        Defaults.getInstance().enableTouch(true);
        if (getActivity() != null && isAdded()) {

            // Going forward always reveals prev, and going back always reveals next; the checks
            // below then hide the button that has reached an end.
            if (isNextClick) {
                currentIndex++;
                llBtnPrev.setVisibility(View.VISIBLE);
            } else {
                currentIndex--;
                llBtnNext.setVisibility(View.VISIBLE);
            }
            // At index 10 of 11 next is hidden, at index 0 prev is hidden, and in between both
            // stay as set above.
            if (currentIndex == highestIndex) {
                llBtnNext.setVisibility(View.GONE);
            } else if (currentIndex == 0) {
                llBtnPrev.setVisibility(View.GONE);
            }
            // This is a new puzzle rather than a reset, so the start event is logged.
            resetScreen(currentIndex, false);
                 // An interstitial is requested on every move, whether from a button or from
                 // auto-advance. Whether it actually shows is up to Defaults, and the callbacks
                 // here only log.
                 Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            super.onAdShowedFullScreenContent();
                            Defaults.getInstance().logFirebaseEvent("interstitial_admob_opened", null);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            super.onAdDismissedFullScreenContent();
                            Defaults.getInstance().logFirebaseEvent("interstitial_admob_closed", null);
                        }


                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when ad fails to show.
                            super.onAdFailedToShowFullScreenContent(adError);
                            Defaults.getInstance().logAdFailedToShowError(adError);
                        }


                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            super.onAdImpression();
                            Defaults.getInstance().logFirebaseEvent("interstitial_admob_impression", null);
                        }

                    });


        }


    }

    /*This method resets the uncompleted puzzle*/
    public void resetScreen(int index, boolean isResetButtonPressed) {

        // Old pieces are removed first so a reset or a move never leaves pieces from the previous
        // picture.
        rlPuzzlePiecesContainer.removeAllViews();
        // The weight sum is 3 while solving and is changed to 2 on success, when the piece area is
        // hidden.
        llPuzzleImagesContainer.setWeightSum(3);
        rlPuzzlePiecesContainer.setVisibility(View.VISIBLE);
        // Both frames are faded so the picture acts as a guide until it is solved, when alpha
        // returns to 1.
        imvPuzzleFrame.setAlpha(0.3f);
        imvPuzzleFrameBg.setAlpha(0.3f);
        llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));
        // Difficulty comes from where the index falls in lstImages. With highestIndex 10, 10/3 is
        // 3 and (10*2)/3 is 6: indices 0 to 2 are Easy (2x2), 3 to 5 are Medium (3 rows by 2
        // columns), and 6 to 10 are Hard (3x3).
        int rows, cols;
        //calculate difficulty levels of puzzles based on the total number of puzzles
        if (index < highestIndex / 3) {
            rows = 2;
            cols = 2;
            difficultyLevel = "Easy";
        } else if (index >= ((highestIndex * 2) / 3)) {
            rows = 3;
            cols = 3;
            difficultyLevel = "Hard";
        } else {
            rows = 3;
            cols = 2;
            difficultyLevel = "Medium";
        }
        Bundle bundle = new Bundle();
        bundle.putString("Puzzle Type", strJigsawParentModule);
        bundle.putString("Puzzle Difficulty", difficultyLevel);
        // The level is shown 1-based; currentIndex equals index on both paths that call this
        // method.
        bundle.putString("Puzzle Level", "" + (currentIndex + 1));
        // One bundle serves both events; the event name alone tells a reset apart from a new
        // start.
        Defaults.getInstance().logFirebaseEvent(isResetButtonPressed ? "jigsaw_reset_button_tapped" : "user_jigsaw_puzzle_started", bundle);

        // The outer check avoids posting for a detached fragment; the inner one repeats it because
        // the fragment can detach before the posted runnable runs, and requireContext would then
        // throw.
        if (getActivity() != null && isAdded()) {
            imvPuzzleFrame.post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && isAdded()) {
                        // The picture is put into the front frame so splitImage can cut it at the
                        // frame's on-screen size. The back frame keeps the same picture as a faded
                        // guide.
                        imvPuzzleFrame.setImageResource(lstImages[index]);
                        imvPuzzleFrameBg.setImageResource(lstImages[index]);

                        //get the pieces of the selected picture
                        pieces = Defaults.getInstance().splitImage(requireContext(), imvPuzzleFrame, mDensityDpi,
                                rows, cols, pieceBorderColorResource);

                        // After cutting, the front frame swaps to the frame drawable, leaving only
                        // the back frame showing the picture.
                        imvPuzzleFrame.setImageResource(frameImageResource);

                        // One listener is shared by every piece; its callback runs after each
                        // piece update and checks the whole puzzle.
                        PuzzlePieceTouchListener puzzlePieceTouchListener = new PuzzlePieceTouchListener(new CallBack.PuzzleListener() {
                            @Override
                            public void onPuzzleUpdated(View view) {
                                view.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small));
                                Defaults.getInstance().vibrate(20);
                                // Solved means every piece reports canMove false; a piece still
                                // free to move keeps the puzzle open.
                                if (isPuzzleSolved()) {
                                    Defaults.getInstance().notifyCorrectSelection(konfettiView);

                                    //update count of completed puzzles
                                    Defaults.getInstance().updateGlobalJigsawCount();

                                    Bundle bundle = new Bundle();
                                    bundle.putString("Puzzle Type", strJigsawParentModule);
                                    bundle.putString("Puzzle Difficulty", difficultyLevel);
                                    bundle.putString("Puzzle Level", "" + (currentIndex + 1));
                                    Defaults.getInstance().logFirebaseEvent("user_jigsaw_puzzle_success", bundle);

                                    //modify puzzle weights when solved
                                    llPuzzleImagesContainer.setWeightSum(2);
                                    rlPuzzlePiecesContainer.setVisibility(View.GONE);
                                    imvPuzzleFrame.setAlpha(1f);
                                    imvPuzzleFrameBg.setAlpha(1f);
                                    // On the last image there is no auto-advance, so touch is left
                                    // enabled and the finished picture stays on screen.
                                    if (currentIndex < highestIndex) {
                                        // Touch is disabled so the user cannot interact during the
                                        // confetti delay; updateView turns it back on when the
                                        // delay ends.
                                        Defaults.getInstance().enableTouch(false);
                                        // If the fragment is detached before this fires,
                                        // updateView only turns touch back on.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                updateView(true);

                                            }
                                        }, Constants.PLAYBACK_TIME_OUT);
                                    }


                                }

                            }
                        });

                        // Shuffle the pieces and add them to the RelativeLayout
                        Collections.shuffle(pieces);
                        for (PuzzlePiece piece : pieces) {
                            // The listener is set before adding the piece so every piece on screen
                            // can be dragged.
                            piece.setOnTouchListener(puzzlePieceTouchListener);
                            rlPuzzlePiecesContainer.addView(piece);

                            // After addView the piece always holds RelativeLayout params, since
                            // the container converts or generates them, so this cast holds.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) piece.getLayoutParams();
                            // Pieces start in the right half. With width 800 and pieceWidth 200,
                            // halfWidth is 400 and maxXCoordR is 200, so leftMargin is 400 to 599
                            // and the piece ends by x 799. Random.nextInt needs a positive bound,
                            // so half the width must exceed the piece width.
                            int halfWidth = rlPuzzlePiecesContainer.getWidth() / 2;
                            int maxXCoordR = rlPuzzlePiecesContainer.getWidth() / 2 - piece.pieceWidth;
                            layoutParams.leftMargin = new Random().nextInt(maxXCoordR) + halfWidth;
                            // The top margin runs from 0 up to the container height minus the
                            // piece height minus one, keeping each piece's bottom inside the area.
                            layoutParams.topMargin = new Random().nextInt(rlPuzzlePiecesContainer.getHeight() - piece.pieceHeight);
                            piece.setLayoutParams(layoutParams);

                        }
                    }

                }
            });
        }
    }

    //checks whether every piece has been placed and can no longer move
    private boolean isPuzzleSolved() {

        // With an empty list this loop never runs and the method returns true.
        for (PuzzlePiece piece : pieces) {
            if (piece.canMove) {
                return false;
            }
        }
        return true;
    }


    /**
     * Tints each icon with the given colour resource, which is resolved through the activity
     * context.
     */
    public void setImageTint(ImageView[] views, int colorResource) {
        for (int i = 0; i < views.length; i++) {
            // MULTIPLY keeps the icon's shape and alpha while scaling its colour channels by the
            // tint.
            views[i].setColorFilter(ContextCompat.getColor(requireActivity(), colorResource), PorterDuff.Mode.MULTIPLY);

        }
    }

}
