package com.gardelor.kidslearning;

import android.app.Activity;

import com.google.firebase.messaging.RequestDeduplicator;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import m6.a_2;
import m6.d_2;

/**
 * then removes key from the pending map and returns the task unchanged, so later steps in the
 * chain see the original result.
 */
public final class PendingTaskRemover
  implements a_2, Continuation
{
  public final Object cache;
  public final Object key;

  public PendingTaskRemover(Object cache, Object key)
  {
    this.cache = cache;
    this.key = key;
  }

  @Override
  public final void a(d_2 task)
  {
    Defaults.handleReviewTask((j6.a_2) cache, (Activity) key, task);
  }

  @Override
  public final Object then(Task task)
  {
    RequestDeduplicator pendingTasks = (RequestDeduplicator) cache;
    String keyString = (String) key;
    // Locks on the same object the map belongs to, so the removal is serialised with other code
    // that locks it.
    synchronized (pendingTasks)
    {
      pendingTasks.getTokenRequests.remove(keyString);
      return task;
    }
  }
}
