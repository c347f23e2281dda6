/*
 * Builds an untitled, transparent-window dialog from dlg_force_update; both its cancelability and
 * its cancel button follow the flag given at construction. onUpdateClick calls openStorePage,
 * which tries the store app's market link first and falls back to the web store page.
 */
package com.gardelor.kidslearning.Dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.gardelor.kidslearning.R;

/**
 * Asks the user to update the app. The update button opens the app's store page; only a
 * cancelable dialog shows the "maybe later" button.
 */
public class ForceUpdateDialog extends Dialog {
    /**
     * Read in onCreate, which runs on the first show, so later changes do not take effect.
     */
    public boolean isCancelable;

    public ForceUpdateDialog(Context context, boolean isCancelable) {
        super(context);
        this.isCancelable = isCancelable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_force_update);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(isCancelable);
        findViewById(R.id.btn_update).setOnClickListener(new DelegatingClickListener(this, 0));
        View btnCancel = findViewById(R.id.btn_cancel);
        // Set to GONE rather than invisible, so the button takes no space.
        btnCancel.setVisibility(isCancelable ? View.VISIBLE : View.GONE);
        btnCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Static entry point used by DelegatingClickListener route 0.
     */
    public static void onUpdateClick(ForceUpdateDialog dialog, View view) {
        dialog.openStorePage();
    }

    private void openStorePage() {
        String appPackage = getContext().getPackageName();
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity. If no app
        // handles the market link, the same id is opened as a web page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
