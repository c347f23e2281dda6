/*
 * Runs a matching game in which a child pairs four parent-animal pictures with their baby pictures
 * on each level. init builds a fixed list of 23 pairs and cuts it into 38 shuffled levels of four
 * consecutive pairs. onViewCreated then calls updateView(true) to move from index -1 to the first
 * level. Taps arrive through onClick: a parent tap sets one selection via setParentSelection, and
 * a baby tap is judged against it by checkMatchingResult, which records per-slot results and, once
 * all four match, advances after a delay. The selection indices, the four result flags and
 * currentIndex are shared state that updateView moves or resets on each level change.
 */
package com.gardelor.kidslearning.Fragments.Animals;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gardelor.kidslearning.Utils.ScreenInflater;

import com.gardelor.kidslearning.Constants;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_AnimalMatching;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Registers itself as the click listener for every tappable view, so onClick routes all taps by
 * view id.
 */
public class AnimalsSubmoduleMatchFragment extends Fragment implements View.OnClickListener {
    
    public View screenView;
    
    public RelativeLayout llWhiteCard;
    public LinearLayout imvNext;
    public LinearLayout imvPrevious;
    public KonfettiView konfettiView;
    
    /**
     * Source pairs in fixed order. init() clears these lists before filling them.
     */
    public ArrayList<VModel_AnimalMatching> lstAnimalPairs = new ArrayList<>();
    /**
     * One entry per level, each holding four pairs in shuffled order. Entry i supplies both the
     * parent image of imvParents[i] and the baby image of imvChildren[i]. With 23 pairs, init
     * creates 38 levels.
     */
    public ArrayList<ArrayList<VModel_AnimalMatching>> lstQuiz = new ArrayList<>();
    
    /**
     * Parent slots are never reordered, so a parent's slot index always equals its entry index in
     * the current level.
     */
    public ImageView[] imvParents = new ImageView[4];
    /**
     * updateView shuffles this array through Arrays.asList, which writes through to the array.
     * Each level, slot i therefore moves to a different on-screen view while still showing entry
     * i's baby. Looking a tapped view up by id then yields its entry index.
     */
    public ImageView[] imvChildren = new ImageView[4];
    
    public RelativeLayout imvListen;
    
    /**
     * Index into lstQuiz of the level on screen. init sets it to -1 so the first updateView(true)
     * lands on 0.
     */
    public int currentIndex;
    /**
     * Last valid level index, lstQuiz.size() - 1, which is 37 for the 23 pairs. The Next button is
     * hidden and automatic advance stops here.
     */
    public int highestIndex;
    
    /**
     * VOID_INDEX means no parent or baby is currently selected.
     */
    public int selectedParentIndex;
    /**
     * Slot of the most recently tapped baby. It is set on each baby tap and reset to VOID_INDEX
     * after every judged match.
     */
    public int selectedChildIndex;
    
    /**
     * One flag per parent slot, true once that slot's pair is matched in the current level. A
     * matched slot keeps its green background and ignores further parent taps until updateView
     * resets all four.
     */
    public boolean result0;
    public boolean result1;
    public boolean result2;
    public boolean result3;
    
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        screenView = ScreenInflater.inflate("Animals", inflater, R.layout.fragment_animals_submodule_match, container, false);
        // init runs before bindViews, so the lists and indices are ready before any listener is
        // attached. The first level is drawn later, in onViewCreated.
        init();
        bindViews(screenView);
        return screenView;
    }
    
    /**
     * Looks up the views in the inflated layout and routes their taps to onClick. The parent and
     * baby views are stored by slot in layout order, before any shuffle.
     */
    private void bindViews(View screenView) {
        llWhiteCard = screenView.findViewById(R.id.frg_animals_learn_ll_white_card);
        imvPrevious = screenView.findViewById(R.id.imv_previous);
        imvNext = screenView.findViewById(R.id.imv_next);
        imvListen = screenView.findViewById(R.id.frg_animals_imv_listen);
        llWhiteCard.setOnClickListener(this);
        imvPrevious.setOnClickListener(this);
        imvNext.setOnClickListener(this);
        imvListen.setOnClickListener(this);
    
        imvParents[0] = screenView.findViewById(R.id.frg_animals_match_imv_parent1);
        imvParents[1] = screenView.findViewById(R.id.frg_animals_match_imv_parent2);
        imvParents[2] = screenView.findViewById(R.id.frg_animals_match_imv_parent3);
        imvParents[3] = screenView.findViewById(R.id.frg_animals_match_imv_parent4);
        imvChildren[0] = screenView.findViewById(R.id.frg_animals_match_imv_child1);
        imvChildren[1] = screenView.findViewById(R.id.frg_animals_match_imv_child2);
        imvChildren[2] = screenView.findViewById(R.id.frg_animals_match_imv_child3);
        imvChildren[3] = screenView.findViewById(R.id.frg_animals_match_imv_child4);
    
        konfettiView = screenView.findViewById(R.id.konfettiView);
    
        // Each of the eight picture views gets the same listener; onClick tells parents from
        // babies by id.
        for (int i = 0; i < 4; i++) {
            imvParents[i].setOnClickListener(this);
            imvChildren[i].setOnClickListener(this);
        }
        
    }
    
    /**
     * Judges a baby tap against the selected parent. A match turns both pictures green and sets
     * that parent slot's flag. A mismatch leaves the flags alone, signals the error on the tapped
     * baby and clears the highlight of every unmatched parent. Either way both selections return
     * to VOID_INDEX, so each guess needs a fresh parent tap.
     */
    private void checkMatchingResult(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small));
        
        selectedChildIndex = getBabyImageIndexById(v.getId());
        
        // A baby tapped with no parent selected only plays the bounce animation and changes
        // nothing else.
        if (selectedChildIndex == Constants.VOID_INDEX || selectedParentIndex == Constants.VOID_INDEX) {
            return;
        }
        
        // Entries are compared by reference. The four entries of a level are distinct objects, so
        // this holds only when both slots have the same index, e.g. parent slot 2 and the baby
        // view now at slot 2.
        if (lstQuiz.get(currentIndex).get(selectedParentIndex) == lstQuiz.get(currentIndex).get(selectedChildIndex)) {
            //Result is correct
            imvParents[selectedParentIndex].setBackgroundResource(R.drawable.bg_btn_rounded_green_2);
            imvChildren[selectedChildIndex].setBackgroundResource(R.drawable.bg_btn_rounded_green_2);
            // The parent slot picks the flag; since entries match only for equal slots, the baby
            // slot has the same number.
            switch (selectedParentIndex) {
                case 0: {
                    result0 = true;
                    break;
                }
                case 1: {
                    result1 = true;
                    break;
                }
                case 2: {
                    result2 = true;
                    break;
                }
                case 3: {
                    result3 = true;
                    break;
                }
            }
            selectedParentIndex = Constants.VOID_INDEX;
            selectedChildIndex = Constants.VOID_INDEX;
    
            // All four flags are needed, so the level completes on the fourth correct match, in
            // any order.
            if (result0 && result1 && result2 && result3) {
                //Show Confetti and update index
                Defaults.getInstance().notifyCorrectSelection(konfettiView);
                Bundle bundle = new Bundle();
                // Logs the level as the failure and started events do, index + 1.
                bundle.putString("Level", "" + (currentIndex + 1));
                Defaults.getInstance().logFirebaseEvent("user_animal_matching_success", bundle);
                // On the last level the celebration and event still happen, but no advance is
                // scheduled. Otherwise touch is turned off so no taps land during the delay. The
                // Handler, created on the calling thread, then runs updateView(true) after
                // PLAYBACK_TIME_OUT.
                if (currentIndex < highestIndex) {
                    Defaults.getInstance().enableTouch(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateView(true);
                        }
                    }, Constants.PLAYBACK_TIME_OUT);
                }
            }
            
        } else {
            // The error feedback plays on the tapped baby view; no result flag changes.
            Defaults.getInstance().notifyIncorrectSelection(v);
            Bundle bundle = new Bundle();
            bundle.putString("Level", "" + (currentIndex + 1));
            Defaults.getInstance().logFirebaseEvent("user_animal_matching_failure", bundle);
            selectedParentIndex = Constants.VOID_INDEX;
            selectedChildIndex = Constants.VOID_INDEX;
            // Only unmatched parents are cleared, which removes the light-green selection
            // highlight while matched green backgrounds stay.
            if (!result0) {
                imvParents[0].setBackground(null);
            }
            if (!result1) {
                imvParents[1].setBackground(null);
            }
            if (!result2) {
                imvParents[2].setBackground(null);
            }
            if (!result3) {
                imvParents[3].setBackground(null);
            }
        }
    }
    
    /**
     * Linear search over the current slot order, so after a shuffle the same view id maps to a
     * different slot. Returns VOID_INDEX if the id is not a baby view.
     */
    private int getBabyImageIndexById(int id) {
        for (int i = 0; i < 4; i++) {
            if (imvChildren[i].getId() == id) {
                return i;
            }
        }
        return Constants.VOID_INDEX;
    }
    
    /**
     * Returns the fixed layout position 0 to 3, or VOID_INDEX for any other id.
     */
    private int getParentImageIndexById(int id) {
        for (int i = 0; i < 4; i++) {
            if (imvParents[i].getId() == id) {
                return i;
            }
        }
        return Constants.VOID_INDEX;
    }
    
    /**
     * Handles a tap on a parent. Tapping an unhighlighted parent highlights it and clears the
     * others; tapping it again removes the highlight and the selection.
     */
    private void setParentSelection(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small));
        // The four cases differ only in which slot's flag is checked and which other parents are
        // cleared. onClick sends only parent views here, so the lookup finds a slot.
        switch (getParentImageIndexById(v.getId())) {
            case 0: {
                // A parent that is already matched changes neither highlight nor selection.
                if (result0) {
                    return;
                } else {
                    // A null background marks an unselected parent. Matched parents, which carry
                    // the green background, were already filtered out above.
                    if (v.getBackground() == null) {
                        v.setBackgroundResource(R.drawable.bg_btn_rounded_green_light);
                        selectedParentIndex = getParentImageIndexById(v.getId());
                        // The other unmatched parents lose their highlight, so at most one parent
                        // is selected at a time. Matched parents keep their green.
                        if (!result1) {
                            imvParents[1].setBackground(null);
                        }
                        if (!result2) {
                            imvParents[2].setBackground(null);
                        }
                        if (!result3) {
                            imvParents[3].setBackground(null);
                        }
                    } else {
                        // After this cancel, a following baby tap does nothing until a parent is
                        // chosen again.
                        v.setBackground(null);
                        selectedParentIndex = Constants.VOID_INDEX;
                    }
                }
                break;
            }
            case 1: {
                if (result1) {
                    return;
                } else {
                    if (v.getBackground() == null) {
                        v.setBackgroundResource(R.drawable.bg_btn_rounded_green_light);
                        selectedParentIndex = getParentImageIndexById(v.getId());
                        if (!result0) {
                            imvParents[0].setBackground(null);
                        }
                        if (!result2) {
                            imvParents[2].setBackground(null);
                        }
                        if (!result3) {
                            imvParents[3].setBackground(null);
                        }
                    } else {
                        v.setBackground(null);
                        selectedParentIndex = Constants.VOID_INDEX;
                    }
                }
                break;
            }
            case 2: {
                if (result2) {
                    return;
                } else {
                    if (v.getBackground() == null) {
                        v.setBackgroundResource(R.drawable.bg_btn_rounded_green_light);
                        selectedParentIndex = getParentImageIndexById(v.getId());
                        if (!result0) {
                            imvParents[0].setBackground(null);
                        }
                        if (!result1) {
                            imvParents[1].setBackground(null);
                        }
                        if (!result3) {
                            imvParents[3].setBackground(null);
                        }
                    } else {
                        v.setBackground(null);
                        selectedParentIndex = Constants.VOID_INDEX;
                    }
                }
                break;
            }
            case 3: {
                if (result3) {
                    return;
                } else {
                    if (v.getBackground() == null) {
                        v.setBackgroundResource(R.drawable.bg_btn_rounded_green_light);
                        selectedParentIndex = getParentImageIndexById(v.getId());
                        if (!result0) {
                            imvParents[0].setBackground(null);
                        }
                        if (!result1) {
                            imvParents[1].setBackground(null);
                        }
                        if (!result2) {
                            imvParents[2].setBackground(null);
                        }
                    } else {
                        v.setBackground(null);
                        selectedParentIndex = Constants.VOID_INDEX;
                    }
                }
                break;
            }
        }
    }
    
    /**
     * Moves one level forward or back and redraws it. It adjusts currentIndex and the arrows, logs
     * the level start, reshuffles the baby slots and loads the eight images. It then clears
     * results and backgrounds and requests an interstitial ad. It also runs once from
     * onViewCreated to show the first level.
     */
    private void updateView(boolean isNext) {
        // Undoes the enableTouch(false) set before the delayed advance, also when the screen was
        // left during the delay.
        Defaults.getInstance().enableTouch(true);
        // A delayed advance can fire after the fragment is detached. In that case nothing else is
        // touched, since requireActivity would throw.
        if (getActivity() != null && isAdded()) {
            
        
            if (isNext) {
                //Move to the next level
                currentIndex += 1;
                imvPrevious.setVisibility(View.VISIBLE);
            } else {
                //Left Button Clicked
                currentIndex -= 1;
                imvNext.setVisibility(View.VISIBLE);
            }
            // When moving forward from -1 to 0, Previous is first shown above and then hidden
            // here. At the last index Next is hidden. Stepping back to 0 shows Next and hides
            // Previous.
            if (currentIndex == highestIndex) {
                imvNext.setVisibility(View.GONE);
            } else if (currentIndex == 0) {
                imvPrevious.setVisibility(View.GONE);
            }
    
            Bundle bundle = new Bundle();
            bundle.putString("Level", "" + (currentIndex + 1));
            Defaults.getInstance().logFirebaseEvent("user_animal_matching_started", bundle);
            
            llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));
            // Shuffling the list view reorders imvChildren itself, so the baby pictures land on
            // different views while slot i still pairs with parent slot i.
            Collections.shuffle(Arrays.asList(imvChildren));
            
            // Slot i of both rows takes entry i, which is what makes the slot comparison in
            // checkMatchingResult a match test.
            imvParents[0].setImageResource(lstQuiz.get(currentIndex).get(0).getParentImageResource());
            imvParents[1].setImageResource(lstQuiz.get(currentIndex).get(1).getParentImageResource());
            imvParents[2].setImageResource(lstQuiz.get(currentIndex).get(2).getParentImageResource());
            imvParents[3].setImageResource(lstQuiz.get(currentIndex).get(3).getParentImageResource());
    
            imvChildren[0].setImageResource(lstQuiz.get(currentIndex).get(0).getBabyImageResource());
            imvChildren[1].setImageResource(lstQuiz.get(currentIndex).get(1).getBabyImageResource());
            imvChildren[2].setImageResource(lstQuiz.get(currentIndex).get(2).getBabyImageResource());
            imvChildren[3].setImageResource(lstQuiz.get(currentIndex).get(3).getBabyImageResource());
            
            // A new level starts with no matched pairs.
            result0 = false;
            result1 = false;
            result2 = false;
            result3 = false;
            
            // Clears every highlight and green background, including those left from the level
            // just finished.
            for (int a = 0; a < 4; a++) {
                imvParents[a].setBackground(null);
                imvChildren[a].setBackground(null);
            }
    
            // An ad request is made on every level change, including the first level.
            showInterstitialAd();
    
        }
    }
    
    /**
     * Resets selection and result state, rebuilds the 23 pairs in fixed order and derives the
     * shuffled level list. currentIndex returns to -1, so an updateView(true) must follow to show
     * level 0.
     */
    public void init() {
        selectedParentIndex = Constants.VOID_INDEX;
        selectedChildIndex = Constants.VOID_INDEX;
        result0 = false;
        result1 = false;
        result2 = false;
        result3 = false;
        
        currentIndex = -1;
        lstAnimalPairs.clear();
        lstQuiz.clear();
        
        // Each pair is a separate object, which the reference comparison in checkMatchingResult
        // relies on.
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "Aligator", 0,  R.drawable.parent_aligator, R.drawable.baby_aligator));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "bear", 0,   R.drawable.parent_bear, R.drawable.baby_bear));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "camel", 0,   R.drawable.parent_camel, R.drawable.baby_camel));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "cat", 0,    R.drawable.parent_cat, R.drawable.baby_cat));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "cheetah", 0,  R.drawable.parent_cheetah, R.drawable.baby_cheetah));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "chicken", 0,  R.drawable.parent_chicken, R.drawable.baby_chicken));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "deer", 0,   R.drawable.parent_deer, R.drawable.baby_deer));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "dog", 0,    R.drawable.parent_dog, R.drawable.baby_dog));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "elephant", 0,  R.drawable.parent_elephant, R.drawable.baby_elephant));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "giraffe", 0,  R.drawable.parent_giraffe, R.drawable.baby_giraffe));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "lion", 0,   R.drawable.parent_lion, R.drawable.baby_lion));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "monkey", 0,  R.drawable.parent_monkey, R.drawable.baby_monkey));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "panda", 0,   R.drawable.parent_panda, R.drawable.baby_panda));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "penguin", 0,  R.drawable.parent_penguin, R.drawable.baby_penguin));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "rabbit", 0,  R.drawable.parent_rabbit, R.drawable.baby_rabbit));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "rat", 0,    R.drawable.parent_rat, R.drawable.baby_rat));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "rhino", 0,   R.drawable.parent_rhino, R.drawable.baby_rhino));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "snail", 0,   R.drawable.parent_snail, R.drawable.baby_snail));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "squirrel", 0,  R.drawable.parent_squirrel, R.drawable.baby_squirrel));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "tiger", 0,   R.drawable.parent_tiger, R.drawable.baby_tiger));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "tortoise", 0,  R.drawable.parent_tortoise, R.drawable.baby_tortoise));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "wolf", 0,   R.drawable.parent_wolf, R.drawable.baby_wolf));
        lstAnimalPairs.add(new VModel_AnimalMatching(0, "zebra", 0,   R.drawable.parent_zebra, R.drawable.baby_zebra));
        
        // 23 / 4 is 5; the value is only logged and does not limit the level count.
        int totalIterations = lstAnimalPairs.size() / 4;
        
        Log.d("LOG_KLA", "init: " + totalIterations);
        
        // Sliding windows of four consecutive pairs, first forwards, then backwards
        for (int a = 0; a < lstAnimalPairs.size() - 4; a++) {
            ArrayList<VModel_AnimalMatching> lstCurrentEntry = new ArrayList<>();
            lstCurrentEntry.add(lstAnimalPairs.get(a));
            lstCurrentEntry.add(lstAnimalPairs.get(a + 1));
            lstCurrentEntry.add(lstAnimalPairs.get(a + 2));
            lstCurrentEntry.add(lstAnimalPairs.get(a + 3));
            
            // Shuffling each window randomises the parent row order within the level.
            Collections.shuffle(lstCurrentEntry);
            lstQuiz.add(lstCurrentEntry);
        }
        
        // Here a runs 22 down to 4, giving windows 22-19 down to 4-1: another 19 levels. Pair 0
        // appears only in forward windows, and overlapping windows share the same pair objects.
        for (int a = lstAnimalPairs.size() - 1; a > 3; a--) {
            ArrayList<VModel_AnimalMatching> lstCurrentEntry = new ArrayList<>();
            lstCurrentEntry.add(lstAnimalPairs.get(a));
            lstCurrentEntry.add(lstAnimalPairs.get(a - 1));
            lstCurrentEntry.add(lstAnimalPairs.get(a - 2));
            lstCurrentEntry.add(lstAnimalPairs.get(a - 3));
            
            Collections.shuffle(lstCurrentEntry);
            lstQuiz.add(lstCurrentEntry);
        }
        
        // Level order is random. A forward and a backward window can hold the same four pairs,
        // e.g. 1-4 and 4-1, in different orders.
        Collections.shuffle(lstQuiz);
        
        Log.d("LOG_KLA", "init: " + lstQuiz.size());
    
        highestIndex = lstQuiz.size() - 1;
        
    }
    
    
    /**
     * Dispatches by view id: parent views go to setParentSelection, baby views to
     * checkMatchingResult, and the arrows move one level.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frg_animals_match_imv_parent1:
            case R.id.frg_animals_match_imv_parent2:
            case R.id.frg_animals_match_imv_parent3:
            case R.id.frg_animals_match_imv_parent4:
                setParentSelection(v);
                break;
            case R.id.frg_animals_match_imv_child1:
            case R.id.frg_animals_match_imv_child2:
            case R.id.frg_animals_match_imv_child3:
            case R.id.frg_animals_match_imv_child4:
                checkMatchingResult(v);
                break;
            case R.id.imv_next: {
                // Next advances only below the last level, but the success count and the tap event
                // are recorded on every tap.
                if (currentIndex < highestIndex) {
                    updateView(true);
                }
                Defaults.getInstance().updateGlobalSuccessCount();
                Defaults.getInstance().logFirebaseEvent("animal_next_button_tapped", null);
                break;
            }
            case R.id.imv_previous: {
                // Previous has no lower-bound check. It is reachable only while its button is
                // visible, and updateView hides it at index 0.
                updateView(false);
                Defaults.getInstance().updateGlobalSuccessCount();
                Defaults.getInstance().logFirebaseEvent("animal_previous_button_tapped", null);
            }
        }
    }
    
    /**
     * The first level is drawn here rather than in onCreateView, taking currentIndex from -1 to 0.
     * updateView needs the bound views and an attached activity.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateView(true);
    }
    
    /**
     * Passes Defaults a callback whose four handlers only log each ad lifecycle stage. They do not
     * change the game state.
     */
    public void showInterstitialAd() {
        Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                super.onAdShowedFullScreenContent();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_opened", null);
            }
    
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                super.onAdDismissedFullScreenContent();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_closed", null);
            }
    
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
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
