/*
 * Reads bytes forward from an array up to an exclusive end index and tracks the current position.
 */
package app.bencode;

import kotlin.jvm.internal.Intrinsics;

public final class ByteCursor {
    private final byte[] data;
    private final int end;
    private int position;

    public ByteCursor(byte[] data, int end) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.end = end;
    }

    public final boolean isAtEnd() {
        return remaining() <= 0;
    }

    /**
     * Neither peek nor next checks the end index, so callers test isAtEnd first; next returns the
     * byte and then advances by one.
     */
    public final byte peek() {
        return data[position];
    }

    public final byte next() {
        int position = this.position;
        byte value = data[position];
        this.position = position + 1;
        return value;
    }

    public final int remaining() {
        return end - position;
    }
}
