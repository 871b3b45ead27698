/*
 * DHT response that also carries two node lists, nodes and nodes6.
 */
package dht;

import org.jetbrains.annotations.NotNull;

public interface KrpcResponse extends DhtResponse
{
	@NotNull
	java.util.List getNodes6();

	@NotNull
	java.util.List getNodes();
}
