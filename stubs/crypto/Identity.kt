// Stand-in for the peer library (not served by any registry): a node's identity.
package crypto

class Identity(val peerId: PeerId, val privateKey: ByteArray)
