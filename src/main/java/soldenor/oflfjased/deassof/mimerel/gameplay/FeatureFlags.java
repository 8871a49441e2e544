/*
 * Holds one global on/off switch that starts as true. The Accessor instance forwards to the static
 * getter and setter, so both routes read and write the same field.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

public final class FeatureFlags {
    public static final Accessor accessor = new Accessor();
    public static boolean enabled = true;

    public static final boolean isEnabled() {
        return enabled;
    }

    public static final void setEnabled(final boolean enabled) {
        FeatureFlags.enabled = enabled;
    }

    public static final class Accessor {
        public Accessor() {
        }

        public final boolean isEnabled() {
            return FeatureFlags.isEnabled();
        }

        public final void setEnabled(final boolean value) {
            FeatureFlags.setEnabled(value);
        }

    }
}
