// Stand-in for Firebase Auth's user-update callback under its minified name: the updated user
// stays the current user.
package v6;

import com.google.firebase.auth.AuthApiClient;
import com.google.firebase.auth.FirebaseAuth;

public final class v0_2 implements AuthApiClient.Callback {
    private final FirebaseAuth auth;

    public v0_2(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public void a(q_2 user) {
        auth.f = user;
    }
}
