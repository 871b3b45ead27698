/*
 * Converts between a NamedFile and its pns link; the OptIn unlocks the experimental hex
 * conversions of the peer id.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package app.pns

import crypto.PeerId
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * A shared file as a pns link: pns://<peer id in hex>/<file id>?name=<name>&type=<MIME type>&size=<bytes>.
 */
class NamedFile(
    val peerId: PeerId,
    val cid: Long,
    val name: String,
    val mimeType: String,
    val size: Long
) {
    override fun toString(): String =
        "pns://" + peerId.bytes.toHexString() + "/" + cid +
                "?name=" + encode(name) + "&type=" + encode(mimeType) + "&size=" + size

    companion object {
        fun parse(link: String): NamedFile {
            val uri = URI(link)
            require(uri.scheme == "pns") { "Not a pns link: $link" }
            val query = (uri.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
                // Appending "" gives a pair without '=' an empty value; a repeated key keeps its
                // last value.
                val (key, value) = (it.split('=', limit = 2) + "").take(2)
                key to URLDecoder.decode(value, Charsets.UTF_8)
            }
            return NamedFile(
                PeerId(uri.host.hexToByteArray()),
                uri.path.removePrefix("/").toLong(),
                query["name"] ?: "",
                query["type"] ?: "",
                query["size"]?.toLongOrNull() ?: 0L
            )
        }

        /**
         * URLEncoder writes spaces as '+'. A literal '+' is already %2B, so only spaces become
         * %20.
         */
        private fun encode(value: String): String =
            URLEncoder.encode(value, Charsets.UTF_8).replace("+", "%20")
    }
}
