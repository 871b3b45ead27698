/*
 * Builds a KRPC "get" query for a target key, with an optional sequence number, and bencodes it
 * onto a Sink. The constructor rejects null for address, id, tid and target, but seq may be null.
 * writeTo fills the "a" arguments with id, target and, when given, seq. It sets "y" to "q" and "q"
 * to "get", and adds "ro" = 1 for read-only senders.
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
 * A KRPC "get" query.
 */
public final class GetRequest implements DhtRequest {
    private final InetSocketAddress address;
    private final byte[] id;
    private final byte[] tid;
    private final boolean readOnly;
    private final byte[] target;
    private final Long seq;

    public GetRequest(InetSocketAddress address, byte[] id, byte[] tid, boolean readOnly, byte[] target, Long seq) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(tid, "tid");
        Intrinsics.checkNotNullParameter(target, "target");
        this.address = address;
        this.id = id;
        this.tid = tid;
        this.readOnly = readOnly;
        this.target = target;
        this.seq = seq;
    }

    @Override
    public void writeTo(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        Map map = new LinkedHashMap();
        // mutableMapOf is used here, unlike the mapOf in the other requests, because "seq" may be
        // added afterwards. It returns a LinkedHashMap, so id and target stay ahead of seq.
        Map map2 = MapsKt.mutableMapOf(TuplesKt.to("id", BEString.of(Bencode.fromBytes(getId()))), TuplesKt.to("target", BEString.of(Bencode.fromBytes(getTarget()))));
        // A null seq leaves the key out altogether. A seq of 0 is still written as the integer 0,
        // because only null is tested.
        if (seq != null) {
            map2.put("seq", BEInteger.of(Bencode.fromLong(seq)));
        }
        map.put("a", BEMap.of(Bencode.fromMap(map2)));
        map.put("t", BEString.of(Bencode.fromBytes(getTid())));
        map.put("y", BEString.of(Bencode.fromString("q")));
        // As in the other requests, "ro" is written only for true, as the integer 1.
        if (isReadOnly()) {
            map.put("ro", BEInteger.of(Bencode.fromInt(1)));
        }
        map.put("q", BEString.of(Bencode.fromString("get")));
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
        if (!(other instanceof GetRequest)) return false;
        GetRequest that = (GetRequest) other;
        if (!Intrinsics.areEqual(this.address, that.address)) return false;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.tid, that.tid)) return false;
        if (this.readOnly != that.readOnly) return false;
        if (!Intrinsics.areEqual(this.target, that.target)) return false;
        if (!Intrinsics.areEqual(this.seq, that.seq)) return false;
        return true;
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    public final byte[] getTarget() {
        return target;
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
        result = result * 31 + Boolean.hashCode(readOnly);
        result = result * 31 + Arrays.hashCode(target);
        // A missing seq adds 0 to the hash. A present one adds Long.hashCode, which is the XOR of
        // its high and low 32 bits, so seq 5 adds 5.
        result = result * 31 + (seq == null ? 0 : seq.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // String concatenation prints seq as "null" when it is absent.
        return "GetRequest(address=" + address + ", id=" + Arrays.toString(id) + ", tid=" + Arrays.toString(tid) + ", ro=" + readOnly + ", target=" + Arrays.toString(target) + ", seq=" + seq + ")";
    }
}
