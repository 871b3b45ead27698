/*
 * Builds a KRPC get_peers query for an info hash and bencodes it onto a Sink. The constructor
 * rejects null for address, id, tid and infoHash. writeTo places the sender id and info_hash in
 * the "a" arguments, sets "y" to "q" and "q" to "get_peers", and adds "ro" = 1 only for read-only
 * senders. The remaining methods expose the fields and give hashCode and toString based on the
 * contents of the arrays.
 */
package dht;

import bencode.Bencode;
import app.bencode.BEMap;
import app.bencode.BEInteger;
import app.bencode.BEString;
import kotlinx.io.Sink;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks for peers sharing a torrent (by infohash) plus closest nodes.
 */
public final class GetPeersRequest implements DhtRequest {
    private final InetSocketAddress address;
    private final byte[] id;
    private final byte[] tid;
    private final boolean readOnly;
    private final byte[] infoHash;

    public GetPeersRequest(InetSocketAddress address, byte[] id, byte[] tid, boolean readOnly, byte[] infoHash) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(tid, "tid");
        Intrinsics.checkNotNullParameter(infoHash, "infoHash");
        this.address = address;
        this.id = id;
        this.tid = tid;
        this.readOnly = readOnly;
        this.infoHash = infoHash;
    }

    @Override
    public void writeTo(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        Map map = new LinkedHashMap();
        // The wire key is "info_hash", with an underscore. The bytes are passed through unchanged,
        // and this class does no length check on them.
        map.put("a", BEMap.of(Bencode.fromMap(MapsKt.mapOf(TuplesKt.to("id", BEString.of(Bencode.fromBytes(getId()))), TuplesKt.to("info_hash", BEString.of(Bencode.fromBytes(getInfoHash())))))));
        map.put("t", BEString.of(Bencode.fromBytes(getTid())));
        map.put("y", BEString.of(Bencode.fromString("q")));
        // Only a true flag writes "ro". When it is false the key is absent; "ro" = 0 is never
        // written.
        if (isReadOnly()) {
            map.put("ro", BEInteger.of(Bencode.fromInt(1)));
        }
        // "q" carries the method name, while the "y" = "q" above only marks the message kind as a
        // query.
        map.put("q", BEString.of(Bencode.fromString("get_peers")));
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
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GetPeersRequest)) return false;
        GetPeersRequest that = (GetPeersRequest) other;
        if (!Intrinsics.areEqual(this.address, that.address)) return false;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.tid, that.tid)) return false;
        if (this.readOnly != that.readOnly) return false;
        if (!Intrinsics.areEqual(this.infoHash, that.infoHash)) return false;
        return true;
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    public final byte[] getInfoHash() {
        return infoHash;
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
        // Boolean.hashCode yields 1231 or 1237, so two requests that differ only in readOnly get
        // different hashes.
        result = result * 31 + Boolean.hashCode(readOnly);
        result = result * 31 + Arrays.hashCode(infoHash);
        return result;
    }

    @Override
    public String toString() {
        return "GetPeersRequest(address=" + address + ", id=" + Arrays.toString(id) + ", tid=" + Arrays.toString(tid) + ", ro=" + readOnly + ", infoHash=" + Arrays.toString(infoHash) + ")";
    }
}
