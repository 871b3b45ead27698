/*
 * Models a KRPC error reply and bencodes it onto a kotlinx.io Sink. The constructor rejects null
 * for address, id, tid and message. writeTo builds a dictionary whose "y" is "e" and whose "e"
 * entry is a two-element list holding the numeric code and then the message bytes, and passes it
 * to Bencode.write. The id is kept and returned by getId but is not written to the wire. hashCode
 * and toString work on the contents of the arrays through Arrays.
 */
package dht;

import bencode.Bencode;
import app.bencode.BEInteger;
import app.bencode.BEList;
import app.bencode.BEString;
import app.bencode.BEValue;
import kotlinx.io.Sink;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A KRPC error response.
 */
public final class ErrorMessage implements DhtMessage {
    private final InetSocketAddress address;
    private final byte[] id;
    private final byte[] tid;
    private final int code;
    private final byte[] message;

    public ErrorMessage(InetSocketAddress address, byte[] id, byte[] tid, int code, byte[] message) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(tid, "tid");
        Intrinsics.checkNotNullParameter(message, "message");
        this.address = address;
        this.id = id;
        this.tid = tid;
        this.code = code;
        this.message = message;
    }

    @Override
    public void writeTo(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        // The LinkedHashMap keeps the keys in the order they are put (t, y, e) when the map
        // reaches Bencode.write.
        Map map = new LinkedHashMap();
        map.put("t", BEString.of(Bencode.fromBytes(getTid())));
        map.put("y", BEString.of(Bencode.fromString("e")));
        // The code comes first and the message second. For code 201 and the message bytes "Generic
        // Error", the entry is the list [201, "Generic Error"].
        map.put("e", BEList.of(CollectionsKt.listOf(new BEValue[]{BEInteger.of(Bencode.fromInt(getCode())), BEString.of(Bencode.fromBytes(getMessage()))})));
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
        if (!(other instanceof ErrorMessage)) return false;
        ErrorMessage that = (ErrorMessage) other;
        if (!Intrinsics.areEqual(this.address, that.address)) return false;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.tid, that.tid)) return false;
        if (this.code != that.code) return false;
        if (!Intrinsics.areEqual(this.message, that.message)) return false;
        return true;
    }

    public final int getCode() {
        return code;
    }

    @Override
    public byte[] getId() {
        return id;
    }

    public final byte[] getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result*31 plus its own hash, so the order of these lines
        // decides the value. If address hashes to 1 and id's Arrays.hashCode is 2, the second line
        // gives 1*31+2 = 33.
        int result = address.hashCode();
        result = result * 31 + Arrays.hashCode(id);
        result = result * 31 + Arrays.hashCode(tid);
        result = result * 31 + Integer.hashCode(code);
        result = result * 31 + Arrays.hashCode(message);
        return result;
    }

    @Override
    public String toString() {
        return "Error(address=" + address + ", id=" + Arrays.toString(id) + ", tid=" + Arrays.toString(tid) + ", code=" + code + ", message=" + Arrays.toString(message) + ")";
    }
}
