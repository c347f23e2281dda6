/*
 * Shows one image per home module and forwards taps to the ListItemClick callback as event 1 with
 * the tapped adapter position. Every bind starts a fast zoom on the row, and every tap plays a
 * bounce before the callback is called.
 */
package com.gardelor.kidslearning.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_HomeModules;

import java.util.ArrayList;

public class RecyHomeModulesAdapter
extends RecyclerView.Adapter<RecyHomeModulesAdapter.ViewHolder> {
    public Context context;
    private LayoutInflater mInflater;
    private ArrayList<VModel_HomeModules> mData;
    private CallBack.ListItemClick listItemClick;

    public RecyHomeModulesAdapter(Context context, ArrayList<VModel_HomeModules> mData, CallBack.ListItemClick listItemClick) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = mData;
        this.listItemClick = listItemClick;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        viewHolder.imvMain.setImageResource(this.mData.get(viewHolder.getAdapterPosition()).getImageResource());
        // Because this runs on every bind, the zoom also replays whenever a row scrolls back into
        // view and is rebound.
        viewHolder.itemView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.anim_zoom_fast));
        // The listener is replaced on each bind, and getAdapterPosition() is read at tap time so
        // it reports the row's current position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                viewHolder.itemView.startAnimation(AnimationUtils.loadAnimation(RecyHomeModulesAdapter.this.context, R.anim.anim_click_bounce));
                RecyHomeModulesAdapter.this.listItemClick.onAdapterEventFired(1, viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(this.mInflater.inflate(R.layout.lay_item_home_module, viewGroup, false));
    }

    /**
     * Holds the module image view; its empty onClick is not used, since taps go through the
     * listener set in onBindViewHolder.
     */
    public class ViewHolder
    extends RecyclerView.ViewHolder
    implements View.OnClickListener {
        public ImageView imvMain;

        public ViewHolder(View view) {
            super(view);
            this.imvMain = view.findViewById(R.id.lay_itm_home_modules_imv_main_img);
        }

        @Override
        public void onClick(View view) {
        }

    }

}
