/*
 * A DHT message sent as a query, which also reports whether it is read-only.
 */
package dht;

public interface DhtRequest extends DhtMessage {
    boolean isReadOnly();
}
