/*
 * Models an announce_peer query bound for a socket address and bencodes it in writeTo. The
 * argument map "a" carries id, info_hash, port, token and an optional name. The outer map adds the
 * transaction id "t", the type "y" set to "q", an optional "ro" flag and the query name "q".
 * Getters serve the DhtRequest interface, and equals, hashCode and toString each cover every
 * field.
 */
package dht;

import bencode.Bencode;
import app.bencode.BEMap;
import app.bencode.BEInteger;
import app.bencode.BEString;
import kotlinx.io.Sink;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class AnnounceRequest implements DhtRequest {
  private final InetSocketAddress address;
  private final byte[] id;
  private final byte[] tid;
  private final boolean readOnly;
  private final byte[] infoHash;
  private final int port;
  private final byte[] token;
  private final byte[] name;

  public AnnounceRequest(
      InetSocketAddress address,
      byte[] id,
      byte[] tid,
      boolean readOnly,
      byte[] infoHash,
      int port,
      byte[] token,
      byte[] name) {
    this.address = address;
    this.id = id;
    this.tid = tid;
    this.readOnly = readOnly;
    this.infoHash = infoHash;
    this.port = port;
    this.token = token;
    this.name = name;
  }

  @Override
  public void writeTo(Sink sink) {
    // Both maps are LinkedHashMap, so keys reach Bencode.write in the order they are put here.
    Map<String, Object> root = new LinkedHashMap<>();
    Map<String, Object> parameters = new LinkedHashMap<>();
    parameters.put("id", BEString.of(Bencode.fromBytes(getId())));
    parameters.put("info_hash", BEString.of(Bencode.fromBytes(infoHash)));
    // The port goes out as a bencoded integer, while the other arguments are byte strings.
    parameters.put("port", BEInteger.of(Bencode.fromInt(port)));
    parameters.put("token", BEString.of(Bencode.fromBytes(token)));
    // A null name leaves the "name" key out of the argument map entirely.
    if (name != null) {
      parameters.put("name", BEString.of(Bencode.fromBytes(name)));
    }
    root.put("a", BEMap.of(Bencode.fromMap(parameters)));
    root.put("t", BEString.of(Bencode.fromBytes(getTid())));
    root.put("y", BEString.of(Bencode.fromString("q")));
    // "ro" is written as the integer 1 only for read-only requests; otherwise the key is absent,
    // never 0.
    if (isReadOnly()) {
      root.put("ro", BEInteger.of(Bencode.fromInt(1)));
    }
    root.put("q", BEString.of(Bencode.fromString("announce_peer")));
    Bencode.write(root, sink);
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
    if (!(other instanceof AnnounceRequest)) return false;

    AnnounceRequest request = (AnnounceRequest) other;
    if (!Objects.equals(address, request.address)) return false;
    if (!Objects.equals(id, request.id)) return false;
    if (!Objects.equals(tid, request.tid)) return false;
    if (readOnly != request.readOnly) return false;
    if (!Objects.equals(infoHash, request.infoHash)) return false;
    if (port != request.port) return false;
    if (!Objects.equals(token, request.token)) return false;
    if (!Objects.equals(name, request.name)) return false;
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

  public final byte[] getToken() {
    return token;
  }

  @Override
  public int hashCode() {
    // Each field is folded in with a 31 multiplier. address is dereferenced, so it must be
    // non-null, while a null name contributes 0.
    int result = address.hashCode();
    result = 31 * result + Arrays.hashCode(id);
    result = 31 * result + Arrays.hashCode(tid);
    result = 31 * result + Boolean.hashCode(readOnly);
    result = 31 * result + Arrays.hashCode(infoHash);
    result = 31 * result + Integer.hashCode(port);
    result = 31 * result + Arrays.hashCode(token);
    result = 31 * result + (name == null ? 0 : Arrays.hashCode(name));
    return result;
  }

  @Override
  public String toString() {
    InetSocketAddress address = this.address;
    String idString = Arrays.toString(id);
    String tidString = Arrays.toString(tid);
    boolean readOnlyValue = readOnly;
    String infoHashString = Arrays.toString(infoHash);
    int portValue = port;
    String tokenString = Arrays.toString(token);
    // Arrays.toString renders a null name as the text "null".
    String nameString = Arrays.toString(name);
    return "AnnounceRequest(address=" + address
        + ", id=" + idString
        + ", tid=" + tidString
        + ", ro=" + readOnlyValue
        + ", infoHash=" + infoHashString
        + ", port=" + portValue
        + ", token=" + tokenString
        + ", name=" + nameString
        + ")";
  }
}
