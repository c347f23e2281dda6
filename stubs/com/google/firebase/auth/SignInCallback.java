// Stand-in for Firebase Auth's sign-in callback: the user the call signed in becomes the current
// user.
package com.google.firebase.auth;

public final class SignInCallback implements AuthApiClient.Callback {
    private final FirebaseAuth auth;

    public SignInCallback(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public void userChanged(FirebaseUser user) {
        auth.currentUser = user;
    }
}
