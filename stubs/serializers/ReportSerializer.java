// Stand-in for the crash reporter's report-to-JSON transform: the encoder it uses.
package serializers;

import serialization.ReportEncoder;

public final class ReportSerializer {
    public static final ReportEncoder ENCODER = new ReportEncoder();

    private ReportSerializer() {
    }
}
