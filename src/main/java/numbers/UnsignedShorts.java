/*
 * Formats a short as its unsigned decimal value, so -1 gives 65535.
 */
package numbers;

public final class UnsignedShorts {
    private UnsignedShorts() {
    }

    public static String toString(short value) {
        return Integer.toString(Short.toUnsignedInt(value));
    }
}
