/*
 * Holds a bencoded value with its sequence number, key and signature in final fields exposed
 * through getters. toString labels them v, seq, k and sig.
 */
package dht;

import app.bencode.BEValue;

import java.util.Arrays;
import java.util.Objects;

public final class Data {
  private final BEValue value;
  private final long seq;
  private final byte[] key;
  private final byte[] signature;

  public Data(BEValue value, long seq, byte[] key, byte[] signature) {
    this.value = value;
    this.seq = seq;
    this.key = key;
    this.signature = signature;
  }

  public final byte[] getKey() {
    return key;
  }

  public final long getSeq() {
    return seq;
  }

  public final byte[] getSignature() {
    return signature;
  }

  public final BEValue getValue() {
    return value;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Data)) return false;

    Data item = (Data) other;
    if (!Objects.equals(value, item.value)) return false;
    if (seq != item.seq) return false;
    if (!Objects.equals(key, item.key)) return false;
    if (!Objects.equals(signature, item.signature)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // value is dereferenced, so it must be non-null. key and signature go through Arrays.hashCode,
    // which gives 0 for a null array. seq is folded in by Long.hashCode, so for example seq 5
    // contributes 5.
    int result = value.hashCode();
    result = 31 * result + Long.hashCode(seq);
    result = 31 * result + Arrays.hashCode(key);
    result = 31 * result + Arrays.hashCode(signature);
    return result;
  }

  @Override
  public String toString() {
    BEValue value = this.value;
    long seq = this.seq;
    String keyString = Arrays.toString(key);
    String signatureString = Arrays.toString(signature);
    return "Data(v=" + value + ", seq=" + seq + ", k=" + keyString + ", sig=" + signatureString + ")";
  }
}
