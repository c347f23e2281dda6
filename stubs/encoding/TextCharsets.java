// Stand-in for ML Kit's charset constants: the charset request bodies are written in.
package encoding;

import java.nio.charset.Charset;

public final class TextCharsets {
    public static final Charset CHARSET = Charset.forName("UTF-8");
}
