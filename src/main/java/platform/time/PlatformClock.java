package platform.time;

import B2.c_2;

import H2.h_2;

import java.time.Instant;

import y2.p_2;

public class PlatformClock extends s2.a_2 {
    // An unknown SDK level (not running on Android) counts as new enough.
    private final boolean sdkUnknownOrAtLeast(int version) {
        // Null means the level could not be read, so callers treat the platform as current and
        // take the newest code path.
        Integer sdkInt = SdkVersion.sdkInt;
        return sdkInt == null || sdkInt.intValue() >= version;
    }

    @Override
    public c_2 b() {
        // Below level 34 the choice is left to the superclass.
        if (sdkUnknownOrAtLeast(34)) {
            return new C2.a_2();
        }
        return super.b();
    }

    @Override
    public H2.a_2 d() {
        // java.time.Instant is only available from level 26, so older devices fall back to
        // millisecond wall-clock time.
        if (sdkUnknownOrAtLeast(26)) {
            return new InstantClock();
        }

        return new MillisClock();
    }

    public static final class InstantClock implements H2.a_2 {
        InstantClock() {
        }

        @Override
        public h_2 a() {
            Instant now = Instant.now();
            p_2.e(now, "now(...)");
            return I2.a_2.a(now);
        }
    }

    public static final class MillisClock implements H2.a_2 {
        MillisClock() {
        }

        @Override
        public h_2 a() {
            // Precision is limited to whole milliseconds, unlike the Instant-based clock.
            return h_2.q.a(System.currentTimeMillis());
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
                found = null;
            }
            // Zero or negative readings are discarded as unknown, so sdkInt is either null or a
            // positive level.
            sdkInt = found != null && found.intValue() > 0 ? found : missing;
        }
    }
}
