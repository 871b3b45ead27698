/*
 * Throws NullPointerException with message "observer" when handed null; otherwise returns quietly.
 */
package guard;

import java.util.Objects;

public final class Guard {
    private Guard() {
    }

    /** Rejects a missing observer. */
    public static void check(Object observer) {
        Objects.requireNonNull(observer, "observer");
    }
}
