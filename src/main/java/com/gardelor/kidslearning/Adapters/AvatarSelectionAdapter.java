/*
 * Binds a list of avatar models into rows that show a foreground image over a background image.
 * Taps are reported to the ListItemClick callback with event code 1 and the tapped adapter
 * position. The owner stores a chosen position with setSelectedIndex, and the highlight moves only
 * once rows are rebound, because the setter does not notify the adapter itself.
 */
package com.gardelor.kidslearning.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.Constants;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_AvatarSelector;

import java.util.ArrayList;

/**
 * Shows one avatar per row and highlights the selected row; a selectedIndex of Constants.VOID_INDEX
 * means no row is selected.
 */
public class AvatarSelectionAdapter
extends RecyclerView.Adapter<AvatarSelectionAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<VModel_AvatarSelector> mData;
    public Context context;
    private CallBack.ListItemClick listItemClick;
    /**
     * Position of the highlighted row, compared with the bound position in onBindViewHolder.
     */
    public int selectedIndex;

    /**
     * Only stores and logs the index, so the caller has to refresh the old and new rows for the
     * highlight to move on screen.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        Log.d("LOG_ASFE", "setSelectedIndex: " + this.selectedIndex);
    }

    public AvatarSelectionAdapter(Context context, ArrayList<VModel_AvatarSelector> mData, CallBack.ListItemClick listItemClick) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = mData;
        this.listItemClick = listItemClick;
        this.context = context;
        this.selectedIndex = Constants.VOID_INDEX;
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Both images come from the model at the holder's current adapter position.
        viewHolder.imvFg.setImageResource(this.mData.get(viewHolder.getAdapterPosition()).getImageResource());
        viewHolder.imvBg.setImageResource(this.mData.get(viewHolder.getAdapterPosition()).getBackgroundResource());
        // The background is visible and animated only on the selected row.
        if (this.selectedIndex == position) {
            viewHolder.imvBg.setVisibility(View.VISIBLE);
            viewHolder.imvBg.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.anim_zoom_fast));
        } else {
            // GONE has to be set explicitly so that a recycled holder that was once selected loses
            // its highlight when it is rebound to another row.
            viewHolder.imvBg.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on each bind, and getAdapterPosition() is read at
        // tap time, so the reported index follows the row's current position rather than the one
        // captured at bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                AvatarSelectionAdapter.this.listItemClick.onAdapterEventFired(1, viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(this.mInflater.inflate(R.layout.lay_itm_avatar_selection, viewGroup, false));
    }

    /**
     * Holds the two image views of one row; its own onClick is empty because taps go through the
     * listener set in onBindViewHolder.
     */
    public class ViewHolder
    extends RecyclerView.ViewHolder
    implements View.OnClickListener {
        public ImageView imvBg;
        public ImageView imvFg;

        public ViewHolder(View view) {
            super(view);
            this.imvFg = view.findViewById(R.id.lay_itm_avatar_selection_imv);
            this.imvBg = view.findViewById(R.id.lay_itm_avatar_selection_imv_bg);
        }

        @Override
        public void onClick(View view) {
        }

    }

}
