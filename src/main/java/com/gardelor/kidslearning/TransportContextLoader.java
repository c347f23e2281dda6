/*
 * Groups stateless callbacks, one per interface, into a class with no fields. apply queries a
 * SQLite database for transport contexts that still have events and reads the cursor rows with
 * ModelFileTasks.ROW_READER. then takes a set of models and continues with ModelManager, while
 * parse and onComplete delegate to a JSON parser and to Defaults.
 */
package com.gardelor.kidslearning;

import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;

import app.model.io.ModelFileTasks;

import com.gardelor.kidslearning.MLKItUtilities.ModelManager;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import com.google.android.play.core.tasks.OnCompleteListener;

import reports.ReportJsonParser;

import store.EventDatabase;

public final class TransportContextLoader
  implements OnCompleteListener, SuccessContinuation, EventDatabase.ResultCallback, ReportJsonParser.JsonObjectParser
{
  /**
   * The three constants behave identically, because the class holds no state.
   */
  public static final TransportContextLoader CONTEXT_LOADER = new TransportContextLoader();
  public static final TransportContextLoader CONTEXT_LOADER_2 = new TransportContextLoader();
  public static final TransportContextLoader CONTEXT_LOADER_3 = new TransportContextLoader();

  @Override
  public final void onComplete(com.google.android.play.core.tasks.Task task)
  {
    Defaults.onReviewFlowFinished(task);
  }

  @Override
  public final Object apply(Object value)
  {
    SQLiteDatabase database = (SQLiteDatabase) value;
    // The join keeps only contexts that at least one event row references, and distinct collapses
    // a context with many events into one row. For example, contexts 1 and 2, with three events
    // all on context 1, give a single row for context 1. No arguments are bound, so the argument
    // array is empty.
    return (List) EventDatabase.readCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0])
            , ModelFileTasks.ROW_READER);
  }

  @Override
  public final Object parse(JsonReader reader) throws IOException
  {
    return ReportJsonParser.parseCustomAttributes(reader);
  }

  @Override
  public final Task then(Object models)
  {
    // The argument must be a Set; any other type fails with ClassCastException before ModelManager
    // is called.
    return ModelManager.continueWithModels((Set) models);
  }
}
