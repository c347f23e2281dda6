/*
 * Shows the body parts module's two submodules, learning and puzzle, as image tiles and navigates
 * to the one tapped. onCreateView runs init, bindViews and loadUI in that order, because loadUI
 * needs the list and the RecyclerView set up by the first two. The tap callback navigates with the
 * action id stored in the tapped VModel_Submodules entry, so each tile's destination travels with
 * its entry in init. onHiddenChanged asks the shared Defaults instance to show the back button
 * when the fragment reappears.
 */
package com.gardelor.kidslearning.Fragments.BodyParts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelor.kidslearning.Utils.ScreenInflater;

import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_Submodules;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;

public class SubmoduleSelectorFragment extends Fragment {

    public NavController navController;

    public RecyclerView rcvSubmodules;
    public RecySubmoduleSelectionAdapter adapter;
    public ArrayList<VModel_Submodules> lstModules;

    public void loadUI() {
        adapter = new RecySubmoduleSelectionAdapter(getActivity(), lstModules, new CallBack.ListItemClick() {
            @Override
            public void onAdapterEventFired(int type, int position) {
                // A fresh Bundle is made for each tap; it stays empty for every entry except the
                // puzzle.
                Bundle bundle = new Bundle();

                // Matched by action id rather than by position, so the puzzle entry gets its
                // jigsaw_parent argument wherever it sits in the list.
                if (lstModules.get(position).getNavigationId() == R.id.action_moduleBodyPartsFragment_to_bodyPartsJigsawFragment){
                    bundle.putString("jigsaw_parent", "Body Parts");
                }
                // navigate throws when the action can't be taken from the current destination, as
                // on a repeat tap after navigating; the catch prints the trace instead of
                // crashing.
                try {
                    navController.navigate(lstModules.get(position).getNavigationId(), bundle);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        });
        // Tiles flow in rows that wrap onto further lines and are packed toward the end of each
        // line.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(requireContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        // let the items wrap onto further lines
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_END);
        rcvSubmodules.setAdapter(adapter);
        rcvSubmodules.setLayoutManager(layoutManager);
        // Keeps the list from passing nested scroll events to a scrolling parent.
        rcvSubmodules.setNestedScrollingEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the animals module layout, so bindViews looks up that layout's RecyclerView id.
        View view = ScreenInflater.inflate("Home", inflater, R.layout.fragment_module_animals, container, false);
        init();
        bindViews(view);
        loadUI();
        return view;
    }

    public void bindViews(View view) {
        rcvSubmodules = view.findViewById(R.id.frg_shapes_rcv_shapes_submodules);
    }


    public void init() {
        // Requires a NavHostFragment above this fragment; every navigation id added below must be
        // an action from this destination.
        navController = NavHostFragment.findNavController(this);
        lstModules = new ArrayList<>();
        lstModules.add(new VModel_Submodules(R.id.action_moduleBodyPartsFragment_to_bodyPartsSubmoduleLearnFragment, R.drawable.img_bodypart_module_learn, "Parts of Body"));
        lstModules.add(new VModel_Submodules(R.id.action_moduleBodyPartsFragment_to_bodyPartsJigsawFragment, R.drawable.img_bodypart_module_puzzle, "Puzzle"));



    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) { //when fragment is not hidden
            Defaults.getInstance().showBackButton();
        }
    }

    /**
     * Image tiles over lstModules; taps are reported as type 1 with the adapter position.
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
        @NonNull
        @Override
        public RecySubmoduleSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.lay_item_submodules, parent, false);
            return new RecySubmoduleSelectionAdapter.ViewHolder(view);
        }

        // binds the data to the ImageView in each row
        @Override
        public void onBindViewHolder(RecySubmoduleSelectionAdapter.ViewHolder holder, int position) {
            // The holder's adapter position equals the position argument at bind time.
            holder.imvMain.setImageResource(mData.get(holder.getAdapterPosition()).getImageResource());
            // The zoom plays on every bind, so tiles that scroll back into view animate again.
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
