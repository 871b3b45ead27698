package support;

public final class Fallback {
    /**
     * The private constructor keeps other classes from creating instances.
     */
    private Fallback() {
    }

    /** The default handling of an event nobody handles: nothing is done. */
    public static void apply() {
    }
}
