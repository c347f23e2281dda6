// Stand-in for the transport runtime's cursor functions under their minified name: g reads transport
// context rows (backend name, priority, extras), which is ModelFileTasks.ROW_READER's step.
package c3;

import app.model.io.ModelFileTasks;

import store.EventDatabase;

public final class a_2 {
    public static final EventDatabase.ResultCallback g = ModelFileTasks.ROW_READER;

    private a_2() {
    }
}
