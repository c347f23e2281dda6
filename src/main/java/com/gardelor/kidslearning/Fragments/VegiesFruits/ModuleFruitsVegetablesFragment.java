/*
 * Shows the fruits-and-vegetables menu as a grid of three tiles and routes a tile tap to its
 * screen through the navigation controller. onCreateView runs init, which builds the tile list and
 * finds the NavController, then bindViews, then loadUI, which wires the adapter to the
 * RecyclerView; loadUI needs what both earlier steps set. The tapped position picks both the
 * destination and the Bundle arguments it receives. When the fragment is unhidden, the shared
 * Defaults object shows the back button again.
 */
package com.gardelor.kidslearning.Fragments.VegiesFruits;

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

public class ModuleFruitsVegetablesFragment extends Fragment {

    public NavController navController;
    public ArrayList<VModel_HomeModules> lstModules;


    public RecyclerView rcvFruitsAndVegiesSubModules;
    public RecyHomeModulesAdapter fruitsAndVegiesSubmodulesAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View screenView = ScreenInflater.inflate("Home", inflater, R.layout.fragment_module_fruits_vegetables,container,false);

        init();
        bindViews(screenView);

        loadUI();

        return screenView;
    }

    private void bindViews(View screenView) {
        rcvFruitsAndVegiesSubModules=screenView.findViewById(R.id.frg_shapes_rcv_fnv_submodules);
    }

    private void init() {

        navController= NavHostFragment.findNavController(this);



        lstModules=new ArrayList<>();
        lstModules.add(new VModel_HomeModules("Fruits","", R.drawable.img_fnv_module_fruits, R.drawable.img_alphabets_accent_arc, R.drawable.shp_rect_rounded_alphabets,0));
        lstModules.add(new VModel_HomeModules("Vegetables","", R.drawable.img_fnv_module_vegies, R.drawable.img_numbers_accent_arc, R.drawable.shp_rect_rounded_numbers,1));
        lstModules.add(new VModel_HomeModules("Puzzle","", R.drawable.img_module_jigsaw, R.drawable.img_shapes_accent_arc, R.drawable.shp_rect_rounded_shapes,2));

    }

    private void loadUI() {
        // Only event type 1 is acted on, and the switch cases 0 to 2 follow the order in which
        // init adds the tiles, so reordering that list changes which tile opens which screen.
        fruitsAndVegiesSubmodulesAdapter=new RecyHomeModulesAdapter(getActivity(), lstModules, new CallBack.ListItemClick() {
            @Override
            public void onAdapterEventFired(int eventType,int position) {

                if(eventType==1){

                    // Stays VOID_NAV_ID for any position outside 0 to 2, which skips the navigate
                    // call below.
                    int navigationID=Constants.VOID_NAV_ID;
                    Bundle navigationArgs=new Bundle();
                    switch (position){
                        case 0:
                            // Fruits and Vegetables share one destination; only the nav_type
                            // argument tells them apart.
                            navigationID=R.id.action_moduleFruitsAndVegetablesFragment_to_fnvSubmoduleLearnFragment;
                            navigationArgs.putString("nav_type","fruits");
                            break;
                        case 1:
                            navigationID=R.id.action_moduleFruitsAndVegetablesFragment_to_fnvSubmoduleLearnFragment;
                            navigationArgs.putString("nav_type","vegetables");
                            break;

                        case 2:
                            navigationID=R.id.action_moduleFruitsAndVegetablesFragment_to_fnvJigsawPuzzleFragment;
                            navigationArgs.putString("jigsaw_parent","Vegetables & Fruits");
                            break;
                    }

                    if(navigationID!=Constants.VOID_NAV_ID) {

                        // Any exception from navigate, such as the IllegalArgumentException thrown
                        // when the action is not reachable from the current destination, is
                        // printed and swallowed, leaving the user on this screen.
                        try {
                            navController.navigate(navigationID, navigationArgs);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }

            }
        });
        rcvFruitsAndVegiesSubModules.setAdapter(fruitsAndVegiesSubmodulesAdapter);
        // Five spans across, scrolling vertically; nested scrolling is turned off next, so this
        // list does not take part in nested scrolling with its parent.
        rcvFruitsAndVegiesSubModules.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        rcvFruitsAndVegiesSubModules.setNestedScrollingEnabled(false);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            Defaults.getInstance().showBackButton();
        }
    }
}
