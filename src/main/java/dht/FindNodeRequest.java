/*
 * Builds a KRPC find_node query and bencodes it onto a Sink. The constructor rejects null for
 * address, id, tid and target. writeTo puts the sender id and the target into the "a" arguments,
 * marks the message as a query with "y" = "q", names the method in "q", and adds "ro" only for
 * read-only senders. The other members expose the fields and give hashCode and toString based on
 * the contents of the arrays.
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
 * Asks a node for nodes close to a target.
 */
public final class FindNodeRequest implements DhtRequest {
    private final InetSocketAddress address;
    private final byte[] id;
    private final byte[] tid;
    private final boolean readOnly;
    private final byte[] target;

    public FindNodeRequest(InetSocketAddress address, byte[] id, byte[] tid, boolean readOnly, byte[] target) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(tid, "tid");
        Intrinsics.checkNotNullParameter(target, "target");
        this.address = address;
        this.id = id;
        this.tid = tid;
        this.readOnly = readOnly;
        this.target = target;
    }

    @Override
    public void writeTo(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        Map map = new LinkedHashMap();
        // mapOf with two pairs builds the arguments dictionary {"id": id, "target": target}. Both
        // values are raw byte strings, and this class does no length check on them.
        map.put("a", BEMap.of(Bencode.fromMap(MapsKt.mapOf(TuplesKt.to("id", BEString.of(Bencode.fromBytes(getId()))), TuplesKt.to("target", BEString.of(Bencode.fromBytes(getTarget())))))));
        map.put("t", BEString.of(Bencode.fromBytes(getTid())));
        map.put("y", BEString.of(Bencode.fromString("q")));
        // The "ro" flag appears only when readOnly is true, written as the integer 1. A false flag
        // leaves the key out rather than writing 0.
        if (isReadOnly()) {
            map.put("ro", BEInteger.of(Bencode.fromInt(1)));
        }
        map.put("q", BEString.of(Bencode.fromString("find_node")));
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
        if (!(other instanceof FindNodeRequest)) return false;
        FindNodeRequest that = (FindNodeRequest) other;
        if (!Intrinsics.areEqual(this.address, that.address)) return false;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.tid, that.tid)) return false;
        if (this.readOnly != that.readOnly) return false;
        if (!Intrinsics.areEqual(this.target, that.target)) return false;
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
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the flag changes the hash
        // even when every array matches.
        result = result * 31 + Boolean.hashCode(readOnly);
        result = result * 31 + Arrays.hashCode(target);
        return result;
    }

    @Override
    public String toString() {
        // The flag is labelled "ro" here, matching its wire key rather than the field name.
        return "FindNodeRequest(address=" + address + ", id=" + Arrays.toString(id) + ", tid=" + Arrays.toString(tid) + ", ro=" + readOnly + ", target=" + Arrays.toString(target) + ")";
    }
}
