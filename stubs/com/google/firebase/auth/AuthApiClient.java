// Stand-in for Firebase Auth's API client, the part that calls the auth server. There is no server
// here: the accounts are kept in memory for the process, by email, and each call answers at once.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AuthApiClient {
    /**
     * Told the user that a call signed in or changed.
     */
    public interface Callback {
        void userChanged(FirebaseUser user);
    }

    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();

    /**
     * Creates an account with email and password; it fails when the email is taken.
     */
    public Task<AuthResult> zzd(FirebaseApp app, String email, String password, String tenantId, Callback callback) {
        FirebaseUser user;
        synchronized (users) {
            if (users.containsKey(email)) {
                return Tasks.forException(new FirebaseException("The email address is already in use by another account."));
            }
            user = new FirebaseUser(app, UUID.randomUUID().toString(), email, UUID.randomUUID().toString());
            users.put(email, user);
            passwords.put(email, password);
        }
        callback.userChanged(user);
        return Tasks.forResult(new AuthResult(user));
    }

    /**
     * Applies a profile change (the display name) to the user's account.
     */
    public Task<Void> zzK(FirebaseApp app, FirebaseUser user, UserProfileChangeRequest request, Callback callback) {
        synchronized (users) {
            if (users.get(user.getEmail()) != user) {
                return Tasks.forException(new FirebaseException("There is no user record corresponding to this identifier."));
            }
            if (request.removeName) {
                user.displayName = null;
            } else if (request.displayName != null) {
                user.displayName = request.displayName;
            }
        }
        callback.userChanged(user);
        return Tasks.forResult(null);
    }

    public Task<AuthResult> signIn(String email, String password, Callback callback) {
        FirebaseUser user;
        synchronized (users) {
            user = users.get(email);
            if (user == null || !passwords.get(email).equals(password)) {
                return Tasks.forException(new FirebaseException("The email or the password is wrong."));
            }
        }
        callback.userChanged(user);
        return Tasks.forResult(new AuthResult(user));
    }
}
