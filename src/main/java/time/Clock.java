package time;

/** A monotonic clock whose marks and durations are nanosecond counts. */
public final class Clock {
    public static final Clock MONOTONIC = new Clock();

    private Clock() {
    }

    /**
     * A raw System.nanoTime reading; only the difference between two readings means anything.
     */
    public long markNow() {
        return System.nanoTime();
    }

    /** A point in time of the monotonic clock. */
    public static final class Mark {
        private final long nanos;

        private Mark(long nanos) {
            this.nanos = nanos;
        }

        public static Mark box(long nanos) {
            return new Mark(nanos);
        }

        /** The duration since the mark, in nanoseconds. */
        public static long elapsedNow(long mark) {
            // Subtracting, rather than comparing two readings, stays right when nanoTime wraps
            // around.
            return System.nanoTime() - mark;
        }

        public long getNanos() {
            return nanos;
        }
    }
}
