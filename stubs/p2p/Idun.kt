// Stand-in for the peer library (not served by any registry): a small peer node over plain TCP.
// On connect the serving node writes its peer id in hex and a newline; the client then either
// closes (a ping) or writes "GET <file id> <offset>\n" and reads "<size>\n" and size bytes.
package p2p

import app.pns.NamedFile
import crypto.Identity
import crypto.PeerId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.io.Sink
import okio.buffer
import okio.sink
import java.io.IOException
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap

@OptIn(ExperimentalStdlibApi::class)
class Idun internal constructor(private val identity: Identity, private val store: AddressStore) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val addresses = ConcurrentHashMap<PeerId, InetSocketAddress>()
    private val lastSeen = ConcurrentHashMap<PeerId, Long>()

    fun peerId(): PeerId = identity.peerId

    /** Every other node whose address is known. */
    fun peers(): List<PeerId> = addresses.keys.filter { it != identity.peerId }

    /** The nodes that answered the last sync. */
    fun peerCount(): Int = lastSeen.size

    fun peerLimit(): Int = PEER_LIMIT

    /** Forgets which nodes answered, so the next sync asks all of them again. */
    fun refresh() {
        lastSeen.clear()
    }

    fun addAddress(peerId: PeerId, address: InetSocketAddress) {
        addresses[peerId] = address
    }

    /** Listens on the port and serves each request from the fetcher, until the process ends. */
    suspend fun startServer(port: Int, fetcher: ContentFetcher) {
        // One node serves a port in a process: a node started again on it replaces the old one.
        servers.remove(port)?.close()
        val server = withContext(Dispatchers.IO) { bind(port) }
        servers[port] = server
        scope.launch {
            while (!server.isClosed) {
                // A replaced node's socket is closed: its loop ends here.
                val socket = try { server.accept() } catch (_: java.net.SocketException) { break }
                // A request that fails ends only its own connection, never the accept loop.
                scope.launch { runCatching { serve(socket, fetcher) } }
            }
        }
    }

    /** A closed server socket frees its port a moment later, so binding is tried again for a while. */
    private suspend fun bind(port: Int): ServerSocket {
        repeat(50) {
            try {
                return ServerSocket(port)
            } catch (_: java.net.BindException) {
                kotlinx.coroutines.delay(100)
            }
        }
        return ServerSocket(port)
    }

    private fun serve(socket: Socket, fetcher: ContentFetcher) = socket.use {
        val output = it.getOutputStream()
        output.write((identity.peerId.bytes.toHexString() + "\n").toByteArray())
        output.flush()
        val request = readLine(it.getInputStream())?.split(' ') ?: return@use
        if (request.size != 3 || request[0] != "GET") return@use
        val stream = runBlocking { fetcher.fetch(request[1].toLong(), request[2].toLong()) }
        output.write("${stream.size}\n".toByteArray())
        val sink = output.sink().buffer()
        sink.writeAll(stream.source)
        sink.flush()
    }

    /** Asks each peer (and the stored addresses) who answers, at most once every interval seconds. */
    suspend fun sync(peers: List<PeerId>, interval: Int, timeout: Int) = withContext(Dispatchers.IO) {
        for (address in store.addresses(PEER_LIMIT)) {
            identify(address, timeout)?.let { addAddress(it, address) }
        }
        val now = System.currentTimeMillis()
        for (peer in peers) {
            if (now - (lastSeen[peer] ?: 0L) < interval * 1000L) continue
            val address = addresses[peer] ?: continue
            if (identify(address, timeout) == peer) lastSeen[peer] = now else lastSeen.remove(peer)
        }
    }

    /** Writes the linked file from offset into sink, reporting the fraction done. */
    suspend fun fetch(sink: Sink, link: String, offset: Long, progress: (Float) -> Unit) =
        withContext(Dispatchers.IO) {
            val file = NamedFile.parse(link)
            val address = locate(file.peerId) ?: throw IOException("Peer not reachable: $link")
            Socket().use { socket ->
                socket.connect(address, TIMEOUT_MS)
                socket.soTimeout = TIMEOUT_MS
                val input = socket.getInputStream()
                if (readLine(input) != file.peerId.bytes.toHexString()) throw IOException("Another peer answers at $address")
                socket.getOutputStream().write("GET ${file.cid} $offset\n".toByteArray())
                val size = readLine(input)?.toLong() ?: throw IOException("No answer from $address")
                val buffer = ByteArray(8192)
                var received = 0L
                var reported = -1
                while (received < size) {
                    val n = input.read(buffer, 0, minOf(buffer.size.toLong(), size - received).toInt())
                    if (n < 0) throw IOException("Transfer ended after $received of $size bytes")
                    sink.write(buffer, 0, n)
                    received += n
                    val percent = ((offset + received) * 100 / (offset + size)).toInt()
                    if (percent != reported) {
                        reported = percent
                        progress(percent / 100f)
                    }
                }
                sink.flush()
            }
        }

    private suspend fun locate(peer: PeerId): InetSocketAddress? {
        addresses[peer]?.let { if (identify(it, TIMEOUT_MS / 1000) == peer) return it }
        for (address in store.addresses(PEER_LIMIT)) {
            if (identify(address, TIMEOUT_MS / 1000) == peer) return address.also { addAddress(peer, it) }
        }
        return null
    }

    private fun identify(address: InetSocketAddress, timeout: Int): PeerId? = try {
        Socket().use { socket ->
            socket.connect(address, timeout * 1000)
            socket.soTimeout = timeout * 1000
            readLine(socket.getInputStream())?.hexToByteArray()?.let { PeerId(it) }
        }
    } catch (_: Exception) {
        null
    }

    private fun readLine(input: InputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString()
            line.append(c.toChar())
        }
    }

    private companion object {
        val servers = ConcurrentHashMap<Int, ServerSocket>()
        const val PEER_LIMIT = 50
        const val TIMEOUT_MS = 10_000
    }
}

fun createIdun(identity: Identity, store: AddressStore): Idun = Idun(identity, store)
