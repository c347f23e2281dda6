/*
 * Shows the three shape activities as tiles and navigates to the chosen one. onCreateView inflates
 * through ScreenInflater, then runs init to fetch the NavController and build the tile list,
 * bindViews to find the RecyclerView, and loadUI to attach the adapter and a five-column vertical
 * staggered grid. The adapter's click callback maps tile positions to navigation actions, and the
 * puzzle tile also passes a "jigsaw_parent" argument. onHiddenChanged restores the back button
 * with the text "Home" when the fragment comes back into view.
 */
package com.gardelor.kidslearning.Fragments.Shapes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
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

import androidx.navigation.NavController;

import java.util.ArrayList;

public class ModuleShapesFragment extends Fragment {

    public RecyclerView rcvShapesSubModules;
    public RecyHomeModulesAdapter shapesSubmodulesAdapter;
    public ArrayList<VModel_HomeModules> lstModules;
    public NavController navController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View screenView = ScreenInflater.inflate("Home", inflater, R.layout.fragment_module_shapes, container, false);
        init();
        bindViews(screenView);
        loadUI();
        return screenView;
    }

    private void bindViews(View screenView) {
        rcvShapesSubModules = screenView.findViewById(R.id.frg_shapes_rcv_shapes_submodules);
    }

    private void init() {
        navController = NavHostFragment.findNavController(this);
        lstModules = new ArrayList<>();
        // Tiles in display order; the last constructor argument equals the position that the click
        // callback switches on.
        lstModules.add(new VModel_HomeModules("Learn Shapes", "", R.drawable.img_shapes_module_learn, R.drawable.img_alphabets_accent_arc, R.drawable.shp_rect_rounded_alphabets, 0));
        lstModules.add(new VModel_HomeModules("Choose correct", "", R.drawable.img_shapes_module_choose, R.drawable.img_numbers_accent_arc, R.drawable.shp_rect_rounded_numbers, 1));
        lstModules.add(new VModel_HomeModules("Puzzle game", "", R.drawable.img_module_jigsaw, R.drawable.img_shapes_accent_arc, R.drawable.shp_rect_rounded_shapes, 2));
    }

    private void loadUI() {
        shapesSubmodulesAdapter = new RecyHomeModulesAdapter(getActivity(), lstModules, new CallBack.ListItemClick() {
            // Created once with the listener and reused for every tap, so after the puzzle tile
            // has been tapped the "jigsaw_parent" entry stays in the bundle passed to later
            // navigations.
            public Bundle arguments = new Bundle();

            @Override
            public void onAdapterEventFired(int eventSource, int itemIndex) {
                // Only source 1 events navigate; any index other than 0, 1 or 2 keeps
                // Constants.VOID_NAV_ID and is ignored.
                if (eventSource == 1) {
                    int actionId = Constants.VOID_NAV_ID;
                    switch (itemIndex) {
                        case 0:
                            actionId = R.id.action_moduleShapesFragment_to_shapesSubmoduleLearnFragment;
                            break;
                        case 1:
                            actionId = R.id.action_moduleShapesFragment_to_shapesSubmoduleChooseFragment;
                            break;
                        case 2:
                            actionId = R.id.action_moduleShapesFragment_to_shapesSubmodulePuzzleFragment;
                            arguments.putString("jigsaw_parent", "Shapes");
                            break;
                    }
                    if (actionId != Constants.VOID_NAV_ID) {
                        // Any exception from navigate, for example when the action is not
                        // reachable from the current destination, is printed and the tap is
                        // dropped rather than ending the app.
                        try {
                            navController.navigate(actionId, arguments);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        rcvShapesSubModules.setAdapter(shapesSubmodulesAdapter);
        // Five spans in the vertical orientation give five columns, so the three tiles sit in a
        // single row.
        rcvShapesSubModules.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        rcvShapesSubModules.setNestedScrollingEnabled(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Defaults.getInstance().showBackButton();
            Defaults.getInstance().setBackButtonText("Home");
        }
    }
}
