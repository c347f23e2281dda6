/*
 * Holds one target object and forwards each of its three callback interfaces to the target, cast
 * to the type that callback expects. A StrokeManager target receives a loaded Set, a HomeFragment
 * target receives the sign-up dialog result, and an AnalyticsProxy target receives handler
 * registrations. Each instance must be built with the target type that matches the callback it is
 * used as, or the cast fails.
 */
package com.gardelor.kidslearning.Fragments;

import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.MLKItUtilities.StrokeManager;
import com.google.android.gms.tasks.OnSuccessListener;

import handlers.EventHandler;
import handlers.EventSource;
import handlers.PendingEventSource;

import java.util.Set;

import analytics.AnalyticsProxy;

public final class CallbackDelegate implements CallBack.SignUpResult, OnSuccessListener, EventSource {
    public final Object target;

    public CallbackDelegate(Object target) {
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast to a Set before it is handed to the StrokeManager.
        StrokeManager.onSetLoaded((StrokeManager) this.target, (Set) result);
    }

    @Override
    public final void onDialogResult(int result) {
        HomeFragment.onSignUpResult((HomeFragment) this.target, result);
    }

    @Override
    public final void register(EventHandler handler) {
        AnalyticsProxy proxy = (AnalyticsProxy) this.target;
        // Locks the proxy so the pending check, the list add and the registration happen as one
        // step.
        synchronized (proxy) {
            // Handlers are kept while only the pending source is in place
            if (proxy.source instanceof PendingEventSource) {
                proxy.pendingHandlers.add(handler);
            }
            // The handler is registered with the current source whether or not it was also kept.
            proxy.source.register(handler);
        }
    }
}
