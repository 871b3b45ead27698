/*
 * Issues and checks 4-byte tokens that bind a node id, an address and a key to a secret seed and
 * to a 20-byte random salt fixed for the life of the instance. Both public methods first call
 * rotateIfExpired, so seeds change lazily on use rather than on a timer. Validation tries the
 * current seed, then the previous one.
 */
package dht;

import kotlinx.io.Buffer;
import kotlinx.io.Sink;
import kotlinx.io.SourcesKt;
import java.security.SecureRandom;
import java.util.Arrays;
import time.Clock;
import time.Duration;

public final class TokenManager {
  private final byte[] salt = CryptoUtils.randomBytes(20);
  private final SecureRandom seedSource = new SecureRandom();
  /**
   * Both seeds start random, so the previous seed is usable even before the first rotation.
   */
  private long currentSeed = seedSource.nextLong();
  private long previousSeed = seedSource.nextLong();
  private long rotatedAt = Clock.MONOTONIC.markNow();

  // A token is the first 4 bytes of the digest over node id, address, seed, key and salt.
  private final boolean matchesToken(byte[] peerToken, byte[] peerNodeId, byte[] peerAddress, byte[] infoHash, long seed) {
    Buffer data = new Buffer();
    data.write(peerNodeId, 0, peerNodeId.length);
    data.write(peerAddress, 0, peerAddress.length);
    data.writeLong(seed);
    data.write(infoHash, 0, infoHash.length);
    data.write(salt, 0, salt.length);

    byte[] computed = CryptoUtils.digest(SourcesKt.readByteArray(data));
    byte[] token = Arrays.copyOf(computed, 4);
    return Arrays.equals(peerToken, token);
  }

  // Every 5 minutes the current seed becomes the previous one, so tokens stay valid for one more period.
  private final void rotateIfExpired() {
    // Elapsed time must strictly exceed 300000 ms; at exactly 300000 ms no rotation happens.
    if (Duration.inWholeMilliseconds(Clock.Mark.elapsedNow(rotatedAt)) > 300000L) {
      rotatedAt = Clock.MONOTONIC.markNow();
      previousSeed = currentSeed;
      currentSeed = seedSource.nextLong();
    }
  }

  public final boolean isValidToken(byte[] token, byte[] nodeId, byte[] address, byte[] lookup) {
    rotateIfExpired();

    return matchesToken(token, nodeId, address, lookup, currentSeed)
        || matchesToken(token, nodeId, address, lookup, previousSeed);
  }

  public final byte[] generateToken(byte[] nodeId, byte[] address, byte[] key) {
    rotateIfExpired();

    // Fields must go in the same order as in matchesToken (node id, address, seed, key, salt), or
    // freshly issued tokens would never validate.
    Buffer data = new Buffer();
    data.write(nodeId, 0, nodeId.length);
    data.write(address, 0, address.length);
    data.writeLong(currentSeed);
    data.write(key, 0, key.length);
    data.write(salt, 0, salt.length);

    byte[] computed = CryptoUtils.digest(SourcesKt.readByteArray(data));
    byte[] token = Arrays.copyOf(computed, 4);
    return token;
  }
}
