/*
 * Immutable acknowledgement of a DHT put, holding a socket address, a node id, a transaction id
 * and an optional ip. writeTo serializes an "r" dictionary containing only the id, then "t", then
 * "y" = "r", and "ip" only when it is non-null. The address is never written to the sink; equals,
 * hashCode and toString cover all four fields.
 */
package dht;

import app.bencode.BEMap;
import app.bencode.BEString;
import app.bencode.BEValue;
import kotlinx.io.Sink;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Objects;

import static bencode.Bencode.fromBytes;
import static bencode.Bencode.fromMap;
import static bencode.Bencode.fromString;
import static bencode.Bencode.write;

public final class PutResponse implements DhtResponse {
    private final InetSocketAddress address;
    private final byte[] id;
    private final byte[] tid;
    private final byte[] ip;

    public PutResponse(InetSocketAddress address, byte[] id, byte[] tid, byte[] ip) {
        this.address = address;
        this.id = id;
        this.tid = tid;
        this.ip = ip;
    }

    @Override
    public void writeTo(Sink sink) {
        LinkedHashMap<String, BEValue> root = new LinkedHashMap<>();
        // The reply dictionary carries only the responder's id, converted from bytes with
        // fromBytes.
        LinkedHashMap<String, BEValue> r = new LinkedHashMap<>();
        r.put("id", BEString.of(fromBytes(getId())));
        root.put("r", BEMap.of(fromMap(r)));
        root.put("t", BEString.of(fromBytes(getTid())));
        root.put("y", BEString.of(fromString("r")));
        // ip is read from the field directly; a null ip leaves out the key instead of writing an
        // empty string.
        if (ip != null) root.put("ip", BEString.of(fromBytes(ip)));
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
        if (!(o instanceof PutResponse)) return false;
        PutResponse response = (PutResponse) o;
        if (!Objects.equals(this.address, response.address)) return false;
        if (!Objects.equals(this.id, response.id)) return false;
        if (!Objects.equals(this.tid, response.tid)) return false;
        if (!Objects.equals(this.ip, response.ip)) return false;
        return true;
    }

    @Override
    public byte[] getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // address must be non-null; arrays are hashed by content, and a null ip adds 0.
        int result = address.hashCode();
        result = 31 * result + Arrays.hashCode(id);
        result = 31 * result + Arrays.hashCode(tid);
        result = 31 * result + (ip != null ? Arrays.hashCode(ip) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PutResponse(address=" + address + ", id=" + Arrays.toString(id) + ", tid=" + Arrays.toString(tid) + ", ip=" + Arrays.toString(ip) + ")";
    }
}
