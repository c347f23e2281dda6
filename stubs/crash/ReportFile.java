// Stand-in for the crash reporter's file attached to a report: a file name and its bytes.
package crash;

public final class ReportFile {
    public final String filename;
    public final byte[] contents;

    ReportFile(Builder builder) {
        this.filename = builder.filename;
        this.contents = builder.contents;
    }

    public static final class Builder {
        private String filename;
        private byte[] contents;

        public Builder setFilename(String filename) {
            this.filename = filename;
            return this;
        }

        public Builder setContents(byte[] contents) {
            this.contents = contents;
            return this;
        }

        public ReportFile build() {
            return new ReportFile(this);
        }
    }
}
