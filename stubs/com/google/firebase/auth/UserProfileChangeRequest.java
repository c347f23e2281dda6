// Stand-in for Firebase Auth's profile change request (UserProfileChangeRequest): a new display
// name and photo, or their removal.
package com.google.firebase.auth;

public class UserProfileChangeRequest {
    public final String displayName;
    public final String photoUri;
    public final boolean removeName;
    public final boolean removePhoto;

    public UserProfileChangeRequest(String displayName, String photoUri, boolean removeName, boolean removePhoto) {
        this.displayName = displayName;
        this.photoUri = photoUri;
        this.removeName = removeName;
        this.removePhoto = removePhoto;
    }
}
