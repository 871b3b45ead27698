package bencode;

import app.bencode.BEMap;
import app.bencode.BEValue;
import kotlin.text.StringsKt;
import kotlinx.io.Sink;

import java.util.Map;

/**
 * The payload helpers of the KRPC messages: each turns a plain value into what the app.bencode
 * value classes wrap, and write encodes a top-level dictionary.
 */
public final class Bencode {
    private Bencode() {
    }

    public static byte[] fromBytes(byte[] bytes) {
        return bytes;
    }

    public static byte[] fromString(String text) {
        // The UTF-8 bytes of the text.
        return StringsKt.encodeToByteArray(text);
    }

    public static long fromInt(int value) {
        return value;
    }

    public static long fromLong(Long value) {
        // A null value throws NullPointerException on unboxing.
        return value;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, BEValue> fromMap(Map<String, ?> map) {
        // Unchecked cast: no value is converted or checked, so every value must already be a
        // BEValue.
        return (Map<String, BEValue>) map;
    }

    public static void write(Map<String, ?> map, Sink sink) {
        BEMap.writeTo(fromMap(map), sink);
    }
}
