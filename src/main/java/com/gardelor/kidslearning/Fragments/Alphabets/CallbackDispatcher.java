/*
 * Routes callbacks from four interfaces to one stored target, casting it to the type each callback
 * needs. Only onSuccess reads kind: 0 passes the result to
 * AlphabetsSubmoduleTraceFragment.onInitStrokeManagerSuccess, and any other value passes it as a
 * String to StrokeManager.onTaskResult. The other callbacks ignore kind, so the caller must pair
 * each target type with the callback it is registered for, or the cast throws ClassCastException.
 */
package com.gardelor.kidslearning.Fragments.Alphabets;

import android.os.Bundle;
import android.util.Log;

import analytics.BundleEventReceiver;

import analyticsbridge.EventForwarder;

import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.Fragments.Numbers.NumbersSubmoduleLearnFragment;
import com.gardelor.kidslearning.MLKItUtilities.StrokeManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import crashlytics.QueuedReport;
import crashlytics.ReportingCoordinator;

import java.io.File;
import java.util.Objects;

import logging.Logger;

/** Forwards callbacks to the object it was created with; {@code kind} selects the onSuccess target. */
public final class CallbackDispatcher
    implements
        CallBack.ListItemClick,
        OnSuccessListener,
        BundleEventReceiver,
        Continuation {
  /**
   * Selects the onSuccess branch: 0 for the trace fragment, any other value for the StrokeManager.
   */
  public final int kind;
  public final Object target;

  @Override
  public final void onSuccess(Object result) {
    switch (this.kind) {
      case 0:
        AlphabetsSubmoduleTraceFragment.onInitStrokeManagerSuccess((AlphabetsSubmoduleTraceFragment) this.target, result);
        return;
      default:
        StrokeManager.onTaskResult((StrokeManager) this.target, (String) result);
        return;
    }
  }

  public CallbackDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onAdapterEventFired(int eventType, int position) {
    NumbersSubmoduleLearnFragment.handleAdapterEvent((NumbersSubmoduleLearnFragment) this.target, eventType, position);
  }

  @Override
  public final void onEvent(Bundle bundle) {
    ((EventForwarder) this.target).receiver.onEvent(bundle);
  }

  /**
   * Handles a report-enqueue task. A failure is logged and yields false. On success it logs the
   * report id, deletes the report file and returns true whether or not the delete worked, so a
   * leftover file only produces a warning.
   */
  @Override
  public final Object then(Task task) {
    ReportingCoordinator coordinator = (ReportingCoordinator) this.target;
    // Throws NullPointerException for a null target before the task is inspected.
    Objects.requireNonNull(coordinator);
    if (!task.isSuccessful()) {
      Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
      return false;
    }
    QueuedReport result = (QueuedReport) task.getResult();
    Logger logger = Logger.DEFAULT;
    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.getReportId());
    File file = result.getReportFile();
    if (file.delete()) {
      logger.debug("Deleted report file: " + file.getPath());
      return true;
    }
    logger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
    return true;
  }
}
