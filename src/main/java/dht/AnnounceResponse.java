/*
 * Models the reply to an announce and bencodes it in writeTo as a map with three keys: "r" holds
 * only the node id, "t" the transaction id, and "y" the type "r". The ip field takes part in
 * equals, hashCode and toString but is never written to the sink.
 */
package dht;

import bencode.Bencode;
import app.bencode.BEMap;
import app.bencode.BEString;
import kotlinx.io.Sink;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class AnnounceResponse implements DhtResponse {
  private final InetSocketAddress address;
  private final byte[] id;
  private final byte[] tid;
  private final byte[] ip;

  public AnnounceResponse(InetSocketAddress address, byte[] id, byte[] tid, byte[] ip) {
    this.address = address;
    this.id = id;
    this.tid = tid;
    this.ip = ip;
  }

  @Override
  public void writeTo(Sink sink) {
    // LinkedHashMap keeps the put order of "r", "t" and "y" when the map reaches Bencode.write.
    Map<String, Object> root = new LinkedHashMap<>();
    Map<String, Object> element = new LinkedHashMap<>();
    element.put("id", BEString.of(Bencode.fromBytes(getId())));
    root.put("r", BEMap.of(Bencode.fromMap(element)));
    root.put("t", BEString.of(Bencode.fromBytes(getTid())));
    root.put("y", BEString.of(Bencode.fromString("r")));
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
    if (!(other instanceof AnnounceResponse)) return false;

    AnnounceResponse response = (AnnounceResponse) other;
    if (!Objects.equals(address, response.address)) return false;
    if (!Objects.equals(id, response.id)) return false;
    if (!Objects.equals(tid, response.tid)) return false;
    if (!Objects.equals(ip, response.ip)) return false;
    return true;
  }

  @Override
  public byte[] getId() {
    return id;
  }

  @Override
  public int hashCode() {
    int result = address.hashCode();
    result = 31 * result + Arrays.hashCode(id);
    result = 31 * result + Arrays.hashCode(tid);
    // ip may be null and then adds 0; address must be non-null, since its hashCode is called
    // directly.
    result = 31 * result + (ip == null ? 0 : Arrays.hashCode(ip));
    return result;
  }

  @Override
  public String toString() {
    InetSocketAddress address = this.address;
    String idString = Arrays.toString(id);
    String tidString = Arrays.toString(tid);
    // A null ip prints as "null".
    String ipString = Arrays.toString(ip);
    return "AnnounceResponse(address=" + address
        + ", id=" + idString
        + ", tid=" + tidString
        + ", ip=" + ipString
        + ")";
  }
}
