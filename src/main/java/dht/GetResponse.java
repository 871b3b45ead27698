/*
 * Holds the fields of a get reply and serializes them as one bencoded dictionary. writeTo fills an
 * inner "r" map in a fixed insertion order, checking each optional field for null and each node
 * list for emptiness. It then puts that map under "r" beside "t" and "y" in a root map and passes
 * the root to Bencode.write. Arrays and lists are stored by reference as given, so changing them
 * after construction changes what is written and compared. equals and hashCode compare byte arrays
 * by content and cover every field.
 */
package dht;

import app.bencode.BEInteger;
import app.bencode.BEMap;
import app.bencode.BEString;
import app.bencode.BEValue;
import bencode.Bencode;

import java.util.Arrays;

/**
 * Get response, bencoded as
 * <pre>
 * {"r": {"id": ..., "token": ..., "nodes": ..., "nodes6": ..., "v": ..., "k": ..., "seq": ..., "sig": ...},
 *  "t": ..., "y": "r"}
 * </pre>
 * Optional entries are written only when present, node lists only when not empty.
 */
public final class GetResponse implements KrpcResponse
{
	private final java.net.InetSocketAddress address;
	private final byte[] id;
	private final byte[] tid;
	/**
	 * Nullable; it takes part in equals, hashCode and toString.
	 */
	private final byte[] ip;
	private final byte[] token;
	/**
	 * Raw list, handed to CompactNodes.encode only when non-empty; nodes6 is handled the same way.
	 */
	private final java.util.List nodes;
	private final java.util.List nodes6;
	private final BEValue version;
	private final byte[] key;
	/**
	 * Boxed so that null can mean absent; a null seq leaves the "seq" key out.
	 */
	private final java.lang.Long seq;
	private final byte[] sig;

	public GetResponse(
		@org.jetbrains.annotations.NotNull java.net.InetSocketAddress address,
		@org.jetbrains.annotations.NotNull byte[] id,
		@org.jetbrains.annotations.NotNull byte[] tid,
		@org.jetbrains.annotations.Nullable byte[] ip,
		@org.jetbrains.annotations.Nullable byte[] token,
		@org.jetbrains.annotations.NotNull java.util.List nodes,
		@org.jetbrains.annotations.NotNull java.util.List nodes6,
		@org.jetbrains.annotations.Nullable BEValue version,
		@org.jetbrains.annotations.Nullable byte[] key,
		@org.jetbrains.annotations.Nullable java.lang.Long seq,
		@org.jetbrains.annotations.Nullable byte[] sig
	)
	{
		this.address = address;
		this.id = id;
		this.tid = tid;
		this.ip = ip;
		this.token = token;
		this.nodes = nodes;
		this.nodes6 = nodes6;
		this.version = version;
		this.key = key;
		this.seq = seq;
		this.sig = sig;
	}

	@Override
	public void writeTo(
		@org.jetbrains.annotations.NotNull kotlinx.io.Sink sink
	)
	{
		// LinkedHashMap keeps insertion order, so both maps reach Bencode.fromMap and
		// Bencode.write in the order of the put calls below.
		java.util.Map<java.lang.String, BEValue> root = new java.util.LinkedHashMap();
		java.util.Map<java.lang.String, BEValue> r = new java.util.LinkedHashMap();
		r.put("id", BEString.of(Bencode.fromBytes(this.getId())));

		// Each nullable field is read into a local once, so the null check and the put use the
		// same value.
		byte[] token = this.token;
		if (token != null)
		{
			r.put("token", BEString.of(Bencode.fromBytes(token)));
		}

		// An empty list adds no key at all rather than an empty string, so a reader finds no
		// "nodes" entry.
		if (!this.getNodes().isEmpty())
		{
			r.put("nodes", BEString.of(CompactNodes.encode(this.getNodes())));
		}

		if (!this.getNodes6().isEmpty())
		{
			r.put("nodes6", BEString.of(CompactNodes.encode(this.getNodes6())));
		}

		BEValue version = this.version;
		if (version != null)
		{
			r.put("v", version);
		}
		
		byte[] key = this.key;
		if (key != null)
		{
			r.put("k", BEString.of(Bencode.fromBytes(key)));
		}

		java.lang.Long seq = this.seq;
		if (seq != null)
		{
			// Unlike the byte fields, which become strings, seq goes through Bencode.fromLong and
			// is written as a bencoded integer.
			r.put("seq", BEInteger.of(Bencode.fromLong(seq)));
		}

		byte[] sig = this.sig;
		if (sig != null)
		{
			r.put("sig", BEString.of(Bencode.fromBytes(sig)));
		}

		// The finished inner map becomes the dictionary value under "r"; "t" carries getTid
		// unchanged and "y" is always the string "r".
		root.put("r", BEMap.of(Bencode.fromMap(r)));
		root.put("t", BEString.of(Bencode.fromBytes(this.getTid())));
		root.put("y", BEString.of(Bencode.fromString("r")));
		Bencode.write(root, sink);
	}

	@Override
	public byte[] getTid()
	{
		return this.tid;
	}

	@Override
	public java.net.InetSocketAddress getAddress()
	{
		return this.address;
	}

	@Override
	public java.util.List getNodes6()
	{
		return this.nodes6;
	}

	@Override
	public java.util.List getNodes()
	{
		return this.nodes;
	}

	/**
	 * Byte arrays are compared with Arrays.equals, which treats two nulls as equal; the other
	 * fields use the null-safe areEqual. The order of checks only decides which mismatch returns
	 * first.
	 */
	@Override
	public boolean equals(
		@org.jetbrains.annotations.Nullable java.lang.Object other
	)
	{
		if (this == other)
		{
			return true;
		}
		else if (!(other instanceof GetResponse))
		{
			return false;
		}
		else
		{
			GetResponse it = (GetResponse)other;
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
			else if (!java.util.Arrays.equals(this.ip, it.ip))
			{
				return false;
			}
			else if (!java.util.Arrays.equals(this.token, it.token))
			{
				return false;
			}
			else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.nodes, it.nodes))
			{
				return false;
			}
			else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.nodes6, it.nodes6))
			{
				return false;
			}
			else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.version, it.version))
			{
				return false;
			}
			else if (!java.util.Arrays.equals(this.key, it.key))
			{
				return false;
			}
			else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.seq, it.seq))
			{
				return false;
			}
			else
			{
				if (!java.util.Arrays.equals(this.sig, it.sig))
				{
					return false;
				}

				return true;
			}
		}
	}

	@org.jetbrains.annotations.Nullable
	public final byte[] getKey()
	{
		return this.key;
	}

	@Override
	public byte[] getId()
	{
		return this.id;
	}

	@org.jetbrains.annotations.Nullable
	public final java.lang.Long getSeq()
	{
		return this.seq;
	}

	@Override
	public int hashCode()
	{
		// Uses the multiply-by-31 scheme over the same fields as equals, so equal objects hash
		// alike. A null optional array adds 0, while an empty one adds 1 (Arrays.hashCode of an
		// empty array). This matches equals, which also tells null from empty apart.
		int result = this.address.hashCode();
		result = result * 31 + Arrays.hashCode(this.id);
		result = result * 31 + Arrays.hashCode(this.tid);
		result = result * 31;
		byte[] array = this.ip;
		result += array == null ? 0 : Arrays.hashCode(array);
		result = result * 31;
		array = this.token;
		result += array == null ? 0 : Arrays.hashCode(array);
		result = result * 31 + this.nodes.hashCode();
		result = result * 31 + this.nodes6.hashCode();
		result = result * 31;
		BEValue version = this.version;
		result += version == null ? 0 : version.hashCode();
		result = result * 31;
		array = this.key;
		result += array == null ? 0 : Arrays.hashCode(array);
		result = result * 31;
		java.lang.Long seq = this.seq;
		result += seq == null ? 0 : seq.hashCode();
		result = result * 31;
		array = this.sig;
		result += array == null ? 0 : Arrays.hashCode(array);
		return result;
	}

	@org.jetbrains.annotations.Nullable
	public final byte[] getSig()
	{
		return this.sig;
	}

	@org.jetbrains.annotations.Nullable
	public final BEValue getVersion()
	{
		return this.version;
	}

	@org.jetbrains.annotations.NotNull
	@Override
	public java.lang.String toString()
	{
		// Arrays.toString prints byte arrays as lists of signed decimals, and null arrays as
		// "null".
		return "GetResponse(address=" + this.address + ", id=" + Arrays.toString(this.id) + ", tid=" + Arrays.toString(this.tid) + ", ip=" + Arrays.toString(this.ip) + ", token=" + Arrays.toString(this.token) + ", nodes=" + this.nodes + ", nodes6=" + this.nodes6 + ", v=" + this.version + ", k=" + Arrays.toString(this.key) + ", seq=" + this.seq + ", sig=" + Arrays.toString(this.sig) + ')';
	}
}
