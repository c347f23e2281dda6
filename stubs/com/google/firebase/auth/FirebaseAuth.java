// Stand-in for Firebase Auth. There is no auth server here: accounts live in memory for the
// process, in apiClient; currentUser is the signed-in user, app the app, tenantId the tenant (none).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public class FirebaseAuth {
    public final FirebaseApp app;
    public final AuthApiClient apiClient = new AuthApiClient();
    public FirebaseUser currentUser;
    public String tenantId;

    public FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return app.get(FirebaseAuth.class);
    }

    /**
     * Signs the current user out.
     */
    public void signOut() {
        currentUser = null;
    }

    /**
     * Signs in an account made by a sign-up; it then is the current user.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return apiClient.signIn(email, password, new SignInCallback(this));
    }
}
