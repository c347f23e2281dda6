/*
 * Holds two untyped objects, target and request, and gives them a meaning per callback:
 * queryProduct treats them as an Uploader and a TransportContext, onPurchaseSuccess as a
 * MainActivity and a ProcessingPaymentDialog, and apply as an EventDatabase and a
 * TransportContext. Each callback casts on entry, so the worker must be built with the pair that
 * matches the interface it is handed to, or a ClassCastException follows. apply loads a batch of
 * persisted events for the filter's priority, fills the remaining room from other priorities, then
 * reads their metadata and rebuilds each event with it.
 */
package com.gardelor.kidslearning;

import android.database.sqlite.SQLiteDatabase;

import com.gardelor.kidslearning.Dialogs.ProcessingPaymentDialog;
import com.gardelor.kidslearning.Fragments.DelegatingHandler;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import com.google.android.datatransport.Priority;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

import com.google.android.datatransport.runtime.scheduling.persistence.AutoValue_PersistedEvent;
import store.EventDatabase;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

import loading.DataLoader;

public final class PurchaseWorker
implements EventDatabase.ResultCallback,
DataLoader.LoadListener,
CallBack.ProductPurchaseListener {
    /**
     * Both fields are set once in the constructor, and their runtime types decide which callback
     * can be used.
     */
    public final Object request;
    public final Object target;

    public PurchaseWorker(Object target, Object request) {
        this.target = target;
        this.request = request;
    }

    @Override
    public final Object queryProduct() {
        Uploader productRepository = (Uploader)this.target;
        TransportContext eventFilter = (TransportContext)this.request;
        // Delegates to the uploader's store, querying with the given transport context.
        return productRepository.store.query(eventFilter);
    }

    @Override
    public final void onPurchaseSuccess() {
        MainActivity.onPaymentDialogDone((MainActivity)this.target, (ProcessingPaymentDialog)this.request);
    }

    @Override
    public final Object apply(Object object) {
        EventDatabase eventDatabase = (EventDatabase)this.target;
        TransportContext eventFilter = (TransportContext)this.request;
        SQLiteDatabase database = (SQLiteDatabase)object;
        // The first load is for the filter's own priority and may already fill the whole batch.
        List<PersistedEvent> events = eventDatabase.loadEvents(database, eventFilter, eventDatabase.config.getLoadBatchSize());
        // Top up the batch with events of the other types while there is room left
        for (Priority eventType : Priority.values()) {
            if (eventType == eventFilter.getPriority()) continue;
            // Example: with a batch size of 100 and 70 events loaded, 30 are left for the next
            // priority; once 100 are loaded, the loop stops.
            int remaining = eventDatabase.config.getLoadBatchSize() - events.size();
            if (remaining <= 0) break;
            events.addAll(eventDatabase.loadEvents(database, eventFilter.withPriority(eventType), remaining));
        }
        HashMap<Long, Set<EventDatabase.MetadataEntry>> metadataById = new HashMap<>();
        StringBuilder selection = new StringBuilder();
        selection.append("event_id IN (");
        // Builds a comma-separated id list, skipping the comma after the last id, so ids 4, 7 and
        // 9 give event_id IN (4,7,9).
        for (int i = 0; i < events.size(); ++i) {
            selection.append(events.get(i).getId());
            if (i >= events.size() - 1) continue;
            selection.append(',');
        }
        selection.append(')');
        // The handler fills metadataById from each cursor row, keyed by event id.
        EventDatabase.readCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null), new DelegatingHandler(metadataById));
        // Attach the stored metadata to each loaded event
        ListIterator<PersistedEvent> iterator = events.listIterator();
        while (iterator.hasNext()) {
            PersistedEvent record = iterator.next();
            // Events with no stored metadata are left exactly as loaded.
            if (!metadataById.containsKey(record.getId())) continue;
            EventInternal.Builder builder = record.getEvent().toBuilder();
            for (EventDatabase.MetadataEntry entry : metadataById.get(record.getId())) {
                builder.addMetadata(entry.name, entry.value);
            }
            // The event is rebuilt rather than changed in place, and set() replaces the element at
            // the iterator's position, so list order is kept.
            iterator.set(new AutoValue_PersistedEvent(record.getId(), record.getTransportContext(), builder.build()));
        }
        return events;
    }
}
