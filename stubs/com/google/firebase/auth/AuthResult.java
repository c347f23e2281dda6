// Stand-in for Firebase Auth's sign-in result (AuthResult): the user signed in.
package com.google.firebase.auth;

public class AuthResult {
    public final FirebaseUser user;

    public AuthResult(FirebaseUser user) {
        this.user = user;
    }
}
