/*
 * Immutable DHT "put" query that carries a bencoded value v and a write token, plus optional cas,
 * key, salt, seq and sig fields. writeTo emits a bencoded dictionary whose "a" argument dictionary
 * holds id, v and token, and then each optional field only when it is non-null. After that come
 * "t", "y" = "q", an "ro" = 1 flag only for read-only requests, and "q" = "put". The socket
 * address is not serialized; it is used by equals, hashCode and toString, which cover every field.
 */
package dht;

import app.bencode.BEInteger;
import app.bencode.BEMap;
import app.bencode.BEString;
import app.bencode.BEValue;
import kotlinx.io.Sink;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Objects;

import static bencode.Bencode.fromInt;
import static bencode.Bencode.fromBytes;
import static bencode.Bencode.fromMap;
import static bencode.Bencode.fromLong;
import static bencode.Bencode.fromString;
import static bencode.Bencode.write;

public final class PutRequest implements DhtRequest {
    private final InetSocketAddress address;
    private final byte[] id;
    private final byte[] tid;
    private final boolean ro;
    private final byte[] token;
    private final BEValue v;
    private final Long cas;
    private final byte[] key;
    private final byte[] salt;
    private final Long seq;
    private final byte[] sig;

    /**
     * Stores the arguments as given; cas and seq are boxed Longs so that null can mean absent, and
     * key, salt and sig are optional arrays in the same way.
     */
    public PutRequest(InetSocketAddress address, byte[] id, byte[] tid, boolean ro, byte[] token, BEValue v, Long cas, byte[] key, byte[] salt, Long seq, byte[] sig) {
        this.address = address;
        this.id = id;
        this.tid = tid;
        this.ro = ro;
        this.token = token;
        this.v = v;
        this.cas = cas;
        this.key = key;
        this.salt = salt;
        this.seq = seq;
        this.sig = sig;
    }

    @Override
    public void writeTo(Sink sink) {
        LinkedHashMap<String, BEValue> root = new LinkedHashMap<>();
        LinkedHashMap<String, BEValue> a = new LinkedHashMap<>();
        a.put("id", BEString.of(fromBytes(getId())));
        // v is inserted as the caller's BEValue without any further wrapping, unlike the byte
        // fields around it.
        a.put("v", v);
        a.put("token", BEString.of(fromBytes(this.token)));
        // Each optional field is checked against null and left out entirely when absent; key is
        // written under the short name "k".
        if (this.cas != null) a.put("cas", BEInteger.of(fromLong(this.cas)));
        if (this.key != null) a.put("k", BEString.of(fromBytes(this.key)));
        if (this.salt != null) a.put("salt", BEString.of(fromBytes(this.salt)));
        if (this.seq != null) a.put("seq", BEInteger.of(fromLong(this.seq)));
        if (this.sig != null) a.put("sig", BEString.of(fromBytes(this.sig)));
        root.put("a", BEMap.of(fromMap(a)));
        root.put("t", BEString.of(fromBytes(getTid())));
        root.put("y", BEString.of(fromString("q")));
        // The read-only marker is written as the integer 1 only when ro is true; a false ro adds
        // no "ro" key.
        if (isReadOnly()) root.put("ro", BEInteger.of(fromInt(1)));
        root.put("q", BEString.of(fromString("put")));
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
    public boolean isReadOnly() {
        return ro;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PutRequest)) return false;
        PutRequest request = (PutRequest) o;
        if (!Objects.equals(this.address, request.address)) return false;
        if (!Objects.equals(this.id, request.id)) return false;
        if (!Objects.equals(this.tid, request.tid)) return false;
        if (this.ro != request.ro) return false;
        if (!Objects.equals(this.token, request.token)) return false;
        if (!Objects.equals(this.v, request.v)) return false;
        if (!Objects.equals(this.cas, request.cas)) return false;
        if (!Objects.equals(this.key, request.key)) return false;
        if (!Objects.equals(this.salt, request.salt)) return false;
        if (!Objects.equals(this.seq, request.seq)) return false;
        if (!Objects.equals(this.sig, request.sig)) return false;
        return true;
    }

    public final byte[] getToken() {
        return token;
    }

    @Override
    public byte[] getId() {
        return id;
    }

    public final BEValue getV() {
        return v;
    }

    @Override
    public int hashCode() {
        // address and v are dereferenced directly, so both must be non-null. Arrays.hashCode
        // hashes contents and returns 0 for a null array, and each null boxed field adds 0.
        int result = address.hashCode();
        result = 31 * result + Arrays.hashCode(id);
        result = 31 * result + Arrays.hashCode(tid);
        result = 31 * result + Boolean.hashCode(ro);
        result = 31 * result + Arrays.hashCode(token);
        result = 31 * result + v.hashCode();
        result = 31 * result + (cas != null ? cas.hashCode() : 0);
        result = 31 * result + (key != null ? Arrays.hashCode(key) : 0);
        result = 31 * result + (salt != null ? Arrays.hashCode(salt) : 0);
        result = 31 * result + (seq != null ? seq.hashCode() : 0);
        result = 31 * result + (sig != null ? Arrays.hashCode(sig) : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels key as k, the same name it has in the serialized arguments.
        return "PutRequest(address=" + address + ", id=" + Arrays.toString(id) + ", tid=" + Arrays.toString(tid) + ", ro=" + ro + ", token=" + Arrays.toString(token) + ", v=" + v + ", cas=" + cas + ", k=" + Arrays.toString(key) + ", salt=" + Arrays.toString(salt) + ", seq=" + seq + ", sig=" + Arrays.toString(sig) + ")";
    }
}
