/*
 * Shows a grid of three number sub-modules and opens the matching screen when one is tapped.
 * onCreateView first builds the module list and gets the NavController (init), then finds the
 * RecyclerView (bindViews), and then wires the adapter whose click callback turns a module value
 * into a navigation action (loadUI). That order matters because loadUI needs both the list and the
 * bound RecyclerView. When the fragment becomes visible again, it asks Defaults to show the back
 * button.
 */
package com.gardelor.kidslearning.Fragments.Numbers;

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

public class ModuleNumbersFragment extends Fragment {
    public RecyclerView rcvNumbersSubModules;
    public ArrayList<VModel_HomeModules> lstModules;
    public RecyHomeModulesAdapter numbersSubmodulesAdapter;

    public NavController navController;

    public ModuleNumbersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The RecyclerView id looked up in bindViews must exist in this layout,
        // fragment_module_colors, or rcvNumbersSubModules will be null and loadUI will fail.
        View view = ScreenInflater.inflate("Home", inflater, R.layout.fragment_module_colors, container, false);

        // init must run before loadUI, which hands lstModules to the adapter, and bindViews must
        // run before loadUI, which calls setAdapter on the bound view.
        init();
        bindViews(view);
        loadUI();

        return view;
    }

    private void bindViews(View view) {
        rcvNumbersSubModules = view.findViewById(R.id.frg_shapes_rcv_colors_submodules);
    }

    private void init() {
        // NavHostFragment.findNavController throws IllegalStateException when this fragment is not
        // hosted inside a NavHostFragment.
        navController = NavHostFragment.findNavController(ModuleNumbersFragment.this);
        // The list is rebuilt on every onCreateView call. The trailing 0, 1 and 2 in the entries
        // below are the same numbers that the switch in loadUI maps to screens, so reordering or
        // adding entries means changing both places.
        lstModules = new ArrayList<>();
        //Numbers modules
        lstModules.add(new VModel_HomeModules("", "",
                R.drawable.img_num_module_phonics,
                R.drawable.img_alphabets_accent_arc,
                R.drawable.shp_rect_rounded_alphabets,
                0));
        lstModules.add(new VModel_HomeModules("", "",
                R.drawable.img_num_module_tracing,
                R.drawable.img_numbers_accent_arc,
                R.drawable.shp_rect_rounded_numbers,
                1));
        lstModules.add(new VModel_HomeModules("", "",
                R.drawable.img_num_module_quiz,
                R.drawable.img_shapes_accent_arc,
                R.drawable.shp_rect_rounded_shapes,
                2));
    }

    private void loadUI() {
        numbersSubmodulesAdapter = new RecyHomeModulesAdapter(getActivity(), lstModules, new CallBack.ListItemClick() {
            @Override
            public void onAdapterEventFired(int event, int value) {
                // Only event 1 leads to navigation; every other event code is ignored.
                if (event == 1) {
                    // VOID_NAV_ID stays in place for any value other than 0, 1 or 2, and the check
                    // below then skips navigation entirely.
                    int screenId = Constants.VOID_NAV_ID;
                    switch (value) {
                        case 0:
                            screenId = R.id.action_moduleNumbersFragment_to_numbersSubmoduleLearnFragment;
                            break;
                        case 1:
                            screenId = R.id.action_moduleNumbersFragment_to_numbersSubmoduleTraceFragment;
                            break;
                        case 2:
                            screenId = R.id.action_moduleNumbersFragment_to_alphabetsSubmoduleQuizFragment;
                            break;
                    }
                    if (screenId != Constants.VOID_NAV_ID) {
                        // NavController.navigate throws IllegalArgumentException when the action
                        // is unknown from the current destination. The catch only prints the stack
                        // trace, so the tap does nothing instead of crashing.
                        try {
                            navController.navigate(screenId, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        rcvNumbersSubModules.setAdapter(numbersSubmodulesAdapter);
        // Five columns laid out vertically, so the three modules fill part of a single row.
        rcvNumbersSubModules.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        rcvNumbersSubModules.setNestedScrollingEnabled(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only on the change from hidden to shown.
        if (!hidden) {
            Defaults.getInstance().showBackButton();
        }
    }
}
