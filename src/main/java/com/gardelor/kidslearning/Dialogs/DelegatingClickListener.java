/*
 * Dispatches a click to one of two static handlers picked by routeId: 0 casts owner to
 * ForceUpdateDialog and calls onUpdateClick, and any other value casts owner to HomeFragment and
 * calls onLogoutClicked.
 */
package com.gardelor.kidslearning.Dialogs;

import android.view.View;

import com.gardelor.kidslearning.Fragments.HomeFragment;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int routeId;
    public final Object owner;

    public DelegatingClickListener(Object owner, int routeId) {
        this.routeId = routeId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The owner must have the type its route expects, or the cast throws ClassCastException.
        switch (this.routeId) {
            case 0:
                ForceUpdateDialog.onUpdateClick((ForceUpdateDialog) this.owner, view);
                return;
            default:
                HomeFragment.onLogoutClicked((HomeFragment) this.owner, view);
                return;
        }
    }
}
