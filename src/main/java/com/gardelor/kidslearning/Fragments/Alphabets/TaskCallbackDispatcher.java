/*
 * Adapts one stored target to seven callback interfaces, casting it to the type each callback
 * expects. Only onSuccess reads kind: 0 forwards the result to
 * AlphabetsSubmoduleTraceFragment.onDialogStrokeManagerSuccess, and any other value runs a
 * messaging sync check against a FirebaseMessaging target. The other callbacks each assume a fixed
 * target type: onComplete an Intent, onFailure the numbers tracing fragment, the two then methods
 * a fetch response and a CountDownLatch, and apply an event database. A mismatched target fails
 * with ClassCastException.
 */
package com.gardelor.kidslearning.Fragments.Alphabets;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import callbacks.CallbackRegistry;

import com.gardelor.kidslearning.Fragments.Numbers.NumbersSubmoduleTracingFragment;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import crashlytics.TaskUtils;

import store.EventDatabase;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import messagingsync.IntentCompletionHandler;
import messagingsync.SyncScheduler;

import com.google.android.datatransport.Encoding;

/** Forwards task and database callbacks to the object it was created with; {@code kind} selects the onSuccess target. */
public final class TaskCallbackDispatcher
    implements
        OnCompleteListener,
        OnSuccessListener,
        OnFailureListener,
        Continuation,
        CallbackRegistry.Callback,
        EventDatabase.ResultCallback,
        SuccessContinuation {
  public final int kind;
  public final Object target;

  @Override
  public final void onSuccess(Object result) {
    switch (this.kind) {
      case 0:
        AlphabetsSubmoduleTraceFragment.onDialogStrokeManagerSuccess((AlphabetsSubmoduleTraceFragment) this.target, result);
        return;
      default:
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        SyncScheduler syncScheduler = (SyncScheduler) result;
        // Schedules a sync with zero delay only when auto-init is enabled and the pending store
        // has an entry. The running flag is read under the scheduler's lock, and no second sync is
        // scheduled while one is already running.
        if (firebaseMessaging.autoInit.isEnabled() && syncScheduler.pendingStore.peek() != null) {
          boolean syncRunning;
          synchronized (syncScheduler) {
            syncRunning = syncScheduler.syncRunning;
          }
          if (!syncRunning) {
            syncScheduler.scheduleSync(0L);
          }
        }
        return;
    }
  }

  public TaskCallbackDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onComplete(Task task) {
    IntentCompletionHandler.complete((Intent) this.target);
  }

  @Override
  public final void onFailure(Exception e) {
    NumbersSubmoduleTracingFragment.forwardDialogFailure((NumbersSubmoduleTracingFragment) this.target, e);
  }

  @Override
  public final Task then(Object result) {
    ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) this.target;
    ConfigContainer fetchedConfig = (ConfigContainer) result;
    int[] table = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
    return Tasks.forResult(response);
  }

  @Override
  public final Object then(Task task) {
    CountDownLatch latch = (CountDownLatch) this.target;
    ExecutorService executor = TaskUtils.executor;
    // Releases one count of the latch, so a thread waiting on it can go on once this task
    // finishes. It returns null because there is no result to pass on.
    latch.countDown();
    return null;
  }

  @Override
  public final Object apply(Object obj) {
    EventDatabase eventDatabase = (EventDatabase) this.target;
    SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) obj;
    Encoding eventFormat = EventDatabase.EVENT_FORMAT;
    Objects.requireNonNull(eventDatabase);
    // Deletes every dropped-event row, then stamps the last metrics upload time with the database
    // clock's current reading. Both statements run on the SQLiteDatabase that is passed in, and
    // the time is joined into the SQL as a number.
    sqLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
    sqLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventDatabase.clock.getTime()).execute();
    return null;
  }
}
