package dht;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.random.Random;

/**
 * Peer addresses per key. Map keys are Arrays.hashCode of the key bytes, so arrays with equal
 * contents reach the same list.
 */
public final class PeerStore {
  private final TokenManager tokens = new TokenManager();
  private final Map peersByKey = new ConcurrentHashMap();

  private final void addIfAbsent(List list, Address address) {
    // Keeps each address once. Address.equals compares bytes and port, so the same host on another
    // port is a separate entry.
    if (list.indexOf(address) >= 0) return;
    list.add(address);
  }

  /**
   * Shuffles a copy and takes up to count. A shorter list gives fewer peers, and count 0 gives
   * none.
   */
  private final List randomSample(List list, int count) {
    return CollectionsKt.toList(CollectionsKt.take(CollectionsKt.shuffled(list), count));
  }

  public final boolean isValidToken(byte[] token, byte[] nodeId, byte[] address, byte[] lookup) {
    return tokens.isValidToken(token, nodeId, address, lookup);
  }

  public final byte[] generateToken(byte[] nodeId, byte[] address, byte[] key) {
    return tokens.generateToken(nodeId, address, key);
  }

  // Always accepts below 1200 peers, never from 6000 on, and with falling chance in between.
  public final boolean canAddPeer(byte[] key) {
    List list = (List) peersByKey.get(Arrays.hashCode(key));
    if (list == null) return true;

    int size = list.size();
    if (size < 1200) return true;
    if (size >= 6000) return false;
    // Between 1200 and 5999 peers, a peer is accepted when size is below a uniform draw from [0,
    // 6000). At size 3000 that is about half the time.
    return size < Random.Default.nextInt(6000);
  }

  public final List getPeers(byte[] key, int limit) {
    // One lock for reading and adding, so a list is not sampled while it grows and two first
    // adds for a key do not each put their own list.
    synchronized (peersByKey) {
    List list = (List) peersByKey.get(Arrays.hashCode(key));
    if (list == null) return CollectionsKt.emptyList();

    return randomSample(list, limit);
    }
  }

  public final void addPeer(byte[] key, Address address) {
    synchronized (peersByKey) {
    List list = (List) peersByKey.get(Arrays.hashCode(key));
    if (list != null) {
      addIfAbsent(list, address);
      return;
    }

    ArrayList peers = new ArrayList();
    peers.add(address);
    peersByKey.put(Arrays.hashCode(key), peers);
    }
  }
}
