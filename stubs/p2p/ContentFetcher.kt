// Stand-in for the peer library (not served by any registry): what a node serves.
package p2p

import content.ContentStream

fun interface ContentFetcher {
    suspend fun fetch(id: Long, offset: Long): ContentStream
}
