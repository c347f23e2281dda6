/*
 * Four interchangeable instances of a class with no fields supply callbacks for report and event
 * storage. onFailure passes exceptions to ModelManager.reportFailure. parse turns a JSON object
 * with a filename and Base64 contents into a ReportFile. apply turns the remaining rows of a
 * database cursor into a list of TransportContext values. extract gives the installer package name
 * of the app behind a Context, or an empty string.
 */
package app.model.io;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.gardelor.kidslearning.MLKItUtilities.ModelManager;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.AutoValue_TransportContext;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import crash.ReportFile;

import java.io.IOException;
import java.util.ArrayList;

import reports.ReportJsonParser;

import serialization.ReportEncoder;

import store.EventDatabase;

public final class ModelFileTasks implements OnFailureListener,
        EventDatabase.ResultCallback, LibraryVersionComponent.VersionExtractor, ReportJsonParser.JsonObjectParser {
    /**
     * The class has no fields, so these four constants behave the same through whichever interface
     * they are used.
     */
    public static final ModelFileTasks FAILURE_LISTENER = new ModelFileTasks();
    public static final ModelFileTasks ROW_READER = new ModelFileTasks();
    public static final ModelFileTasks INSTALLER_EXTRACTOR = new ModelFileTasks();
    public static final ModelFileTasks FILE_PARSER = new ModelFileTasks();

    @Override
    public final void onFailure(Exception exception) {
        ModelManager.reportFailure(exception);
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        ReportEncoder encoder = ReportJsonParser.REPORT_ENCODER;
        ReportFile.Builder builder = new ReportFile.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            // Only "filename" and "contents" are read; every other key has its value skipped so
            // the reader stays aligned on the next key.
            if (!nextName.equals("filename")) {
                if (!nextName.equals("contents")) {
                    jsonReader.skipValue();
                } else {
                    // Contents must be Base64 text without line breaks, as NO_WRAP is used for
                    // decoding.
                    builder.setContents(Base64.decode(jsonReader.nextString(), Base64.NO_WRAP));
                }
            } else {
                builder.setFilename(jsonReader.nextString());
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public final Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        Encoding type = EventDatabase.DEFAULT_TYPE;
        ArrayList contexts = new ArrayList();
        // Reading starts from the cursor's current position, so rows already consumed are not
        // revisited; a cursor with no rows left gives an empty list.
        while (cursor.moveToNext()) {
            AutoValue_TransportContext.Builder builder = TransportContext.builder();
            // Column 0 is never read; columns 1, 2 and 3 hold the backend name, the stored
            // priority number and the Base64 extras.
            builder.setBackendName(cursor.getString(1));
            builder.priority = PriorityMapping.fromValue(cursor.getInt(2));
            String extras = cursor.getString(3);
            // A null column means the context has no extras; Base64.DEFAULT also accepts text that
            // contains line breaks.
            builder.extras = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
            contexts.add(builder.build());
        }
        return contexts;
    }

    @Override
    public final String extract(Object context) {
        // The package manager returns null when it knows no installer for this package.
        String installerPackageName = ((Context) context).getPackageManager().getInstallerPackageName(((Context) context).getPackageName());
        // A missing installer becomes an empty string, so the extractor never returns null.
        return installerPackageName != null ? FirebaseCommonRegistrar.safeValue(installerPackageName) : "";
    }

    public ModelFileTasks() {
    }
}
