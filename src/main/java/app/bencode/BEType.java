/*
 * Lists the four kinds of bencode value that the readers and the decoder tell apart.
 */
package app.bencode;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BEType {
    STRING,
    INTEGER,
    LIST,
    MAP;

    private static final EnumEntries<BEType> typeLookup = EnumEntriesKt.enumEntries(values());
}
