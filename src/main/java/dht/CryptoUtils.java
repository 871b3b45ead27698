/*
 * Random bytes from one shared SecureRandom, and SHA-1 digests.
 */
package dht;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class CryptoUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtils() {
    }

    /**
     * A count of 0 gives an empty array; a negative count throws NegativeArraySizeException.
     */
    public static byte[] randomBytes(int count) {
        byte[] bytes = new byte[count];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /** SHA-1, the 20-byte digest of the DHT. */
    public static byte[] digest(byte[] data) {
        try {
            // Takes a new MessageDigest per call, since instances hold state and are not
            // thread-safe.
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
