// Stand-in for the crash reporter's binary image of a report: base address, size, name and uuid.
package crash;

public final class BinaryImageInfo {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    BinaryImageInfo(Builder builder) {
        this.baseAddress = builder.baseAddress;
        this.size = builder.size;
        this.name = builder.name;
        this.uuid = builder.uuid;
    }

    public static final class Builder {
        public long baseAddress;
        public long size;
        public String name;
        public String uuid;

        public BinaryImageInfo build() {
            return new BinaryImageInfo(this);
        }
    }
}
