// Stand-in for the crash reporter's thread of a report: name, importance and stack frames.
package crash;

public final class ThreadInfo {
    public final String name;
    public final int importance;
    public final ImmutableList frames;

    ThreadInfo(Builder builder) {
        this.name = builder.name;
        this.importance = builder.importance;
        this.frames = builder.frames;
    }

    public static final class Builder {
        public String name;
        public int importance;
        public ImmutableList frames;

        public ThreadInfo build() {
            return new ThreadInfo(this);
        }
    }
}
