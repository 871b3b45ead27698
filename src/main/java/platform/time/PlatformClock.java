/*
 * Picks platform defaults for random numbers and the system clock, choosing by the Android SDK
 * level when it can be read. SdkVersion reads that level once, in its static initializer, and
 * sdkUnknownOrAtLeast compares it with a threshold. defaultPlatformRandom switches at level 34 and
 * getSystemClock at level 26. Below a threshold, the random falls back to the superclass and the
 * clock falls back to a millisecond-based one.
 */
package platform.time;

import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

import kotlin.time.Clock;
import kotlin.time.jdk8.InstantConversionsJDK8Kt;

import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;

public class PlatformClock extends kotlin.internal.jdk7.JDK7PlatformImplementations {
    // An unknown SDK level (not running on Android) counts as new enough.
    private final boolean sdkUnknownOrAtLeast(int version) {
        Integer sdkInt = SdkVersion.sdkInt;
        // For example, sdkInt 25 fails a check for 26, while null passes every check.
        return sdkInt == null || sdkInt.intValue() >= version;
    }

    @Override
    public Random defaultPlatformRandom() {
        if (sdkUnknownOrAtLeast(34)) {
            return new PlatformThreadLocalRandom();
        }
        return super.defaultPlatformRandom();
    }

    @Override
    public Clock getSystemClock() {
        if (sdkUnknownOrAtLeast(26)) {
            return new InstantClock();
        }

        return new MillisClock();
    }

    public static final class InstantClock implements Clock {
        InstantClock() {
        }

        @Override
        public kotlin.time.Instant now() {
            // Instant.now reads the current time from the system UTC clock.
            Instant now = Instant.now();
            Intrinsics.checkNotNullExpressionValue(now, "now(...)");
            return InstantConversionsJDK8Kt.toKotlinInstant(now);
        }
    }

    public static final class MillisClock implements Clock {
        MillisClock() {
        }

        @Override
        public kotlin.time.Instant now() {
            // Built from System.currentTimeMillis, so this clock never resolves below one
            // millisecond.
            return kotlin.time.Instant.Companion.fromEpochMilliseconds(java.lang.System.currentTimeMillis());
        }
    }

    // Reads the Android SDK level by reflection, so the class also loads where android.os is missing.
    private static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();
        public static final Integer sdkInt;

        static {
            Integer missing = null;
            Integer found;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    found = (Integer) value;
                } else {
                    found = null;
                }
            } catch (Throwable e) {
                // Any failure, such as android.os.Build$VERSION being absent, leaves the level
                // unknown.
                found = null;
            }
            // A zero or negative level is treated the same as no level, so only a positive SDK_INT
            // is kept.
            sdkInt = found != null && found.intValue() > 0 ? found : missing;
        }
    }
}
