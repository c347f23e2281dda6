/*
 * Lets the user pick one of four avatars from a horizontal list, previewing each pick in a large
 * image and saving it only when Done is tapped. onCreateView runs init, which clears the selection
 * and builds the avatar list, then bindViews, which finds the views and wires Done, then loadUI,
 * which attaches the adapter. That order matters: loadUI needs lstAvatars from init and rcvAvatars
 * from bindViews. currentIndex is the state shared between the adapter's click callback, which
 * sets it, and the Done handler, which reads it.
 */
package com.gardelor.kidslearning.Fragments.Account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelor.kidslearning.Adapters.AvatarSelectionAdapter;
import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.Constants;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_AvatarSelector;

import java.util.ArrayList;

public class ProfileFragment extends Fragment {


    //region Variables
    public NavController navController;
    public RecyclerView rcvAvatars;
    public AvatarSelectionAdapter avatarAdapter;
    public ArrayList<VModel_AvatarSelector> lstAvatars;
    public int currentIndex;
    public ImageView imvSelectedAvatar;
    //endregion

    //region Fragment Events
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_profile, container, false);


        Defaults.getInstance().showBackButton();

        // init must come before loadUI because the adapter is built over lstAvatars, and bindViews
        // must too because loadUI sets the adapter on rcvAvatars.
        init();
        bindViews(root);
        loadUI();


        return root;
    }
    //endregion

    //region Bind Views
    private void bindViews(View view) {

        rcvAvatars = view.findViewById(R.id.rcv_avatars);

        imvSelectedAvatar = view.findViewById(R.id.imv_selected_avatar);
        // The preview starts on the avatar already stored for the user, so the screen shows the
        // current choice before any tap.
        imvSelectedAvatar.setImageResource(Defaults.getInstance().userInstance.getAvatarResource());

        View btnDone = view.findViewById(R.id.btn_done);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // VOID_INDEX means nothing was picked on this visit, so the stored avatar stays
                // unchanged.
                if (currentIndex > Constants.VOID_INDEX)
                    Defaults.getInstance().updateUserAvatar(lstAvatars.get(currentIndex).getImageResource());
                // Returns to the previous screen whether or not a new avatar was saved.
                NavHostFragment.findNavController(ProfileFragment.this).popBackStack();
            }
        });

    }
    //endregion

    private void init() {

        // VOID_INDEX marks no selection yet.
        currentIndex = Constants.VOID_INDEX;
        navController = NavHostFragment.findNavController(this);

        lstAvatars = new ArrayList<>();
        // Each entry pairs an unselected and a selected drawable; its position in this list is the
        // index the adapter reports on a tap and the value stored in currentIndex.
        lstAvatars.add(new VModel_AvatarSelector(R.drawable.img_avatar_1_unslctd, R.drawable.img_avatar_1_slctd));
        lstAvatars.add(new VModel_AvatarSelector(R.drawable.img_avatar_2_unslctd, R.drawable.img_avatar_2_slctd));
        lstAvatars.add(new VModel_AvatarSelector(R.drawable.img_avatar_3_unslctd, R.drawable.img_avatar_3_slctd));
        lstAvatars.add(new VModel_AvatarSelector(R.drawable.img_avatar_4_unslctd, R.drawable.img_avatar_4_slctd));

    }

    private void loadUI() {
        avatarAdapter = new AvatarSelectionAdapter(getActivity(), lstAvatars, new CallBack.ListItemClick() {
            @Override
            public void onAdapterEventFired(int pEvent, int pData) {
                // Only event code 1 is handled; pData is the tapped list position.
                if (pEvent == 1) //item clicked
                {
                    // Tapping the avatar that is already selected does nothing, so the zoom
                    // animation does not replay.
                    if (currentIndex != pData) {
                        currentIndex = pData;
                        avatarAdapter.setSelectedIndex(pData);

                        // The preview uses the same getImageResource value that Done later saves
                        // for this index.
                        imvSelectedAvatar.setImageResource(lstAvatars.get(pData).getImageResource());
                        imvSelectedAvatar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_zoom_fast));
                        // Refreshes every row so each one redraws against the new selected index.
                        avatarAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        rcvAvatars.setAdapter(avatarAdapter);
        // Lays the avatars out in one horizontal row.
        rcvAvatars.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        rcvAvatars.setNestedScrollingEnabled(false);

    }
}
