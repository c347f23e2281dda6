/*
 * Collects an email and password and shows a progress dialog while Firebase signs in through the
 * auth instance held by Defaults. When the sign-in completes, it records the user, logs a
 * user_logged_in event and reports the outcome to the callback. The callback always runs before
 * the dialog closes itself.
 */
package com.gardelor.kidslearning.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.CustomViews.CustomToast;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Sign-in dialog. It signs in with email and password and reports 1 through signInResult on
 * success and 2 on failure.
 */
public class SignInDialog extends Dialog implements View.OnClickListener {
    public CallBack.SignInResult signInResult;
    public ProgressDialog loader;

    public SignInDialog(Context context, CallBack.SignInResult result) {
        super(context);
        // The cast requires an Activity context; the owner activity is where the empty-field toast
        // is shown.
        setOwnerActivity((Activity) context);
        // Created here but configured in onCreate, before the sign-in button can be clicked.
        loader = new ProgressDialog(getContext());
        signInResult = result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_sign_in);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loader.setMessage("Signing in...");
        loader.setCancelable(false);
        findViewById(R.id.btn_signin).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the email is trimmed; spaces in the password are kept.
        String email = ((EditText) findViewById(R.id.email)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.password)).getText().toString();
        // If either field is empty, a toast is shown and no request is started.
        if (email.isEmpty() || password.isEmpty()) {
            CustomToast.showToastMessage(getOwnerActivity(), "Please enter your email and password", Toast.LENGTH_SHORT);
            return;
        }
        loader.show();
        FirebaseAuth auth = Defaults.getInstance().mAuth;
        auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(task -> {
            // The loader is dismissed first in both outcomes. On success, the stored user is saved
            // and its email logged before the callback runs.
            loader.dismiss();
            if (task.isSuccessful()) {
                Defaults.getInstance().mUser = auth.currentUser;
                Defaults.getInstance().saveUserData();
                Bundle params = new Bundle();
                params.putString("userEmail", Defaults.getInstance().userInstance.getEmail());
                Defaults.getInstance().logFirebaseEvent("user_logged_in", params);
                signInResult.onDialogResult(1);
            } else {
                Log.w("LOG_KLA", "signInWithEmail:failure", task.getException());
                signInResult.onDialogResult(2);
            }
            dismiss();
        });
    }
}
