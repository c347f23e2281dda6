// Stand-in for Firebase Auth's user-update callback: the updated user stays the current user.
package com.google.firebase.auth;

public final class UserUpdateCallback implements AuthApiClient.Callback {
    private final FirebaseAuth auth;

    public UserUpdateCallback(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public void userChanged(FirebaseUser user) {
        auth.currentUser = user;
    }
}
