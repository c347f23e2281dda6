/*
 * One callback class serving several asynchronous interfaces. Each instance wraps one target
 * object, and every interface method casts that target to the type it needs, so an instance only
 * works in the role its target fits. handle connects an analytics connector to the target's event
 * dispatcher. then(Task) turns a registration response bundle into a token or an IOException.
 * apply records cursor rows as dropped events, and load picks one of two store operations by
 * callbackKind. The remaining methods forward to static methods on the tracing fragments and
 * StrokeManager.
 */
package com.gardelor.kidslearning.Fragments.Alphabets;

import analytics.AnalyticsProxy;
import analytics.ConnectorListener;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import bridge.AnalyticsBridge;

import com.gardelor.kidslearning.Fragments.Numbers.NumbersSubmoduleTracingFragment;
import com.gardelor.kidslearning.MLKItUtilities.StrokeManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import connection.AnalyticsConnection;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import dispatch.EventDispatcher;

import store.EventDatabase;
import events.StoreMaintenance;
import events.StoreQuery;

import handlers.EventHandler;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.google.android.datatransport.Encoding;

import loading.DataLoader;

import logging.Logger;

import messaging.RegistrationRpc;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import sink.EventSink;

// Shared callback; callbackKind selects the target type where more than one applies.
public final class MultiTaskCallback implements OnFailureListener, OnSuccessListener, SuccessContinuation, DataLoader.Action,
        EventDatabase.CursorFunction, Deferred.DeferredHandler, Continuation {
    /**
     * Read only by load: the value 3 selects StoreMaintenance, and any other value selects
     * StoreQuery.
     */
    public final int callbackKind;
    /**
     * Cast to a different type in each method; a target of the wrong type fails with
     * ClassCastException only when that method is called.
     */
    public final Object wrappedTarget;

    @Override
    public final void handle(Provider available) {
        // Runs once the deferred connector is provided, and sets up forwarding of analytics events
        // to the owner's handlers.
        AnalyticsProxy analyticsOwner = (AnalyticsProxy) this.wrappedTarget;
        Objects.requireNonNull(analyticsOwner);
        Logger logger = Logger.DEFAULT;
        logger.info("AnalyticsConnector now available.");
        AnalyticsConnection connector = (AnalyticsConnection) available.get();
        AnalyticsBridge analyticsBridge = new AnalyticsBridge(connector);
        ConnectorListener listener = new ConnectorListener();
        AnalyticsConnection.Handle registration = connector.registerListener("clx", listener);
        // A null handle means registration under the first origin failed, so the second origin is
        // tried; a warning is logged if that fallback succeeds.
        if (registration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            registration = connector.registerListener("crash", listener);
            if (registration != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        if (registration != null) {
            logger.info("Registered Firebase Analytics listener.");
            EventDispatcher dispatcher = new EventDispatcher(Log.DEBUG);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            EventSink eventSink = new EventSink(analyticsBridge);
            // Copies the handlers queued before the connector existed into the new dispatcher. It
            // then sets dispatcher and sink on both listener and owner, all under one lock on the
            // owner, so other code locking the owner sees all of these changes or none.
            synchronized (analyticsOwner) {
                for (EventHandler listenerItem : analyticsOwner.pendingHandlers)
                    dispatcher.add(listenerItem);
                listener.dispatcher = dispatcher;
                listener.eventSink = eventSink;
                analyticsOwner.dispatcher = dispatcher;
                analyticsOwner.eventSink = eventSink;
            }
        } else {
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }


    @Override
    public final Object then(Task task) {
        try {

            Objects.requireNonNull((RegistrationRpc) this.wrappedTarget);
            // getResult(IOException.class) rethrows an IOException that failed the task as it is,
            // and wraps any other failure in RuntimeExecutionException.
            Bundle result = (Bundle) task.getResult(IOException.class);
            if (result == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            // The token is registration_id first, then unregistered; the error field is read only
            // when both are absent. Error RST gives INSTANCE_ID_RESET, any other error X gives an
            // IOException with message X, and no error at all logs the bundle and gives
            // SERVICE_NOT_AVAILABLE.
            String token = result.getString("registration_id");
            if (token == null && (token = result.getString("unregistered")) == null) {
                String error = result.getString("error");
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            return token;
        } catch (Throwable failure) {
            // Rethrows the original exception unwrapped, so a task continued through this method
            // fails with that same exception.
            throw sneakyThrow(failure);
        }
    }

    public MultiTaskCallback(Object target, int kind) {
        this.callbackKind = kind;
        this.wrappedTarget = target;
    }

    @Override
    public final Object apply(Object cursorObject) {
        // Each cursor row is one dropped group, with column 0 the count and column 1 the log
        // source; every row is recorded with the max-retries reason, and the result is null.
        EventDatabase database = (EventDatabase) this.wrappedTarget;
        Cursor cursor = (Cursor) cursorObject;
        Encoding sharedKey = EventDatabase.SHARED_KEY;
        Objects.requireNonNull(database);
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String logSource = cursor.getString(1);
            database.markDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, logSource);
        }
        return null;
    }

    @Override
    public final Object load() {
        switch (this.callbackKind) {
            case 3:
                return ((StoreMaintenance) this.wrappedTarget).perform();
            default:
                return ((StoreQuery) this.wrappedTarget).fetch();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // Failure and success go to different fragment types, so the target's type decides which
        // of these two listeners the instance may be registered as.
        AlphabetsSubmoduleTraceFragment.onInitStrokeManagerFailure((AlphabetsSubmoduleTraceFragment) this.wrappedTarget, e);
    }

    @Override
    public final void onSuccess(Object result) {
        NumbersSubmoduleTracingFragment.forwardDialogSuccess((NumbersSubmoduleTracingFragment) this.wrappedTarget, result);
    }

    @Override
    public final Task then(Object result) {
        return StrokeManager.continueWithText((StrokeManager) this.wrappedTarget, (String) result);
    }

    /**
     * T is inferred as RuntimeException at the call site, and the cast is unchecked after erasure,
     * so any Throwable, checked or not, propagates as it is without being declared. The return
     * type only lets callers write throw; the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
