/*
 * Keeps known DHT peers in a concurrent map keyed by an int, and looks them up from a byte id
 * through Arrays.hashCode. addPeer and updatePeer merge new data into a stored peer when one
 * exists. markResponded and reportFailure pass outcomes to the matching peer, and a peer is
 * dropped once it reports itself bad. findClosest keeps only good peers, ranks them by distance to
 * a key, and returns the nearest ones.
 */
package dht;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static kotlin.collections.CollectionsKt.sortedWith;
import static kotlin.collections.CollectionsKt.take;
import static kotlin.collections.CollectionsKt.toList;
import static kotlin.collections.CollectionsKt.toSet;

public final class PeerTable {
    private final Map<Integer, Peer> peers = new ConcurrentHashMap<>();

    public final Set<Peer> findClosest(byte[] key, int max) {
        Collection<Peer> good = new ArrayList<>();
        for (Peer peer : getPeers()) {
            if (peer.isGood()) good.add(peer);
        }
        // Sorts a fresh list with Peer.ByDistance against key and keeps the first max entries, so
        // max must not be negative; toSet keeps that nearest-first order.
        return toSet(take(sortedWith(good, new Peer.ByDistance(key)), max));
    }

    public final List<Peer> getPeers() {
        // Returns a new list, so callers iterate a snapshot rather than the live map.
        return toList(peers.values());
    }

    public final Peer getPeer(byte[] id) {
        return peers.get(Arrays.hashCode(id));
    }

    /**
     * When an entry already exists for this id, the stored peer is updated in place instead of
     * being replaced.
     */
    public final void addPeer(Peer peer) {
        Peer current = getPeer(peer.getId());
        if (current != null) {
            updatePeer(peer);
        } else {
            peers.put(peer.hashCode(), peer);
        }

    }

    public final void markResponded(DhtMessage msg) {
        Peer peer = peers.get(Arrays.hashCode(msg.getId()));
        if (peer != null) peer.onResponse();
    }

    public final void reportFailure(byte[] id) {
        Peer peer = getPeer(id);
        if (peer != null) {
            peer.onFailure();
            // The peer is removed only once isBad reports true after the failure is recorded.
            if (peer.isBad()) peers.remove(peer.hashCode());
        }
    }

    public final void updatePeer(Peer peer) {
        Peer target = peers.get(peer.hashCode());
        if (target != null) target.update(peer);
    }
}
