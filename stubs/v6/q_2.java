// Stand-in for Firebase Auth's user (FirebaseUser) under its minified name: n0() is its uid,
// zzf() its token, p0() its app.
package v6;

import com.google.firebase.FirebaseApp;

public class q_2 {
    private final FirebaseApp app;
    private final String uid;
    private final String email;
    private final String token;
    public String displayName;

    public q_2(FirebaseApp app, String uid, String email, String token) {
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

    public String n0() {
        return uid;
    }

    public String zzf() {
        return token;
    }

    public FirebaseApp p0() {
        return app;
    }
}
