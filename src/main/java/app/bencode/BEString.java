/*
 * Represents a bencode byte string as a raw byte array and writes it as its length, a colon and
 * the bytes. Static helpers on the array do the work, and the instance methods pass the stored
 * bytes to them.
 */
package app.bencode;

import kotlinx.io.Sink;
import kotlinx.io.Utf8Kt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Arrays;

public final class BEString implements BEValue {
    private final byte[] bytes;

    private BEString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static final BEString of(byte[] content) {
        return new BEString(content);
    }

    public static byte[] unwrap(byte[] $this) {
        Intrinsics.checkNotNullParameter($this, "content");
        return $this;
    }

    /**
     * No terminator follows the bytes, because the length prefix tells a reader where the string
     * ends; spam becomes 4:spam and an empty array becomes 0:.
     */
    public static void writeTo(byte[] $this, Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        Utf8Kt.writeString(sink, String.valueOf($this.length), 0, String.valueOf($this.length).length());
        sink.writeByte((byte) ':');
        sink.write($this, 0, $this.length);
    }

    @Override
    public void encode(Sink sink) {
        writeTo(bytes, sink);
    }

    /**
     * Compares with Arrays.equals and hashes with Arrays.hashCode, so two instances over separate
     * arrays with the same bytes are equal and hash alike.
     */
    public static boolean valueEquals(byte[] $this, Object that) {
        if (!(that instanceof BEString)) return false;
        return Arrays.equals($this, ((BEString) that).getBytes());
    }

    public static int valueHash(byte[] $this) {
        return Arrays.hashCode($this);
    }

    public static final byte[] toBytes(byte[] $this) {
        return $this;
    }

    /**
     * Decodes the bytes as UTF-8; toString returns this text alone, without the type name that the
     * other values add.
     */
    public static String bytesToString(byte[] $this) {
        return StringsKt.decodeToString($this);
    }

    @Override
    public boolean equals(Object other) {
        return valueEquals(this.bytes, other);
    }

    @Override
    public int hashCode() {
        return valueHash(this.bytes);
    }

    public final byte[] getBytes() {
        return bytes;
    }

    @Override
    public String toString() {
        return bytesToString(this.bytes);
    }
}
