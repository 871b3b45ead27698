/*
 * Tracks one outgoing request under its transaction id. A call starts UNSENT; markSent stamps a
 * monotonic time mark and moves to SENT, and markError moves to ERROR. setResponse stores the
 * reply and picks RESPONDED for a DhtResponse or ERROR for an ErrorMessage. Only state is
 * volatile; response and sentAt are plain fields.
 */
package dht;

import java.util.Arrays;
import java.util.Objects;
import time.Clock;

public final class RpcCall {
  private final byte[] tid;
  private final DhtRequest request;
  private volatile CallState state;
  private DhtMessage response;
  private Clock.Mark sentAt;

  public RpcCall(DhtRequest request, byte[] tid) {
    this.request = request;
    this.tid = tid;
    this.state = CallState.UNSENT;
  }

  public final byte[] getTid() {
    return tid;
  }

  public final DhtRequest getRequest() {
    return request;
  }

  public final DhtMessage getResponse() {
    return response;
  }

  public final Clock.Mark getSentAt() {
    return sentAt;
  }

  public final void markSent() {
    sentAt = Clock.Mark.box(Clock.MONOTONIC.markNow());
    state = CallState.SENT;
  }

  public final void markError() {
    state = CallState.ERROR;
  }

  /**
   * Needs setResponse to have run first; with no response, requireNonNull throws
   * NullPointerException.
   */
  public final boolean matchesId() {
    byte[] currentTid = tid;
    Objects.requireNonNull(currentTid);
    DhtMessage currentResponse = response;
    Objects.requireNonNull(currentResponse);
    return Arrays.equals(currentTid, currentResponse.getTid());
  }

  public final void setResponse(DhtMessage rsp) {
    DhtMessage next = rsp;
    response = next;
    CallState mapped;
    if (next instanceof DhtResponse) {
      mapped = CallState.RESPONDED;
    } else if (next instanceof ErrorMessage) {
      mapped = CallState.ERROR;
    } else {
      // Any other message type is rejected with IllegalStateException.
      throw new IllegalStateException("should not happen");
    }
    state = mapped;
  }

  public final CallState getState() {
    return state;
  }
}
