/*
 * Contract for incremental readers: accept returns false when a character ends the current value.
 */
package app.bencode;

public interface TokenReader {

    boolean accept(int ch);

    BEValue build();

    BEType type();
}
