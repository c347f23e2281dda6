/*
 * Menu screen of the alphabet module: a grid of two tiles, phonics learning and tracing, where a
 * tap navigates to the matching fragment. init builds the tile list and gets the NavController,
 * bindViews finds the RecyclerView, and loadUI attaches an adapter whose tap callback maps the
 * tile position to a navigation action. That order is required because loadUI uses both the list
 * and the view.
 */
package com.gardelor.kidslearning.Fragments.Alphabets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gardelor.kidslearning.Adapters.RecyHomeModulesAdapter;
import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.Constants;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_HomeModules;

import java.util.ArrayList;

import com.gardelor.kidslearning.Utils.ScreenInflater;

public class ModuleAlphabetsFragment extends Fragment {
    public RecyclerView rcvAlphabetsSubModules;

    public RecyHomeModulesAdapter alphabetsSubmodulesAdapter;
    public ArrayList<VModel_HomeModules> lstModules;
    public NavController navController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View screenView = ScreenInflater.inflate("Home", inflater, R.layout.fragment_module_colors, container, false);

        init();
        bindViews(screenView);
        loadUI();

        return screenView;
    }

    private void bindViews(View view) {
        rcvAlphabetsSubModules = view.findViewById(R.id.frg_shapes_rcv_colors_submodules);
    }

    private void init() {
        // Resolved from this fragment's NavHostFragment and kept for the tile tap callback.
        navController = NavHostFragment.findNavController(this);
        lstModules = new ArrayList<>();
        // The list position of each tile comes back as adapterPosition, so position 0 must stay
        // the learn tile and position 1 the trace tile to match the switch in loadUI.
        lstModules.add(new VModel_HomeModules("", "", R.drawable.img_alpha_phonic_module, R.drawable.img_alphabets_accent_arc, R.drawable.shp_rect_rounded_alphabets, 0));
        lstModules.add(new VModel_HomeModules("", "", R.drawable.img_alpha_tracing_module, R.drawable.img_numbers_accent_arc, R.drawable.shp_rect_rounded_numbers, 1));
    }

    private void loadUI() {
        alphabetsSubmodulesAdapter = new RecyHomeModulesAdapter(getActivity(), lstModules, new CallBack.ListItemClick() {
            @Override
            public void onAdapterEventFired(int eventType, int adapterPosition) {
                if (eventType == 1) {
                    // VOID_NAV_ID marks any other position, so taps on unknown tiles do nothing.
                    int destinationId = Constants.VOID_NAV_ID;
                    switch (adapterPosition) {
                        case 0:
                            destinationId = R.id.action_moduleAlphabetsFragment_to_alphabetsSubmoduleLearnFragment;
                            break;
                        case 1:
                            destinationId = R.id.action_moduleAlphabetsFragment_to_alphabetsSubmoduleTraceFragment;
                            break;

                    }
                    if (destinationId != Constants.VOID_NAV_ID) {
                        // NavController.navigate throws IllegalArgumentException when the action
                        // is not defined for the current destination, for example on a second
                        // quick tap after navigation has already left this screen; the error is
                        // printed and the tap is ignored.
                        try {
                            navController.navigate(destinationId, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        rcvAlphabetsSubModules.setAdapter(alphabetsSubmodulesAdapter);
        // Five spans in a vertical staggered grid, so both tiles fit in the first row.
        rcvAlphabetsSubModules.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        rcvAlphabetsSubModules.setNestedScrollingEnabled(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the back button is restored here; unlike the learn screen, no title text is set.
        if (!hidden) {
            Defaults.getInstance().showBackButton();
        }
    }
}
