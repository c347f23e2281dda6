// Stand-in for the transport runtime's client-metrics encoder: ENCODER writes the metrics as UTF-8
// JSON text, by the crash reporter's JSON encoder.
package com.google.android.datatransport.runtime.firebase.transport;

import com.google.firebase.encoders.DataEncoder;

import java.nio.charset.Charset;

import reports.ReportJsonParser;

public final class ClientMetricsEncoder {
    public static final DataEncoder ENCODER = (value, stream) ->
            stream.write(ReportJsonParser.REPORT_ENCODER.encode(value).getBytes(Charset.forName("UTF-8")));

    private ClientMetricsEncoder() {
    }
}
