/*
 * Four shared instances of one class act as a failure listener, a JSON object parser and a value
 * transformer. onFailure hands each exception to ModelManager.logFailure. parse reads one JSON
 * object into a BinaryImageInfo. Only apply reads the variant fixed at construction: variant 1
 * reads a long from a database cursor, and any other variant encodes a CrashReport as UTF-8 JSON
 * bytes. The instances keep no other state, so one can serve many callers.
 */
package app.model.io;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.gardelor.kidslearning.MLKItUtilities.ModelManager;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.OnFailureListener;

import crash.BinaryImageInfo;
import crash.CrashReport;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import reports.ReportJsonParser;

import serialization.ReportEncoder;

import store.EventDatabase;

public final class FileEntryCodec implements OnFailureListener,
        EventDatabase.ResultCallback, ReportJsonParser.JsonObjectParser, Transformer {
    public static final FileEntryCodec REPORT_BYTES = new FileEntryCodec(0);
    public static final FileEntryCodec LONG_READER = new FileEntryCodec(1);
    public static final FileEntryCodec IMAGE_PARSER = new FileEntryCodec(2);
    public static final FileEntryCodec FAILURE_LISTENER = new FileEntryCodec(3);
    /**
     * Only apply reads this value; 1 picks the cursor read and any other value picks report
     * encoding.
     */
    public final int variant;

    @Override
    public final void onFailure(Exception exception) {
        ModelManager.logFailure(exception);
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        ReportEncoder encoder = ReportJsonParser.REPORT_ENCODER;
        BinaryImageInfo.Builder builder = new BinaryImageInfo.Builder();
        jsonReader.beginObject();
        // Keys may come in any order and each is handled as it appears, so the loop runs until the
        // object's closing brace.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "baseAddress":
                    builder.baseAddress = jsonReader.nextLong();
                    break;
                case "name":
                    String name = jsonReader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    builder.name = name;
                    break;
                case "size":
                    builder.size = jsonReader.nextLong();
                    break;
                case "uuid":
                    // The uuid arrives as Base64 text with no line breaks; the decoded bytes are
                    // turned back into a String using CrashReport.CHARSET.
                    builder.uuid = new String(Base64.decode(jsonReader.nextString(), Base64.NO_WRAP), CrashReport.CHARSET);
                    break;
                default:
                    // skipValue consumes a whole value, nested objects and arrays included, so the
                    // next nextName call lands on a key.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public final Object apply(Object value) {
        switch (variant) {
            case 1:
                Cursor cursor = (Cursor) value;
                Encoding type = EventDatabase.DEFAULT_TYPE;
                // Only the next row's first column is read, and the cursor is not closed here. For
                // example, a next row holding 42 yields 42L, and a cursor with no rows left yields
                // 0L.
                return !cursor.moveToNext() ? 0L : cursor.getLong(0);
            default:
                CrashReport report = (CrashReport) value;
                // Variants 0, 2 and 3 all end up here, so the value must be a CrashReport or the
                // cast throws ClassCastException.
                return ReportJsonParser.REPORT_ENCODER.encode(report).getBytes(Charset.forName("UTF-8"));
        }
    }

    public FileEntryCodec(int variant) {
        this.variant = variant;
    }
}
