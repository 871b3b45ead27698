/*
 * Marker type for DHT messages that answer a query; it adds no methods.
 */
package dht;

public interface DhtResponse extends DhtMessage {
}
