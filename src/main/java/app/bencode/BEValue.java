package app.bencode;

import io.ByteSink;

/**
 * A decoded bencode value. encode writes the complete form, including any prefix and terminator.
 */
public interface BEValue {

    void encode(ByteSink sink);
}
