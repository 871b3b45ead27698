/*
 * Pairs an outgoing DHT message with an associated RpcCall, which may be null, as one queued unit.
 */
package dht;

import java.util.Objects;

public final class EnqueuedSend {
  private final DhtMessage message;
  private final RpcCall associatedCall;

  public EnqueuedSend(DhtMessage message, RpcCall associatedCall) {
    this.message = message;
    this.associatedCall = associatedCall;
  }

  public final RpcCall getAssociatedCall() {
    return associatedCall;
  }

  public final DhtMessage getMessage() {
    return message;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof EnqueuedSend)) return false;

    EnqueuedSend send = (EnqueuedSend) other;
    if (!Objects.equals(message, send.message)) return false;
    if (!Objects.equals(associatedCall, send.associatedCall)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // message must be non-null since its hashCode is called. A null associatedCall contributes 0,
    // so a message with no call hashes to message.hashCode() times 31.
    int result = message.hashCode();
    result = 31 * result + (associatedCall == null ? 0 : associatedCall.hashCode());
    return result;
  }

  @Override
  public String toString() {
    DhtMessage message = this.message;
    RpcCall call = this.associatedCall;
    return "EnqueuedSend(message=" + message + ", associatedCall=" + call + ")";
  }
}
