package dht;

import java.util.Arrays;
import java.util.Comparator;

/**
 * A DHT node: id and address. It is good once it has answered and not failed since, and bad after
 * MAX_FAILURES failures in a row.
 */
public final class Peer {
    public static final int MAX_FAILURES = 3;

    private final byte[] id;
    private Address address;
    private boolean responded;
    private int failures;

    public Peer(byte[] id, Address address) {
        this.id = id;
        this.address = address;
    }

    public byte[] getId() {
        return id;
    }

    public Address getAddress() {
        return address;
    }

    public boolean isGood() {
        // A peer that has never answered is neither good nor bad until it fails MAX_FAILURES
        // times.
        return responded && failures == 0;
    }

    public boolean isBad() {
        return failures >= MAX_FAILURES;
    }

    public void onResponse() {
        responded = true;
        // One response clears the failure count, so a bad peer turns good again.
        failures = 0;
    }

    public void onFailure() {
        failures++;
    }

    /** Takes the newer address of the same node. */
    public void update(Peer other) {
        // Only the address is taken; responded and failures stay as they are.
        address = other.address;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash use the id only, so the same node at a new address is equal.
        return other instanceof Peer && Arrays.equals(id, ((Peer) other).id);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(id);
    }

    /** Orders peers by the XOR distance of their id to key, nearest first. */
    public static final class ByDistance implements Comparator<Peer> {
        private final byte[] key;

        public ByDistance(byte[] key) {
            this.key = key;
        }

        @Override
        public int compare(Peer a, Peer b) {
            // Bytes are compared from the first, the most significant: with key 0x00, id 0x01
            // (distance 1) comes before 0x03 (distance 3).
            for (int i = 0; i < key.length; i++) {
                int da = (a.id[i] ^ key[i]) & 0xff;
                int db = (b.id[i] ^ key[i]) & 0xff;
                if (da != db) return Integer.compare(da, db);
            }
            return 0;
        }
    }
}
