// Stand-in for Firebase Auth's user (FirebaseUser): getUid() is its uid, zzf() its token, getApp()
// its app.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

public class FirebaseUser {
    private final FirebaseApp app;
    private final String uid;
    private final String email;
    private final String token;
    public String displayName;

    public FirebaseUser(FirebaseApp app, String uid, String email, String token) {
        this.app = app;
        this.uid = uid;
        this.email = email;
        this.token = token;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getUid() {
        return uid;
    }

    public String zzf() {
        return token;
    }

    public FirebaseApp getApp() {
        return app;
    }
}
