// Stand-in for the peer library (not served by any registry): a node's id.
package crypto

/** A peer id: the SHA-256 of the node's public key. Equal bytes, equal id. */
class PeerId(val bytes: ByteArray) {
    override fun equals(other: Any?): Boolean = other is PeerId && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()
}
