// Stand-in for Firebase Auth. There is no auth server here: accounts live in memory for the
// process, in the API client e; f is the signed-in user, a the app, i the tenant (none).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import v6.d_2;
import v6.q_2;
import v6.u0_2;

public class FirebaseAuth {
    public final FirebaseApp a;
    public final AuthApiClient e = new AuthApiClient();
    public q_2 f;
    public String i;

    public FirebaseAuth(FirebaseApp app) {
        a = app;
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
    public void a() {
        f = null;
    }

    /**
     * Signs in an account made by a sign-up; it then is the current user.
     */
    public Task<d_2> signInWithEmailAndPassword(String email, String password) {
        return e.signIn(email, password, new u0_2(this));
    }
}
