// Stand-in for Play Core's review error (ReviewException) under its minified name: error -1, the
// Play Store is missing.
package e6;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class a_2 extends ApiException {
    public a_2() {
        super(new Status(-1, "Review Error(-1): The Play Store app is either not installed or not the official version."));
    }
}
