/*
 * Holds a raw address byte array and a port, and turns them into bytes for the wire. Equality
 * checks the port and the array contents, while the hash uses only the contents, which equal
 * objects still share. toString shows the port as unsigned.
 */
package dht;

import kotlinx.io.Buffer;
import kotlinx.io.Sink;
import kotlinx.io.SourcesKt;
import java.util.Arrays;
import kotlin.jvm.internal.DefaultConstructorMarker;
import numbers.UnsignedShorts;

public final class Address {
  private final byte[] data;
  private final short port;

  public Address(byte[] data, short port, DefaultConstructorMarker marker) {
    this(data, port);
  }

  private Address(byte[] data, short port) {
    this.data = data;
    this.port = port;
  }

  public final byte[] toBytes() {
    Buffer buffer = new Buffer();
    buffer.write(data, 0, data.length);
    // The port follows the address bytes as a big-endian short, so a 4-byte address yields 6
    // bytes.
    buffer.writeShort(port);
    return SourcesKt.readByteArray(buffer);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null || Address.class != other.getClass()) return false;

    Address address = (Address) other;
    if (port != address.port) return false;
    return Arrays.equals(data, address.data);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(data);
  }

  @Override
  public String toString() {
    return "Address(data=" + Arrays.toString(data) + ", port=" + UnsignedShorts.toString(port) + ")";
  }
}
