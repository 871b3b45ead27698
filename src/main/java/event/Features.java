/*
 * Exposes one shared Flag instance; its enabled value starts true and Flag has no setter.
 */
package event;

public interface Features {

    final class Flag {
        static final Flag INSTANCE = new Flag();

        private Flag() {
        }

        public final boolean isEnabled() {
            return enabled;
        }

        private static boolean enabled = true;
    }

    /**
     * Interface fields are implicitly public static final, so this is a constant.
     */
    Flag flag = Flag.INSTANCE;
}
