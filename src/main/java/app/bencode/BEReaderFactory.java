/*
 * Maps between bencode type prefixes and BEType values and creates the reader for each type; open
 * reads the first character of the input to fix the type of a TypedDecoder.
 */
package app.bencode;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public abstract class BEReaderFactory {

    public static final TokenReader createReader(BEType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case LIST: return new BEListReader();
            case MAP: return new BEMapReader();
            case STRING: return new BEStringReader();
            case INTEGER: return new BEIntegerReader();
            default: throw new NoWhenBranchMatchedException();
        }
    }

    public static final TypedDecoder open(ByteCursor reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");

        BEScanner scanner = new BEScanner(reader);
        BEType type = typeOf((char) scanner.nextChar());
        return new TypedDecoder(type, scanner);
    }

    /**
     * STRING has no prefix letter, so asking for it throws IllegalArgumentException with the
     * message Unknown type: string.
     */
    public static final char typeCode(BEType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case INTEGER: return 'i';
            case MAP: return 'd';
            case LIST: return 'l';
            default: throw new IllegalArgumentException("Unknown type: " + type.name().toLowerCase(Locale.ROOT));
        }
    }

    /**
     * A string starts with its length, so any digit means STRING; for example the '4' of 4:spam
     * gives STRING, and 'd' gives MAP.
     */
    public static final BEType typeOf(char c) {
        if (Character.isDigit(c)) return BEType.STRING;

        switch (c) {
            case 'l': return BEType.LIST;
            case 'd': return BEType.MAP;
            case 'i': return BEType.INTEGER;
            default: throw new IllegalStateException("Invalid type prefix: " + c);
        }
    }
}
