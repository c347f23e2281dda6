// Stand-in for the crash reporter's report with its session id and the file it was read from.
package crashlytics;

import crash.CrashReport;

import java.io.File;

public final class QueuedReport {
    private final CrashReport report;
    private final String reportId;
    private final File reportFile;

    public QueuedReport(CrashReport report, String reportId, File reportFile) {
        this.report = report;
        this.reportId = reportId;
        this.reportFile = reportFile;
    }

    public CrashReport getReport() {
        return report;
    }

    public String getReportId() {
        return reportId;
    }

    public File getReportFile() {
        return reportFile;
    }
}
