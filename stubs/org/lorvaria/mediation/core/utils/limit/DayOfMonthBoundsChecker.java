package org.lorvaria.mediation.core.utils.limit;

/**
 * Stand-in for the mediation SDK's daily log limit (no ad SDK in this build): no scene is over
 * its limit.
 */
public final class DayOfMonthBoundsChecker {
    public enum Scene {
        NO_SIM_ALEX_LOG
    }

    private DayOfMonthBoundsChecker() {
    }

    public static boolean outOfBounds(Scene scene) {
        return false;
    }
}
