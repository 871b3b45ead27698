/*
 * Holds a KRPC reply to a node lookup and bencodes it onto a Sink. The constructor rejects null
 * for address, id, tid, nodes and nodes6, while ip may be null. writeTo nests the responder id and
 * any node lists inside "r", sets "y" to "r", and places the optional ip at the top level beside
 * "t". CompactNodes.encode turns each non-empty node list into a single byte string.
 */
package dht;

import bencode.Bencode;
import app.bencode.BEMap;
import app.bencode.BEString;
import kotlinx.io.Sink;
import kotlin.jvm.internal.Intrinsics;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FindNodeResponse implements KrpcResponse {
    private final InetSocketAddress address;
    private final byte[] id;
    private final byte[] tid;
    private final byte[] ip;
    private final List nodes;
    private final List nodes6;

    public FindNodeResponse(InetSocketAddress address, byte[] id, byte[] tid, byte[] ip, List nodes, List nodes6) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(tid, "tid");
        Intrinsics.checkNotNullParameter(nodes, "nodes");
        Intrinsics.checkNotNullParameter(nodes6, "nodes6");
        this.address = address;
        this.id = id;
        this.tid = tid;
        this.ip = ip;
        this.nodes = nodes;
        this.nodes6 = nodes6;
    }

    @Override
    public void writeTo(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        Map map = new LinkedHashMap();
        // map2 is the "r" body. It is filled before being wrapped so that the optional keys can be
        // added conditionally.
        Map map2 = new LinkedHashMap();
        map2.put("id", BEString.of(Bencode.fromBytes(getId())));
        if (!getNodes().isEmpty()) {
            // The whole list is packed into one byte string by CompactNodes.encode, not into a
            // bencoded list.
            map2.put("nodes", BEString.of(CompactNodes.encode(getNodes())));
        }
        // IPv6 nodes go under their own key, "nodes6". As with "nodes", an empty list leaves the
        // key out, so a response with both lists empty carries only "id" inside "r".
        if (!getNodes6().isEmpty()) {
            map2.put("nodes6", BEString.of(CompactNodes.encode(getNodes6())));
        }
        map.put("r", BEMap.of(Bencode.fromMap(map2)));
        map.put("t", BEString.of(Bencode.fromBytes(getTid())));
        map.put("y", BEString.of(Bencode.fromString("r")));
        // The ip sits in the outer dictionary, not inside "r". When it is null the key is simply
        // absent.
        if (getIp() != null) {
            map.put("ip", BEString.of(Bencode.fromBytes(getIp())));
        }
        Bencode.write(map, sink);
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
    public List getNodes6() {
        return nodes6;
    }

    @Override
    public List getNodes() {
        return nodes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FindNodeResponse)) return false;
        FindNodeResponse that = (FindNodeResponse) other;
        if (!Intrinsics.areEqual(this.address, that.address)) return false;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.tid, that.tid)) return false;
        if (!Intrinsics.areEqual(this.ip, that.ip)) return false;
        if (!Intrinsics.areEqual(this.nodes, that.nodes)) return false;
        if (!Intrinsics.areEqual(this.nodes6, that.nodes6)) return false;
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
        int result = address.hashCode();
        result = result * 31 + Arrays.hashCode(id);
        result = result * 31 + Arrays.hashCode(tid);
        // A null ip adds 0, so hashCode does not throw on the one nullable field.
        result = result * 31 + (ip == null ? 0 : Arrays.hashCode(ip));
        result = result * 31 + nodes.hashCode();
        result = result * 31 + nodes6.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for a null ip instead of throwing.
        return "FindNodeResponse(address=" + address + ", id=" + Arrays.toString(id) + ", tid=" + Arrays.toString(tid) + ", ip=" + Arrays.toString(ip) + ", nodes=" + nodes + ", nodes6=" + nodes6 + ")";
    }
}
