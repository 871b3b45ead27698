/*
 * Parses one bencode byte string for BEScanner. The scanner peeks each byte, calls accept and
 * advances only on true, so the first refused byte stays unread for the next reader.
 */
package app.bencode;

import java.io.ByteArrayOutputStream;

/**
 * Reads a length-prefixed string such as "4:spam": decimal digits, ':', then that many bytes. Once
 * they are in, every byte is refused.
 */
public final class BEStringReader implements TokenReader {
    private final StringBuilder length = new StringBuilder();
    private final ByteArrayOutputStream content = new ByteArrayOutputStream();
    private long remaining = -1;

    @Override
    public boolean accept(int b) {
        if (remaining < 0) {
            char c = (char) b;
            if (c == ':' && length.length() > 0) {
                // For "4:spam" this sets 4, then s, p, a and m count it down to 0 and the next
                // byte is refused. "0:" yields an empty string, and a length above Long.MAX_VALUE
                // throws NumberFormatException.
                remaining = Long.parseLong(length.toString());
                return true;
            }
            if (!Character.isDigit(c))
                throw new IllegalArgumentException("Unexpected token while reading string length (as ASCII char): " + c);
            length.append(c);
            return true;
        }
        if (remaining == 0) return false;
        content.write(b);
        remaining--;
        return true;
    }

    public byte[] takeBytes() {
        // Copies the buffer, so each call returns a fresh array.
        return content.toByteArray();
    }

    @Override
    public BEValue build() {
        return BEString.of(takeBytes());
    }

    @Override
    public BEType type() {
        return BEType.STRING;
    }
}
