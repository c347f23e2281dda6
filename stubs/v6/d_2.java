// Stand-in for Firebase Auth's sign-in result (AuthResult) under its minified name: the user
// signed in.
package v6;

public class d_2 {
    public final q_2 user;

    public d_2(q_2 user) {
        this.user = user;
    }
}
