// Stand-in for the crash reporter's report model: its threads, binary images and attached files.
package crash;

import java.nio.charset.Charset;
import java.util.List;

public final class CrashReport {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    public final List<ThreadInfo> threads;
    public final List<BinaryImageInfo> binaryImages;
    public final List<ReportFile> files;

    public CrashReport(List<ThreadInfo> threads, List<BinaryImageInfo> binaryImages, List<ReportFile> files) {
        this.threads = threads;
        this.binaryImages = binaryImages;
        this.files = files;
    }
}
