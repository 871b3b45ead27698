// Stand-in for the peer library (not served by any registry): content a node serves.
package content

import okio.Source

/** The bytes of one served file from the requested offset: size bytes to read from source. */
class ContentStream(val source: Source, val size: Long)
