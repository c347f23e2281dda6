// Stand-in for the transport runtime's SQLite event store. Transport contexts, events, their
// metadata and dropped-event counts are kept in SQLite; the app's merged callbacks are the steps
// it runs (PurchaseWorker loads a batch, TaskCallbackDispatcher resets the metrics,
// TransportContextLoader lists the active contexts).
package store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;

import com.gardelor.kidslearning.Fragments.Alphabets.TaskCallbackDispatcher;
import com.gardelor.kidslearning.PurchaseWorker;
import com.gardelor.kidslearning.TransportContextLoader;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.AutoValue_PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import events.StoreMaintenance;
import events.StoreQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public final class EventDatabase extends SQLiteOpenHelper implements StoreMaintenance, StoreQuery {
    public static final Encoding ENCODING = Encoding.of("proto");
    public static final Encoding DEFAULT_TYPE = ENCODING;
    public static final Encoding EVENT_FORMAT = ENCODING;
    public static final Encoding SHARED_KEY = ENCODING;

    /**
     * A step run on a cursor or on the database.
     */
    public interface ResultCallback {
        Object apply(Object value);
    }

    public interface CursorFunction extends ResultCallback {
    }

    public interface Clock {
        long getTime();
    }

    public static final class Config {
        public final int loadBatchSize;
        public final long eventCleanUpAgeMs;

        public Config(int loadBatchSize, long eventCleanUpAgeMs) {
            this.loadBatchSize = loadBatchSize;
            this.eventCleanUpAgeMs = eventCleanUpAgeMs;
        }

        public int getLoadBatchSize() {
            return loadBatchSize;
        }
    }

    public static final class MetadataEntry {
        public final String name;
        public final String value;

        public MetadataEntry(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public final Clock clock;
    public final Config config;

    public EventDatabase(Context context, Clock clock, Config config) {
        super(context, "transport_events.db", null, 1);
        this.clock = clock;
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB, num_attempts INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        ContentValues state = new ContentValues();
        state.put("last_metrics_upload_ms", clock.getTime());
        db.insert("global_log_event_state", null, state);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs the function on the cursor and closes the cursor afterwards.
     */
    public static Object readCursor(Cursor cursor, ResultCallback function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    private Object inTransaction(ResultCallback function) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * At most limit events of the context, oldest first; none when the context was never stored.
     */
    public List<PersistedEvent> loadEvents(SQLiteDatabase db, TransportContext filter, int limit) {
        List<PersistedEvent> events = new ArrayList<>();
        byte[] extras = filter.getExtras();
        String priority = String.valueOf(PriorityMapping.toValue(filter.getPriority()));
        Cursor contexts = extras == null
                ? db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? AND priority = ? AND extras IS NULL",
                        new String[]{filter.getBackendName(), priority}, null, null, null)
                : db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? AND priority = ? AND extras = ?",
                        new String[]{filter.getBackendName(), priority, Base64.encodeToString(extras, Base64.NO_WRAP)}, null, null, null);
        Long contextId = (Long) readCursor(contexts, value -> ((Cursor) value).moveToNext() ? ((Cursor) value).getLong(0) : null);
        if (contextId == null) {
            return events;
        }
        readCursor(db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "payload"}, "context_id = ?",
                new String[]{contextId.toString()}, null, null, "_id", String.valueOf(limit)), value -> {
            Cursor cursor = (Cursor) value;
            while (cursor.moveToNext()) {
                EventInternal.Builder builder = new EventInternal.Builder();
                builder.transportName = cursor.getString(1);
                builder.eventMillis = cursor.getLong(2);
                builder.payload = cursor.getBlob(3);
                events.add(new AutoValue_PersistedEvent(cursor.getLong(0), filter, builder.build()));
            }
            return null;
        });
        return events;
    }

    /**
     * Adds count to the events of logSource dropped for reason.
     */
    public void markDropped(long count, LogEventDropped.Reason reason, String logSource) {
        inTransaction(value -> {
            SQLiteDatabase db = (SQLiteDatabase) value;
            SQLiteStatement update = db.compileStatement(
                    "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?");
            update.bindLong(1, count);
            update.bindString(2, logSource);
            update.bindLong(3, reason.number);
            if (update.executeUpdateDelete() == 0) {
                ContentValues row = new ContentValues();
                row.put("log_source", logSource);
                row.put("reason", reason.number);
                row.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, row);
            }
            return null;
        });
    }

    /**
     * Loads the next batch of the context's events with their metadata.
     */
    public Object query(TransportContext filter) {
        return inTransaction(new PurchaseWorker(this, filter));
    }

    /**
     * Clears the dropped-event counts and stamps the metrics upload time.
     */
    public void reset() {
        inTransaction(new TaskCallbackDispatcher(this, 0));
    }

    /**
     * The transport contexts that at least one stored event refers to.
     */
    public List<TransportContext> loadActiveContexts() {
        return (List<TransportContext>) inTransaction(TransportContextLoader.CONTEXT_LOADER);
    }

    /**
     * Deletes the events older than the configured age, with their metadata, and returns how many
     * events went.
     */
    @Override
    public Object perform() {
        return inTransaction(value -> {
            SQLiteDatabase db = (SQLiteDatabase) value;
            // The library's event store first adds the expired events to each transport's dropped
            // count with the reason "message too old" and only then deletes them; this stub
            // deletes them without counting them as dropped.
            int deleted = db.delete("events", "timestamp_ms < ?",
                    new String[]{String.valueOf(clock.getTime() - config.eventCleanUpAgeMs)});
            db.delete("event_metadata", "event_id NOT IN (SELECT _id FROM events)", null);
            return deleted;
        });
    }

    /**
     * The number of dropped events per log source.
     */
    @Override
    public Object fetch() {
        return inTransaction(value -> readCursor(((SQLiteDatabase) value).rawQuery(
                "SELECT log_source, events_dropped_count FROM log_event_dropped", new String[0]), result -> {
            Cursor cursor = (Cursor) result;
            Map<String, Long> dropped = new HashMap<>();
            while (cursor.moveToNext()) {
                dropped.merge(cursor.getString(0), cursor.getLong(1), Long::sum);
            }
            return dropped;
        }));
    }
}
