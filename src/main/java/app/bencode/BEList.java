/*
 * Represents a bencode list and encodes its elements between 'l' and 'e'. As with the other value
 * types, static helpers on the raw list do the encoding, comparison and text conversion, and the
 * instance methods pass the stored list to them.
 */
package app.bencode;

import kotlinx.io.Sink;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BEList implements BEValue {
    private final List<BEValue> elements;

    private BEList(List<BEValue> elements) {
        this.elements = elements;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show up in this
     * value and in getList.
     */
    public static final BEList of(List<BEValue> v) {
        return new BEList(v);
    }

    public static List<BEValue> unwrap(List<BEValue> $this) {
        Intrinsics.checkNotNullParameter($this, "list");
        return $this;
    }

    /**
     * Each element encodes itself in turn, so nested values are written recursively; a list of the
     * integers 1 and 2 becomes li1ei2ee, and an empty list becomes le.
     */
    public static void writeTo(List<BEValue> $this, Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        sink.writeByte((byte) 'l');
        for (BEValue e : $this)
            e.encode(sink);
        sink.writeByte((byte) 'e');
    }

    @Override
    public void encode(Sink sink) {
        writeTo(elements, sink);
    }

    public static boolean valueEquals(List<BEValue> $this, Object that) {
        if (!(that instanceof BEList)) return false;
        return Intrinsics.areEqual($this, ((BEList) that).getList());
    }

    public static int valueHash(List<BEValue> $this) {
        return $this.hashCode();
    }

    public static final List<BEValue> toList(List<BEValue> $this) {
        return $this;
    }

    public static String listToString(List<BEValue> $this) {
        return "BEList(list=" + $this + ")";
    }

    @Override
    public boolean equals(Object other) {
        return valueEquals(this.elements, other);
    }

    @Override
    public int hashCode() {
        return valueHash(this.elements);
    }

    public final List<BEValue> getList() {
        return elements;
    }

    @Override
    public String toString() {
        return listToString(this.elements);
    }
}
