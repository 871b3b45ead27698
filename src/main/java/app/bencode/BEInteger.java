/*
 * Represents a bencode integer as a wrapped long and writes it in the i<digits>e form. Static
 * helpers that take the raw long do the work, and the instance methods (encode, equals, hashCode,
 * toString) pass the stored value to them, so both forms give the same result.
 */
package app.bencode;

import kotlinx.io.Sink;
import kotlinx.io.Utf8Kt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BEInteger implements BEValue {
    private final long value;

    private BEInteger(long value) {
        this.value = value;
    }

    public static final BEInteger of(long v) {
        return new BEInteger(v);
    }

    public static long unwrap(long $this) {
        return $this;
    }

    /**
     * Writes 'i', the signed decimal text and then 'e'; for example -42 becomes i-42e and 0
     * becomes i0e.
     */
    public static void writeTo(long $this, Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");

        sink.writeByte((byte) 'i');
        Utf8Kt.writeString(sink, String.valueOf($this), 0, String.valueOf($this).length());
        sink.writeByte((byte) 'e');
    }

    @Override
    public void encode(Sink sink) {
        writeTo(value, sink);
    }

    /**
     * Equal only to another BEInteger holding the same number, never to a bare Long.
     */
    public static boolean valueEquals(long $this, Object that) {
        if (!(that instanceof BEInteger)) return false;

        return $this == ((BEInteger) that).getValue();
    }

    public static int valueHash(long $this) {
        return Long.hashCode($this);
    }

    /**
     * Keeps only the low 32 bits, so 4294967297 becomes 1.
     */
    public static final int toInt(long $this) {
        return (int) $this;
    }

    public static final long toLong(long $this) {
        return $this;
    }

    public static String valueToString(long $this) {
        return "BEInteger(value=" + $this + ")";
    }

    @Override
    public boolean equals(Object other) {
        return valueEquals(this.value, other);
    }

    @Override
    public int hashCode() {
        return valueHash(this.value);
    }

    public final long getValue() {
        return value;
    }

    @Override
    public String toString() {
        return valueToString(this.value);
    }
}
