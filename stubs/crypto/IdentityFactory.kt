// Stand-in for the peer library (not served by any registry): makes a new identity.
package crypto

import java.security.KeyPairGenerator
import java.security.MessageDigest

object IdentityFactory {
    /** A fresh Ed25519 key pair; the peer id is the SHA-256 of its public key. */
    fun generate(): Identity {
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        val id = MessageDigest.getInstance("SHA-256").digest(pair.public.encoded)
        return Identity(PeerId(id), pair.private.encoded)
    }
}
