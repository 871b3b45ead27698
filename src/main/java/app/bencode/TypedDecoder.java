/*
 * Reads one top-level bencode value whose type was fixed from its first character. Each public
 * read method creates a fresh reader for its type and hands it to a private method. That method
 * checks the decoder's type before letting the shared scanner fill the reader, and throws on a
 * mismatch instead of reading.
 */
package app.bencode;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TypedDecoder {
    /**
     * Scanner shared by all read methods; the decoder keeps no input position of its own.
     */
    private final BEScanner scanner;

    /**
     * Type chosen from the first input character; it is fixed at construction and checked by every
     * read.
     */
    private final BEType type;

    public TypedDecoder(BEType type, BEScanner scanner) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(scanner, "scanner");

        this.type = type;
        this.scanner = scanner;
    }

    /**
     * Only an INTEGER decoder reaches the scanner; any other type throws IllegalStateException,
     * for example Can't read integer from: list for a decoder opened on list input.
     */
    private long readIntegerFrom(BEIntegerReader reader) {
        if (type == BEType.INTEGER) {
            return scanner.readInteger(reader);
        } else {
            String lowerCase = BEType.INTEGER.name().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            String lowerCase2 = type.name().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            throw new IllegalStateException(("Can't read " + lowerCase + " from: " + lowerCase2).toString());
        }
    }

    /**
     * Same check for LIST; a map decoder throws with Can't read list from: map.
     */
    private List<BEValue> readListFrom(BEListReader reader) {
        if (type == BEType.LIST) {
            return scanner.readList(reader);
        } else {
            String lowerCase = BEType.LIST.name().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            String lowerCase2 = type.name().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            throw new IllegalStateException(("Can't read " + lowerCase + " from: " + lowerCase2).toString());
        }
    }

    /**
     * Same check for MAP; a string decoder throws with Can't read map from: string.
     */
    private Map<String, BEValue> readMapFrom(BEMapReader reader) {
        if (type == BEType.MAP) {
            return scanner.readMap(reader);
        } else {
            String lowerCase = BEType.MAP.name().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            String lowerCase2 = type.name().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            throw new IllegalStateException(("Can't read " + lowerCase + " from: " + lowerCase2).toString());
        }
    }

    /**
     * Same check for STRING; an integer decoder throws with Can't read string from: integer.
     */
    private byte[] readStringFrom(BEStringReader reader) {
        if (type == BEType.STRING) {
            return scanner.readString(reader);
        } else {
            String lowerCase = BEType.STRING.name().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            String lowerCase2 = type.name().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            throw new IllegalStateException(("Can't read " + lowerCase + " from: " + lowerCase2).toString());
        }
    }

    /**
     * Each call builds a new reader, so the reader starts with no collected characters from an
     * earlier call.
     */
    public final long readInteger() {
        return readIntegerFrom(new BEIntegerReader());
    }

    public final List<BEValue> readList() {
        return readListFrom(new BEListReader());
    }

    public final Map<String, BEValue> readMap() {
        return readMapFrom(new BEMapReader());
    }

    public final byte[] readString() {
        return readStringFrom(new BEStringReader());
    }

    public final BEType getType() {
        return type;
    }
}
