/*
 * Holds a ping query and serializes it as one bencoded dictionary. writeTo nests id under "a" and
 * then adds "t", "y", the optional "ro" and "q" to a LinkedHashMap. It passes that map to
 * Bencode.write in that insertion order. equals and hashCode compare id and tid by content,
 * together with address and readOnly.
 */
package dht;

import app.bencode.BEInteger;
import app.bencode.BEMap;
import app.bencode.BEString;
import app.bencode.BEValue;
import bencode.Bencode;

import java.net.InetSocketAddress;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ping request, bencoded as
 * <pre>
 *     {"a": {"id": ...}, "t": ..., "y": "q", "ro": 1, "q": "ping"}
 * </pre>
 * "ro" is written only for read-only requests.
 */
public final class PingRequest implements DhtRequest
{
	private final InetSocketAddress address;
	private final byte[] id;
	private final byte[] tid;
	private final boolean readOnly;

	public PingRequest(
		@NotNull InetSocketAddress address,
		@NotNull byte[] id,
		@NotNull byte[] tid,
		boolean readOnly
	)
	{
		this.address = address;
		this.id = id;
		this.tid = tid;
		this.readOnly = readOnly;
	}

	@Override
	public void writeTo(
		@NotNull kotlinx.io.Sink sink
	)
	{
		java.util.Map<java.lang.String, BEValue> map = new java.util.LinkedHashMap();
		// The inner "a" map holds only the id pair, built with Kotlin's mapOf.
		map.put("a", BEMap.of(Bencode.fromMap(kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("id", BEString.of(Bencode.fromBytes(this.getId())))))));
		map.put("t", BEString.of(Bencode.fromBytes(this.getTid())));
		map.put("y", BEString.of(Bencode.fromString("q")));
		// When readOnly is false, no "ro" key is written at all, rather than a 0.
		if (this.isReadOnly())
		{
			map.put("ro", BEInteger.of(Bencode.fromInt(1)));
		}
		
		map.put("q", BEString.of(Bencode.fromString("ping")));
		Bencode.write(map, sink);
	}

	@Override
	public byte[] getTid()
	{
		return this.tid;
	}

	@Override
	public InetSocketAddress getAddress()
	{
		return this.address;
	}

	@Override
	public boolean equals(
		@Nullable Object other
	)
	{
		if (this == other)
		{
			return true;
		}
		else if (!(other instanceof PingRequest))
		{
			return false;
		}
		else
		{
			PingRequest it = (PingRequest)other;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(this.address, it.address))
			{
				return false;
			}
			else if (!java.util.Arrays.equals(this.id, it.id))
			{
				return false;
			}
			else if (!java.util.Arrays.equals(this.tid, it.tid))
			{
				return false;
			}
			else
			{
				// Reached only after address, id and tid all match.
				return this.readOnly == it.readOnly;
			}
		}
	}

	@Override
	public boolean isReadOnly()
	{
		return this.readOnly;
	}

	@Override
	public byte[] getId()
	{
		return this.id;
	}

	@Override
	public int hashCode()
	{
		int result = this.address.hashCode();
		result = result * 31 + Arrays.hashCode(this.id);
		result = result * 31 + Arrays.hashCode(this.tid);
		// Boolean.hashCode gives 1231 for true and 1237 for false.
		result = result * 31 + Boolean.hashCode(this.readOnly);
		return result;
	}

	@NotNull
	@Override
	public String toString()
	{
		return "PingRequest(address=" + this.address + ", id=" + Arrays.toString(this.id) + ", tid=" + Arrays.toString(this.tid) + ", ro=" + this.readOnly + ')';
	}
}
