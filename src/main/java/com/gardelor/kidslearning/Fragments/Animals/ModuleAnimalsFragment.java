/*
 * Shows the animal module's submodules as a wrapping grid of image tiles and navigates to the one
 * tapped. onCreateView must run init, bindViews and loadUI in that order: init fills lstModules
 * and gets the NavController, bindViews finds the RecyclerView, and loadUI hands both to the inner
 * adapter. The adapter draws one tile per lstModules entry. On a tap it reports type 1 and the
 * tapped position to the callback built in loadUI, which maps that position to a navigation
 * action. When the fragment is shown again, onHiddenChanged asks the shared Defaults instance to
 * show the back button.
 */
package com.gardelor.kidslearning.Fragments.Animals;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelor.kidslearning.Utils.ScreenInflater;

import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.Constants;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_Submodules;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;

public class ModuleAnimalsFragment extends Fragment {

    /**
     * Taken from the enclosing NavHostFragment in init; the tile callback navigates through it.
     */
    public NavController navController;

    public RecyclerView rcvAnimalsSubModules;
    public RecySubmoduleSelectionAdapter animalsSubmodulesAdapter;
    public ArrayList<VModel_Submodules> lstModules;

    /**
     * Builds the adapter and the layout manager. lstModules and rcvAnimalsSubModules must already
     * be set, so onCreateView runs this after init() and bindViews().
     */
    private void loadUI() {
        // The callback ignores the navigation id stored in each VModel_Submodules and picks the
        // action from the position, so the cases below must follow the order in which init adds
        // entries: 0 learn, 1 match, 2 alphabets, 3 puzzle.
        animalsSubmodulesAdapter = new RecySubmoduleSelectionAdapter(getActivity(), lstModules, new CallBack.ListItemClick() {
            @Override
            public void onAdapterEventFired(int type, int position) {
                // A fresh Bundle is made for each tap; only the puzzle case puts an argument in
                // it.
                Bundle bundle = new Bundle();
                int actionId = Constants.VOID_NAV_ID;
                if (type == 1) {
                    switch (position) {
                        case 0:
                            actionId = R.id.action_moduleAnimalsFragment_to_animalsSubmoduleLearnFragment;
                            break;
                        case 1:
                            actionId = R.id.action_moduleAnimalsFragment_to_animalsSubmoduleMatchFragment;
                            break;
                        case 2:
                            actionId = R.id.action_moduleAnimalsFragment_to_animalsSubmoduleAlphabetsFragment;
                            break;
                        case 3:
                            actionId = R.id.action_moduleAnimalsFragment_to_animalsSubmodulePuzzleFragment;
                            // Tells the puzzle screen which module opened it.
                            bundle.putString("jigsaw_parent","Animals");
                            break;

                    }

                    // A position with no case, such as 4 or -1, leaves actionId at VOID_NAV_ID and
                    // nothing happens.
                    if (actionId != Constants.VOID_NAV_ID) {
                        // navigate throws when the action can't be taken from the current
                        // destination, for example on a second tap after the first has already
                        // navigated; the catch prints the trace instead of letting the app crash.
                        try {
                            navController.navigate(actionId, bundle);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        });
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(requireContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        // let the items wrap onto further lines
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        // Packs each wrapped row toward the end of the main axis.
        layoutManager.setJustifyContent(JustifyContent.FLEX_END);
        rcvAnimalsSubModules.setAdapter(animalsSubmodulesAdapter);
        rcvAnimalsSubModules.setLayoutManager(layoutManager);
        // Keeps the list out of nested scrolling, so it does not pass its scroll events to a
        // scrolling parent.
        rcvAnimalsSubModules.setNestedScrollingEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = ScreenInflater.inflate("Home", inflater, R.layout.fragment_module_animals, container, false);
        init();
        bindViews(view);
        loadUI();
        return view;
    }

    private void bindViews(View view) {
        rcvAnimalsSubModules = view.findViewById(R.id.frg_shapes_rcv_shapes_submodules);
    }


    private void init() {
        // findNavController throws unless this fragment sits under a NavHostFragment.
        navController = NavHostFragment.findNavController(this);
        // Built anew on each onCreateView, so a recreated view never keeps entries from an earlier
        // one; the position switch in loadUI depends on this order.
        lstModules = new ArrayList<>();
        lstModules.add(new VModel_Submodules(R.id.action_moduleAnimalsFragment_to_animalsSubmoduleLearnFragment, R.drawable.img_animals_module_learn,"Animal Learning"));
        lstModules.add(new VModel_Submodules(R.id.action_moduleAnimalsFragment_to_animalsSubmoduleMatchFragment, R.drawable.img_animals_module_match, "Animal Matching"));
        lstModules.add(new VModel_Submodules(R.id.action_moduleAnimalsFragment_to_animalsSubmoduleAlphabetsFragment, R.drawable.img_module_alphabet_animal, "Animal Matching"));
        lstModules.add(new VModel_Submodules(R.id.action_moduleAnimalsFragment_to_animalsSubmodulePuzzleFragment, R.drawable.img_module_jigsaw_new, "Animal Matching"));


    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) { //when fragment is not hidden
            // onHiddenChanged fires only when a hide or show changes visibility, not on first
            // creation.
            Defaults.getInstance().showBackButton();
        }
    }

    /**
     * Adapter over lstModules; each row is an image tile, and taps go to the ListItemClick passed
     * at construction.
     */
    public class RecySubmoduleSelectionAdapter extends RecyclerView.Adapter<RecySubmoduleSelectionAdapter.ViewHolder> {

        private ArrayList<VModel_Submodules> mData;
        public Context context;
        private LayoutInflater mInflater;
        private CallBack.ListItemClick listItemClick;

        // data is passed into the constructor
        public RecySubmoduleSelectionAdapter(Context context, ArrayList<VModel_Submodules> data, CallBack.ListItemClick listItemClick) {
            this.mInflater = LayoutInflater.from(context);
            this.mData = data;
            this.listItemClick = listItemClick;
            this.context = context;
        }

        // inflates the row layout from xml when needed
        @Override
        public RecySubmoduleSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.lay_item_submodules, parent, false);
            return new RecySubmoduleSelectionAdapter.ViewHolder(view);
        }

        // binds the data to the ImageView in each row
        @Override
        public void onBindViewHolder(RecySubmoduleSelectionAdapter.ViewHolder holder, int position) {
            // Reads the holder's adapter position instead of the position argument; at bind time
            // both are equal.
            holder.imvMain.setImageResource(mData.get(holder.getAdapterPosition()).getImageResource());
            // The zoom plays on every bind, so a tile that scrolls back into view animates again.
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_zoom_fast));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.itemView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_click_bounce));
                    // The position is read at tap time, so it follows any move made since the row
                    // was bound.
                    listItemClick.onAdapterEventFired(1, holder.getAdapterPosition());
                }
            });
        }

        // total number of rows
        @Override
        public int getItemCount() {
            return mData.size();
        }

        // stores and recycles views as they are scrolled off screen
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public ImageView imvMain;

            public ViewHolder(View itemView) {
                super(itemView);
                // The tile's image view is looked up once per holder, so rebinding skips the
                // search.
                imvMain = itemView.findViewById(R.id.lay_itm_home_modules_imv_main_img);
            }

            @Override
            public void onClick(View view) {
            }
        }


    }
}
