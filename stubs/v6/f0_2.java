// Stand-in for Firebase Auth's profile change request (UserProfileChangeRequest) under its
// minified name: a new display name and photo, or their removal.
package v6;

public class f0_2 {
    public final String displayName;
    public final String photoUri;
    public final boolean removeName;
    public final boolean removePhoto;

    public f0_2(String displayName, String photoUri, boolean removeName, boolean removePhoto) {
        this.displayName = displayName;
        this.photoUri = photoUri;
        this.removeName = removeName;
        this.removePhoto = removePhoto;
    }
}
