/*
 * Common type for bencode values, each of which writes its own encoded form to a Sink.
 */
package app.bencode;

import kotlinx.io.Sink;

public interface BEValue {

    void encode(Sink sink);
}
