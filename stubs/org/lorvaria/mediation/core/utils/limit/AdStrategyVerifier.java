package org.lorvaria.mediation.core.utils.limit;

import mediation.sdk.core.type.AdType;

/**
 * Stand-in for the mediation SDK's delivery-strategy check (no ad SDK in this build): with no
 * strategy loaded every response passes, and neither the pass nor the reject report is made.
 */
public final class AdStrategyVerifier {
    private static final AdStrategyVerifier INSTANCE = new AdStrategyVerifier();

    private AdStrategyVerifier() {
    }

    public static AdStrategyVerifier getInstance() {
        return INSTANCE;
    }

    /** No strategy is loaded, so no request is intercepted. */
    public boolean shouldInterceptAdRequest(String strategyKey) {
        return false;
    }

    public interface Report {
        void report(Result result);
    }

    /** One strategy decision as the SDK reports it. */
    public interface Result {
        String deassof();

        String ofasol();

        int solsaro();

        AdType soldenor();

        String wsjsd();

        String welmelia();

        AdType sssiswod();
    }

    public static boolean sssiswod(Object response, Report passed, Report rejected) {
        return true;
    }
}
