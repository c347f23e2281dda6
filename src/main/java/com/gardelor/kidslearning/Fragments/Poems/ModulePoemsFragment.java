/*
 * Shows a grid of eight poem tiles and turns tile taps into navigation actions. onCreateView runs
 * init, which looks up the NavController and builds the tile list, then bindViews, which finds the
 * RecyclerView, then loadUI, which wires the adapter, its tap listener and a four-column vertical
 * staggered grid. loadUI reads navController and lstPoems from init and sets the adapter on the
 * rcvPoems found by bindViews, so both must run before it. onHiddenChanged shows the back button
 * again whenever the fragment comes back into view.
 */
package com.gardelor.kidslearning.Fragments.Poems;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gardelor.kidslearning.Adapters.RecyHomeModulesAdapter;
import com.gardelor.kidslearning.Constants;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_HomeModules;

import androidx.navigation.NavController;

import java.util.ArrayList;

public class ModulePoemsFragment extends Fragment {

    public RecyclerView rcvPoems;

    public RecyHomeModulesAdapter poemsListAdapter;
    /**
     * Tiles in display order; the last constructor argument of each entry equals its position in
     * the list, 0 to 7.
     */
    public ArrayList<VModel_HomeModules> lstPoems;
    public NavController navController;

    public ModulePoemsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Shows the back button on first creation; onHiddenChanged repeats this on later
        // reappearances.
        Defaults.getInstance().showBackButton();
        View screenView = inflater.inflate(R.layout.fragment_module_poems, container, false);
        init();
        bindViews(screenView);
        loadUI();
        return screenView;
    }

    private void bindViews(View screenView) {
        rcvPoems = screenView.findViewById(R.id.frg_poems_rcv_poems);
    }

    private void init() {
        navController = NavHostFragment.findNavController(this);
        lstPoems = new ArrayList<>();
        lstPoems.add(new VModel_HomeModules("Learn colors", "", R.drawable.img_poem_1, R.drawable.img_alphabets_accent_arc, R.drawable.shp_rect_rounded_alphabets, 0));
        lstPoems.add(new VModel_HomeModules("Select colors", "", R.drawable.img_poem_2, R.drawable.img_numbers_accent_arc, R.drawable.shp_rect_rounded_numbers, 1));
        lstPoems.add(new VModel_HomeModules("Select colors", "", R.drawable.img_poem_3, R.drawable.img_numbers_accent_arc, R.drawable.shp_rect_rounded_numbers, 2));
        lstPoems.add(new VModel_HomeModules("Select colors", "", R.drawable.img_poem_4, R.drawable.img_numbers_accent_arc, R.drawable.shp_rect_rounded_numbers, 3));
        lstPoems.add(new VModel_HomeModules("Select colors", "", R.drawable.img_poem_5, R.drawable.img_numbers_accent_arc, R.drawable.shp_rect_rounded_numbers, 4));
        lstPoems.add(new VModel_HomeModules("Select colors", "", R.drawable.img_poem_6, R.drawable.img_numbers_accent_arc, R.drawable.shp_rect_rounded_numbers, 5));
        lstPoems.add(new VModel_HomeModules("Select colors", "", R.drawable.img_poem_7, R.drawable.img_numbers_accent_arc, R.drawable.shp_rect_rounded_numbers, 6));
        lstPoems.add(new VModel_HomeModules("Select colors", "", R.drawable.img_poem_8, R.drawable.img_numbers_accent_arc, R.drawable.shp_rect_rounded_numbers, 7));
    }

    private void loadUI() {
        // Only events whose source is 1 navigate. Item 0 and item 1 map to the two actions below;
        // items 2 to 7 leave actionId at Constants.VOID_NAV_ID, so tapping them does nothing.
        poemsListAdapter = new RecyHomeModulesAdapter(getActivity(), lstPoems, (eventSource, itemIndex) -> {
            if (eventSource == 1) {
                int actionId = Constants.VOID_NAV_ID;
                switch (itemIndex) {
                    case 0:
                        actionId = R.id.action_moduleColorsFragment_to_colorsSubmoduleLearnFragment;
                        break;
                    case 1:
                        actionId = R.id.action_moduleColorsFragment_to_colorsSubmoduleSelectFragment;
                        break;
                }
                if (actionId != Constants.VOID_NAV_ID) {
                    // Navigates without an arguments bundle.
                    navController.navigate(actionId, null);
                }
            }
        });
        rcvPoems.setAdapter(poemsListAdapter);
        // Four spans in the vertical orientation give four columns, so the eight tiles fill two
        // rows.
        rcvPoems.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        // Keeps the RecyclerView out of nested scrolling with any scrolling parent.
        rcvPoems.setNestedScrollingEnabled(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Defaults.getInstance().showBackButton();
        }
    }
}
