package dht;

import io.Buffer;
import io.Sink;
import io.Sources;
import java.security.SecureRandom;
import java.util.Arrays;
import time.Clock;
import time.Duration;

public final class TokenManager {
  private final byte[] salt = CryptoUtils.randomBytes(20);
  private final SecureRandom seedSource = new SecureRandom();
  private long currentSeed = seedSource.nextLong();
  private long previousSeed = seedSource.nextLong();
  private long rotatedAt = Clock.MONOTONIC.markNow();

  // A token is the first 4 bytes of the digest over node id, address, seed, key and salt.
  private final boolean matchesToken(byte[] peerToken, byte[] peerNodeId, byte[] peerAddress, byte[] infoHash, long seed) {
    Buffer data = new Buffer();
    Sink.writeBytes(data, peerNodeId, 0, 0, 6, null);
    Sink.writeBytes(data, peerAddress, 0, 0, 6, null);
    data.writeLong(seed);
    Sink.writeBytes(data, infoHash, 0, 0, 6, null);
    Sink.writeBytes(data, salt, 0, 0, 6, null);

    byte[] computed = CryptoUtils.digest(Sources.readByteArray(data));
    byte[] token = Arrays.copyOf(computed, 4);
    return Arrays.equals(peerToken, token);
  }

  // Every 5 minutes the current seed becomes the previous one, so tokens stay valid for one more period.
  private final void rotateIfExpired() {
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

    Buffer data = new Buffer();
    Sink.writeBytes(data, nodeId, 0, 0, 6, null);
    Sink.writeBytes(data, address, 0, 0, 6, null);
    data.writeLong(currentSeed);
    Sink.writeBytes(data, key, 0, 0, 6, null);
    Sink.writeBytes(data, salt, 0, 0, 6, null);

    byte[] computed = CryptoUtils.digest(Sources.readByteArray(data));
    byte[] token = Arrays.copyOf(computed, 4);
    return token;
  }
}
