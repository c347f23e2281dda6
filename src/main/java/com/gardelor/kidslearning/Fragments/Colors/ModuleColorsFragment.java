/*
 * Shows the colors menu: two tiles in a staggered grid, one for the learning screen and one for
 * the selection quiz. init builds the tile list and fetches the NavController. loadUI hands the
 * list to the adapter and maps a tap on a tile position to a navigation action.
 */
package com.gardelor.kidslearning.Fragments.Colors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gardelor.kidslearning.Utils.ScreenInflater;

import com.gardelor.kidslearning.Adapters.RecyHomeModulesAdapter;
import com.gardelor.kidslearning.Constants;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_HomeModules;

import java.util.ArrayList;

public class ModuleColorsFragment extends Fragment {

    public RecyHomeModulesAdapter colorsSubmodulesAdapter;
    public RecyclerView rcvColorsSubModules;
    public ArrayList<VModel_HomeModules> lstModules;
    public NavController navController;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = ScreenInflater.inflate("Home", inflater, R.layout.fragment_module_colors, container, false);
        init();
        bindViews(view);
        loadUI();
        return view;
    }

    private void bindViews(View view) {
        rcvColorsSubModules = view.findViewById(R.id.frg_shapes_rcv_colors_submodules);
    }

    private void init() {
        // Taken from the enclosing navigation host so tile taps can navigate; this needs the
        // fragment to sit inside a NavHostFragment.
        navController = NavHostFragment.findNavController(this);
        lstModules = new ArrayList<>();
        // Tile order matters, because loadUI maps position 0 to the learning screen and position 1
        // to the select screen.
        lstModules.add(new VModel_HomeModules("Learn colors", "", R.drawable.img_colors_module_learn, R.drawable.img_alphabets_accent_arc, R.drawable.shp_rect_rounded_alphabets, 0));
        lstModules.add(new VModel_HomeModules("Select colors", "", R.drawable.img_colors_module_select, R.drawable.img_numbers_accent_arc, R.drawable.shp_rect_rounded_numbers, 1));
    }

    private void loadUI() {
        // Only eventType 1 leads anywhere. Position 0 picks the learning action and position 1 the
        // select action; any other position leaves Constants.VOID_NAV_ID, and no navigation
        // happens.
        colorsSubmodulesAdapter = new RecyHomeModulesAdapter(getActivity(), lstModules, (int eventType, int position) -> {
            if(eventType == 1){
                int actionId = Constants.VOID_NAV_ID;
                if(position == 0)
                    actionId = R.id.action_moduleColorsFragment_to_colorsSubmoduleLearnFragment;
                else if(position == 1)
                    actionId = R.id.action_moduleColorsFragment_to_colorsSubmoduleSelectFragment;

                if(actionId != Constants.VOID_NAV_ID) {
                    // A navigation failure, such as an action that is not valid from the current
                    // destination, is printed instead of crashing the app.
                    try {
                        navController.navigate(actionId, null);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        rcvColorsSubModules.setAdapter(colorsSubmodulesAdapter);
        // Lays the tiles out across five spans, filling rows top to bottom.
        rcvColorsSubModules.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        rcvColorsSubModules.setNestedScrollingEnabled(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shows the back button again when the menu comes back into view.
        if(!hidden)
            Defaults.getInstance().showBackButton();
    }
}
