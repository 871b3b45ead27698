/*
 * Immutable reply to a DHT ping, holding a socket address, a node id, a transaction id and an
 * optional ip. writeTo serializes it as a bencoded dictionary: an "r" dictionary holding the id,
 * then "t" with the transaction id, "y" set to "r", and "ip" only when it is present. The address
 * is not written to the sink; it takes part only in equals, hashCode and toString, which cover all
 * four fields.
 */
package dht;

import app.bencode.BEMap;
import app.bencode.BEString;
import app.bencode.BEValue;
import kotlinx.io.Sink;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import static bencode.Bencode.fromBytes;
import static bencode.Bencode.fromMap;
import static bencode.Bencode.fromString;
import static bencode.Bencode.write;
import static kotlin.TuplesKt.to;
import static kotlin.collections.MapsKt.mapOf;

public final class PingResponse implements DhtResponse {
    private final InetSocketAddress address;
    private final byte[] id;
    private final byte[] tid;
    private final byte[] ip;

    public PingResponse(InetSocketAddress address, byte[] id, byte[] tid, byte[] ip) {
        this.address = address;
        this.id = id;
        this.tid = tid;
        this.ip = ip;
    }

    @Override
    public void writeTo(Sink sink) {
        // A LinkedHashMap iterates in insertion order, so the keys reach write as r, t, y and then
        // ip.
        LinkedHashMap<String, BEValue> root = new LinkedHashMap<>();
        // mapOf builds the single-entry reply dictionary; the id bytes pass through fromBytes
        // before being wrapped as a bencode string.
        Map<String, BEValue> r = mapOf(to("id", BEString.of(fromBytes(getId()))));
        root.put("r", BEMap.of(fromMap(r)));
        root.put("t", BEString.of(fromBytes(getTid())));
        root.put("y", BEString.of(fromString("r")));
        // A null ip adds no key at all rather than an empty value.
        if (getIp() != null) root.put("ip", BEString.of(fromBytes(getIp())));
        write(root, sink);
    }

    @Override
    public byte[] getTid() {
        return tid;
    }

    @Override
    public InetSocketAddress getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PingResponse)) return false;
        PingResponse response = (PingResponse) o;
        if (!Objects.equals(this.address, response.address)) return false;
        if (!Objects.equals(this.id, response.id)) return false;
        if (!Objects.equals(this.tid, response.tid)) return false;
        if (!Objects.equals(this.ip, response.ip)) return false;
        return true;
    }

    public byte[] getIp() {
        return ip;
    }

    @Override
    public byte[] getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // address must be non-null here; Arrays.hashCode hashes array contents, and a null ip
        // contributes 0.
        int result = address.hashCode();
        result = 31 * result + Arrays.hashCode(id);
        result = 31 * result + Arrays.hashCode(tid);
        result = 31 * result + (ip != null ? Arrays.hashCode(ip) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PingResponse(address=" + address + ", id=" + Arrays.toString(id) + ", tid=" + Arrays.toString(tid) + ", ip=" + Arrays.toString(ip) + ")";
    }
}
