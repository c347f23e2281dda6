// Stand-in for the transport runtime's client-metrics encoder under its minified name: a writes the
// metrics as UTF-8 JSON text, by the crash reporter's JSON encoder.
package c8;

import java.nio.charset.Charset;

import r7.h_2;

import serializers.ReportSerializer;

public final class w_2 {
    public static final h_2 a = (value, stream) ->
            stream.write(ReportSerializer.ENCODER.encode(value).getBytes(Charset.forName("UTF-8")));

    private w_2() {
    }
}
