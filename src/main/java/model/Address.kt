package model

import java.net.InetAddress
import java.net.InetSocketAddress

/** A stored peer address: raw IP bytes and a port. */
class Address(val index: Int, val address: ByteArray, val port: Int) {
    /**
     * getByAddress throws UnknownHostException unless the address is 4 or 16 bytes.
     */
    fun toSocketAddress(): InetSocketAddress = InetSocketAddress(InetAddress.getByAddress(address), port)
}
