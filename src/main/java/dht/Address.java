package dht;

import io.Buffer;
import io.Sink;
import io.Sinks;
import io.Sources;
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
    Sink.writeBytes(buffer, data, 0, 0, 6, null);
    Sinks.writeUShort(buffer, port);
    return Sources.readByteArray(buffer);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null || Address.class != other.getClass()) return false;

    Address address = (Address) other;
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
