/*
 * Runs a five-question color quiz. Each question shows a picture, plays a spoken prompt and offers
 * three name buttons in random order. init builds lstQuiz and the option array, bindViews fills
 * that array, and onViewCreated makes the first updateView(true) call. Each updateView moves the
 * shared currentIndex, redraws the picture, plays the prompt, reshuffles the options and requests
 * an interstitial ad. A correct tap locks the options and moves on by itself after a delay; a
 * wrong tap marks the button for half a second and lets the child try again.
 */
package com.gardelor.kidslearning.Fragments.Colors;

import android.os.Bundle;
import android.os.Handler;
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

import com.gardelor.kidslearning.Constants;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_ModuleColorsQuiz;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public class ColorsSubmoduleQuizFragment extends Fragment implements View.OnClickListener {

    public ImageView imvPicture;
    public LinearLayout imvPrevious, imvNext;
    public KonfettiView konfettiView;
    public RelativeLayout llWhiteCard;
    public int currentIndex, highestIndex;
    public View screenView;
    /**
     * One entry per question, each holding a prompt sound, a picture, three answer strings and the
     * correct answer.
     */
    public ArrayList<VModel_ModuleColorsQuiz> lstQuiz = new ArrayList<>();
    /**
     * Holds the current question's options in displayed order. Position i is the text on
     * arrayOptions[i], so click handlers compare against this list.
     */
    public List<String> shuffledAnswers = new ArrayList<>();
    /**
     * Three option TextViews, created in init and filled in bindViews, so init has to run first.
     */
    public TextView[] arrayOptions;

    public ColorsSubmoduleQuizFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        screenView = ScreenInflater.inflate("Colors", inflater, R.layout.fragment_colors_submodule_select, container, false);
        // init comes before bindViews because bindViews writes into the arrayOptions array that
        // init creates.
        init();
        bindViews(screenView);
        return screenView;
    }

    private void bindViews(View view) {
        konfettiView = view.findViewById(R.id.konfettiView);
        llWhiteCard = view.findViewById(R.id.frg_colors_learn_ll_white_card);
        imvPrevious = view.findViewById(R.id.imv_previous);
        imvNext = view.findViewById(R.id.imv_next);
        imvPicture = view.findViewById(R.id.frg_colors_imv_picture);
        imvPrevious = view.findViewById(R.id.imv_previous);
        imvNext = view.findViewById(R.id.imv_next);

        // Only the arrows go to onClick; the option buttons get their own listeners in
        // shuffleOptions.
        imvPrevious.setOnClickListener(this);
        imvNext.setOnClickListener(this);

        arrayOptions[0] = view.findViewById(R.id.frg_module_colors_txv_option_1);
        arrayOptions[1] = view.findViewById(R.id.frg_module_colors_txv_option_2);
        arrayOptions[2] = view.findViewById(R.id.frg_module_colors_txv_option_3);
    }

    private void init(){
        // currentIndex starts at -1 so the first forward step reaches 0; highestIndex 4 is the
        // last index of the five questions below.
        currentIndex = -1; highestIndex = 4;
        arrayOptions = new TextView[3];
        lstQuiz.add(new VModel_ModuleColorsQuiz(R.raw.color_quiz_1, R.drawable.img_quiz_red, new String[]{"Red", "Yellow", "Orange"}, "Red"));
        lstQuiz.add(new VModel_ModuleColorsQuiz(R.raw.color_quiz_2, R.drawable.img_quiz_lightgreen, new String[]{"Light Green", "Yellow", "Dark Blue"}, "Light Green"));
        lstQuiz.add(new VModel_ModuleColorsQuiz(R.raw.color_quiz_3, R.drawable.img_quiz_orange, new String[]{"Cyan", "Magenta", "Orange"}, "Orange"));
        lstQuiz.add(new VModel_ModuleColorsQuiz(R.raw.color_quiz_4, R.drawable.img_quiz_lightblue, new String[]{"Light Blue", "Yellow", "Light Green"}, "Light Blue"));
        lstQuiz.add(new VModel_ModuleColorsQuiz(R.raw.color_quiz_5, R.drawable.img_quiz_yellow, new String[]{"Red", "Peach", "Yellow"}, "Yellow"));
    }

    /**
     * Each question has exactly three options, which matches the size of arrayOptions, so the loop
     * writes every button. Styles and listeners are reset on each call because the previous
     * question may have left a button marked right or with its listener cleared.
     */
    private void shuffleOptions() {
        shuffledAnswers = Arrays.asList(lstQuiz.get(currentIndex).getLstAnswerOptions());
        // Arrays.asList gives a fixed-size list, which Collections.shuffle can still reorder
        // because it only swaps elements.
        Collections.shuffle(shuffledAnswers);
        int i;
        for(i=0; i<shuffledAnswers.size(); i++) {
            arrayOptions[i].setText(shuffledAnswers.get(i));
            arrayOptions[i].setBackgroundResource(R.drawable.shp_rect_rounded_colors_quiz);
            arrayOptions[i].setTextColor(getResources().getColor(R.color.txt_clr_dark_blue));
            // A copy of i that the lambda can capture, since the loop variable keeps changing.
            int selectedIndex = i;
            arrayOptions[i].setOnClickListener((v) -> {
                // The comparison ignores case. For example, if the first question's options
                // shuffle to Yellow, Red, Orange, a tap on the second button matches the correct
                // answer Red.
                if(shuffledAnswers.get(selectedIndex).equalsIgnoreCase(lstQuiz.get(currentIndex).getCorrectOption())){
                    arrayOptions[selectedIndex].setBackgroundResource(R.drawable.shp_rect_rounded_right);
                    arrayOptions[selectedIndex].setTextColor(getResources().getColor(R.color.white));
                    // Clearing every option's listener blocks further taps until shuffleOptions
                    // sets new listeners for the next question.
                    for(TextView option : arrayOptions)
                        option.setOnClickListener(null);
                    notifyCorrectSelection();
                }
                else{
                    // The wrong choice keeps its listener, so the child can tap again.
                    Bundle bundle = new Bundle();
                    bundle.putString("Correct Option", lstQuiz.get(currentIndex).getCorrectOption());
                    bundle.putString("Selected Option", shuffledAnswers.get(selectedIndex));
                    Defaults.getInstance().logFirebaseEvent("user_color_guessed_failed", bundle);
                    arrayOptions[selectedIndex].setBackgroundResource(R.drawable.shp_rect_rounded_wrong);
                    arrayOptions[selectedIndex].setTextColor(getResources().getColor(R.color.white));
                    Defaults.getInstance().notifyIncorrectSelection(screenView);
                    // The animation changes no property; it acts as a 500 ms timer whose end
                    // action returns the button to its neutral look.
                    arrayOptions[selectedIndex].animate().setDuration(500).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            arrayOptions[selectedIndex].setBackgroundResource(R.drawable.shp_rect_rounded_colors_quiz);
                            arrayOptions[selectedIndex].setTextColor(getResources().getColor(R.color.txt_clr_dark_blue));
                        }
                    }).start();
                }
            });
        }
    }

    private void updateView(boolean flow) {
        // Touch is switched back on before the attachment check, so the lock set by
        // notifyCorrectSelection is lifted even when the fragment has gone.
        Defaults.getInstance().enableTouch(true);
        if (getActivity() == null || !isAdded()) return;

        if(flow){
            // Go to the next color.
            currentIndex++;
            imvPrevious.setVisibility(View.VISIBLE);
        } else {
            // Go back to the previous color.
            currentIndex--;
            imvNext.setVisibility(View.VISIBLE);
        }

        // At index 4 Next is hidden, and on the first call the Previous button shown above is
        // hidden again at 0.
        if(currentIndex == highestIndex)
            imvNext.setVisibility(View.GONE);
        else if(currentIndex == 0)
            imvPrevious.setVisibility(View.GONE);

        Bundle bundle = new Bundle();
        // Levels are logged 1-based, so index 0 is reported as level 1.
        bundle.putString("Level", "" + (currentIndex + 1));
        bundle.putString("Correct Option", lstQuiz.get(currentIndex).getCorrectOption());
        Defaults.getInstance().logFirebaseEvent("user_color_guess_started", bundle);

        llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));

        imvPicture.setImageResource(lstQuiz.get(currentIndex).getQuestionImage());

        // The prompt plays at once, without waiting for the ad requested at the end.
        Defaults.getInstance().playMedia(lstQuiz.get(currentIndex).getSoundResource());

        shuffleOptions();

        showInterstitialAd();
    }

    /**
     * Called from an option listener after a correct tap. Before the last question it blocks touch
     * and advances after Constants.PLAYBACK_TIME_OUT; on the last question, index 4, it shows an
     * ad instead and stays put.
     */
    public void notifyCorrectSelection(){
        Bundle bundle = new Bundle();
        bundle.putString("Correct Option", lstQuiz.get(currentIndex).getCorrectOption());
        Defaults.getInstance().logFirebaseEvent("user_color_guessed_successfully", bundle);

        Defaults.getInstance().notifyCorrectSelection(konfettiView);

        if(currentIndex < highestIndex) {
            // Touch stays off during the delay so the arrows cannot move the index before the
            // scheduled updateView runs.
            Defaults.getInstance().enableTouch(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // updateView only turns touch back on if the fragment was detached during the
                    // delay.
                    updateView(true);
                }
            }, Constants.PLAYBACK_TIME_OUT);
        }
        else
            showInterstitialAd();
    }

    @Override
    public void onClick(View v) {
        // Starts as a backward step; only the Next case switches it to forward.
        boolean flow = false;
        switch (v.getId()) {
            case R.id.imv_next:
                Defaults.getInstance().updateGlobalSuccessCount();
                flow = true;
                // At the last question, Next only counts the tap.
                if(currentIndex >= highestIndex) return;
                break;

            case R.id.imv_previous:
                Defaults.getInstance().updateGlobalSuccessCount();
                break;

            default:
                return;
        }

        updateView(flow);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            Defaults.getInstance().showBackButton();
            Defaults.getInstance().setBackButtonText("Colors");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateView(true);
    }

    /**
     * Only logs the ad's life cycle. Unlike the learning screen, no sound waits on it, and the
     * result of showInterstitialGoogleAd is not used.
     */
    public void showInterstitialAd(){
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
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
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
