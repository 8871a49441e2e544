package app.sdk.core.limits.model;

import androidx.annotation.NonNull;

/**
 * Holds the limit values and bounds. Limits default to -1.
 */
public class LimitSettings {

    public Limits limits = new Limits();

    public static class Limits {
        public int session = -1;
        public int daily = -1;
        public int hourly = -1;
        public int weekly = -1;
        public int ad = -1;

        @Override
        @NonNull
        public String toString() {
            return "";
        }
    }
    
    public Bounds bounds = new Bounds();

    public static class Bounds {
        public int min;
        public int max;

        @Override
        @NonNull
        public String toString() {
            return "";
        }
    }

    @Override
    @NonNull
    public String toString() {
        return "";
    }
}
