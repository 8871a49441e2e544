package org.lorvaria.mediation.core;

/**
 * Stand-in for the mediation SDK's per-placement switch (no ad SDK in this build): no placement
 * is switched off here; loads still end with no fill.
 */
public final class AdSwitch {
    public enum State {
        ON,
        OFF
    }

    private AdSwitch() {
    }

    public static State deassof(String placementId) {
        return State.ON;
    }
}
