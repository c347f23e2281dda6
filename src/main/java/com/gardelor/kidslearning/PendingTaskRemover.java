/*
 * Holds two objects captured at construction and reads them differently for each callback. As a
 * Play Core completion listener, cache and key must be a ReviewManager and an Activity, which are
 * passed to Defaults with the finished review task. As a Tasks continuation, they must be a
 * RequestDeduplicator and a String: the key is removed from the deduplicator's pending token
 * requests and the task is returned unchanged. Building it with the wrong pair for the callback
 * that runs fails with ClassCastException.
 */
package com.gardelor.kidslearning;

import android.app.Activity;

import com.google.firebase.messaging.RequestDeduplicator;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;

public final class PendingTaskRemover
  implements OnCompleteListener, Continuation
{
  public final Object cache;
  public final Object key;

  public PendingTaskRemover(Object cache, Object key)
  {
    this.cache = cache;
    this.key = key;
  }

  @Override
  public final void onComplete(com.google.android.play.core.tasks.Task task)
  {
    Defaults.handleReviewTask((ReviewManager) cache, (Activity) key, task);
  }

  @Override
  public final Object then(Task task)
  {
    RequestDeduplicator pendingTasks = (RequestDeduplicator) cache;
    String keyString = (String) key;
    // Locks the deduplicator instance itself, so the removal is serialized with any other code
    // that synchronizes on the same object.
    synchronized (pendingTasks)
    {
      pendingTasks.getTokenRequests.remove(keyString);
      // Returns the task itself, not its result, so the continuation yields the original task.
      return task;
    }
  }
}
