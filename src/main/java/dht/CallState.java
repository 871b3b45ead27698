package dht;

/**
 * Lifecycle of an RpcCall: unsent, sent, then error or responded.
 */
public enum CallState {
  UNSENT,
  SENT,
  ERROR,
  RESPONDED
}
