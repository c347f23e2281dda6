/*
 * Shows each letter of a progress bar as a text cell whose colour encodes its state, and forwards
 * taps to the ListItemClick callback as event 1 with the tapped position, after a short zoom. A
 * null result means the letter is still unanswered, and only then does selection matter: the
 * selected letter is drawn dark and other unanswered letters grey. A non-null result overrides
 * selection and gives the right or wrong quiz colour. setSelectedIndex only stores the index, so
 * callers must rebind rows to show the change.
 */
package com.gardelor.kidslearning.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.Constants;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_AlphabetSelectionBar;

import java.util.ArrayList;

public class RecyAlphabetsProgressAdapter
extends RecyclerView.Adapter<RecyAlphabetsProgressAdapter.ViewHolder> {
    public Context context;
    private LayoutInflater mInflater;
    private ArrayList<VModel_AlphabetSelectionBar> mData;
    private CallBack.ListItemClick listItemClick;
    /**
     * Position drawn in the selected colour; it is checked only for letters whose result is still
     * null.
     */
    public int selectedIndex;

    public RecyAlphabetsProgressAdapter(Context context, ArrayList<VModel_AlphabetSelectionBar> mData, CallBack.ListItemClick listItemClick) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = mData;
        this.listItemClick = listItemClick;
        this.context = context;
        // VOID_INDEX means no letter is selected.
        this.selectedIndex = Constants.VOID_INDEX;
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        viewHolder.txvAlphabet.setText(this.mData.get(position).getAlphabet());
        // Example: with selectedIndex 2, a null result at position 2 gives thm_shadow_dark and at
        // position 3 the unselected grey, while a result of true at position 2 still gives
        // quiz_option_right.
        if (this.mData.get(position).getResult() == null) {
            if (this.selectedIndex == position) {
                viewHolder.txvAlphabet.setTextColor(this.context.getResources().getColor(R.color.thm_shadow_dark));
            } else {
                viewHolder.txvAlphabet.setTextColor(this.context.getResources().getColor(R.color.module_alphabets_grey_alphabet_unslctd));
            }
        } else {
            // Reached only after the null check above, so unboxing here never sees null.
            if (this.mData.get(position).getResult().booleanValue()) {
                viewHolder.txvAlphabet.setTextColor(this.context.getResources().getColor(R.color.quiz_option_right));
            } else {
                viewHolder.txvAlphabet.setTextColor(this.context.getResources().getColor(R.color.quiz_option_wrong));
            }
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The zoom plays on the tapped row before the callback runs, and the position is
                // read at tap time through getAdapterPosition().
                viewHolder.itemView.startAnimation(AnimationUtils.loadAnimation(RecyAlphabetsProgressAdapter.this.context, R.anim.anim_zoom_fast));
                RecyAlphabetsProgressAdapter.this.listItemClick.onAdapterEventFired(1, viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(this.mInflater.inflate(R.layout.lay_item_alphabets_progress, viewGroup, false));
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Holds the letter's TextView; its onClick is empty because taps go through the listener set
     * on each bind.
     */
    public class ViewHolder
    extends RecyclerView.ViewHolder
    implements View.OnClickListener {
        public TextView txvAlphabet;

        public ViewHolder(View view) {
            super(view);
            this.txvAlphabet = view.findViewById(R.id.txv_alphabet);
        }

        @Override
        public void onClick(View view) {
        }

    }

}
