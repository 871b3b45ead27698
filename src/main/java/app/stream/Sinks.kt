/*
 * Wraps an OutputStream as a buffered kotlinx-io Sink; flush or close to deliver bytes.
 */
package app.stream

import kotlinx.io.Sink
import kotlinx.io.asSink
import kotlinx.io.buffered
import java.io.OutputStream

object Sinks {
    fun of(stream: OutputStream): Sink = stream.asSink().buffered()
}
