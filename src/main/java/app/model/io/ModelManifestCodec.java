/*
 * Three interchangeable instances of a stateless class serve as a task continuation, a database
 * callback and a JSON parser. then hands a Void task result to ModelManager.finishAfterSuccess and
 * returns the task it produces. parse reads one JSON object into a ThreadInfo, reading its frames
 * array element by element through ReportJsonParser.parseFrame. apply never returns a value: it
 * wraps the given Throwable in a SynchronizationException that reports a timeout while opening the
 * database.
 */
package app.model.io;

import android.util.JsonReader;

import callbacks.CallbackMarker;

import com.gardelor.kidslearning.MLKItUtilities.ModelManager;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import crash.ImmutableList;
import crash.ThreadInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import reports.ReportJsonParser;

import serialization.ReportEncoder;

import store.EventDatabase;

public final class ModelManifestCodec implements SuccessContinuation,
        EventDatabase.ResultCallback, ReportJsonParser.JsonObjectParser, CallbackMarker {
    /**
     * With no fields in the class, each constant behaves the same whichever interface it is used
     * through.
     */
    public static final ModelManifestCodec CONTINUATION = new ModelManifestCodec();
    public static final ModelManifestCodec TIMEOUT_HANDLER = new ModelManifestCodec();
    public static final ModelManifestCodec THREAD_PARSER = new ModelManifestCodec();

    @Override
    public final Task then(Object result) {
        // The previous task's result is cast to Void, so this continuation fits only tasks whose
        // result is Void, which is null on success.
        return ModelManager.finishAfterSuccess((Void) result);
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        ReportEncoder encoder = ReportJsonParser.REPORT_ENCODER;
        ThreadInfo.Builder builder = new ThreadInfo.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "importance":
                    // nextInt fails if the value is not an int, for example a fractional number.
                    builder.importance = jsonReader.nextInt();
                    break;
                case "name":
                    String name = jsonReader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    builder.name = name;
                    break;
                case "frames":
                    // Frames keep their array order. An empty array gives an empty ImmutableList.
                    ArrayList frames = new ArrayList();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        // parseFrame must consume exactly one array element, or hasNext and
                        // endArray would be out of step.
                        frames.add(ReportJsonParser.parseFrame(jsonReader));
                    }
                    jsonReader.endArray();
                    builder.frames = new ImmutableList(frames);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public final Object apply(Object value) {
        Throwable cause = (Throwable) value;
        Encoding type = EventDatabase.DEFAULT_TYPE;
        // The method always throws; the cause is kept so the original failure stays visible in the
        // stack trace.
        throw new SynchronizationException("Timed out while trying to open db.", cause);
    }

    public ModelManifestCodec() {
    }
}
