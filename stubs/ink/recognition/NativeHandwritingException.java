// Stand-in for ML Kit's exception from its native handwriting recognizer: an error code and a
// detail that may name the native source file and line ("recognizer.cc:42").
package ink.recognition;

import java.util.regex.Pattern;

public class NativeHandwritingException extends RuntimeException {
    public static final Pattern FILE_LINE_PATTERN = Pattern.compile("(.+):(\\d+)");

    public final int errorCode;
    public final String detail;

    public NativeHandwritingException(int errorCode, String detail) {
        super(detail);
        this.errorCode = errorCode;
        this.detail = detail;
    }
}
