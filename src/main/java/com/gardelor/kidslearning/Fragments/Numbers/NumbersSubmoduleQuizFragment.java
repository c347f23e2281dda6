/*
 * Runs a ten-question counting quiz in which each question shows a picture, a question line and
 * three numeric options, and the child taps the option that matches the count. init builds and
 * shuffles the question list, bindViews wires the views, and onViewCreated calls updateView(true)
 * to move currentIndex from -1 to the first question. currentIndex is shared by every handler:
 * updateView moves it and redraws, and onClick checks the tapped slot against that question's
 * correct option. A right answer schedules the next question after a delay, or on the last
 * question tries an interstitial ad, and each step logs an analytics event through the Defaults
 * singleton.
 */
package com.gardelor.kidslearning.Fragments.Numbers;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardelor.kidslearning.Utils.ScreenInflater;

import com.gardelor.kidslearning.Constants;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_ModuleNumbers;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.Collections;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public class NumbersSubmoduleQuizFragment extends Fragment implements View.OnClickListener {

    public View screenView;
    public LinearLayout imvNext, imvPrevious, llWhiteCard;
    /**
     * currentIndex starts at -1 so the first updateView(true) lands on 0; highestIndex is the last
     * valid list position, 9 for the ten entries built in init.
     */
    public int currentIndex, highestIndex;
    public ArrayList<VModel_ModuleNumbers> lstNumbers = new ArrayList<>();
    /**
     * Slot i of txvOption always shows getLstAnswerOptions()[i] of the current question, and
     * onClick relies on that pairing when it checks a tap.
     */
    public TextView txvQuestion, txvOption[] = new TextView[3];
    public ImageView imvPicture;
    public KonfettiView konfettiView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated first so bindViews has a tree to search.
        screenView = ScreenInflater.inflate("Numbers", inflater, R.layout.fragment_numbers_submodule_quiz, container, false);

        // init touches only data, so it can run before the views are bound, but it must run before
        // onViewCreated because updateView reads lstNumbers.
        init();
        bindViews(screenView);
        return screenView;
    }

    private void bindViews(View view) {
        llWhiteCard = view.findViewById(R.id.frg_numbers_ll_white_card);
        konfettiView = view.findViewById(R.id.konfettiView);
        imvPicture = view.findViewById(R.id.frg_module_numbers_imv_question);
        txvQuestion = view.findViewById(R.id.frg_module_numbers_txv_question);
        txvOption[0] = view.findViewById(R.id.frg_module_numbers_txv_option_1);
        txvOption[1] = view.findViewById(R.id.frg_module_numbers_txv_option_2);
        txvOption[2] = view.findViewById(R.id.frg_module_numbers_txv_option_3);
        imvPrevious = view.findViewById(R.id.imv_previous);
        imvNext = view.findViewById(R.id.imv_next);
        // Only the arrows get listeners here; option listeners are attached in updateView for each
        // question, because a correct answer detaches them.
        imvPrevious.setOnClickListener(this);
        imvNext.setOnClickListener(this);
    }

    private void init() {
        currentIndex = -1;
        // Each entry holds an index, a picture, a sound, the question text and three choices for
        // slots 0 to 2; the answer that counts as right is read back through getCorrectOption.
        lstNumbers.add(new VModel_ModuleNumbers(0, R.drawable.img_numbers_1, R.raw.apples, "How many apples are there?", new int[]{2, 1, 3}));
        lstNumbers.add(new VModel_ModuleNumbers(1, R.drawable.img_numbers_2, R.raw.pencils, "How many pencils are there?", new int[]{1, 2, 3}));
        lstNumbers.add(new VModel_ModuleNumbers(2, R.drawable.img_numbers_3, R.raw.frogs, "How many frogs are there?", new int[]{4, 2, 3}));
        lstNumbers.add(new VModel_ModuleNumbers(3, R.drawable.img_numbers_4, R.raw.oranges, "How many oranges are there?", new int[]{5, 4, 3}));
        lstNumbers.add(new VModel_ModuleNumbers(4, R.drawable.img_numbers_5, R.raw.books, "How many books are there?", new int[]{4, 5, 6}));
        lstNumbers.add(new VModel_ModuleNumbers(5, R.drawable.img_numbers_6, R.raw.parots, "How many parrots are there?", new int[]{6, 4, 5}));
        lstNumbers.add(new VModel_ModuleNumbers(6, R.drawable.img_numbers_7, R.raw.stawberries, "How many strawberries are there?", new int[]{7, 6, 5}));
        lstNumbers.add(new VModel_ModuleNumbers(7, R.drawable.img_numbers_8, R.raw.pandas, "How many pandas are there?", new int[]{7, 6, 8}));
        lstNumbers.add(new VModel_ModuleNumbers(8, R.drawable.img_numbers_9, R.raw.monkeys, "How many monkeys are there?", new int[]{7, 8, 9}));
        lstNumbers.add(new VModel_ModuleNumbers(9, R.drawable.img_numbers_10, R.raw.caps, "How many caps are there?", new int[]{8, 10, 9}));
        // Shuffling keeps the size, so highestIndex stays valid while the questions come in a
        // fresh random order.
        highestIndex = lstNumbers.size() - 1;
        Collections.shuffle(lstNumbers);
    }

    private void updateView(boolean forward) {

        // Touch is turned back on before the early return, so the enableTouch(false) set during
        // the delayed advance in notifyCorrectSelection is undone even if the fragment has been
        // detached.
        Defaults.getInstance().enableTouch(true);

        // The delayed Runnable from notifyCorrectSelection can fire after the fragment is gone,
        // and requireActivity and getResources below would then fail.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        // Moving forward leaves a question behind, so Previous is shown; moving back leaves one
        // ahead, so Next is shown.
        if(forward) {
            currentIndex++;
            imvPrevious.setVisibility(View.VISIBLE);
        } else {
            currentIndex--;
            imvNext.setVisibility(View.VISIBLE);
        }

        // At most one arrow is hidden per call. Example: the first call moves -1 to 0, shows
        // Previous above, then hides it here because 0 is not highestIndex.
        if(currentIndex == highestIndex) {
            imvNext.setVisibility(View.GONE);
        } else if(currentIndex == 0) {
            imvPrevious.setVisibility(View.GONE);
        }

        // currentIndex + 1 is added as integers before joining the empty string, so index 4 logs
        // "5", not "41".
        Bundle bundle = new Bundle();
        bundle.putString("Level", currentIndex + 1 + "");
        bundle.putString("Correct Option", ""+lstNumbers.get(currentIndex).getCorrectOption());
        Defaults.getInstance().logFirebaseEvent("user_number_guess_started", bundle);

        txvQuestion.setText(lstNumbers.get(currentIndex).getStrQuestion());
        llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));
        imvPicture.setImageResource(lstNumbers.get(currentIndex).getQuestionImageResource());
        // Each slot gets back its own fixed background and dark-blue text, which clears the right
        // or wrong styling left on it by the previous question.
        txvOption[0].setText("" + lstNumbers.get(currentIndex).getLstAnswerOptions()[0]);
        txvOption[0].setBackgroundResource(R.drawable.shp_rect_rounded_alphabets_dark);
        txvOption[0].setTextColor(getResources().getColor(R.color.txt_clr_dark_blue));
        txvOption[1].setText("" + lstNumbers.get(currentIndex).getLstAnswerOptions()[1]);
        txvOption[1].setBackgroundResource(R.drawable.shp_rect_rounded_shapes);
        txvOption[1].setTextColor(getResources().getColor(R.color.txt_clr_dark_blue));
        txvOption[2].setText("" + lstNumbers.get(currentIndex).getLstAnswerOptions()[2]);
        txvOption[2].setBackgroundResource(R.drawable.shp_rect_rounded_colors);
        txvOption[2].setTextColor(getResources().getColor(R.color.txt_clr_dark_blue));

        // Listeners are attached again on every question because a correct tap sets them all to
        // null.
        for (TextView textView : txvOption) {
            textView.setOnClickListener(this);
        }

        Defaults.getInstance().logFirebaseEvent("sound_number_played", null);

        // The question sound plays straight away when showInterstitialGoogleAd returns false;
        // otherwise it waits for the callback, after the ad fails to show or is dismissed, so it
        // does not play under the ad.
        if(!Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // currentIndex is read when the callback fires, not when it is created, so the
                // sound follows whatever question is current at that moment.
                Defaults.getInstance().playMedia(lstNumbers.get(currentIndex).getSoundResource());
                Defaults.getInstance().logAdFailedToShowError(adError);
            }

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
            public void onAdImpression() {
                super.onAdImpression();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_impression", null);
            }
        })) {
            Defaults.getInstance().playMedia(lstNumbers.get(currentIndex).getSoundResource());
        }

    }

    /**
     * index is the tapped slot, 0 to 2; the event records both the right answer and the value that
     * was shown in that slot.
     */
    public void logIncorrectSelectionEvent(int index) {
        Bundle bundle = new Bundle();
        bundle.putString("Correct Option", ""+lstNumbers.get(currentIndex).getCorrectOption());
        bundle.putString("Selected Option", ""+lstNumbers.get(currentIndex).getLstAnswerOptions()[index]);
        Defaults.getInstance().logFirebaseEvent("user_number_guessed_failed", bundle);
    }
    public void notifyCorrectSelection(){
        Defaults.getInstance().notifyCorrectSelection(konfettiView);

        Bundle bundle = new Bundle();
        bundle.putString("Correct Option", ""+lstNumbers.get(currentIndex).getCorrectOption());
        Defaults.getInstance().logFirebaseEvent("user_number_guessed_successfully", bundle);

        // Before the last question, touch is blocked and updateView(true) runs after
        // PLAYBACK_TIME_OUT and turns it back on. On the last question nothing advances, the
        // option listeners stay cleared, and only an ad is offered.
        if(currentIndex < highestIndex) {
            Defaults.getInstance().enableTouch(false);
            // A Handler built with no Looper uses the calling thread's looper, here the main
            // thread, since this runs from a click.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateView(true);
                }
            }, Constants.PLAYBACK_TIME_OUT);
        } else {
            showInterstitialAd();
        }

    }
    @Override
    public void onClick(View view) {
        // The three option cases share one pattern. On a match, the slot gets the right-answer
        // look and a zoom, every option listener is cleared so no second tap counts, and
        // notifyCorrectSelection follows. On a miss, the tap is logged, the slot is marked wrong,
        // and after 500 ms the slot's default look is restored.
        switch (view.getId()) {
            case R.id.frg_module_numbers_txv_option_1:
                if (lstNumbers.get(currentIndex).getCorrectOption() == lstNumbers.get(currentIndex).getLstAnswerOptions()[0]) {
                    txvOption[0].setBackgroundResource(R.drawable.shp_rect_rounded_right);
                    txvOption[0].setTextColor(getResources().getColor(R.color.white));
                    txvOption[0].startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));
                    for (TextView textView : txvOption) {
                        textView.setOnClickListener(null);
                    }
                    notifyCorrectSelection();
                } else {
                    logIncorrectSelectionEvent(0);
                    txvOption[0].setBackgroundResource(R.drawable.shp_rect_rounded_wrong);
                    txvOption[0].setTextColor(getResources().getColor(R.color.white));
                    Defaults.getInstance().notifyIncorrectSelection(screenView);
                    // animate() changes no property here and acts only as a 500 ms timer; the
                    // restored background must match the one updateView gives slot 0.
                    txvOption[0].animate().setDuration(500).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            txvOption[0].setBackgroundResource(R.drawable.shp_rect_rounded_alphabets_dark);
                            txvOption[0].setTextColor(getResources().getColor(R.color.txt_clr_dark_blue));
                        }
                    }).start();
                }
                break;
            case R.id.frg_module_numbers_txv_option_2:
                if (lstNumbers.get(currentIndex).getCorrectOption() == lstNumbers.get(currentIndex).getLstAnswerOptions()[1]) {
                    txvOption[1].setBackgroundResource(R.drawable.shp_rect_rounded_right);
                    txvOption[1].setTextColor(getResources().getColor(R.color.white));
                    txvOption[1].startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));
                    for (TextView textView : txvOption) {
                        textView.setOnClickListener(null);
                    }
                    notifyCorrectSelection();
                } else {
                    logIncorrectSelectionEvent(1);
                    txvOption[1].setBackgroundResource(R.drawable.shp_rect_rounded_wrong);
                    txvOption[1].setTextColor(getResources().getColor(R.color.white));
                    Defaults.getInstance().notifyIncorrectSelection(screenView);
                    // Slot 1 goes back to shp_rect_rounded_shapes, the same background updateView
                    // gives it.
                    txvOption[1].animate().setDuration(500).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            txvOption[1].setBackgroundResource(R.drawable.shp_rect_rounded_shapes);
                            txvOption[1].setTextColor(getResources().getColor(R.color.txt_clr_dark_blue));
                        }
                    }).start();
                }
                break;
            case R.id.frg_module_numbers_txv_option_3:
                if (lstNumbers.get(currentIndex).getCorrectOption() == lstNumbers.get(currentIndex).getLstAnswerOptions()[2]) {
                    txvOption[2].setBackgroundResource(R.drawable.shp_rect_rounded_right);
                    txvOption[2].setTextColor(getResources().getColor(R.color.white));
                    txvOption[2].startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));
                    for (TextView textView : txvOption) {
                        textView.setOnClickListener(null);
                    }
                    notifyCorrectSelection();
                } else {
                    logIncorrectSelectionEvent(2);
                    txvOption[2].setBackgroundResource(R.drawable.shp_rect_rounded_wrong);
                    txvOption[2].setTextColor(getResources().getColor(R.color.white));
                    Defaults.getInstance().notifyIncorrectSelection(screenView);
                    // Slot 2 goes back to shp_rect_rounded_colors, the same background updateView
                    // gives it.
                    txvOption[2].animate().setDuration(500).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            txvOption[2].setBackgroundResource(R.drawable.shp_rect_rounded_colors);
                            txvOption[2].setTextColor(getResources().getColor(R.color.txt_clr_dark_blue));
                        }
                    }).start();
                }
                break;
            case R.id.imv_next:
                // Both arrows bump the global success count before moving, even when the tap on
                // Next moves nothing.
                Defaults.getInstance().updateGlobalSuccessCount();
                Defaults.getInstance().logFirebaseEvent("number_next_button_tapped", null);
                // Stops currentIndex from passing highestIndex; the arrow is also GONE there.
                if (currentIndex < highestIndex) {
                    updateView(true);
                }
                break;
            case R.id.imv_previous:
                Defaults.getInstance().updateGlobalSuccessCount();
                Defaults.getInstance().logFirebaseEvent("number_previous_button_tapped", null);
                // There is no lower-bound check here; currentIndex stays at 0 or above only
                // because the Previous arrow is GONE at index 0.
                updateView(false);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            Defaults.getInstance().showBackButton();
            Defaults.getInstance().setBackButtonText("Numbers");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first question is loaded once the bound views exist, and currentIndex moves from -1
        // to 0.
        updateView(true);
    }


    /**
     * This runs after the last question; unlike the ad call in updateView, no sound follows and
     * the return value is ignored, so the callbacks only log.
     */
    public void showInterstitialAd() {
        Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Defaults.getInstance().logAdFailedToShowError(adError);
            }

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
            public void onAdImpression() {
                super.onAdImpression();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_impression", null);
            }
        });
    }
}
