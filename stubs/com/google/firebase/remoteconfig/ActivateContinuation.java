// Stand-in for Remote Config's activate step: once both reads are complete, the fetched config
// becomes the active one if it is newer, and the fetched slot is cleared. The task answers whether anything was activated.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.List;

public final class ActivateContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final FirebaseRemoteConfig owner;
    private final Task<ConfigContainer> fetched;
    private final Task<ConfigContainer> activated;

    public ActivateContinuation(FirebaseRemoteConfig owner, Task<ConfigContainer> fetched, Task<ConfigContainer> activated) {
        this.owner = owner;
        this.fetched = fetched;
        this.activated = activated;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> both) {
        if (!fetched.isSuccessful() || fetched.getResult() == null) {
            return Tasks.forResult(false);
        }
        ConfigContainer newer = fetched.getResult();
        if (activated.isSuccessful() && activated.getResult() != null && newer.fetchTime <= activated.getResult().fetchTime) {
            return Tasks.forResult(false);
        }
        owner.activatedConfigsCache.put(newer);
        owner.fetchedConfigsCache.put(null);
        return Tasks.forResult(true);
    }
}
