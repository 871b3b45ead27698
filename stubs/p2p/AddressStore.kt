// Stand-in for the peer library (not served by any registry): where a node finds peer addresses.
package p2p

import java.net.InetSocketAddress

interface AddressStore {
    /** At most limit stored addresses. */
    suspend fun addresses(limit: Int): List<InetSocketAddress>
}
