// Stand-in for the messaging library's within-app service connection (WithinAppServiceConnection):
// BindRequest is a bind request, and finish() ends it.
package com.google.firebase.messaging;

public final class WithinAppServiceConnection {
    public interface BindRequest {
        void finish();
    }

    private WithinAppServiceConnection() {
    }
}
