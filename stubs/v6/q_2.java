// Stand-in for Firebase Auth's user (FirebaseUser) under its minified name: n0() is its uid,
// zzf() its token, p0() its app.
package v6;

import p6.e_2;

public class q_2 {
    private final e_2 app;
    private final String uid;
    private final String email;
    private final String token;
    public String displayName;

    public q_2(e_2 app, String uid, String email, String token) {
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

    public e_2 p0() {
        return app;
    }
}
