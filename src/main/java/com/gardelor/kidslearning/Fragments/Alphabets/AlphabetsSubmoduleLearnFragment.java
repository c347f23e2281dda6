/*
 * Shows one letter of the alphabet at a time, with its picture and phonic sound, and a horizontal
 * bar of all 26 letters along the top. init fills lstAlphabets with each letter's text, sound and
 * image resources, and copies the letter texts into lstAlphabetsString for the bar adapter.
 * bindViews then wires the views and that adapter. Every move goes through updateView, which steps
 * currentIndex by one and redraws the card, the bar and the buttons; the moves are Previous, Next,
 * a bar tap, and the first display from onViewCreated. Each move may show an interstitial ad, and
 * the letter's sound plays after the ad or straight away.
 */
package com.gardelor.kidslearning.Fragments.Alphabets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelor.kidslearning.Adapters.RecyAlphabetsProgressAdapter;
import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.Models.VModel_LearningScreen;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_AlphabetSelectionBar;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;

import com.gardelor.kidslearning.Utils.LearningItems;

import com.gardelor.kidslearning.Utils.ScreenInflater;

public class AlphabetsSubmoduleLearnFragment extends Fragment implements View.OnClickListener {
    public RecyclerView rcvAlphabets;
    public ImageView imvPicture;

    /**
     * Ordered letter data; a position in this list is a value of currentIndex and must match the
     * same position in lstAlphabetsString, which the bar shows.
     */
    public ArrayList<VModel_LearningScreen> lstAlphabets = new ArrayList<>();
    public ArrayList<VModel_AlphabetSelectionBar> lstAlphabetsString = new ArrayList<>();

    public LinearLayout llWhiteCard, imvPrevious, imvNext;
    public RelativeLayout imvListen;

    /**
     * currentIndex is the letter on screen and is -1 only until the first updateView; highestIndex
     * is the last valid index, 25 for the 26 letters added in init.
     */
    public int currentIndex, highestIndex;
    public View screenView;
    public RecyAlphabetsProgressAdapter alphabetsProgressAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screenView = ScreenInflater.inflate("Alphabets", inflater, R.layout.fragment_alphabets_submodule_learn, container, false);

        init();
        bindViews(screenView);

        return screenView;
    }


    /**
     * Must run before bindViews, because the bar adapter created there is given
     * lstAlphabetsString.
     */
    private void init() {
        // Starts at -1 so that the first updateView(true) from onViewCreated increments it to 0,
        // letter A.
        currentIndex = -1;
        LearningItems.add("A", R.raw.alpha_phonic_a, R.drawable.img_alpha_learn_a, lstAlphabets);
        LearningItems.add("B", R.raw.alpha_phonic_b, R.drawable.img_alpha_learn_b, lstAlphabets);
        LearningItems.add("C", R.raw.alpha_phonic_c, R.drawable.img_alpha_learn_c, lstAlphabets);
        LearningItems.add("D", R.raw.alpha_phonic_d, R.drawable.img_alpha_learn_d, lstAlphabets);
        LearningItems.add("E", R.raw.alpha_phonic_e, R.drawable.img_alpha_learn_e, lstAlphabets);
        LearningItems.add("F", R.raw.alpha_phonic_f, R.drawable.img_alpha_learn_f, lstAlphabets);
        LearningItems.add("G", R.raw.alpha_phonic_g, R.drawable.img_alpha_learn_g, lstAlphabets);
        LearningItems.add("H", R.raw.alpha_phonic_h, R.drawable.img_alpha_learn_h, lstAlphabets);
        LearningItems.add("I", R.raw.alpha_phonic_i, R.drawable.img_alpha_learn_i, lstAlphabets);
        LearningItems.add("J", R.raw.alpha_phonic_j, R.drawable.img_alpha_learn_j, lstAlphabets);
        LearningItems.add("K", R.raw.alpha_phonic_k, R.drawable.img_alpha_learn_k, lstAlphabets);
        LearningItems.add("L", R.raw.alpha_phonic_l, R.drawable.img_alpha_learn_l, lstAlphabets);
        LearningItems.add("M", R.raw.alpha_phonic_m, R.drawable.img_alpha_learn_m, lstAlphabets);
        LearningItems.add("N", R.raw.alpha_phonic_n, R.drawable.img_alpha_learn_n, lstAlphabets);
        LearningItems.add("O", R.raw.alpha_phonic_o, R.drawable.img_alpha_learn_o, lstAlphabets);
        LearningItems.add("P", R.raw.alpha_phonic_p, R.drawable.img_alpha_learn_p, lstAlphabets);
        LearningItems.add("Q", R.raw.alpha_phonic_q, R.drawable.img_alpha_learn_q, lstAlphabets);
        LearningItems.add("R", R.raw.alpha_phonic_r, R.drawable.img_alpha_learn_r, lstAlphabets);
        LearningItems.add("S", R.raw.alpha_phonic_s, R.drawable.img_alpha_learn_s, lstAlphabets);
        LearningItems.add("T", R.raw.alpha_phonic_t, R.drawable.img_alpha_learn_t, lstAlphabets);
        LearningItems.add("U", R.raw.alpha_phonic_u, R.drawable.img_alpha_learn_u, lstAlphabets);
        LearningItems.add("V", R.raw.alpha_phonic_v, R.drawable.img_alpha_learn_v, lstAlphabets);
        LearningItems.add("W", R.raw.alpha_phonic_w, R.drawable.img_alpha_learn_w, lstAlphabets);
        LearningItems.add("X", R.raw.alpha_phonic_x, R.drawable.img_alpha_learn_x, lstAlphabets);
        LearningItems.add("Y", R.raw.alpha_phonic_y, R.drawable.img_alpha_learn_y, lstAlphabets);
        LearningItems.add("Z", R.raw.alpha_phonic_z, R.drawable.img_alpha_learn_z, lstAlphabets);

        highestIndex = lstAlphabets.size() - 1;
        // One bar entry per letter in the same order, so an adapter position can be used directly
        // as an index into lstAlphabets.
        for (int i = 0; i < lstAlphabets.size(); i++)
            lstAlphabetsString.add(new VModel_AlphabetSelectionBar(lstAlphabets.get(i).getText()));
    }


    private void bindViews(View screenView) {
        rcvAlphabets = screenView.findViewById(R.id.frg_module_alphabets_rcv_alphabets);
        imvPicture = screenView.findViewById(R.id.frg_shapes_imv_picture);

        llWhiteCard = screenView.findViewById(R.id.frg_shape_learn_ll_white_card);
        imvPrevious = screenView.findViewById(R.id.imv_previous);
        imvNext = screenView.findViewById(R.id.imv_next);
        imvListen = screenView.findViewById(R.id.frg_shapes_imv_listen);

        llWhiteCard.setOnClickListener(this);
        imvPicture.setOnClickListener(this);
        imvPrevious.setOnClickListener(this);
        imvNext.setOnClickListener(this);
        imvListen.setOnClickListener(this);

        // The bar adapter shares lstAlphabetsString and reports taps through this callback;
        // eventType 1 is the only event acted on.
        alphabetsProgressAdapter = new RecyAlphabetsProgressAdapter(requireActivity(), lstAlphabetsString, new CallBack.ListItemClick() {
            @Override
            public void onAdapterEventFired(int eventType, int adapterPosition) {
                if (eventType == 1) {
                    // Direction for updateView is forward unless the last letter is showing. The
                    // assignment below sets currentIndex one step short of the tapped position, so
                    // that updateView's single step lands on it. For example, on D (3) a tap on K
                    // (10) goes forward: currentIndex becomes 9 and updateView increments it to
                    // 10. On Z (25) a tap on E (4) goes backward: currentIndex becomes 5 and
                    // updateView decrements it to 4.
                    boolean isLeftSwipe = currentIndex < highestIndex;
                    currentIndex = (currentIndex >= highestIndex) ? (currentIndex == highestIndex) ? adapterPosition + 1 : adapterPosition - 1 :
                            adapterPosition - 1;
                    updateView(isLeftSwipe);

                    Bundle bundle = new Bundle();
                    bundle.putString("alphabet", lstAlphabetsString.get(adapterPosition).getAlphabet());
                    Defaults.getInstance().logFirebaseEvent("alphabet_top_bar_button_tapped", bundle);
                    // updateView repaints only the new item and one direct neighbour, so after a
                    // jump the previously selected chip would keep its old look without this full
                    // refresh.
                    alphabetsProgressAdapter.notifyDataSetChanged();
                }
            }
        });
        rcvAlphabets.setAdapter(alphabetsProgressAdapter);
        rcvAlphabets.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        rcvAlphabets.setNestedScrollingEnabled(false);
    }

    private void updateView(boolean isLeftSwipe) {
        // Returns without touching currentIndex when the fragment is not attached, since
        // requireActivity below would throw.
        if (getActivity() == null || !isAdded())
            return;

        // Exactly one step in the given direction; callers must keep the result within
        // 0..highestIndex.
        currentIndex = isLeftSwipe ? ++currentIndex : --currentIndex;

        (isLeftSwipe ? imvPrevious : imvNext).setVisibility(View.VISIBLE);
        if (currentIndex == highestIndex)
            imvNext.setVisibility(View.GONE);
        else if (currentIndex == 0)
            imvPrevious.setVisibility(View.GONE);


        alphabetsProgressAdapter.setSelectedIndex(currentIndex);
        rcvAlphabets.smoothScrollToPosition(currentIndex);
        alphabetsProgressAdapter.notifyItemChanged(currentIndex);
        // Repaints the neighbour the step came from, which after a single Previous or Next step is
        // the item that was selected before.
        alphabetsProgressAdapter.notifyItemChanged(isLeftSwipe ? (currentIndex - 1) : (currentIndex + 1));

        llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));
        imvPicture.setImageResource(lstAlphabets.get(currentIndex).getImageResource());
        imvPicture.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));

        // showInterstitialGoogleAd reports whether it is showing an ad. If it is, the letter's
        // sound waits until the ad is dismissed or fails to show; otherwise the sound plays at
        // once below, so it does not play over the ad.
        boolean interstitialAdCondition = Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_opened", null);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Reads currentIndex when the ad closes rather than when it opened, so it plays
                // whichever letter is current at that moment.
                Defaults.getInstance().playMedia(lstAlphabets.get(currentIndex).getSoundResource());
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_closed", null);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Defaults.getInstance().playMedia(lstAlphabets.get(currentIndex).getSoundResource());
                Defaults.getInstance().logAdFailedToShowError(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_impression", null);
            }
        });
        if (!interstitialAdCondition)
            Defaults.getInstance().playMedia(lstAlphabets.get(currentIndex).getSoundResource());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frg_shapes_imv_picture:
                imvPicture.startAnimation(Defaults.getInstance().getRandomAnimation(requireActivity()));
                break;
            case R.id.frg_shapes_imv_listen:
                Defaults.getInstance().logFirebaseEvent("sound_alphabet_learn_played", null);
                // The listen button and the card both replay the current letter's sound and count
                // the play.
                Defaults.getInstance().playMedia(lstAlphabets.get(currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;
            case R.id.frg_shape_learn_ll_white_card:
                llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small));
                Defaults.getInstance().playMedia(lstAlphabets.get(currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;
            // There is no bounds check here; updateView hides the Previous button at index 0, and
            // that is what keeps currentIndex from going below 0 through this path.
            case R.id.imv_previous:
                Defaults.getInstance().updateGlobalSuccessCount();
                updateView(false);
                Defaults.getInstance().logFirebaseEvent("alphabet_learn_previous_button_tapped", null);
                break;
            case R.id.imv_next:
                // The success count and the tap event are recorded even on the last letter, where
                // the move itself is skipped.
                Defaults.getInstance().updateGlobalSuccessCount();
                if (currentIndex < highestIndex)
                    updateView(true);
                Defaults.getInstance().logFirebaseEvent("alphabet_learn_next_button_tapped", null);
                break;

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the activity's back button, titled with the module name, whenever this fragment
        // is shown again after being hidden.
        if (!hidden) {
            Defaults.getInstance().showBackButton();
            Defaults.getInstance().setBackButtonText("Alphabets");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First display: moves from -1 to letter 0, which sets the picture, hides Previous and
        // plays the A sound, possibly after an ad.
        updateView(true);
    }
}
