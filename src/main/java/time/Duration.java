package time;

/** Durations held as nanosecond counts. */
public final class Duration {
    private Duration() {
    }

    public static long inWholeMilliseconds(long nanos) {
        // Truncates toward zero: 1_999_999 ns gives 1 ms, and -1_999_999 gives -1.
        return nanos / 1_000_000L;
    }
}
