/*
 * Runs a letter-tracing screen in which the child traces the current letter on a drawing view. A
 * stroke manager held in the Defaults singleton recognizes the strokes and reports back through
 * onStatusChanged, which compares the top result with the expected letter. A fixed list of 26
 * letters, each with a word, sound and images, is walked by currentIndex. updateView is the one
 * place that moves that index, refreshes the card and the progress bar, resets the drawing and
 * plays the letter's sound, either at once or after an interstitial ad. The stroke manager
 * outlives the screen, so this fragment registers itself as its listener in onViewCreated and
 * clears it in onDestroyView. While the first letter is shown, a delayed animation moves a hint
 * view along a path over the letter image.
 */
package com.gardelor.kidslearning.Fragments.Alphabets;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelor.kidslearning.Adapters.RecyAlphabetsProgressAdapter;
import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.CustomViews.CustomToast;
import com.gardelor.kidslearning.CustomViews.DrawingView;
import com.gardelor.kidslearning.Constants;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.Dialogs.LoadingAlphabetsDialog;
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
import com.gardelor.kidslearning.Utils.ScreenInflater;

/**
 * Acts both as the click handler for the card's buttons and as the stroke manager's status
 * listener, so the same instance is passed to either.
 */
public class AlphabetsSubmoduleTraceFragment extends Fragment implements View.OnClickListener, StrokeManager.StatusChangedListener {

    public RecyclerView rcvAlphabets;
    public LinearLayout llWhiteCard, imvNext, imvPrevious, llShare;
    public TextView txvWord;
    public ImageView imvPicture, imvAlphabet;
    public DrawingView drawingView;
    public RelativeLayout rlListen, rlMainContainer, rlClear;
    public LoadingAlphabetsDialog loadingAlphabetsDialog;
    /**
     * Letter data in display order, indexed by currentIndex; lstAlphabetsString below holds the
     * selection-bar entries at the same indexes.
     */
    public ArrayList<VModel_ModuleAlphabets> lstAlphabets = new ArrayList<>();
    public ArrayList<VModel_AlphabetSelectionBar> lstAlphabetsString = new ArrayList<>();
    public RecyAlphabetsProgressAdapter alphabetsProgressAdapter;
    public KonfettiView konfettiView;
    /**
     * currentIndex is -1 until the first updateView and 0..25 after it; highestIndex is the last
     * valid index.
     */
    public int currentIndex, highestIndex;

    public View dimOverlayView;
    /**
     * Tutorial animator, null until showTutorial runs, which is why every cancel checks it first.
     */
    public ObjectAnimator animator;
    public View animatorView;
    public View screenView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screenView = ScreenInflater.inflate("Alphabets", inflater, R.layout.fragment_alphabets_submodule_trace, container, false);
        // init fills lstAlphabetsString before bindViews hands that list to the progress adapter,
        // so the bar has all 26 entries when it is first bound.
        init();
        bindViews(screenView);
        return screenView;
    }

    private void init() {
        // Starts one below the first letter so the updateView(true) in onViewCreated lands on
        // index 0.
        currentIndex = -1;
        lstAlphabets.add(new VModel_ModuleAlphabets(0, "A", "Apple", R.raw.a_audio, R.drawable.apple, R.drawable.a));
        lstAlphabets.add(new VModel_ModuleAlphabets(1, "B", "Banana", R.raw.b_audio, R.drawable.banana, R.drawable.b));
        lstAlphabets.add(new VModel_ModuleAlphabets(2, "c", "Cat", R.raw.c_audio, R.drawable.cat, R.drawable.c));
        lstAlphabets.add(new VModel_ModuleAlphabets(3, "D", "Dog", R.raw.d_audio, R.drawable.dog, R.drawable.d));
        lstAlphabets.add(new VModel_ModuleAlphabets(4, "E", "Elephant", R.raw.e_audio, R.drawable.elephant, R.drawable.e));
        lstAlphabets.add(new VModel_ModuleAlphabets(5, "F", "Fish", R.raw.f_audio, R.drawable.fish, R.drawable.f));
        lstAlphabets.add(new VModel_ModuleAlphabets(6, "G", "Goat", R.raw.g_audio, R.drawable.goat, R.drawable.g));
        lstAlphabets.add(new VModel_ModuleAlphabets(7, "H", "Horse", R.raw.h_audio, R.drawable.horse, R.drawable.h));
        lstAlphabets.add(new VModel_ModuleAlphabets(8, "I", "Ice-cream", R.raw.i_audio, R.drawable.icecream, R.drawable.i));
        lstAlphabets.add(new VModel_ModuleAlphabets(9, "J", "Joker", R.raw.j_audio, R.drawable.joker, R.drawable.j));
        lstAlphabets.add(new VModel_ModuleAlphabets(10, "K", "Kite", R.raw.k_audio, R.drawable.kite, R.drawable.k));
        lstAlphabets.add(new VModel_ModuleAlphabets(11, "L", "Lion", R.raw.l_audio, R.drawable.lion, R.drawable.l));
        lstAlphabets.add(new VModel_ModuleAlphabets(12, "M", "Monkey", R.raw.m_audio, R.drawable.monkey, R.drawable.m));
        lstAlphabets.add(new VModel_ModuleAlphabets(13, "N", "Nest", R.raw.n_audio, R.drawable.nest, R.drawable.n));
        lstAlphabets.add(new VModel_ModuleAlphabets(14, "o", "Orange", R.raw.o_audio, R.drawable.orange, R.drawable.o));
        lstAlphabets.add(new VModel_ModuleAlphabets(15, "P", "Parrot", R.raw.p_audio, R.drawable.parrot, R.drawable.p));
        lstAlphabets.add(new VModel_ModuleAlphabets(16, "Q", "Queen", R.raw.q_audio, R.drawable.queen, R.drawable.q));
        lstAlphabets.add(new VModel_ModuleAlphabets(17, "R", "Rat", R.raw.r_audio, R.drawable.rat, R.drawable.r));
        lstAlphabets.add(new VModel_ModuleAlphabets(18, "S", "Sun", R.raw.s_audio, R.drawable.sun, R.drawable.s));
        lstAlphabets.add(new VModel_ModuleAlphabets(19, "T", "Tomato", R.raw.t_audio, R.drawable.tomato, R.drawable.t));
        lstAlphabets.add(new VModel_ModuleAlphabets(20, "u", "Umbrella", R.raw.u_audio, R.drawable.umberella, R.drawable.u));
        lstAlphabets.add(new VModel_ModuleAlphabets(21, "v", "Van", R.raw.v_audio, R.drawable.van, R.drawable.v));
        lstAlphabets.add(new VModel_ModuleAlphabets(22, "w", "Watch", R.raw.w_audio, R.drawable.watch, R.drawable.w));
        lstAlphabets.add(new VModel_ModuleAlphabets(23, "x", "X-Ray", R.raw.x_audio, R.drawable.xray, R.drawable.x));
        lstAlphabets.add(new VModel_ModuleAlphabets(24, "Y", "Yoyo", R.raw.y_audio, R.drawable.yoyo, R.drawable.y));
        lstAlphabets.add(new VModel_ModuleAlphabets(25, "Z", "Zebra", R.raw.z_audio, R.drawable.zebra, R.drawable.z));

        // 25 for the 26 entries; at this index Next is hidden and a correct trace shows an ad
        // instead of advancing.
        highestIndex = lstAlphabets.size() - 1;
        // Builds the bar list from the same letters in the same order, so bar position n and
        // lstAlphabets entry n refer to the same letter.
        for (int i = 0; i < lstAlphabets.size(); i++) {
            lstAlphabetsString.add(new VModel_AlphabetSelectionBar(lstAlphabets.get(i).getAlphabet()));
        }
    }

    private void bindViews(View screenView) {
        rcvAlphabets = screenView.findViewById(R.id.frg_module_alphabets_rcv_alphabets);
        llWhiteCard = screenView.findViewById(R.id.frg_alphabets_ll_white_card);
        konfettiView = screenView.findViewById(R.id.konfettiView);
        imvAlphabet = screenView.findViewById(R.id.frg_module_alphabets_imv_alphabet);
        txvWord = screenView.findViewById(R.id.frg_module_alphabets_txv_alph_for_word);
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
        alphabetsProgressAdapter = new RecyAlphabetsProgressAdapter(requireActivity(), lstAlphabetsString, new CallBack.ListItemClick() {
            @Override
            public void onAdapterEventFired(int eventType, int position) {
                // Only event type 1 is handled; any other event from the adapter is ignored.
                if (eventType == 1) {
                    // Set the index one step away so updateView lands on the tapped position
                    if (currentIndex >= highestIndex) {
                        // On the last letter Next is hidden, so the jump goes backwards: the index
                        // is set one above the tap and updateView(false) steps down onto it, which
                        // also makes Next visible again. Example: at 25, tapping 3 sets 4, then 3.
                        if (currentIndex == highestIndex) {
                            currentIndex = position + 1;
                            updateView(false);
                        } else {
                            currentIndex = position - 1;
                            updateView(false);
                        }
                    } else {
                        // Otherwise the index is set one below the tap and updateView(true) steps
                        // up onto it. Example: at 5, tapping 0 sets -1, then 0, where Previous is
                        // hidden again.
                        currentIndex = position - 1;
                        updateView(true);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("alphabet",lstAlphabetsString.get(position).getAlphabet());
                    Defaults.getInstance().logFirebaseEvent("alphabet_top_bar_button_tapped",bundle);

                    // updateView refreshes only the new row and its direct neighbour, but a tap
                    // can jump several letters, so every row is redrawn to clear the old
                    // highlight.
                    alphabetsProgressAdapter.notifyDataSetChanged();
                }
            }
        });
        rcvAlphabets.setAdapter(alphabetsProgressAdapter);
        rcvAlphabets.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        rcvAlphabets.setNestedScrollingEnabled(false);


        animatorView = screenView.findViewById(R.id.animate_view);
        dimOverlayView = screenView.findViewById(R.id.dim_overlay_view);

        // The hint starts 3.5 s after binding; showTutorial reads the letter image's on-screen
        // rectangle at that moment and plays only if the index is still 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showTutorial(animatorView);
            }
        }, 3500);

        drawingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (animator != null && animator.isStarted()) {
                    animator.cancel();
                }
                // Returning false leaves the touch unconsumed, so the drawing view still handles
                // the stroke after the hint is cancelled.
                return false;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time the screen is shown again after being hidden, the shared back button is
        // restored with the "Home" label.
        if (!hidden) {
            Defaults.getInstance().showBackButton();
            Defaults.getInstance().setBackButtonText("Home");
        }
    }

    private void showLoadingAlphabetDialog() {
        // With a stroke manager already present the screen goes straight to the first step;
        // otherwise a blocking dialog waits for it.
        if (Defaults.getInstance().strokeManager != null) {
            rlMainContainer.setVisibility(View.VISIBLE);
            drawingView.setStrokeManager(Defaults.getInstance().strokeManager);
            updateView(true);
        } else {
            // Both dialog callbacks end in hideLoadingAlphabetDialog, which dismisses this dialog
            // and undoes the volume change below.
            loadingAlphabetsDialog = new LoadingAlphabetsDialog(requireActivity(), this::handleDialogStrokeSuccess, this::handleDialogStrokeFailure);
            // Not cancelable, so the dialog stays until one of the two callbacks fires.
            loadingAlphabetsDialog.setCancelable(false);
            loadingAlphabetsDialog.show();
            Defaults.getInstance().increaseBgmVolume();
        }
    }

    // Entry points used by the stroke manager and loading dialog callbacks.
    public static void onInitStrokeManagerSuccess(AlphabetsSubmoduleTraceFragment fragment, Object result) {
        // Each static entry forwards to the instance handler of the given fragment; the result
        // object is passed along but not read.
        fragment.handleInitStrokeSuccess(result);
    }

    public static void onInitStrokeManagerFailure(AlphabetsSubmoduleTraceFragment fragment, Exception exception) {
        fragment.handleInitStrokeFailure(exception);
    }

    public static void onDialogStrokeManagerSuccess(AlphabetsSubmoduleTraceFragment fragment, Object result) {
        fragment.handleDialogStrokeSuccess(result);
    }

    public static void onDialogStrokeManagerFailure(AlphabetsSubmoduleTraceFragment fragment, Exception exception) {
        fragment.handleDialogStrokeFailure(exception);
    }

    /**
     * Init success and dialog success take the same path: hide the dialog and register as
     * listener.
     */
    private void handleInitStrokeSuccess(Object result) {
        Log.d("LOG_KLA", "initStrokeManager: Success");
        hideLoadingAlphabetDialog(true);
    }

    private void handleInitStrokeFailure(Exception exception) {
        hideLoadingAlphabetDialog(false);
    }

    private void handleDialogStrokeSuccess(Object result) {
        Log.d("LOG_KLA", "initStrokeManager: Success");
        hideLoadingAlphabetDialog(true);
    }

    private void handleDialogStrokeFailure(Exception exception) {
        hideLoadingAlphabetDialog(false);
    }

    /**
     * Shared end of every stroke-manager outcome; only the listener registration depends on
     * success.
     */
    private void hideLoadingAlphabetDialog(boolean isSuccessful) {
        // The dialog exists only on the dialog path, so on the init path this field is null and
        // the check skips the dismiss.
        if (loadingAlphabetsDialog != null && loadingAlphabetsDialog.isShowing())
            loadingAlphabetsDialog.dismiss();
        if (isSuccessful) {
            // The try catches the exception thrown when the stroke manager is still null, leaving
            // the screen without recognition callbacks.
            try {
                Defaults.getInstance().strokeManager.setStatusChangedListener(this);
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
        // Runs for both outcomes, so the container is shown and the drawing view gets the current
        // stroke manager, null or not.
        rlMainContainer.setVisibility(View.VISIBLE);
        drawingView.setStrokeManager(Defaults.getInstance().strokeManager);
        // Pairs with increaseBgmVolume in showLoadingAlphabetDialog.
        Defaults.getInstance().resetBgmVolume();
    }

    private void showTutorial(View view) {
        // The path is built in window coordinates from the letter image's visible rectangle, as
        // fractions of its width and height.
        Rect rect = new Rect();
        imvAlphabet.getGlobalVisibleRect(rect);
        int bottom = rect.bottom, top = rect.top, right = rect.right, left = rect.left;
        Path path = new Path();
        // Example with left 100, right 300, top 200, bottom 400: the points are (140,350),
        // (200,240), (250,350), (160,320) and (240,320), two slanted strokes meeting at the top
        // and then a horizontal bar.
        path.moveTo((float) (left + (0.2 * (right - left))), (float) (top + (0.75 * (bottom - top))));
        path.lineTo((float) (left + (0.5 * (right - left))), (float) (top + (0.2 * (bottom - top))));
        path.lineTo((float) (left + (0.75 * (right - left))), (float) (top + (0.75 * (bottom - top))));
        path.lineTo((float) (left + (0.3 * (right - left))), (float) (top + (0.6 * (bottom - top))));
        path.lineTo((float) (left + (0.7 * (right - left))), (float) (top + (0.6 * (bottom - top))));

        // Sets X and Y together from each point along the path, moving the hint view along it over
        // 3000 ms.
        animator = ObjectAnimator.ofFloat(view, View.X, View.Y, path);
        animator.setDuration(3000);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // While the first letter is still shown, the hint repeats after a 1000 ms pause.
                // Once the index has moved on or the screen is left, it hides together with the
                // dim overlay.
                if(currentIndex==0 && isAdded()){
                    animation.setStartDelay(1000);
                    animation.start();
                }else{
                    view.setVisibility(View.GONE);
                    dimOverlayView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel also ends the animation; without this listener it does not start again.
                animation.removeListener(this);
                view.setVisibility(View.GONE);
                dimOverlayView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // The listener is attached on every call, but the hint is shown and started only while the
        // first letter is on screen.
        if(currentIndex == 0){
            view.setVisibility(View.VISIBLE);
            dimOverlayView.setVisibility(View.VISIBLE);
            animator.start();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stroke manager may still be null here. initStrokeManager makes it on the first visit
        // only, so the status listener is registered after the call on every visit.
        drawingView.setStrokeManager(Defaults.getInstance().strokeManager);
        // updateView runs here before initStrokeManager, which is why its reset of the stroke
        // manager sits in a try block.
        rlMainContainer.setVisibility(View.VISIBLE);
        updateView(true);

        Defaults.getInstance().initStrokeManager(getContext(), this::handleInitStrokeSuccess, this::handleInitStrokeFailure);
        Defaults.getInstance().strokeManager.setStatusChangedListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The stroke manager outlives this screen, so it lets go of its listener.
        Defaults.getInstance().strokeManager.setStatusChangedListener(null);
    }

    @Override
    public void onStatusChanged() {
        // Callbacks that arrive after the fragment is detached are dropped, since requireActivity
        // further down would throw.
        if (!isAdded())
            return;

        // Any recognition result stops the tutorial hint.
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
        // Only acts when the recognizer returned at least one candidate; an empty result leaves
        // the drawing untouched.
        if (Defaults.getInstance().strokeManager != null && Defaults.getInstance().strokeManager.getContent() != null && Defaults.getInstance().strokeManager.getContent().size() > 0) {
            // Compares the first candidate case-sensitively with the stored letter, which is lower
            // case for some entries such as "c" and "o".
            if (Defaults.getInstance().strokeManager.getContent().get(0).text.equals(lstAlphabets.get(currentIndex).getAlphabet())) {

                Bundle bundle = new Bundle();
                bundle.putString("Alphabet",lstAlphabets.get(currentIndex).getAlphabet());
                Defaults.getInstance().logFirebaseEvent("user_alphabet_traced_successfully",bundle);
                Defaults.getInstance().notifyCorrectSelection(konfettiView);
                // Records the outcome on the bar entry and redraws just that row.
                lstAlphabetsString.get(currentIndex).setResult(true);
                alphabetsProgressAdapter.notifyItemChanged(currentIndex);
                if (currentIndex < highestIndex) {
                    // Touch stays off during the delay; the delayed updateView turns it back on as
                    // its first step.
                    Defaults.getInstance().enableTouch(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateView(true);
                        }
                    }, Constants.PLAYBACK_TIME_OUT);
                } else {
                    // On the last letter there is no next step: the drawing and the recognizer are
                    // cleared and an interstitial is offered.
                    drawingView.clear();
                    Defaults.getInstance().strokeManager.reset();
                    showInterstitialAd();
                }
            } else if ((lstAlphabets.get(currentIndex).getAlphabet().equalsIgnoreCase("i") || lstAlphabets.get(currentIndex).getAlphabet().equalsIgnoreCase("z")) && Defaults.getInstance().strokeManager.getContent().get(0).text.equalsIgnoreCase(lstAlphabets.get(currentIndex).getAlphabet())) {
                Bundle bundle = new Bundle();
                bundle.putString("Alphabet",lstAlphabets.get(currentIndex).getAlphabet());
                Defaults.getInstance().logFirebaseEvent("user_alphabet_traced_successfully",bundle);
                Defaults.getInstance().notifyCorrectSelection(konfettiView);
                lstAlphabetsString.get(currentIndex).setResult(true);
                alphabetsProgressAdapter.notifyItemChanged(currentIndex);
                if (currentIndex < highestIndex) {
                    Defaults.getInstance().enableTouch(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateView(true);
                        }
                    }, Constants.PLAYBACK_TIME_OUT);
                } else {
                    drawingView.clear();
                    Defaults.getInstance().strokeManager.reset();
                    showInterstitialAd();
                }
            } else {
                // Any other candidate counts as a failed trace.
                Bundle bundle = new Bundle();
                bundle.putString("Alphabet",lstAlphabets.get(currentIndex).getAlphabet());
                Defaults.getInstance().logFirebaseEvent("user_alphabet_traced_failed",bundle);
                Defaults.getInstance().notifyIncorrectSelection(screenView);
                // The message names the letter upper-cased, e.g. "Try writing C again." for the
                // stored "c".
                CustomToast.showToastMessage(requireActivity(), "Try writing " + lstAlphabets.get(currentIndex).getAlphabet().toUpperCase(Locale.ROOT) + " again.", Toast.LENGTH_SHORT);
                // Both the drawing and the recognizer are cleared, so the next attempt starts from
                // empty strokes.
                drawingView.clear();
                Defaults.getInstance().strokeManager.reset();
                lstAlphabetsString.get(currentIndex).setResult(false);
                alphabetsProgressAdapter.notifyItemChanged(currentIndex);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.frg_alphabets_rl_btn_share:
                ((MainActivity) requireActivity()).takeScreenshot();
                break;
            // Clears only the drawing view; the stroke manager keeps its state until the next
            // reset.
            case R.id.frg_alphabet_trace_imv_reset:
                v.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small));
                drawingView.clear();
                break;
            case R.id.frg_alphabets_rl_btn_listen:
                Defaults.getInstance().logFirebaseEvent("sound_alphabet_played", null);
                // Plays the sound of the letter now on screen; currentIndex is at least 0 once
                // onViewCreated has run.
                Defaults.getInstance().playMedia(lstAlphabets.get(currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;
            // Previous is hidden at index 0, so this is reached only from index 1 or higher.
            case R.id.frg_module_alphabets_imv_previous:
                drawingView.clear();
                Defaults.getInstance().updateGlobalSuccessCount();
                updateView(false);
                Defaults.getInstance().logFirebaseEvent("alphabet_previous_button_tapped", null);
                break;
            case R.id.frg_module_alphabets_imv_next:
                drawingView.clear();
                Defaults.getInstance().updateGlobalSuccessCount();
                Defaults.getInstance().logFirebaseEvent("alphabet_next_button_tapped", null);
                // Clearing and counting happen even on the last letter, but the index moves only
                // below highestIndex.
                if (currentIndex < highestIndex)
                    updateView(true);
                break;
        }
    }

    /**
     * Steps currentIndex by one in the given direction and redraws everything tied to it; callers
     * that jump set the index one step short first.
     */
    private void updateView(boolean forward) {

        // Undoes the touch lock set after a correct trace, also when the screen was left meanwhile.
        Defaults.getInstance().enableTouch(true);
        // Touch is re-enabled before this check, so a delayed call after leaving the screen still
        // unlocks input.
        if (getActivity() == null || !isAdded())
            return;

        // Moving forward always leaves a letter behind, so Previous is shown; moving back always
        // leaves one ahead, so Next is shown.
        if (forward) {
            currentIndex++;
            imvPrevious.setVisibility(View.VISIBLE);
        } else {
            currentIndex--;
            imvNext.setVisibility(View.VISIBLE);
        }
        // The ends then hide the matching button. Example: going back from 1 to 0 shows Next and
        // hides Previous.
        if (currentIndex == highestIndex) {
            imvNext.setVisibility(View.GONE);
        } else if (currentIndex == 0) {
            imvPrevious.setVisibility(View.GONE);
        }
        Bundle bundle = new Bundle();
        bundle.putString("Alphabet",lstAlphabets.get(currentIndex).getAlphabet());
        Defaults.getInstance().logFirebaseEvent("user_alphabet_trace_started",bundle);

        // The new row is selected, scrolled to and redrawn, then the row it came from in a single
        // step is redrawn to drop its highlight.
        alphabetsProgressAdapter.setSelectedIndex(currentIndex);
        rcvAlphabets.smoothScrollToPosition(currentIndex);
        alphabetsProgressAdapter.notifyItemChanged(currentIndex);

        alphabetsProgressAdapter.notifyItemChanged(forward ? currentIndex - 1 : currentIndex + 1);
        // Example: index 2 holds "c" and "Cat", giving "C for Cat".
        txvWord.setText(lstAlphabets.get(currentIndex).getAlphabet().toUpperCase(Locale.ROOT) + " for " + lstAlphabets.get(currentIndex).getWordForAlphabet());
        imvPicture.setImageResource(lstAlphabets.get(currentIndex).getImageResource());
        imvAlphabet.setImageResource(lstAlphabets.get(currentIndex).getAlphabetImageResource());
        llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));
        imvPicture.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));
        imvAlphabet.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));
        // The stroke manager can be null on the first call from onViewCreated; the catch keeps
        // that from stopping the update.
        try {
            drawingView.clear();
            Defaults.getInstance().strokeManager.reset();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        // Play the alphabet sound right away when no ad is shown
        if (!Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_opened", null);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Defaults.getInstance().playMedia(lstAlphabets.get(currentIndex).getSoundResource());
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_closed", null);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // A failed ad shows a short toast and still plays the sound, so the step is never
                // silent.
                Toast.makeText(requireActivity(), "failed thtsahwy", Toast.LENGTH_SHORT).show();
                Defaults.getInstance().playMedia(lstAlphabets.get(currentIndex).getSoundResource());
                Defaults.getInstance().logAdFailedToShowError(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_impression", null);
            }
        }))
            Defaults.getInstance().playMedia(lstAlphabets.get(currentIndex).getSoundResource());
    }

    /**
     * Used after the last letter is traced; its callbacks only log, and no sound follows.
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
