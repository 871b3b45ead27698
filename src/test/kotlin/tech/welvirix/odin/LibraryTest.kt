/*
 * Unit-tests library pieces the app builds on, none of them over a network. The pieces are
 * bencode, the KRPC message writers, call state, the peer store and routing table, counters, byte
 * order, permission requests and view-model resolution. Message tests write into a kotlinx.io
 * Buffer, decode the bytes again through a ByteCursor reader and inspect the resulting map. This
 * checks the exact keys and byte layouts each message produces.
 */
package tech.welvirix.odin

import app.bencode.BEInteger
import app.bencode.BEList
import app.bencode.BEMap
import app.bencode.BEReaderFactory
import app.bencode.BEString
import app.bencode.BEValue
import app.bencode.ByteCursor
import app.compat.PermissionCompat
import app.util.Dispatch
import app.viewmodel.ViewModelResolver
import counter.Counter
import dht.Address
import dht.CallState
import dht.ErrorMessage
import dht.FindNodeRequest
import dht.GetPeersResponse
import dht.Peer
import dht.PeerStore
import dht.PeerTable
import dht.PingRequest
import dht.PingResponse
import dht.PutRequest
import dht.RpcCall
import dht.TokenManager
import dht.bytes.Endian
import kotlinx.io.Buffer
import kotlinx.io.readByteArray
import math.MathUtils
import observe.Observers
import platform.time.PlatformClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import android.os.Build
import java.net.InetSocketAddress
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    /**
     * A fixed endpoint used as each message's remote address; the tests never send anything to it.
     */
    private val node = InetSocketAddress("127.0.0.1", 6881)

    private fun decode(text: String) = decode(text.toByteArray())

    /**
     * Opens a reader over the whole byte array.
     */
    private fun decode(bytes: ByteArray) = BEReaderFactory.open(ByteCursor(bytes, bytes.size))

    /**
     * Runs a writer against a fresh Buffer and returns all it wrote.
     */
    private fun encoded(write: (Buffer) -> Unit): ByteArray = Buffer().also(write).readByteArray()

    /**
     * Casts to BEString and decodes its bytes as UTF-8; a value of any other type, or null,
     * throws.
     */
    private fun str(v: BEValue?) = (v as BEString).bytes.decodeToString()

    @Test
    fun bencodeDecodesNestedValuesAndEncodesThemBack() {
        // The map holds a as the map {b: -3} and l as the list [spam, 7].
        val text = "d1:ad1:bi-3ee1:ll4:spami7eee"
        val map = decode(text).readMap()
        assertEquals(-3L, ((map["a"] as BEMap).map["b"] as BEInteger).value)
        val list = (map["l"] as BEList).list
        assertEquals("spam", str(list[0]))
        assertEquals(7L, (list[1] as BEInteger).value)
        // Re-encoding the decoded map gives back exactly the input text.
        assertEquals(text, encoded { BEMap.of(map).encode(it) }.decodeToString())
        assertEquals(42L, decode("i42e").readInteger())
        assertEquals("spam", decode("4:spam").readString().decodeToString())
        assertEquals(2, decode("li1e0:e").readList().size)
        // BEMap.of compares by value: two separately decoded maps are equal.
        assertEquals(BEMap.of(map), BEMap.of(decode(text).readMap()))
    }

    @Test
    fun bencodeRejectsMalformedInput() {
        // An unknown type byte fails as soon as the reader is opened, before any read call.
        assertThrows(IllegalStateException::class.java) { decode("x1e") }
        // A malformed number, or a bad byte inside a list, throws IllegalArgumentException. Asking
        // for the wrong type throws IllegalStateException with the message shown.
        assertThrows(IllegalArgumentException::class.java) { decode("i--5e").readInteger() }
        assertThrows(IllegalArgumentException::class.java) { decode("li5xe").readList() }
        val e = assertThrows(IllegalStateException::class.java) { decode("i5e").readMap() }
        assertEquals("Can't read map from: integer", e.message)
    }

    @Test
    fun messagesWriteTheirKrpcDictionaries() {
        val id = "abcdefghij0123456789".toByteArray()
        // A ping writes q=ping, y=q and the id under a; with the flag false, no ro key is written.
        val ping = decode(encoded { PingRequest(node, id, "aa".toByteArray(), false).writeTo(it) }).readMap()
        assertEquals("ping", str(ping["q"]))
        assertEquals("q", str(ping["y"]))
        assertEquals("abcdefghij0123456789", str((ping["a"] as BEMap).map["id"]))
        assertNull(ping["ro"])

        // With the flag true, find_node writes ro as the integer 1.
        val find = decode(encoded { FindNodeRequest(node, id, "bb".toByteArray(), true, id).writeTo(it) }).readMap()
        assertEquals("find_node", str(find["q"]))
        assertEquals(1L, (find["ro"] as BEInteger).value)

        val peer = Peer(id, Address(byteArrayOf(127, 0, 0, 1), 6881.toShort(), null))
        val values = listOf(Address(byteArrayOf(10, 0, 0, 2), 80.toShort(), null))
        val peers = decode(encoded {
            GetPeersResponse(node, id, "cc".toByteArray(), null, "tok".toByteArray(), listOf(peer), emptyList<Peer>(), values).writeTo(it)
        }).readMap()
        val r = (peers["r"] as BEMap).map
        // One IPv4 peer packs into 26 bytes under nodes: its 20-byte id, four address bytes and
        // two port bytes.
        assertEquals(26, (r["nodes"] as BEString).bytes.size)
        assertArrayEquals(byteArrayOf(10, 0, 0, 2, 0, 80), ((r["values"] as BEList).list[0] as BEString).bytes)
        // With the second peer list empty, no nodes6 key is written.
        assertNull(r["nodes6"])

        // An error writes e as a list of the code followed by the message.
        val error = decode(encoded { ErrorMessage(node, id, "dd".toByteArray(), 201, "Generic".toByteArray()).writeTo(it) }).readMap()
        assertEquals(201L, ((error["e"] as BEList).list[0] as BEInteger).value)
        assertEquals("Generic", str((error["e"] as BEList).list[1]))

        val put = decode(encoded {
            PutRequest(node, id, "ee".toByteArray(), false, "tok".toByteArray(), BEInteger.of(5), null, null, null, null, null).writeTo(it)
        }).readMap()
        val a = (put["a"] as BEMap).map
        // Only id, token and v are written; the null optional arguments add no keys.
        assertEquals(setOf("id", "token", "v"), a.keys)
        assertEquals("put", str(put["q"]))
    }

    @Test
    fun rpcCallFollowsItsResponse() {
        val id = ByteArray(20)
        val call = RpcCall(PingRequest(node, id, "t".toByteArray(), false), "t".toByteArray())
        // The state follows the calls: UNSENT at first, SENT after markSent, RESPONDED once a
        // response is set.
        assertEquals(CallState.UNSENT, call.state)
        call.markSent()
        assertEquals(CallState.SENT, call.state)
        call.setResponse(PingResponse(node, id, "t".toByteArray(), null))
        assertEquals(CallState.RESPONDED, call.state)
        // matchesId compares the response's transaction id with the call's: t matches and u does
        // not.
        assertTrue(call.matchesId())
        call.setResponse(PingResponse(node, id, "u".toByteArray(), null))
        assertFalse(call.matchesId())
        call.setResponse(ErrorMessage(node, id, "t".toByteArray(), 201, ByteArray(0)))
        assertEquals(CallState.ERROR, call.state)
        // An error message moves the call to ERROR, and passing a request as the response throws.
        assertThrows(IllegalStateException::class.java) { call.setResponse(PingRequest(node, id, id, false)) }
    }

    @Test
    fun peerStoreKeepsPeersAndTokens() {
        val store = PeerStore()
        val key = ByteArray(20) { 1 }
        assertTrue(store.getPeers(key, 5).isEmpty())
        val a = Address(byteArrayOf(10, 0, 0, 1), 1.toShort(), null)
        store.addPeer(key, a)
        // Adding an equal address twice keeps one entry; a different port makes a second one.
        store.addPeer(key, Address(byteArrayOf(10, 0, 0, 1), 1.toShort(), null))
        assertEquals(listOf(a), store.getPeers(key, 5))
        val b = Address(byteArrayOf(10, 0, 0, 1), 2.toShort(), null)
        store.addPeer(key, b)
        assertEquals(2, store.getPeers(key, 5).size)
        // About 1300 addresses are added under key, yet getPeers returns only the 3 asked for.
        for (i in 2..1300) store.addPeer(key, Address(byteArrayOf(10, 0, (i shr 8).toByte(), i.toByte()), 1.toShort(), null))
        assertEquals(3, store.getPeers(key, 3).size)
        // Another key can still take peers, but after some 6000 addresses under key, canAddPeer
        // reports it full.
        assertTrue(store.canAddPeer(ByteArray(20)))
        for (i in 1301..6000) store.addPeer(key, Address(byteArrayOf(10, 1, (i shr 8).toByte(), i.toByte()), 1.toShort(), null))
        assertFalse(store.canAddPeer(key))
        // A token validates only with the same arguments it was made from. Changing the address
        // bytes to 1,3 fails, and a separate TokenManager rejects it.
        val token = store.generateToken(key, byteArrayOf(1, 2), key)
        assertTrue(store.isValidToken(token, key, byteArrayOf(1, 2), key))
        assertFalse(store.isValidToken(token, key, byteArrayOf(1, 3), key))
        val tokens = TokenManager()
        assertFalse(tokens.isValidToken(token, key, byteArrayOf(1, 2), key))
        val shared = ByteArray(20) { 9 }
        val errors = java.util.concurrent.ConcurrentLinkedQueue<Throwable>()
        // Eight threads each add 500 distinct addresses to one shared key while reading it. No
        // thread may throw, and all 8 × 500 = 4000 must be present afterwards.
        val threads = (0 until 8).map { t ->
            Thread {
                try {
                    for (i in 0 until 500) {
                        store.addPeer(shared, Address(byteArrayOf(10, t.toByte(), (i shr 8).toByte(), i.toByte()), 1.toShort(), null))
                        store.getPeers(shared, 2)
                    }
                } catch (e: Throwable) { errors.add(e) }
            }
        }
        threads.forEach { it.start() }
        threads.forEach { it.join() }
        assertTrue(errors.toString(), errors.isEmpty())
        assertEquals(4000, store.getPeers(shared, 5000).size)
    }

    @Test
    fun peerTableFindsClosestGoodPeersAndDropsBadOnes() {
        val table = PeerTable()
        val address = Address(byteArrayOf(127, 0, 0, 1), 1.toShort(), null)
        val near = Peer(ByteArray(20) { 1 }, address)
        val far = Peer(ByteArray(20) { 0x7f }, address)
        val silent = Peer(ByteArray(20) { 2 }, address)
        listOf(near, far, silent).forEach { table.addPeer(it) }
        near.onResponse(); far.onResponse()
        // Only peers that have responded are returned, near before far; silent is left out, and a
        // limit of 1 keeps just near.
        assertEquals(listOf(near, far), table.findClosest(ByteArray(20), 5).toList())
        assertEquals(listOf(near), table.findClosest(ByteArray(20), 1).toList())
        // MAX_FAILURES reported failures remove far from the table, while near stays the same
        // instance.
        repeat(Peer.MAX_FAILURES) { table.reportFailure(far.id) }
        assertNull(table.getPeer(far.id))
        assertSame(near, table.getPeer(near.id))
    }

    @Test
    fun countersCarryIntoTheHighBits() {
        // Incrementing from lo -8 with 8 as the last argument gives lo 0 and carries 1 into hi.
        // plus(8) starting from hi 4 likewise gives lo 0 and hi 5.
        val c32 = Counter.Bit32(-8, 0, 8)
        c32.increment()
        assertEquals(0, c32.lo); assertEquals(1, c32.hi)
        val sum = Counter.Bit32(-8, 4, 8).plus(8)
        assertEquals(0, sum.lo); assertEquals(5, sum.hi)
        val c64 = Counter.Bit64(-8L, 0L, 8L)
        c64.increment()
        assertEquals(0L, c64.lo); assertEquals(1L, c64.hi)
        // The constructor rejects each of 0, 12 and (4, 0, 8).
        assertThrows(IllegalArgumentException::class.java) { Counter.Bit32(0) }
        assertThrows(IllegalArgumentException::class.java) { Counter.Bit32(12) }
        assertThrows(IllegalArgumentException::class.java) { Counter.Bit32(4, 0, 8) }
        // FinalBit32 values compare by content, and a FinalBit64 with the same numbers is not
        // equal to one.
        assertEquals(Counter.Bit32.FinalBit32(1, 0), Counter.Bit32.FinalBit32(1, 0))
        assertNotEquals(Counter.Bit32.FinalBit32(1, 0), Counter.Bit32.FinalBit32(0, 31))
        assertNotEquals(Counter.Bit32.FinalBit32(1, 0), Counter.Bit64.FinalBit64(1L, 0L))
    }

    @Test
    fun endianRoundTripsAndSmallHelpers() {
        val big = Endian.Big.INSTANCE
        // writeInt stores big-endian, so 0x01020304 becomes the bytes 1,2,3,4.
        val bytes = big.writeInt(0x01020304, ByteArray(4), 0)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), bytes)
        // A negative int, and a long near Long.MIN_VALUE, survive a write followed by a read.
        assertEquals(-2, big.readInts(big.writeInt(-2, ByteArray(4), 0), IntArray(1), 0, 0, 4)[0])
        assertEquals(Long.MIN_VALUE + 5, big.readLongs(big.writeLong(Long.MIN_VALUE + 5, ByteArray(8), 0), LongArray(1), 0, 0, 8)[0])
        // clamp pulls 9 down to 5 and -1 up to 0.
        assertEquals(5, MathUtils.clamp(9, 0, 5))
        assertEquals(0, MathUtils.clamp(-1, 0, 5))
        val clock = PlatformClock()
        assertTrue(clock.defaultPlatformRandom().nextInt(10) in 0..9)
        assertTrue(@OptIn(kotlin.time.ExperimentalTime::class) (clock.getSystemClock().now().toEpochMilliseconds() > 1_600_000_000_000L))
        // Dispatching to an empty observer list yields null as the pair's second value.
        assertEquals(null, Dispatch.open(Observers(), null, false, null, null).second)
    }

    @Test
    fun permissionRequestsAreCheckedAndDelivered() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // A request that includes an empty permission name is rejected.
        assertThrows(IllegalArgumentException::class.java) {
            PermissionCompat.requestPermissions(activity, arrayOf("android.permission.CAMERA", ""), 1)
        }
        // A valid request reaches the activity with its code and names unchanged.
        PermissionCompat.requestPermissions(activity, arrayOf("android.permission.CAMERA"), 7)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(7, request.requestCode)
        assertArrayEquals(arrayOf("android.permission.CAMERA"), request.requestedPermissions)
        val sdk = Build.VERSION.SDK_INT
        // With SDK_INT set to 32, POST_NOTIFICATIONS is dropped and only CAMERA is requested. The
        // finally block restores the real value so later code sees it again.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            PermissionCompat.requestPermissions(activity, arrayOf("android.permission.POST_NOTIFICATIONS", "android.permission.CAMERA"), 8)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertArrayEquals(arrayOf("android.permission.CAMERA"), shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    class First : ViewModel()
    class Second : ViewModel()

    @Test
    fun viewModelResolverReusesOrReplaces() {
        val store = ViewModelStore()
        /**
         * Builds each view model through its no-argument constructor.
         */
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
                modelClass.java.getDeclaredConstructor().newInstance()
        }
        val resolver = ViewModelResolver(store, factory, CreationExtras.Empty)
        val first = resolver.getViewModel(First::class, "k")
        /**
         * The same class under the same key returns the cached instance.
         */
        assertSame(first, resolver.getViewModel(First::class, "k"))
        /**
         * Another class under the same key gets a new instance, and asking for First afterwards
         * does not return that Second.
         */
        val second = resolver.getViewModel(Second::class, "k")
        assertTrue(second is Second)
        assertNotSame(second, resolver.getViewModel(First::class, "k"))
    }
}
