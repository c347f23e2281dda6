/*
 * Non-cancelable, untitled dialog that shows the dlg_ad_wall layout on a transparent window.
 */
package com.gardelor.kidslearning.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.gardelor.kidslearning.R;

/**
 * Notice shown for a moment before an interstitial ad. The caller dismisses it.
 */
public class AdWallDialog extends Dialog {

    public AdWallDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_ad_wall);
        // Clears the default window background so only the layout's own shapes show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }
}
