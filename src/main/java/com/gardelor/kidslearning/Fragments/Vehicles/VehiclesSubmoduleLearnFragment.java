/*
 * Steps a child through eleven vehicle cards one at a time, each with a name, picture and sound.
 * init fills the list and sets the cursor just before the first item, and onCreateView then calls
 * updateView(true) to land on index 0. updateView moves the cursor, toggles the previous and next
 * arrows at the ends, animates the card and plays its sound. When an interstitial ad is shown, the
 * sound waits until the ad closes or fails. onClick routes taps on the picture, card, arrows and
 * listen button, recording usage counts and analytics events through the shared Defaults
 * singleton.
 */
package com.gardelor.kidslearning.Fragments.Vehicles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardelor.kidslearning.Utils.ScreenInflater;

import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_ModuleShapesLearn;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;

public class VehiclesSubmoduleLearnFragment extends Fragment implements View.OnClickListener {

    /**
     * Allocated in the constructor and refilled in init, so it exists before any view is created.
     */
    public ArrayList<VModel_ModuleShapesLearn> lstVehicles;

    public View screenView;

    public ImageView imvPicture;
    public LinearLayout llWhiteCard;
    public TextView txvName;
    public RelativeLayout imvListen;
    public LinearLayout imvPrevious,imvNext;

    /**
     * currentIndex is the card on screen and is -1 before the first updateView; highestIndex is
     * the last valid index, 10 for the eleven items.
     */
    public int currentIndex,highestIndex;


    public VehiclesSubmoduleLearnFragment(){
        lstVehicles=new ArrayList<>();
    }

    private void init(){

        currentIndex=-1;
        // Clearing first keeps the list at eleven items when onCreateView runs again on the same
        // fragment instance, such as after returning from the back stack.
        lstVehicles.clear();
        lstVehicles.add(new VModel_ModuleShapesLearn("Aeroplane", R.raw.aeroplane, R.drawable.img_vehicle_aeroplane));
        lstVehicles.add(new VModel_ModuleShapesLearn("Car", R.raw.car, R.drawable.img_vehicle_car));
        lstVehicles.add(new VModel_ModuleShapesLearn("Cycle", R.raw.cycle, R.drawable.img_vehicle_cycle));
        lstVehicles.add(new VModel_ModuleShapesLearn("Helicopter", R.raw.helicopter, R.drawable.img_vehicle_helicopter));
        lstVehicles.add(new VModel_ModuleShapesLearn("Motorcycle", R.raw.motorcycle, R.drawable.img_vehicle_motorcycle));
        lstVehicles.add(new VModel_ModuleShapesLearn("Police Car", R.raw.police_car, R.drawable.img_vehicle_policecar));
        lstVehicles.add(new VModel_ModuleShapesLearn("Rickshaw", R.raw.rickshaw, R.drawable.img_vehicle_rikshaw));
        lstVehicles.add(new VModel_ModuleShapesLearn("School Bus", R.raw.school_bus, R.drawable.img_vehicle_schoolbus));
        lstVehicles.add(new VModel_ModuleShapesLearn("Ship", R.raw.ship, R.drawable.img_vehicle_ship));
        lstVehicles.add(new VModel_ModuleShapesLearn("Truck", R.raw.truck, R.drawable.img_vehicle_truck));
        lstVehicles.add(new VModel_ModuleShapesLearn("Van", R.raw.van, R.drawable.img_vehicle_van));
        highestIndex=lstVehicles.size()-1;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        screenView = ScreenInflater.inflate("Vehicles", inflater, R.layout.fragment_vehicles_submodule_learn,container,false);

        init();
        bindViews(screenView);

        // init and bindViews must both run first, because updateView reads the list and touches
        // the arrow views.
        updateView(true);

        return screenView;
    }

    private void bindViews(View screenView) {
        imvPicture=screenView.findViewById(R.id.frg_vehicles_imv_picture);
        imvPicture.setOnClickListener(this);

        llWhiteCard=screenView.findViewById(R.id.frg_vehicles_learn_ll_white_card);
        llWhiteCard.setOnClickListener(this);

        txvName=screenView.findViewById(R.id.frg_vehicles_txv_name);

        imvPrevious=screenView.findViewById(R.id.frg_module_vehicles_imv_previous);
        imvPrevious.setOnClickListener(this);
        imvNext=screenView.findViewById(R.id.frg_module_vehicles_imv_next);
        imvNext.setOnClickListener(this);

        imvListen=screenView.findViewById(R.id.frg_vehicles_imv_listen);
        imvListen.setOnClickListener(this);
    }

    private void updateView(boolean next){

        // Skips all work if the fragment is detached, since the animations and ad call below need
        // the activity.
        if(getActivity()==null|| !isAdded()){
            return;
        }

        // Moving forward means a previous card now exists, so its arrow is shown; moving back does
        // the same for next.
        if(next){
            currentIndex+=1;
            imvPrevious.setVisibility(View.VISIBLE);
        }else{
            currentIndex-=1;
            imvNext.setVisibility(View.VISIBLE);
        }

        // Hide the arrow that would move past either end of the list
        if(currentIndex==highestIndex){
            imvNext.setVisibility(View.GONE);
        }else if (currentIndex == 0) {
            // On the first call currentIndex goes from -1 to 0, so the previous arrow just made
            // visible at the top is hidden again here.
            imvPrevious.setVisibility(View.GONE);
        }

        txvName.setText(lstVehicles.get(currentIndex).getShapeName());

        llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));
        imvPicture.setImageResource(lstVehicles.get(currentIndex).getImageResource());
        imvPicture.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));

        // Play the sound right away only when no interstitial ad is shown; otherwise it plays once the ad closes or fails
        if(!Defaults.getInstance().showInterstitialGoogleAd(requireActivity(), new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_opened",null);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Reads currentIndex when the ad closes, so the sound matches the card on screen
                // at that moment.
                Defaults.getInstance().playMedia(lstVehicles.get(currentIndex).getSoundResource());
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_closed",null);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // A failure to show still plays the sound, so the child hears the card either way.
                Defaults.getInstance().playMedia(lstVehicles.get(currentIndex).getSoundResource());
                Defaults.getInstance().logAdFailedToShowError(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Defaults.getInstance().logFirebaseEvent("interstitial_admob_impression",null);
            }
        })){

            Defaults.getInstance().playMedia(lstVehicles.get(currentIndex).getSoundResource());

        }

    }



    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id; each case uses currentIndex, which is valid once
        // onCreateView has run.
        switch (view.getId()) {
            case R.id.frg_vehicles_imv_picture:
                imvPicture.startAnimation(Defaults.getInstance().getRandomAnimation(requireActivity()));
                break;

            case R.id.frg_vehicles_learn_ll_white_card:
                llWhiteCard.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_click_bounce_small));
                // Card taps replay the current sound and add to the global sound count.
                Defaults.getInstance().playMedia(lstVehicles.get(currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;

            case R.id.frg_module_vehicles_imv_previous:
                // There is no bound check here: the previous arrow is GONE at index 0, and a GONE
                // view receives no taps.
                updateView(false);
                Defaults.getInstance().updateGlobalSuccessCount();
                Defaults.getInstance().logFirebaseEvent("vehicle_previous_button_tapped",null);
                break;

            case R.id.frg_module_vehicles_imv_next:

                // Guards against stepping past index 10, since updateView itself does not check
                // bounds.
                if(currentIndex<highestIndex) {
                    updateView(true);
                }
                // Counted and logged even when the guard above blocks the move.
                Defaults.getInstance().updateGlobalSuccessCount();
                Defaults.getInstance().logFirebaseEvent("vehicle_next_button_tapped",null);
                break;

            case R.id.frg_vehicles_imv_listen:
                Defaults.getInstance().logFirebaseEvent("sound_vehicle_played",null);
                // Plays the same sound as a card tap, but logs its own analytics event first.
                Defaults.getInstance().playMedia(lstVehicles.get(currentIndex).getSoundResource());
                Defaults.getInstance().updateGlobalSoundPlayCount();
                break;
            default:
                break;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            Defaults.getInstance().showBackButton();
        }
    }
}
