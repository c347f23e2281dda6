// Stand-in for Firebase Auth's sign-in callback under its minified name: the user the call signed
// in becomes the current user.
package v6;

import com.google.firebase.auth.AuthApiClient;
import com.google.firebase.auth.FirebaseAuth;

public final class u0_2 implements AuthApiClient.Callback {
    private final FirebaseAuth auth;

    public u0_2(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public void a(q_2 user) {
        auth.f = user;
    }
}
