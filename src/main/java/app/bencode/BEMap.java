/*
 * Represents a bencode dictionary with string keys and encodes it between 'd' and 'e'. Static
 * helpers on the raw map do the encoding, comparison and text conversion, and the instance methods
 * pass the stored map to them.
 */
package app.bencode;

import kotlinx.io.Sink;
import kotlinx.io.Utf8Kt;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BEMap implements BEValue {
    private final Map<String, BEValue> map;

    private BEMap(Map<String, BEValue> map) {
        this.map = map;
    }

    public static final BEMap of(Map<String, BEValue> v) {
        return new BEMap(v);
    }

    public static Map<String, BEValue> unwrap(Map<String, BEValue> $this) {
        Intrinsics.checkNotNullParameter($this, "map");
        return $this;
    }

    public static void writeTo(Map<String, BEValue> $this, Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");

        sink.writeByte((byte) 'd');
        // keys are written in sorted order
        Map<byte[], BEValue> entries = new LinkedHashMap<byte[], BEValue>();
        // Entries are sorted by comparing the String keys, and the LinkedHashMap keeps that order
        // after each key is turned into UTF-8 bytes; byte[] keys compare by identity, so no two
        // entries merge.
        for (Map.Entry<String, BEValue> p : CollectionsKt.sortedWith(
                $this.entrySet(),
                new Comparator<Map.Entry<String, BEValue>>() {
                    @Override
                    public int compare(Map.Entry<String, BEValue> a, Map.Entry<String, BEValue> b) {
                        return ComparisonsKt.compareValues(a.getKey(), b.getKey());
                    }
                })) {
            entries.put(StringsKt.encodeToByteArray(p.getKey()), p.getValue());
        }
        for (Map.Entry<byte[], BEValue> p : entries.entrySet()) {
            byte[] k = p.getKey();
            BEValue v = p.getValue();
            Sink sink1 = sink;
            // Each key is written as its UTF-8 byte count, ':' and the bytes, then its value
            // follows; for example {b: 1, a: "x"} becomes d1:a1:x1:bi1ee, and a key 'é' is written
            // with length 2 because it takes two bytes.
            Utf8Kt.writeString(sink1, String.valueOf(k.length), 0, String.valueOf(k.length).length());
            sink1.writeByte((byte) ':');
            sink1.write(k, 0, k.length);
            v.encode(sink1);
        }
        sink.writeByte((byte) 'e');
    }

    @Override
    public void encode(Sink sink) {
        writeTo(map, sink);
    }

    /**
     * Equal when the other value is a BEMap whose map has the same entries under Map.equals, which
     * ignores entry order.
     */
    public static boolean valueEquals(Map<String, BEValue> $this, Object that) {
        if (!(that instanceof BEMap)) return false;
        return Intrinsics.areEqual($this, ((BEMap) that).getMap());
    }

    public static int valueHash(Map<String, BEValue> $this) {
        return $this.hashCode();
    }

    public static final Map<String, BEValue> toMap(Map<String, BEValue> $this) {
        return $this;
    }

    public static String mapToString(Map<String, BEValue> $this) {
        return "BEMap(map=" + $this + ")";
    }

    @Override
    public boolean equals(Object other) {
        return valueEquals(this.map, other);
    }

    @Override
    public int hashCode() {
        return valueHash(this.map);
    }

    public final Map<String, BEValue> getMap() {
        return map;
    }

    @Override
    public String toString() {
        return mapToString(this.map);
    }
}
