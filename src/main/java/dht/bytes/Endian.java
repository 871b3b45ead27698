/*
 * Byte-order type whose only subtype, Big, is a singleton that converts between ints or longs and
 * big-endian bytes. Each Big method reads from or writes into caller-supplied arrays at the given
 * offsets and returns the destination array. Callers must size those arrays, since an index out of
 * range raises ArrayIndexOutOfBoundsException.
 */
package dht.bytes;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Endian
{
	private static final Sentinel SENTINEL = new Sentinel(null);

	/**
	 * Takes a marker that is ignored and delegates to the private constructor; Big passes null.
	 */
	public Endian(DefaultConstructorMarker marker)
	{
		this();
	}

	private Endian()
	{
	}

	@org.jetbrains.annotations.NotNull
	@Override
	public final String toString()
	{
		if (this instanceof Big)
		{
			return "Endian.Big";
		} else {
			// no other byte order exists
			throw new NoWhenBranchMatchedException();
		}
	}

	public static final class Big extends Endian
	{
		public static final Big INSTANCE;

		/**
		 * Decodes 4-byte groups from source[sourceStart, sourceEnd) into dest from destOffset.
		 * sourceEnd is a byte index, and the span should be a multiple of 4. For example, bytes 01
		 * 02 03 04 give 0x01020304.
		 */
		public int[] readInts(byte[] source, int[] dest, int destOffset, int sourceStart, int sourceEnd)
		{
			int sI = sourceStart;
			int dI = destOffset;

			for(int end = sourceEnd; sI < end; ++dI)
			{
				// The first byte is sign-extended, but shifting it left by 24 pushes the extension
				// bits out. The other bytes are masked with 255 to drop theirs.
				int high = source[sI];
				byte b1 = source[sI + 1];
				byte b2 = source[sI + 2];
				dest[dI] = (high << 24 | (b1 & 255) << 16 | (b2 & 255) << 8 | source[sI + 3] & 255) & -1;
				sI += 4;
			}

			return dest;
		}

		/**
		 * Works like readInts but with 8-byte groups; eight bytes ending 00 FF give 255.
		 */
		public long[] readLongs(byte[] source, long[] dest, int destOffset, int sourceStart, int sourceEnd)
		{
			int sI = sourceStart;
			int dI = destOffset;

			for(int end = sourceEnd; sI < end; ++dI)
			{
				byte b0 = source[sI];
				byte b1 = source[sI + 1];
				byte b2 = source[sI + 2];
				byte b3 = source[sI + 3];
				byte b4 = source[sI + 4];
				byte b5 = source[sI + 5];
				byte b6 = source[sI + 6];
				byte b7 = source[sI + 7];
				// high int in the upper 32 bits, low int unsigned in the lower 32 bits
				dest[dI] = ((b0 << 24 | (b1 & 255) << 16 | (b2 & 255) << 8 | b3 & 255) & 0xffffffffL) << 32
					| 0xffffffffL & (b4 << 24 | (b5 & 255) << 16 | (b6 & 255) << 8 | b7 & 255);
				sI += 8;
			}

			return dest;
		}

		/**
		 * Writes the most significant byte first; each cast keeps the low 8 bits of its shift.
		 */
		public byte[] writeInt(int value, byte[] dest, int destOffset)
		{
			dest[destOffset] = (byte)(value >>> 24);
			dest[destOffset + 1] = (byte)(value >>> 16);
			dest[destOffset + 2] = (byte)(value >>> 8);
			dest[destOffset + 3] = (byte)value;
			return dest;
		}

		public byte[] writeLong(long value, byte[] dest, int destOffset)
		{
			dest[destOffset] = (byte)((int)(value >>> 56));
			dest[destOffset + 1] = (byte)((int)(value >>> 48));
			dest[destOffset + 2] = (byte)((int)(value >>> 40));
			dest[destOffset + 3] = (byte)((int)(value >>> 32));
			dest[destOffset + 4] = (byte)((int)(value >>> 24));
			dest[destOffset + 5] = (byte)((int)(value >>> 16));
			dest[destOffset + 6] = (byte)((int)(value >>> 8));
			dest[destOffset + 7] = (byte)((int)value);
			return dest;
		}

		/**
		 * Writes only bytes valueByteStart to valueByteEnd-1 of the value's 8-byte big-endian
		 * form, and the full 0..8 range takes the unrolled path. For example, start 6 and end 8
		 * write the two lowest bytes to dest[destOffset] and dest[destOffset+1].
		 */
		public byte[] writeLongRange(long value, byte[] dest, int destOffset, int valueByteStart, int valueByteEnd)
		{
			int dI;
			if (valueByteEnd == 8 && valueByteStart == 0)
			{
				dI = destOffset;
				dest[dI] = (byte)((int)(value >>> 56));
				dest[dI + 1] = (byte)((int)(value >>> 48));
				dest[dI + 2] = (byte)((int)(value >>> 40));
				dest[dI + 3] = (byte)((int)(value >>> 32));
				dest[dI + 4] = (byte)((int)(value >>> 24));
				dest[dI + 5] = (byte)((int)(value >>> 16));
				dest[dI + 6] = (byte)((int)(value >>> 8));
				dest[dI + 7] = (byte)((int)value);
				return dest;
			}
			else
			{
				dI = valueByteStart;
				int destIndex = destOffset;

				for(int end = valueByteEnd; dI < end; ++dI)
				{
					// Byte dI sits 64-8*(dI+1) bits up, so dI 0 shifts by 56 and dI 7 by 0.
					dest[destIndex] = (byte)((int)(value >>> 64 - 8 * (dI + 1)));
					++destIndex;
				}

				return dest;
			}
		}

		/**
		 * Here sourceStart and sourceEnd index ints, not bytes, and dest advances 4 bytes per int.
		 * It therefore needs 4*(sourceEnd-sourceStart) bytes from destOffset.
		 */
		public byte[] writeInts(int[] source, byte[] dest, int destOffset, int sourceStart, int sourceEnd)
		{
			int sI = sourceStart;
			int dI = destOffset;

			for(int end = sourceEnd; sI < end; ++sI)
			{
				int v = source[sI];
				dest[dI] = (byte)(v >>> 24);
				dest[dI + 1] = (byte)(v >>> 16);
				dest[dI + 2] = (byte)(v >>> 8);
				dest[dI + 3] = (byte)v;
				dI += 4;
			}

			return dest;
		}

		/**
		 * Same pattern as writeInts, but dest needs 8 bytes per long.
		 */
		public byte[] writeLongs(long[] source, byte[] dest, int destOffset, int sourceStart, int sourceEnd)
		{
			int sI = sourceStart;
			int dI = destOffset;

			for(int end = sourceEnd; sI < end; ++sI)
			{
				long v = source[sI];
				dest[dI] = (byte)((int)(v >>> 56));
				dest[dI + 1] = (byte)((int)(v >>> 48));
				dest[dI + 2] = (byte)((int)(v >>> 40));
				dest[dI + 3] = (byte)((int)(v >>> 32));
				dest[dI + 4] = (byte)((int)(v >>> 24));
				dest[dI + 5] = (byte)((int)(v >>> 16));
				dest[dI + 6] = (byte)((int)(v >>> 8));
				dest[dI + 7] = (byte)((int)v);
				int next = dI + 8;
				dI = next;
			}

			return dest;
		}

		@Override
		public boolean equals(@org.jetbrains.annotations.Nullable Object other)
		{
			if (this == other)
			{
				return true;
			}
			else
			{
				// Any Big is equal to any other, consistent with the single INSTANCE.
				return other instanceof Big;
			}
		}

		@Override
		public int hashCode()
		{
			// The hash is constant because equals treats every Big as the same.
			return -615978727;
		}

		private Big()
		{
			super((DefaultConstructorMarker)null);
		}

		static
		{
			// Creates the one instance when Big is first loaded.
			Endian.Big instance = new Endian.Big();
			INSTANCE = instance;
		}
	}

	private static final class Sentinel
	{
		public Sentinel(DefaultConstructorMarker marker)
		{
			this();
		}

		private Sentinel()
		{
		}
	}
}
