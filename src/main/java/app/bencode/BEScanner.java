package app.bencode;

import java.util.List;
import java.util.Map;

/**
 * Feeds the bytes of a cursor to a token reader until the reader refuses one or the data ends.
 */
public final class BEScanner {
    private final ByteCursor cursor;

    public BEScanner(ByteCursor cursor) {
        this.cursor = cursor;
    }

    /** The next character, left in place so that the reader sees the whole token. */
    public int nextChar() {
        if (cursor.isAtEnd()) throw new IllegalStateException("No more data");
        // Masked to 0..255 so that bytes above 127 don't turn negative.
        return cursor.peek() & 0xff;
    }

    private BEValue read(TokenReader reader) {
        while (!cursor.isAtEnd() && reader.accept(cursor.peek() & 0xff)) cursor.next();
        return reader.build();
    }

    public long readInteger(BEIntegerReader reader) {
        return ((BEInteger) read(reader)).getValue();
    }

    public List<BEValue> readList(BEListReader reader) {
        return ((BEList) read(reader)).getList();
    }

    public Map<String, BEValue> readMap(BEMapReader reader) {
        return ((BEMap) read(reader)).getMap();
    }

    public byte[] readString(BEStringReader reader) {
        // The built value is dropped, and the raw bytes are returned.
        read(reader);
        return reader.takeBytes();
    }
}
