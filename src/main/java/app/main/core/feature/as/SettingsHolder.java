/*
 * Stores one static int behind static getters and setters. The nested Accessor exposes the same
 * getValue, setValue and setFlag as instance methods that forward to the static ones.
 */
package app.main.core.feature.as;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingsHolder {
    public static int value;
    public static final Accessor accessor = new Accessor(null);

    public static final int getValue() {
        return value;
    }

    public static final void setValue(int newValue) {
        value = newValue;
    }

    public static final void setFlag(boolean flag) {
    }

    public static final class Accessor {
        public Accessor() {
        }

        public final int getValue() {
            return SettingsHolder.getValue();
        }

        public final void setValue(int newValue) {
            SettingsHolder.setValue(newValue);
        }

        public final void setFlag(boolean flag) {
            SettingsHolder.setFlag(flag);
        }

        /**
         * Constructor taking Kotlin's DefaultConstructorMarker, called with null by the static
         * accessor field; it only delegates to the no-argument constructor.
         */
        public Accessor(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
