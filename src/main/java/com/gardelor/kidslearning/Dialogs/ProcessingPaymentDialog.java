/*
 * Untitled dialog that shows the dlg_processing_payment layout on a transparent window; back
 * presses and outside touches cannot close it.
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
 * Shown while a purchase is being acknowledged. MainActivity dismisses it when the purchase is
 * done.
 */
public class ProcessingPaymentDialog extends Dialog {

    public ProcessingPaymentDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_processing_payment);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only an explicit dismiss call can close it.
        setCancelable(false);
    }
}
