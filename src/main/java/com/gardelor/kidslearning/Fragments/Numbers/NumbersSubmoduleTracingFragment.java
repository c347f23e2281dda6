/*
 * Runs a number-tracing exercise over the entries "1" to "50". init builds the entry list and a
 * parallel progress list, and bindViews wires the buttons, the horizontal progress strip and the
 * drawing canvas. onViewCreated shows the first entry, then asks Defaults to initialise its shared
 * stroke manager and registers this fragment as that manager's status listener. Each recognition
 * result reaches onStatusChanged, which compares the top candidate with the current entry, marks
 * the progress item, and then either advances after a delay or, on the last entry, shows an
 * interstitial ad. currentIndex is the cursor everything shares: updateView moves it by exactly
 * one step and then refreshes the images, arrows, strip and sound.
 */
package com.gardelor.kidslearning.Fragments.Numbers;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelor.kidslearning.Utils.ScreenInflater;

import com.gardelor.kidslearning.Adapters.RecyAlphabetsProgressAdapter;
import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.Constants;
import com.gardelor.kidslearning.CustomViews.CustomToast;
import com.gardelor.kidslearning.CustomViews.DrawingView;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.Dialogs.LoadingAlphabetsDialog;
import com.gardelor.kidslearning.Fragments.Alphabets.MultiTaskCallback;
import com.gardelor.kidslearning.Fragments.Alphabets.TaskCallbackDispatcher;
import com.gardelor.kidslearning.Fragments.Alphabets.TaskCompletionForwarder;
import com.gardelor.kidslearning.MLKItUtilities.StrokeManager;
import com.gardelor.kidslearning.MainActivity;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_AlphabetSelectionBar;
import com.gardelor.kidslearning.ViewModels.VModel_ModuleAlphabets;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.Locale;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Acts as the click listener for the navigation, listen, share and reset buttons, and as the
 * stroke manager's listener for finished recognitions.
 */
public class NumbersSubmoduleTracingFragment extends Fragment implements View.OnClickListener, StrokeManager.StatusChangedListener {

    public RecyclerView rcvNumbers;
    public ImageView imvNumber;
    public ImageView imvPicture;
    public LinearLayout imvNext;
    public LinearLayout imvPrevious;
    public LinearLayout llWhiteCard;
    public LinearLayout llShare;
    public RelativeLayout rlListen;
    public RelativeLayout rlClear;
    public View screenView;
    /**
     * Fifty entries, where each list position equals the id passed to the constructor. Every
     * lookup by currentIndex reads from here.
     */
    public ArrayList<VModel_ModuleAlphabets> lstNumbers = new ArrayList<>();
    /**
     * Kept in the same order as lstNumbers, so index i in both lists names the same number. Each
     * item carries the pass or fail flag that the progress strip shows.
     */
    public ArrayList<VModel_AlphabetSelectionBar> lstNumbersString = new ArrayList<>();
    public RecyAlphabetsProgressAdapter numbersProgressAdapter;
    /**
     * Starts at -1 in init, so the first updateView(true) lands on index 0. Every access through
     * lstNumbers.get(currentIndex) needs it to lie in 0..highestIndex.
     */
    public int currentIndex;
    /**
     * Last valid index, which is 49 once init has added fifty entries.
     */
    public int highestIndex;
    public LoadingAlphabetsDialog loadingAlphabetsDialog;
    public KonfettiView konfettiView;
    /**
     * Assigned only in showTutorial. It is cancelled both when the canvas is touched and when a
     * recognition result arrives.
     */
    public ObjectAnimator animator;
    public View animatorView;
    public DrawingView drawingView;
    public RelativeLayout rlMainContainer;
    public View dimOverlayView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init runs before bindViews, so the progress adapter is created over an already filled
        // list and currentIndex is already -1 when onViewCreated calls updateView.
        screenView = ScreenInflater.inflate("Numbers", inflater, R.layout.fragment_numbers_submodule_tracing, container, false);
        init();
        bindViews(screenView);
        return screenView;
    }

    /**
     * Reached once onViewCreated has registered this fragment with the stroke manager. If the
     * recognizer has no candidate, nothing is marked and the drawing is kept.
     */
    @Override
    public void onStatusChanged() {
        // The stroke manager can report after this fragment is detached. Without this guard,
        // requireActivity and the view updates below would run on a fragment that has no host.
        if (isAdded()) {
            // A result means the child has drawn, so the tutorial hand animation is stopped.
            if (animator != null && animator.isStarted())
                animator.cancel();

            if (Defaults.getInstance().strokeManager != null && Defaults.getInstance().strokeManager.getContent() != null && Defaults.getInstance().strokeManager.getContent().size() > 0) {
                // Only the first candidate is checked, with a case-sensitive equals. For example,
                // at currentIndex 11 only the text "12" passes. An entry whose text is "i" passes
                // whatever was recognised, and an entry "z" passes on a case-insensitive match.
                if (Defaults.getInstance().strokeManager.getContent().get(0).text.equals(lstNumbers.get(currentIndex).getAlphabet()) || lstNumbers.get(currentIndex).getAlphabet().equalsIgnoreCase("i") || (lstNumbers.get(currentIndex).getAlphabet().equalsIgnoreCase("z") && Defaults.getInstance().strokeManager.getContent().get(0).text.equalsIgnoreCase(lstNumbers.get(currentIndex).getAlphabet()))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Number", lstNumbers.get(currentIndex).getAlphabet());
                    Defaults.getInstance().logFirebaseEvent("user_number_traced_successfully", bundle);

                    // Success feedback plays on the confetti view, and only the current progress
                    // row is redrawn to show the pass.
                    Defaults.getInstance().notifyCorrectSelection(konfettiView);
                    lstNumbersString.get(currentIndex).setResult(true);
                    numbersProgressAdapter.notifyItemChanged(currentIndex);

                    // Below the last entry, touch is turned off so no new strokes arrive during
                    // the pause. updateView turns touch on again as its first step. For example, a
                    // pass at index 3 moves to index 4 after Constants.PLAYBACK_TIME_OUT.
                    if (currentIndex < highestIndex) {
                        Defaults.getInstance().enableTouch(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateView(true);
                            }
                        }, Constants.PLAYBACK_TIME_OUT);

                    } else {
                        // On the last entry (index 49) there is nowhere to advance. The canvas and
                        // recogniser are cleared so the next attempt starts empty, and then an ad
                        // is requested.
                        drawingView.clear();
                        Defaults.getInstance().strokeManager.reset();
                        showInterstitialAd();
                    }
                } else {
                    // Failure path. The canvas and the recogniser state are both cleared so the
                    // retry is judged only on new strokes. The row is then marked as failed.
                    // toUpperCase leaves the digits in the toast unchanged.
                    Bundle bundle = new Bundle();
                    bundle.putString("Number", lstNumbers.get(currentIndex).getAlphabet());
                    Defaults.getInstance().logFirebaseEvent("user_number_traced_failed", bundle);

                    Defaults.getInstance().notifyIncorrectSelection(screenView);
                    CustomToast.showToastMessage(requireActivity(), "Try writing " + lstNumbers.get(currentIndex).getAlphabet().toUpperCase(Locale.ROOT) + " again.", Toast.LENGTH_SHORT);
                    drawingView.clear();
                    Defaults.getInstance().strokeManager.reset();
                    lstNumbersString.get(currentIndex).setResult(false);
                    numbersProgressAdapter.notifyItemChanged(currentIndex);
                }
            }
        }
    }

    /**
     * Looks up every view this fragment uses and makes this fragment the click handler for the
     * five buttons that onClick switches on. The progress adapter is built here, so bindViews must
     * run after init.
     */
    private void bindViews(View screenView) {
        rcvNumbers = screenView.findViewById(R.id.frg_module_alphabets_rcv_alphabets);
        llWhiteCard = screenView.findViewById(R.id.frg_alphabets_ll_white_card);
        konfettiView = screenView.findViewById(R.id.konfettiView);
        imvNumber = screenView.findViewById(R.id.frg_module_alphabets_imv_alphabet);
        imvPicture = screenView.findViewById(R.id.frg_module_alphabets_imv_picture);
        imvPrevious = screenView.findViewById(R.id.frg_module_alphabets_imv_previous);
        imvNext = screenView.findViewById(R.id.frg_module_alphabets_imv_next);
        imvNext.setOnClickListener(this);
        imvPrevious.setOnClickListener(this);
        llShare = screenView.findViewById(R.id.frg_alphabets_rl_btn_share);
        llShare.setOnClickListener(this);
        rlListen = screenView.findViewById(R.id.frg_alphabets_rl_btn_listen);
        rlListen.setOnClickListener(this);

        drawingView = screenView.findViewById(R.id.drawing_view);
        rlMainContainer = screenView.findViewById(R.id.frg_alphabets_rl_main);
        rlClear = screenView.findViewById(R.id.frg_alphabet_trace_imv_reset);
        rlClear.setOnClickListener(this);
        numbersProgressAdapter = new RecyAlphabetsProgressAdapter(requireActivity(), lstNumbersString, new CallBack.ListItemClick() {
            @Override
            public void onAdapterEventFired(int eventCode, int eventPosition) {
                // Event code 1 is the only adapter event handled. It is a tap on a progress item.
                if (eventCode == 1) {
                    // The index is set one step off so that updateView lands on the tapped position.
                    if (currentIndex < highestIndex) {
                        // Example: on index 2, tapping item 7 sets currentIndex to 6, and
                        // updateView(true) then moves it to 7.
                        currentIndex = eventPosition - 1;
                        updateView(true);
                    } else if (currentIndex == highestIndex) {
                        // On the last entry, the step goes backward instead. Tapping item 10 sets
                        // 11, and updateView(false) lands on 10. Tapping item 49 sets 50 and lands
                        // back on 49, which hides the next arrow.
                        currentIndex = eventPosition + 1;
                        updateView(false);
                    } else {
                        currentIndex = eventPosition - 1;
                        updateView(false);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("number", lstNumbersString.get(eventPosition).getAlphabet());
                    Defaults.getInstance().logFirebaseEvent("number_top_bar_button_tapped", bundle);

                    // The whole strip is redrawn because a tap can jump many positions. updateView
                    // alone only refreshes the new position and the one next to it.
                    numbersProgressAdapter.notifyDataSetChanged();
                }
            }
        });
        rcvNumbers.setAdapter(numbersProgressAdapter);
        // Lays the fifty progress items out in one horizontal row.
        rcvNumbers.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        rcvNumbers.setNestedScrollingEnabled(false);

        animatorView = screenView.findViewById(R.id.animate_view);
        dimOverlayView = screenView.findViewById(R.id.dim_overlay_view);
        // Any touch on the canvas stops the tutorial animation. Returning false leaves the event
        // unconsumed, so the drawing view still receives it.
        drawingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (animator != null && animator.isStarted())
                    animator.cancel();

                return false;
            }
        });
    }

    /**
     * Fills both lists once per call, so onCreateView must call this exactly once per view.
     * Entries 9 onward all reuse the same picture drawable.
     */
    private void init() {
        currentIndex = -1;

        // Each entry pairs a number's text with one raw sound and two drawables. updateView reads
        // these back through getSoundResource, getImageResource and getAlphabetImageResource.
        lstNumbers.add(new VModel_ModuleAlphabets(0, "1", "",
                R.raw.phonic_num_1, R.drawable.apple, R.drawable.img_tracing_1));

        lstNumbers.add(new VModel_ModuleAlphabets(1, "2", "",
                R.raw.phonic_num_2, R.drawable.img_num_tracing_1, R.drawable.img_tracing_2));

        lstNumbers.add(new VModel_ModuleAlphabets(2, "3", "",
                R.raw.phonic_num_3, R.drawable.img_num_tracing_2, R.drawable.img_tracing_3));

        lstNumbers.add(new VModel_ModuleAlphabets(3, "4", "",
                R.raw.phonic_num_4, R.drawable.img_num_tracing_3, R.drawable.img_tracing_4));

        lstNumbers.add(new VModel_ModuleAlphabets(4, "5", "",
                R.raw.phonic_num_5, R.drawable.img_num_tracing_4, R.drawable.img_tracing_5));

        lstNumbers.add(new VModel_ModuleAlphabets(5, "6", "",
                R.raw.phonic_num_6, R.drawable.img_num_tracing_5, R.drawable.img_tracing_6));

        lstNumbers.add(new VModel_ModuleAlphabets(6, "7", "",
                R.raw.phonic_num_7, R.drawable.img_num_tracing_6, R.drawable.img_tracing_7));

        lstNumbers.add(new VModel_ModuleAlphabets(7, "8", "",
                R.raw.phonic_num_8, R.drawable.img_num_tracing_7, R.drawable.img_tracing_8));

        lstNumbers.add(new VModel_ModuleAlphabets(8, "9", "",
                R.raw.phonic_num_9, R.drawable.img_num_tracing_8, R.drawable.img_tracing_9));

        lstNumbers.add(new VModel_ModuleAlphabets(9, "10", "",
                R.raw.phonic_num_10, R.drawable.img_num_tracing_9, R.drawable.img_tracing_10));

        lstNumbers.add(new VModel_ModuleAlphabets(10, "11", "",
                R.raw.phonic_num_11, R.drawable.img_num_tracing_9, R.drawable.img_tracing_11));

        lstNumbers.add(new VModel_ModuleAlphabets(11, "12", "",
                R.raw.phonic_num_12, R.drawable.img_num_tracing_9, R.drawable.img_tracing_12));

        lstNumbers.add(new VModel_ModuleAlphabets(12, "13", "",
                R.raw.phonic_num_13, R.drawable.img_num_tracing_9, R.drawable.img_tracing_13));

        lstNumbers.add(new VModel_ModuleAlphabets(13, "14", "",
                R.raw.phonic_num_14, R.drawable.img_num_tracing_9, R.drawable.img_tracing_14));

        lstNumbers.add(new VModel_ModuleAlphabets(14, "15", "",
                R.raw.phonic_num_15, R.drawable.img_num_tracing_9, R.drawable.img_tracing_15));

        lstNumbers.add(new VModel_ModuleAlphabets(15, "16", "",
                R.raw.phonic_num_16, R.drawable.img_num_tracing_9, R.drawable.img_tracing_16));

        lstNumbers.add(new VModel_ModuleAlphabets(16, "17", "",
                R.raw.phonic_num_17, R.drawable.img_num_tracing_9, R.drawable.img_tracing_17));

        lstNumbers.add(new VModel_ModuleAlphabets(17, "18", "",
                R.raw.phonic_num_18, R.drawable.img_num_tracing_9, R.drawable.img_tracing_18));

        lstNumbers.add(new VModel_ModuleAlphabets(18, "19", "",
                R.raw.phonic_num_19, R.drawable.img_num_tracing_9, R.drawable.img_tracing_19));

        lstNumbers.add(new VModel_ModuleAlphabets(19, "20", "",
                R.raw.phonic_num_20, R.drawable.img_num_tracing_9, R.drawable.img_tracing_20));

        lstNumbers.add(new VModel_ModuleAlphabets(20, "21", "",
                R.raw.phonic_num_21, R.drawable.img_num_tracing_9, R.drawable.img_tracing_21));

        lstNumbers.add(new VModel_ModuleAlphabets(21, "22", "",
                R.raw.phonic_num_22, R.drawable.img_num_tracing_9, R.drawable.img_tracing_22));

        lstNumbers.add(new VModel_ModuleAlphabets(22, "23", "",
                R.raw.phonic_num_23, R.drawable.img_num_tracing_9, R.drawable.img_tracing_23));

        lstNumbers.add(new VModel_ModuleAlphabets(23, "24", "",
                R.raw.phonic_num_24, R.drawable.img_num_tracing_9, R.drawable.img_tracing_24));

        lstNumbers.add(new VModel_ModuleAlphabets(24, "25", "",
                R.raw.phonic_num_25, R.drawable.img_num_tracing_9, R.drawable.img_tracing_25));

        lstNumbers.add(new VModel_ModuleAlphabets(25, "26", "",
                R.raw.phonic_num_26, R.drawable.img_num_tracing_9, R.drawable.img_tracing_26));

        lstNumbers.add(new VModel_ModuleAlphabets(26, "27", "",
                R.raw.phonic_num_27, R.drawable.img_num_tracing_9, R.drawable.img_tracing_27));

        lstNumbers.add(new VModel_ModuleAlphabets(27, "28", "",
                R.raw.phonic_num_28, R.drawable.img_num_tracing_9, R.drawable.img_tracing_28));

        lstNumbers.add(new VModel_ModuleAlphabets(28, "29", "",
                R.raw.phonic_num_29, R.drawable.img_num_tracing_9, R.drawable.img_tracing_29));

        lstNumbers.add(new VModel_ModuleAlphabets(29, "30", "",
                R.raw.phonic_num_30, R.drawable.img_num_tracing_9, R.drawable.img_tracing_30));

        lstNumbers.add(new VModel_ModuleAlphabets(30, "31", "",
                R.raw.phonic_num_31, R.drawable.img_num_tracing_9, R.drawable.img_tracing_31));

        lstNumbers.add(new VModel_ModuleAlphabets(31, "32", "",
                R.raw.phonic_num_32, R.drawable.img_num_tracing_9, R.drawable.img_tracing_32));

        lstNumbers.add(new VModel_ModuleAlphabets(32, "33", "",
                R.raw.phonic_num_33, R.drawable.img_num_tracing_9, R.drawable.img_tracing_33));

        lstNumbers.add(new VModel_ModuleAlphabets(33, "34", "",
                R.raw.phonic_num_34, R.drawable.img_num_tracing_9, R.drawable.img_tracing_34));

        lstNumbers.add(new VModel_ModuleAlphabets(34, "35", "",
                R.raw.phonic_num_35, R.drawable.img_num_tracing_9, R.drawable.img_tracing_35));

        lstNumbers.add(new VModel_ModuleAlphabets(35, "36", "",
                R.raw.phonic_num_36, R.drawable.img_num_tracing_9, R.drawable.img_tracing_36));

        lstNumbers.add(new VModel_ModuleAlphabets(36, "37", "",
                R.raw.phonic_num_37, R.drawable.img_num_tracing_9, R.drawable.img_tracing_37));

        lstNumbers.add(new VModel_ModuleAlphabets(37, "38", "",
                R.raw.phonic_num_38, R.drawable.img_num_tracing_9, R.drawable.img_tracing_38));

        lstNumbers.add(new VModel_ModuleAlphabets(38, "39", "",
                R.raw.phonic_num_39, R.drawable.img_num_tracing_9, R.drawable.img_tracing_39));

        lstNumbers.add(new VModel_ModuleAlphabets(39, "40", "",
                R.raw.phonic_num_40, R.drawable.img_num_tracing_9, R.drawable.img_tracing_40));

        lstNumbers.add(new VModel_ModuleAlphabets(40, "41", "",
                R.raw.phonic_num_41, R.drawable.img_num_tracing_9, R.drawable.img_tracing_41));

        lstNumbers.add(new VModel_ModuleAlphabets(41, "42", "",
                R.raw.phonic_num_42, R.drawable.img_num_tracing_9, R.drawable.img_tracing_42));

        lstNumbers.add(new VModel_ModuleAlphabets(42, "43", "",
                R.raw.phonic_num_43, R.drawable.img_num_tracing_9, R.drawable.img_tracing_43));

        lstNumbers.add(new VModel_ModuleAlphabets(43, "44", "",
                R.raw.phonic_num_44, R.drawable.img_num_tracing_9, R.drawable.img_tracing_44));

        lstNumbers.add(new VModel_ModuleAlphabets(44, "45", "",
                R.raw.phonic_num_45, R.drawable.img_num_tracing_9, R.drawable.img_tracing_45));

        lstNumbers.add(new VModel_ModuleAlphabets(45, "46", "",
                R.raw.phonic_num_46, R.drawable.img_num_tracing_9, R.drawable.img_tracing_46));

        lstNumbers.add(new VModel_ModuleAlphabets(46, "47", "",
                R.raw.phonic_num_47, R.drawable.img_num_tracing_9, R.drawable.img_tracing_47));

        lstNumbers.add(new VModel_ModuleAlphabets(47, "48", "",
                R.raw.phonic_num_48, R.drawable.img_num_tracing_9, R.drawable.img_tracing_48));

        lstNumbers.add(new VModel_ModuleAlphabets(48, "49", "",
                R.raw.phonic_num_49, R.drawable.img_num_tracing_9, R.drawable.img_tracing_49));

        lstNumbers.add(new VModel_ModuleAlphabets(49, "50", "",
                R.raw.phonic_num_50, R.drawable.img_num_tracing_9, R.drawable.img_tracing_50));


        // Derived from the list size rather than fixed, so adding or removing entries moves the
        // last-entry checks with it.
        highestIndex = lstNumbers.size() - 1;

        // The progress items copy the entry texts in the same order, which keeps the shared-index
        // rule.
        for (int i = 0; i < lstNumbers.size(); i++) {
            lstNumbersString.add(new VModel_AlphabetSelectionBar(lstNumbers.get(i).getAlphabet()));
        }

    }

    @Override
    public void onClick(View v) {
        // Each case matches an id that bindViews registered with this listener.
        switch (v.getId()) {

            // The reset button bounces and wipes the canvas. Unlike the paths in onStatusChanged
            // and updateView, it does not call strokeManager.reset here.
            case R.id.frg_alphabet_trace_imv_reset:
                v.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small));
                drawingView.clear();
                break;
            // Tapping next increments the global success count whether or not the number was
            // traced. It advances only below the last index, and the next arrow is hidden there
            // anyway.
            case R.id.frg_module_alphabets_imv_next:
                drawingView.clear();
                Defaults.getInstance().updateGlobalSuccessCount();

                Defaults.getInstance().logFirebaseEvent("number_trace_next_button_tapped",null);

                if (currentIndex < highestIndex)
                    updateView(true);
                break;
            // There is no bounds check here. It relies on updateView hiding the previous arrow at
            // index 0, so this path is never reached from the first entry.
            case R.id.frg_module_alphabets_imv_previous:
                drawingView.clear();
                Defaults.getInstance().updateGlobalSuccessCount();
                updateView(false);

                Defaults.getInstance().logFirebaseEvent("number_trace_previous_button_tapped",null);
                break;
            // Replays the current entry's sound. This needs currentIndex of 0 or more, which holds
            // once onViewCreated has called updateView.
            case R.id.frg_alphabets_rl_btn_listen:
                Defaults.getInstance().logFirebaseEvent("sound_number_trace_played",null);

                Defaults.getInstance().playMedia(lstNumbers.get(currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;
            // The cast assumes the host activity is MainActivity. Any other host would throw
            // ClassCastException here.
            case R.id.frg_alphabets_rl_btn_share:
                ((MainActivity) requireActivity()).takeScreenshot();
                break;
            default:
                break;
        }
    }

    /**
     * When this fragment is shown again through a hide/show transaction, it restores the shared
     * back button and its "Numbers" label.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Defaults.getInstance().showBackButton();
            Defaults.getInstance().setBackButtonText("Numbers");
        }
    }

    /**
     * The order matters. The canvas is bound to whatever manager exists now, the first entry is
     * displayed, then the manager is (re)initialised and this fragment is registered as its
     * listener.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // hideLoadingAlphabetDialog binds the manager again once initialisation reports back, so a
        // manager replaced by initStrokeManager is picked up there.
        drawingView.setStrokeManager(Defaults.getInstance().strokeManager);
        rlMainContainer.setVisibility(View.VISIBLE);
        updateView(true);

        if (getActivity() != null && isAdded()) {
            // Both callbacks are built around this fragment. Their results are meant to arrive at
            // the static forward methods further down.
            Defaults.getInstance().initStrokeManager(requireContext(), new TaskCompletionForwarder(NumbersSubmoduleTracingFragment.this), new TaskCallback(NumbersSubmoduleTracingFragment.this, 0));
            Defaults.getInstance().strokeManager.setStatusChangedListener(NumbersSubmoduleTracingFragment.this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The stroke manager outlives this screen, so it lets go of its listener.
        Defaults.getInstance().strokeManager.setStatusChangedListener(null);
    }

    /**
     * The result object is ignored. Success only hides the dialog in its success mode, which
     * re-registers the listener and rebinds the canvas.
     */
    private void handleInitStrokeManagerSuccess(Object result) {
        Log.d("LOG_KLA", "initStrokeManager: Success");
        hideLoadingAlphabetDialog(true);
    }

    /**
     * On failure the user gets a toast. The dialog closes without re-registering the status
     * listener, although the main container is still made visible.
     */
    private void handleInitStrokeManagerFailure(Exception exception) {
        CustomToast.showToastMessage(requireContext(), "Number recognition models failed to load.", Toast.LENGTH_SHORT);
        hideLoadingAlphabetDialog(false);
    }

    /**
     * The single step that moves currentIndex by one and redraws everything tied to it. To reach
     * any other position, callers first set the index one step away, as the progress-strip tap
     * does.
     */
    private void updateView(boolean isForward) {
        // Touch is turned on before the guard, so touch is restored even when the fragment is no
        // longer added. This undoes the pause set by a successful trace.
        Defaults.getInstance().enableTouch(true);
        if (getActivity() != null && isAdded()) {

            if (isForward) {
                // Going forward, the previous arrow is shown first, then hidden again only on the
                // step from -1 to 0. The next arrow is hidden on reaching highestIndex.
                currentIndex++;
                imvPrevious.setVisibility(View.VISIBLE);
                if (currentIndex == highestIndex) {
                    imvNext.setVisibility(View.GONE);
                } else if (currentIndex == 0) {
                    imvPrevious.setVisibility(View.GONE);
                }
            } else {
                // Going backward mirrors this. The next arrow is shown, then the previous arrow is
                // hidden at 0, or the next arrow is hidden when the step lands on highestIndex
                // after a jump from the end.
                currentIndex--;
                imvNext.setVisibility(View.VISIBLE);
                if (currentIndex == 0) {
                    imvPrevious.setVisibility(View.GONE);
                } else if (currentIndex == highestIndex) {
                    imvNext.setVisibility(View.GONE);
                }
            }

            Bundle bundle = new Bundle();
            // lstNumbers.get throws if the index left 0..49, so every caller must keep the target
            // position in range.
            bundle.putString("Number", lstNumbers.get(currentIndex).getAlphabet());
            Defaults.getInstance().logFirebaseEvent("user_number_trace_started", bundle);

            // The strip highlights and scrolls to the new position. After a one-step move, the
            // neighbour row notified below is the row that was selected before.
            numbersProgressAdapter.setSelectedIndex(currentIndex);
            rcvNumbers.smoothScrollToPosition(currentIndex);
            numbersProgressAdapter.notifyItemChanged(currentIndex);
            numbersProgressAdapter.notifyItemChanged(isForward ? currentIndex - 1 : currentIndex + 1);
            imvPicture.setImageResource(lstNumbers.get(currentIndex).getImageResource());
            imvNumber.setImageResource(lstNumbers.get(currentIndex).getAlphabetImageResource());

            llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));
            imvPicture.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));
            imvNumber.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));

            // Failures here are printed and then ignored, so the new entry still gets its sound
            // and ad step. onViewCreated calls this before it requests initStrokeManager.
            try {
                drawingView.clear();
                Defaults.getInstance().strokeManager.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }


            // When no ad is shown (false), the sound plays at once. When an ad is shown, the sound
            // waits for the dismiss or show-failure callback, so audio does not start under the
            // ad. Both callbacks read currentIndex at the moment they fire.
            if (!Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {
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
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Defaults.getInstance().playMedia(lstNumbers.get(currentIndex).getSoundResource());
                    Defaults.getInstance().logAdFailedToShowError(adError);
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
    }

    /**
     * If the stroke manager already exists, no dialog is shown and the screen advances one entry.
     * Otherwise a non-cancellable loading dialog is shown and the background music is raised.
     * hideLoadingAlphabetDialog lowers it again.
     */
    private void showLoadingAlphabetDialog() {
        if (Defaults.getInstance().strokeManager != null) {
            rlMainContainer.setVisibility(View.VISIBLE);
            drawingView.setStrokeManager(Defaults.getInstance().strokeManager);
            updateView(true);
        } else {
            loadingAlphabetsDialog = new LoadingAlphabetsDialog(requireActivity(), new MultiTaskCallback(NumbersSubmoduleTracingFragment.this, 1), new TaskCallbackDispatcher(NumbersSubmoduleTracingFragment.this, 1));

            // The user cannot cancel the dialog. It closes only through hideLoadingAlphabetDialog
            // once loading reports success or failure.
            loadingAlphabetsDialog.setCancelable(false);
            loadingAlphabetsDialog.show();
            Defaults.getInstance().increaseBgmVolume();
        }
    }

    /**
     * Does nothing to the dialog when none was created or it is already gone. The rest of the
     * method runs for both outcomes.
     */
    private void hideLoadingAlphabetDialog(boolean isSuccess) {
        if (loadingAlphabetsDialog != null) {
            if (loadingAlphabetsDialog.isShowing())
                loadingAlphabetsDialog.dismiss();
        }

        // The status listener is registered again on success.
        if (isSuccess) {
            try {
                Defaults.getInstance().strokeManager.setStatusChangedListener(NumbersSubmoduleTracingFragment.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // On both outcomes, the main container is shown, the canvas is bound to the current
        // manager, and the music volume is restored.
        rlMainContainer.setVisibility(View.VISIBLE);
        drawingView.setStrokeManager(Defaults.getInstance().strokeManager);
        Defaults.getInstance().resetBgmVolume();
    }

    // Entry points used by the stroke manager and loading dialog callbacks.
    public static void forwardInitStrokeManagerSuccess(NumbersSubmoduleTracingFragment fragment, Object result) {
        // The static forwarders let callback objects outside this class reach the private
        // handlers, given only a fragment reference.
        fragment.handleInitStrokeManagerSuccess(result);
    }

    public static void forwardInitStrokeManagerFailure(NumbersSubmoduleTracingFragment fragment, Exception exception) {
        fragment.handleInitStrokeManagerFailure(exception);
    }

    public static void forwardDialogSuccess(NumbersSubmoduleTracingFragment fragment, Object result) {
        fragment.handleDialogSuccess(result);
    }

    public static void forwardDialogFailure(NumbersSubmoduleTracingFragment fragment, Exception exception) {
        fragment.handleDialogFailure(exception);
    }

    /**
     * Mirrors handleInitStrokeManagerSuccess, so the dialog path and the init path end in the same
     * state.
     */
    private void handleDialogSuccess(Object result) {
        Log.d("LOG_KLA", "initStrokeManager: Success");
        hideLoadingAlphabetDialog(true);
    }

    /**
     * Mirrors handleInitStrokeManagerFailure: a toast, then the dialog is closed without restoring
     * the listener.
     */
    private void handleDialogFailure(Exception exception) {
        CustomToast.showToastMessage(requireContext(), "Number recognition models failed to load.", Toast.LENGTH_SHORT);
        hideLoadingAlphabetDialog(false);
    }

    /**
     * Moves the given view along a five-point path laid over the number image's visible rectangle.
     * Each point is a fraction of that rectangle. Example: with left 100, top 50, width 200 and
     * height 300, the path starts at (140, 275) and its second point is (200, 110).
     */
    private void showTutorial(final View view) {
        Rect rect = new Rect();
        imvNumber.getGlobalVisibleRect(rect);
        final int width = rect.right - rect.left;
        final int height = rect.bottom - rect.top;

        final int left = rect.left;
        final int top = rect.top;
        final Path path = new Path();
        path.moveTo((float) (left + (width * 0.2)), (float) (top + (height * 0.75)));
        path.lineTo((float) (left + (width * 0.5)), (float) (top + (height * 0.2)));
        path.lineTo((float) (left + (width * 0.75)), (float) (top + (height * 0.75)));
        path.lineTo((float) (left + (width * 0.3)), (float) (top + (height * 0.6)));
        path.lineTo((float) (left + (width * 0.7)), (float) (top + (height * 0.6)));


        // ObjectAnimator animates the view's X and Y properties together along the path, taking
        // 3000 ms per pass.
        animator = ObjectAnimator.ofFloat(view, View.X, View.Y, path);
        animator.setDuration(3000);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // While on the first entry, a finished pass restarts after a one-second delay. On
                // any other entry, the view and the dim overlay are hidden instead.
                if (currentIndex == 0) {
                    animation.setStartDelay(1000);
                    animation.start();
                } else {
                    view.setVisibility(View.GONE);
                    dimOverlayView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel, such as a touch on the canvas or an arriving result, hides the guide
                // view and the dim overlay.
                view.setVisibility(View.GONE);
                dimOverlayView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The animator is always built, but it starts only on the first entry, together with the
        // guide view and its overlay.
        if (currentIndex == 0) {
            view.setVisibility(View.VISIBLE);
            dimOverlayView.setVisibility(View.VISIBLE);
            animator.start();
        }


    }

    /**
     * Used after the last entry has been traced. The boolean result is ignored, and the callbacks
     * only log. Unlike updateView, no sound is replayed after the ad.
     */
    public void showInterstitialAd() {
        Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {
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

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_opened", null);
            }
        });
    }


}
