/*
 * Shows dlg_loading_alphabets with the bee image animated by anim_bee_loader. It then hands the
 * context and the two stored listeners to Defaults.getInstance().initStrokeManager, so each
 * created dialog starts one preparation.
 */
package com.gardelor.kidslearning.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.AnimationUtils;

import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Bee loader shown while the handwriting recognizer is prepared. Once created it starts the
 * preparation with the caller's listeners, which dismiss it when the models are ready or failed.
 */
public class LoadingAlphabetsDialog extends Dialog {
    /**
     * Both listeners are passed unchanged to initStrokeManager when the dialog is created.
     */
    public OnSuccessListener onSuccessListener;
    public OnFailureListener onFailureListener;

    public LoadingAlphabetsDialog(Context context, OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {
        super(context);
        this.onSuccessListener = onSuccessListener;
        this.onFailureListener = onFailureListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_loading_alphabets);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Started before the preparation call. setCancelable is never called, so the dialog keeps
        // the Dialog default.
        findViewById(R.id.imv_bee).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_bee_loader));
        Defaults.getInstance().initStrokeManager(getContext(), onSuccessListener, onFailureListener);
    }
}
