/*
 * Holds a KRPC get_peers reply and bencodes it onto a Sink. The constructor rejects null for
 * address, id, tid, nodes, nodes6 and values, while ip and token may be null. writeTo fills the
 * "r" body with the responder id, an optional token, compact node strings from CompactNodes.encode
 * and a list of peer values. It then adds "t", "y" = "r" and the optional top-level ip. Each
 * optional entry is written only when it is present or non-empty, and hashCode and toString treat
 * the two nullable arrays as 0 and "null".
 */
package dht;

import bencode.Bencode;
import app.bencode.BEMap;
import app.bencode.BEList;
import app.bencode.BEString;
import kotlinx.io.Sink;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetPeersResponse implements KrpcResponse {
    private final InetSocketAddress address;
    private final byte[] id;
    private final byte[] tid;
    private final byte[] ip;
    private final byte[] token;
    private final List nodes;
    private final List nodes6;
    private final List values;

    public GetPeersResponse(InetSocketAddress address, byte[] id, byte[] tid, byte[] ip, byte[] token, List nodes, List nodes6, List values) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(tid, "tid");
        Intrinsics.checkNotNullParameter(nodes, "nodes");
        Intrinsics.checkNotNullParameter(nodes6, "nodes6");
        Intrinsics.checkNotNullParameter(values, "values");
        this.address = address;
        this.id = id;
        this.tid = tid;
        this.ip = ip;
        this.token = token;
        this.nodes = nodes;
        this.nodes6 = nodes6;
        this.values = values;
    }

    @Override
    public void writeTo(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        Map map = new LinkedHashMap();
        Map map2 = new LinkedHashMap();
        map2.put("id", BEString.of(Bencode.fromBytes(getId())));
        // A null token leaves the key out. Any non-null array writes the key, even an empty one.
        if (token != null) {
            map2.put("token", BEString.of(Bencode.fromBytes(token)));
        }
        if (!getNodes().isEmpty()) {
            map2.put("nodes", BEString.of(CompactNodes.encode(getNodes())));
        }
        if (!getNodes6().isEmpty()) {
            map2.put("nodes6", BEString.of(CompactNodes.encode(getNodes6())));
        }
        // Peers are written differently from nodes: each Address becomes its own byte string
        // through toBytes, and these strings go into a bencoded list. Two peers give a two-element
        // list, whereas nodes are concatenated into one string.
        if (!values.isEmpty()) {
            // collectionSizeOrDefault returns the size of a Collection, so the ArrayList is sized
            // once. The 10 is used only for iterables that are not collections.
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
            // The raw list is cast to Iterable<Address>, so any element that is not an Address
            // throws ClassCastException here, during writing.
            for (Address value : (Iterable<Address>) values) {
                list.add(BEString.of(Bencode.fromBytes(value.toBytes())));
            }
            map2.put("values", BEList.of(list));
        }
        map.put("r", BEMap.of(Bencode.fromMap(map2)));
        map.put("t", BEString.of(Bencode.fromBytes(getTid())));
        map.put("y", BEString.of(Bencode.fromString("r")));
        // The ip lives in the outer dictionary beside "t" and "y", not inside "r".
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
        if (!(other instanceof GetPeersResponse)) return false;
        GetPeersResponse that = (GetPeersResponse) other;
        if (!Intrinsics.areEqual(this.address, that.address)) return false;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.tid, that.tid)) return false;
        if (!Intrinsics.areEqual(this.ip, that.ip)) return false;
        if (!Intrinsics.areEqual(this.token, that.token)) return false;
        if (!Intrinsics.areEqual(this.nodes, that.nodes)) return false;
        if (!Intrinsics.areEqual(this.nodes6, that.nodes6)) return false;
        if (!Intrinsics.areEqual(this.values, that.values)) return false;
        return true;
    }

    public byte[] getIp() {
        return ip;
    }

    @Override
    public byte[] getId() {
        return id;
    }

    public final byte[] getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        int result = address.hashCode();
        result = result * 31 + Arrays.hashCode(id);
        result = result * 31 + Arrays.hashCode(tid);
        result = result * 31 + (ip == null ? 0 : Arrays.hashCode(ip));
        // A null token and a null ip each add 0, so hashCode never dereferences them.
        result = result * 31 + (token == null ? 0 : Arrays.hashCode(token));
        result = result * 31 + nodes.hashCode();
        result = result * 31 + nodes6.hashCode();
        result = result * 31 + values.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "GetPeersResponse(address=" + address + ", id=" + Arrays.toString(id) + ", tid=" + Arrays.toString(tid) + ", ip=" + Arrays.toString(ip) + ", token=" + Arrays.toString(token) + ", nodes=" + nodes + ", nodes6=" + nodes6 + ", values=" + values + ")";
    }
}
