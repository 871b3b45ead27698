/*
 * Builds a bencode dictionary by reading each key with a string reader and then its value with a
 * reader chosen from the value's first character, and stores the finished pairs in insertion
 * order.
 */
package app.bencode;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class BEMapReader extends AbstractBEReader {
    private final Map<String, BEValue> entries = new LinkedHashMap<String, BEValue>();

    private BEStringReader keyReader;
    private TokenReader valueReader;

    /**
     * True only between entries, when neither a key nor a value is being read.
     */
    @Override
    protected boolean isAccepting() {
        return keyReader == null && valueReader == null;
    }

    @Override
    protected boolean acceptChar(int b) {
        if (keyReader == null)
            keyReader = new BEStringReader();

        if (valueReader == null) {
            // The character the key reader rejects is the first character of the value, so it
            // selects the value reader and is passed on to it.
            if (keyReader.accept(b))
                return true;
            else {
                valueReader = BEReaderFactory.createReader(BEReaderFactory.typeOf((char) b));
                return Objects.requireNonNull(valueReader).accept(b);
            }
        }

        if (Objects.requireNonNull(valueReader).accept(b))
            return true;

        // Key bytes are decoded as UTF-8, and a repeated key replaces the earlier value but keeps
        // its first position; the character that ended the value then goes back through accept.
        entries.put(BEString.bytesToString(Objects.requireNonNull(keyReader).takeBytes()), Objects.requireNonNull(valueReader).build());
        keyReader = null;
        valueReader = null;

        return accept(b);
    }

    @Override
    public BEValue build() {
        return BEMap.of(parseValue());
    }

    protected Map<String, BEValue> parseValue() {
        return BEMap.unwrap(entries);
    }

    @Override
    public BEType type() {
        return BEType.MAP;
    }
}
