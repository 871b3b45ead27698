package dht;

import java.io.ByteArrayOutputStream;
import java.util.List;

/** The compact node list: each node's id followed by its compact address. */
public final class CompactNodes {
    private CompactNodes() {
    }

    public static byte[] encode(List<Peer> nodes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Peer peer : nodes) {
            out.writeBytes(peer.getId());
            // Entries are written back to back in list order, with no count or separator; an empty
            // list gives zero bytes.
            out.writeBytes(peer.getAddress().toBytes());
        }
        return out.toByteArray();
    }
}
