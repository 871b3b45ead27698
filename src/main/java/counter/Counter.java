/*
 * Models a counter split into a low word and a high word, in a 32-bit form (Bit32) and a 64-bit
 * form (Bit64). A mutable counter advances lo by a fixed step in increment and adds one to hi when
 * lo lands back on zero. The constructors check that step so repeated increments reach zero
 * exactly. plus leaves the counter untouched and returns an immutable FinalCounter snapshot of lo
 * and hi; normalize shifts that pair left by three bits as one double-width value. Mutable
 * counters compare by per-instance identity, while snapshots compare by their values.
 */
package counter;

import kotlin.NoWhenBranchMatchedException;

/**
 * Counter made of a low and a high word; the high word is increased when the low word wraps around to zero.
 */
public abstract class Counter {

    /**
     * Object whose identity hash backs hashCode and equals.
     */
    private final Object lock = new Object();

    /**
     * Private, so only classes nested in Counter can extend it; the two shown, Bit32 and Bit64,
     * are final.
     */
    private Counter() {
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Counter)) return false;
        // Equality follows the lock-based hash, not lo, hi or incrementBy, so a copy() holding
        // identical values is normally not equal to its source.
        return ((Counter) o).hashCode() == this.hashCode();
    }

    @Override
    public final int hashCode() {
        // Adds the constant 17 * 31 = 527 to the lock's identity hash; no mutable field takes
        // part, so the hash stays the same while the counter changes.
        return 17 * 31 + lock.hashCode();
    }

    @Override
    public final String toString() {
        String str;
        // Picks the subtype with instanceof; Bit32 and Bit64 cover every subclass shown, and any
        // other type reaches Kotlin's NoWhenBranchMatchedException. Example: new Bit32(8) prints
        // Counter.Bit32[lo=0, hi=0, incrementBy=8]@ followed by the hash.
        if (this instanceof Bit32) {
            Bit32 int32 = (Bit32) this;
            str = "Bit32[lo=" + int32.getLo() + ", hi=" + int32.getHi() + ", incrementBy=" + int32.incrementBy + "]";
        } else if (this instanceof Bit64) {
            Bit64 _long = (Bit64) this;
            str = "Bit64[lo=" + _long.getLo() + ", hi=" + _long.getHi() + ", incrementBy=" + _long.incrementBy + "]";
        } else throw new NoWhenBranchMatchedException();
        return "Counter." + str + "@" + hashCode();
    }

    public final static class Bit32 extends Counter {
        /**
         * One shared instance; the private constructor stops any other Companion from being
         * created.
         */
        public final static Companion companion = new Companion();

        /**
         * Immutable lo/hi snapshot returned by plus; normalized records whether normalize has
         * already produced it.
         */
        public final static class FinalBit32 extends FinalCounter {
            public final int lo;
            public final int hi;

            /**
             * Only normalize can create a snapshot flagged as normalized; the public constructor
             * always passes false.
             */
            private FinalBit32(int lo, int hi, boolean normalized) {
                super(normalized);
                this.lo = lo;
                this.hi = hi;
            }

            public FinalBit32(int lo, int hi) {
                this(lo, hi, false);
            }

            public FinalBit32 normalize() {
                // Returning the same object when already normalized means the shift is applied at
                // most once along a chain of calls.
                if (this.normalized) return this;

                // Shifts the 64-bit value hi:lo left by 3, which multiplies it by 8; lo's top
                // three bits move into hi's low bits and hi's top three bits are dropped. Example:
                // lo = -1, hi = 0 gives lo = -8 and hi = 0 | (-1 >>> 29) = 7.
                return new FinalBit32(
                        this.lo << 3,
                        (this.hi << 3) | this.lo >>> (32 - 3), true);
            }

            public final int getLo() {
                return lo;
            }

            public final int getHi() {
                return hi;
            }
        }

        public final static class Companion {
            private Companion() {
            }
        }

        /**
         * The amount to increment the least significant bits
         */
        public final int incrementBy;

        /**
         * The 32 least significant bits.
         */
        private int lo;

        /**
         * The 32 most significant bits.
         */
        private int hi;

        /**
         * Together the checks require incrementBy to be a positive multiple of 8, at most 2^20,
         * that divides Integer.MIN_VALUE, which leaves only powers of two from 8 to 2^20. The
         * order only decides which message is thrown. Example: 24 passes the first three checks
         * but fails the fourth, since -2^31 % 24 = -8.
         */
        public Bit32(int lo, int hi, int incrementBy) {
            super();
            if (incrementBy <= 0) {
                throw new IllegalArgumentException(("incrementBy[" + incrementBy + "] must be greater than 0").toString());
            } else if (incrementBy > 1 << 20) {
                throw new IllegalArgumentException(("incrementBy[" + incrementBy + "] must be less than or equal to " + (1L << 20)).toString());
            } else if (incrementBy % 8 != 0) {
                throw new IllegalArgumentException(("incrementBy[" + incrementBy + "] must be a factor of " + 8).toString());
            } else if (Integer.MIN_VALUE % incrementBy != 0) {
                throw new IllegalArgumentException(("Int.MIN_VALUE % incrementBy[" + incrementBy + "] != 0").toString());
            } else {
                // lo must be a multiple of incrementBy so that increment, stepping through
                // multiples modulo 2^32, lands exactly on zero instead of jumping past it; hi has
                // no constraint.
                if (lo % incrementBy != 0) {
                    throw new IllegalArgumentException(("lo must be a factor of incrementBy[" + incrementBy + "]").toString());
                }
            }
            this.incrementBy = incrementBy;
            this.lo = lo;
            this.hi = hi;
        }

        /**
         * Starts at lo = hi = 0, which satisfies the multiple-of-step rule for any valid
         * incrementBy.
         */
        public Bit32(int incrementBy) {
            this(0, 0, incrementBy);
        }

        /**
         * Skips validation because other already passed it; the new instance gets its own lock, so
         * equals treats it as a separate counter.
         */
        private Bit32(Bit32 other) {
            super();
            this.incrementBy = other.incrementBy;
            this.lo = other.lo;
            this.hi = other.hi;
        }

        /**
         * Create a new counter of the same values
         */
        public Bit32 copy() {
            return new Bit32(this);
        }

        public FinalBit32 plus(int addend) {
            // Works on local copies, so this counter is unchanged, and returns an unnormalized
            // snapshot. hi goes up only when the old lo was negative and the sum is not. Example:
            // lo = -8, hi = 2, addend 8 gives lo = 0, hi = 3. A sum that goes from non-negative to
            // negative leaves hi as it is.
            int lo = this.lo, hi = this.hi;
            lo += addend;
            if ((this.lo < 0) && lo >= 0) hi++; // check for overflow
            return new FinalBit32(lo, hi);
        }

        public final int getHi() {
            return hi;
        }

        public void increment() {
            // Depends on the constructor's rules: the step is a power of two dividing 2^32 and lo
            // starts at a multiple of it, so lo reaches exactly 0 once every 2^32 / incrementBy
            // steps. Example with incrementBy 8: lo = -8 steps to 0 and hi goes up by one.
            lo += incrementBy;
            // and finally if wrap around occurred, we add an extra 1 to the most significant bits
            if (lo == 0) hi++;
        }

        public final int getLo() {
            return lo;
        }

        /**
         * incrementBy is kept, and zero is a multiple of any step, so the lo rule still holds
         * afterwards.
         */
        public void reset() {
            lo = 0;
            hi = 0;
        }
    }

    /**
     * Long-word counterpart of Bit32 with the same rules, its step limit raised to 2^40 and
     * checked against Long.MIN_VALUE.
     */
    public final static class Bit64 extends Counter {
        public final static Companion companion = new Companion();

        public final static class FinalBit64 extends FinalCounter {
            public final long lo;
            public final long hi;

            private FinalBit64(long lo, long hi, boolean normalized) {
                super(normalized);
                this.lo = lo;
                this.hi = hi;
            }

            public FinalBit64(long lo, long hi) {
                this(lo, hi, false);
            }

            public FinalBit64 normalize() {
                if (this.normalized) return this;

                // Shifts the 128-bit value hi:lo left by 3, moving lo's top three bits into hi.
                // Example: lo = -1, hi = 0 gives lo = -8 and hi = 7.
                return new FinalBit64(
                        this.lo << 3,
                        (this.lo >>> (64 - 3)) | (this.hi << 3), true);
            }

            public final long getLo() {
                return lo;
            }

            public final long getHi() {
                return hi;
            }
        }

        public final static class Companion {
            private Companion() {
            }
        }

        /**
         * The amount to increment the least significant bits
         */
        public final long incrementBy;

        /**
         * The 64 least significant bits.
         */
        private long lo;

        /**
         * The 64 most significant bits.
         */
        private long hi;

        /**
         * Accepts only an incrementBy that is a positive multiple of 8, at most 2^40 and a divisor
         * of Long.MIN_VALUE, so a power of two from 8 to 2^40, plus a lo that is a multiple of it.
         */
        public Bit64(long lo, long hi, long incrementBy) {
            super();
            if (incrementBy <= 0) {
                throw new IllegalArgumentException(("incrementBy[" + incrementBy + "] must be greater than 0").toString());
            } else if (incrementBy > 1L << 40) {
                throw new IllegalArgumentException(("incrementBy[" + incrementBy + "] must be less than or equal to " + (1L << 40)).toString());
            } else if (incrementBy % 8 != 0) {
                throw new IllegalArgumentException(("incrementBy[" + incrementBy + "] must be a factor of " + 8).toString());
            } else if (Long.MIN_VALUE % incrementBy != 0) {
                throw new IllegalArgumentException(("Long.MIN_VALUE % incrementBy[" + incrementBy + "] != 0").toString());
            } else {
                if (lo % incrementBy != 0) {
                    throw new IllegalArgumentException(("lo must be a factor of incrementBy[" + incrementBy + "]").toString());
                }
            }
            this.incrementBy = incrementBy;
            this.lo = lo;
            this.hi = hi;
        }

        public Bit64(long incrementBy) {
            this(0L, 0L, incrementBy);
        }

        /**
         * No validation is needed because other was already checked; the copy gets its own lock.
         */
        private Bit64(Bit64 other) {
            super();
            this.incrementBy = other.incrementBy;
            this.lo = other.lo;
            this.hi = other.hi;
        }

        /**
         * Create a new counter of the same values
         */
        public Bit64 copy() {
            return new Bit64(this);
        }

        /**
         * The int addend is widened to long before the add; hi rises only when lo goes from
         * negative to non-negative.
         */
        public FinalBit64 plus(int addend) {
            long lo = this.lo, hi = this.hi;
            lo += addend;
            if ((this.lo < 0L) && lo >= 0L) hi++; // check for overflow
            return new FinalBit64(lo, hi);
        }

        public final long getHi() {
            return hi;
        }

        public void increment() {
            lo += incrementBy;
            // and finally if wrap around occurred, we add an extra 1 to the most significant bits
            if (lo == 0L) hi++;
        }

        public final long getLo() {
            return lo;
        }

        public void reset() {
            lo = 0L;
            hi = 0L;
        }
    }

    /**
     * Immutable value base for FinalBit32 and FinalBit64. Its private constructor limits
     * subclasses to classes nested in Counter; unlike Counter, equality and hashing follow the
     * stored values.
     */
    public static abstract class FinalCounter {
        public final boolean normalized;

        private FinalCounter(boolean normalized) {
            this.normalized = normalized;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof FinalCounter)) return false;
            return sameValue((FinalCounter) o);
        }

        // Same kind, same lo and hi, and same normalized flag: the fields that hashCode mixes.
        private boolean sameValue(FinalCounter other) {
            // Checking the class first makes the casts below sound, because matching classes
            // guarantee both sides are the same snapshot type.
            if (other.getClass() != getClass() || other.normalized != normalized) return false;
            if (this instanceof Bit32.FinalBit32) {
                Bit32.FinalBit32 a = (Bit32.FinalBit32) this, b = (Bit32.FinalBit32) other;
                return a.lo == b.lo && a.hi == b.hi;
            }
            Bit64.FinalBit64 a = (Bit64.FinalBit64) this, b = (Bit64.FinalBit64) other;
            return a.lo == b.lo && a.hi == b.hi;
        }

        @Override
        public final int hashCode() {
            int hash;
            if (this instanceof Bit32.FinalBit32) {
                Bit32.FinalBit32 final32 = (Bit32.FinalBit32) this;
                hash = Integer.hashCode(final32.lo);
                hash = 17 * 31 + hash;
                hash = hash * 31 + Integer.hashCode(final32.hi);
            } else if (this instanceof Bit64.FinalBit64) {
                Bit64.FinalBit64 final64 = (Bit64.FinalBit64) this;
                hash = (17 * 31 + Long.hashCode(final64.lo)) * 31 + Long.hashCode(final64.hi);
            } else throw new NoWhenBranchMatchedException();
            // Example: an unnormalized FinalBit32(0, 0) gives 0, then 527, then 527 * 31 = 16337,
            // then 16337 * 31 + 1237 (the hash of false) = 507684.
            return (hash * 31) + Boolean.hashCode(normalized);
        }

        @Override
        public final String toString() {
            // The normalized flag is not printed, so only lo and hi show in the text.
            if (this instanceof Bit32.FinalBit32) {
                Bit32.FinalBit32 final32 = (Bit32.FinalBit32) this;
                return "Counter.Bit32.Final[lo=" + final32.lo + ", hi=" + final32.hi + "]";
            } else if (this instanceof Bit64.FinalBit64) {
                Bit64.FinalBit64 final64 = (Bit64.FinalBit64) this;
                return "Counter.Bit64.Final[lo=" + final64.lo + ", hi=" + final64.hi + "]";
            } else throw new NoWhenBranchMatchedException();
        }
    }
}
