/*
 * Shows the vehicles menu with two tiles, Learn and Puzzle, and navigates to the matching screen
 * when a tile is tapped. onCreateView calls init to build the tile list and get the NavController,
 * then bindViews to find the RecyclerView, then loadUI to attach the adapter. That order matters
 * because loadUI uses what the other two set. It reuses the shapes module layout and its
 * RecyclerView id.
 */
package com.gardelor.kidslearning.Fragments.Vehicles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gardelor.kidslearning.Utils.ScreenInflater;

import com.gardelor.kidslearning.Adapters.RecyHomeModulesAdapter;
import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.Constants;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_HomeModules;

import java.util.ArrayList;

public class ModuleVehiclesFragment extends Fragment {

    public NavController navController;
    public ArrayList<VModel_HomeModules> lstModules;


    public RecyclerView rcvVehiclesSubModules;
    public RecyHomeModulesAdapter vehiclesSubmodulesAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View screenView = ScreenInflater.inflate("Home", inflater, R.layout.fragment_module_shapes,container,false);

        init();
        bindViews(screenView);

        loadUI();

        return screenView;
    }

    private void bindViews(View screenView) {
        rcvVehiclesSubModules=screenView.findViewById(R.id.frg_shapes_rcv_shapes_submodules);
    }

    private void init() {

        navController= NavHostFragment.findNavController(this);

        lstModules=new ArrayList<>();
        // The first tile is labelled "Learn Shapes" but leads to the vehicles learn screen; tile
        // order must match the switch cases in loadUI.
        lstModules.add(new VModel_HomeModules("Learn Shapes","", R.drawable.img_vehicle_submodule_learn, R.drawable.img_alphabets_accent_arc, R.drawable.shp_rect_rounded_alphabets,0));
        lstModules.add(new VModel_HomeModules("Puzzle game","", R.drawable.img_module_jigsaw, R.drawable.img_shapes_accent_arc, R.drawable.shp_rect_rounded_shapes,1));
    }

    private void loadUI() {
        vehiclesSubmodulesAdapter=new RecyHomeModulesAdapter(getActivity(), lstModules,
                new CallBack.ListItemClick() {
                    // Created once per listener, not per click, so the jigsaw_parent key put by a
                    // Puzzle tap stays in the bundle and is also sent with any later Learn
                    // navigation.
                    public Bundle navigationArgs=new Bundle();
            @Override
            public void onAdapterEventFired(int eventType,int position) {

                if(eventType==1){

                    // Remains VOID_NAV_ID for positions other than 0 and 1, so no navigation
                    // happens.
                    int navigationID=Constants.VOID_NAV_ID;
                    switch (position){
                        case 0:
                            navigationID=R.id.action_moduleVehiclesFragment_to_vehiclesSubmoduleLearnFragment;
                            break;
                        case 1:
                            navigationID=R.id.action_moduleVehiclesFragment_to_vehiclesJigsawPuzzleFragment;
                            navigationArgs.putString("jigsaw_parent","Vehicles");
                            break;

                    }

                    if(navigationID!=Constants.VOID_NAV_ID) {

                        // Exceptions from navigate, such as an action not reachable from the
                        // current destination, are printed and dropped.
                        try {
                            navController.navigate(navigationID, navigationArgs);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }

            }
        });
        rcvVehiclesSubModules.setAdapter(vehiclesSubmodulesAdapter);
        rcvVehiclesSubModules.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        rcvVehiclesSubModules.setNestedScrollingEnabled(false);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            Defaults.getInstance().showBackButton();
            // Also relabels the back button "Home" each time this screen becomes visible again.
            Defaults.getInstance().setBackButtonText("Home");
        }
    }
}
