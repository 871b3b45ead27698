/*
 * Common contract for DHT messages: writing to a sink, tid, address and id.
 */
package dht;

import org.jetbrains.annotations.NotNull;

public interface DhtMessage
{
	void writeTo(
		@NotNull kotlinx.io.Sink sink
	);

	@NotNull
	byte[] getTid();

	@NotNull
	java.net.InetSocketAddress getAddress();

	@NotNull
	byte[] getId();
}
