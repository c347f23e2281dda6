/*
 * Shows a sign-up form and checks its four fields. It then submits the trimmed email and untrimmed
 * password through the Firebase auth client and, once that request succeeds, sets the entered name
 * on the new user. The constructor creates the progress loader, and onCreate configures it and
 * wires the register button to onClick, which validates before any network call. The caller's
 * callback gets 1 when the account request succeeded, whether or not the name update did, and 2
 * when it failed.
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
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.regex.Pattern;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.SignInCallback;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.UserUpdateCallback;

public class SignUpDialog extends Dialog implements View.OnClickListener {
    /**
     * Receives 1 once the profile update finishes either way after a successful account request,
     * or 2 right after a failed account request.
     */
    public CallBack.SignUpResult signUpResult;
    /**
     * Created here and configured in onCreate; it is not cancelable, so it stays up until one of
     * the completion listeners dismisses it.
     */
    public ProgressDialog loader;

    public SignUpDialog(Context context,  CallBack.SignUpResult result) {
        super(context);
        // The context must be an Activity or this cast throws; the owner activity is where
        // validation toasts are shown.
        setOwnerActivity((Activity) context);
        loader = new ProgressDialog(getContext());
        signUpResult = result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_sign_up);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loader.setMessage("Creating user...");
        loader.setCancelable(false);
        findViewById(R.id.btn_register).setOnClickListener(this );
    }

    /**
     * Checks run in a fixed order, and only the first failing one sets the message, which is shown
     * as a toast; the result is true only when none failed. The name is checked untrimmed, so
     * three spaces pass the length rule. The passwords are trimmed for the emptiness and
     * six-character checks but compared untrimmed, so "secret" and "secret " do not match.
     */
    private boolean validateInputFields() {
        String message = "";
        if (((EditText) findViewById(R.id.name)).getText().toString().isEmpty()) {
            message = "Please enter a name";
        } else if (((EditText) findViewById(R.id.name)).getText().toString().length() < 3) {
            message = "Please enter a valid name";
        } else if (((EditText) findViewById(R.id.email)).getText().toString().isEmpty()) {
            message = "Please enter an email";
        } else if (!checkEmail(((EditText) findViewById(R.id.email)).getText().toString().trim())) {
            message = "Please enter a valid email";
        } else if (((EditText) findViewById(R.id.password)).getText().toString().trim().isEmpty()) {
            message = "Please choose a password";
        } else if (((EditText) findViewById(R.id.password)).getText().toString().trim().length()< 6) {
            message = "Password must be atleast 6 characters";
        } else if (((EditText) findViewById(R.id.confirm_password)).getText().toString().trim().isEmpty()) {
            message = "Please re-enter your password";
        } else if (!((EditText) findViewById(R.id.confirm_password)).getText().toString().equals(
                ((EditText) findViewById(R.id.password)).getText().toString()
        )) {
            message = "Passwords do not match";
        }

        if (message.equalsIgnoreCase("")) {
            return true;
        }
        CustomToast.showToastMessage(getOwnerActivity(),message,Toast.LENGTH_SHORT);
        return false;
    }

    public boolean checkEmail(String email) {
        Pattern EMAIL_ADDRESS = Pattern.compile("^[_A-Za-z0-9+-]+(\\.[_A-Za-z0-9+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");
        return EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onClick(View v) {
        // Only the register button is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_register:
                if (validateInputFields()) {
                    signUpUserWithEmail();
                }
                break;
        }
    }

    /**SignUp User With Email**/
    private void signUpUserWithEmail() {
        // Shown only after validation passed; each branch of the completion listener dismisses it.
        loader.show();
        FirebaseAuth auth = Defaults.getInstance().mAuth;

        String email = ((EditText) findViewById(R.id.email)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.password)).getText().toString();

        // After validation the trimmed email matched the pattern and the password's trimmed length
        // is at least six, so neither check throws here.
        Preconditions.checkNotEmpty(email);
        Preconditions.checkNotEmpty(password);
        auth.apiClient.zzd(auth.app, email, password, auth.tenantId, new SignInCallback(auth))
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // The auth instance's current user is copied into Defaults before its
                            // profile is updated.
                            Defaults.getInstance().mUser = Defaults.getInstance().mAuth.currentUser;

                            String name = ((EditText) findViewById(R.id.name)).getText().toString();
                            // a missing name marks the display name for removal
                            boolean removeName = name == null;
                            UserProfileChangeRequest profileUpdate = new UserProfileChangeRequest(name, null, removeName, false);

                            FirebaseUser user = Defaults.getInstance().mUser;
                            Preconditions.checkNotNull(profileUpdate);
                            // The name change goes through the auth instance of the user's own
                            // app.
                            FirebaseAuth userAuth = FirebaseAuth.getInstance(user.getApp());
                            Preconditions.checkNotNull(user);
                            Preconditions.checkNotNull(profileUpdate);
                            userAuth.apiClient.zzK(userAuth.app, user, profileUpdate, new UserUpdateCallback(userAuth))
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            loader.dismiss();
                                            Defaults.getInstance().saveUserData();
                                            /**Log User Regsitered**/
                                            Bundle params= new Bundle();
                                            // These values are read from Defaults.userInstance
                                            // after saveUserData has run.
                                            params.putString("userName", Defaults.getInstance().userInstance.getName());
                                            params.putString("userEmail", Defaults.getInstance().userInstance.getEmail());
                                            Defaults.getInstance().logFirebaseEvent("user_registered", params);

                                            signUpResult.onDialogResult(1);
                                        }
                                    })
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {
                                            loader.dismiss();
                                            // The account itself was already created, so it is
                                            // saved and reported without its display name.
                                            Defaults.getInstance().saveUserData();
                                            signUpResult.onDialogResult(1);
                                        }
                                    });

                        } else {
                            // Account request failed: the exception is logged and the caller gets
                            // 2, with no profile step.
                            loader.dismiss();
                            Log.w("LOG_KLA", "createUserWithEmail:failure", task.getException());
                            signUpResult.onDialogResult(2);
                        }
                        // Runs on both branches as soon as the account request completes, so this
                        // dialog closes while the profile update may still be pending; the
                        // separate loader stays up until that update's listener dismisses it, and
                        // signUpResult is then called after this dialog is gone.
                        dismiss();
                    }
                });
        }

}
