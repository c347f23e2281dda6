/*
 * Lets the user step through ages with previous and next arrows, showing three consecutive numbers
 * with the middle one as the current choice. init turns the stored age into currentIndex, and
 * every arrow tap or the first draw goes through updateView, which moves the index by one, toggles
 * the arrows at either end and rewrites the three labels. Done saves the middle value,
 * currentIndex + 1, and goes back.
 */
package com.gardelor.kidslearning.Fragments.Account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;

public class SetAgeFragment extends Fragment implements View.OnClickListener {


    //region Variables
    public int currentIndex;
    public int highestIndex;

    public ImageView imvNext, imvPrevious;
    /**
     * The left, middle and right slots. The middle slot always shows currentIndex + 1, the value
     * Done saves.
     */
    public TextView[] txvOption = new TextView[3];
    //endregion


    //region Fragment Events
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_set_age, container, false);

        init();
        bindViews(root);
        // Passing true advances the index by one, and init subtracts one extra to balance this
        // first step.
        updateView(true);

        return root;
    }

    private void init() {

        // An age of 0 means no age is set. Starting at -1 makes the first updateView(true) land on
        // index 0, so the middle slot shows 1.
        if (Defaults.getInstance().userInstance.getAge() == 0)
            currentIndex = -1;
        else
            currentIndex = Defaults.getInstance().userInstance.getAge() - 2;

        // Index 9 is the last position, so the largest age that can be chosen is 10.
        highestIndex = 9;
    }
    //endregion

    //region Bind Views
    private void bindViews(View view) {

        View btnDone = view.findViewById(R.id.btn_done);
        btnDone.setOnClickListener(v ->
        {
            // Saves the middle value; for example, index 4 saves age 5.
            Defaults.getInstance().updateUserAge(currentIndex + 1);
            NavHostFragment.findNavController(this).popBackStack();
        });

        imvPrevious = view.findViewById(R.id.imv_previous);
        imvNext = view.findViewById(R.id.imv_next);

        imvPrevious.setOnClickListener(this);
        imvNext.setOnClickListener(this);

        txvOption[0] = view.findViewById(R.id.txv_opt1);
        txvOption[1] = view.findViewById(R.id.txv_opt2);
        txvOption[2] = view.findViewById(R.id.txv_opt3);

    }
    //endregion

    //region Event Handlers
    @Override
    public void onClick(View view) {

        int id = view.getId();

        boolean isNext;

        switch (id) {


            case R.id.imv_next:
                isNext = true;
                break;
            case R.id.imv_previous:
                isNext = false;
                break;

            // Ignores clicks from any other view.
            default://Not a valid entity
                return;
        }

        updateView(isNext);

    }
    //endregion


    //The view state changes based on which value is being shown
    private void updateView(boolean pIsNextSelected) {
        ImageView imvEnable = null;

        if (pIsNextSelected) {
            currentIndex++;
            // A step in one direction always makes the opposite arrow usable again.
            imvEnable = imvPrevious;
        } else {
            currentIndex--;
            imvEnable = imvNext;
        }

        imvEnable.setVisibility(View.VISIBLE);

        // Hides the arrow at either end so the index cannot be moved past 0 or 9 with the arrows.
        if (currentIndex == highestIndex)
            imvNext.setVisibility(View.GONE);
        else if (currentIndex == 0)
            imvPrevious.setVisibility(View.GONE);

        //update options
        //option 1
        if (currentIndex == 0)
            txvOption[0].setText("");
        else
            txvOption[0].setText((currentIndex + 0) + "");

        //option 2
        txvOption[1].setText((currentIndex + 1) + "");

        // txvOption.length + 8 is 11, so this holds only when currentIndex is 9. The right slot is
        // then blank instead of showing 11.
        if (currentIndex + 2 == txvOption.length + 8)
            txvOption[2].setText("");
        else
            txvOption[2].setText((currentIndex + 2) + "");


        // All three labels bounce on every change.
        for (TextView txv : txvOption)
            txv.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));
    }

}
