/*
 * A stateless class supplies a continuation that hands a Void result to
 * ModelManager.continueAfterSuccess, a JSON parser, and a cursor callback that reports whether a
 * query returned any rows.
 */
package app.model.io;

import android.database.Cursor;
import android.util.JsonReader;

import com.gardelor.kidslearning.MLKItUtilities.ModelManager;
import com.google.android.datatransport.Encoding;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

import reports.ReportJsonParser;

import store.EventDatabase;

public final class ModelStatusCodec implements SuccessContinuation,
        EventDatabase.ResultCallback, ReportJsonParser.JsonObjectParser {
    public static final ModelStatusCodec CONTINUATION = new ModelStatusCodec();
    public static final ModelStatusCodec HAS_ROWS = new ModelStatusCodec();
    public static final ModelStatusCodec PARSER = new ModelStatusCodec();

    @Override
    public final Task then(Object result) {
        return ModelManager.continueAfterSuccess((Void) result);
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        // The whole value, whatever its JSON type, is delegated to ReportJsonParser.parseValue.
        return ReportJsonParser.parseValue(jsonReader);
    }

    @Override
    public final Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        Encoding type = EventDatabase.DEFAULT_TYPE;
        // Only the row count is checked and no row is read, so 0 rows gives false and 3 rows gives
        // true whatever the cursor position.
        return cursor.getCount() > 0;
    }

    public ModelStatusCodec() {
    }
}
