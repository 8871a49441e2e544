package renbezo.sdk.core.base.unit.activity;

import org.inland.mediation.activity.InlandNatActivity;
import org.inland.mediation.activity.InlandSplActivity;

import jalrito.solsaro.deassof.sajajailo.wslo.mimerel.AdActivityType;

/**
 * The activity that shows each kind of full-screen ad: splash ads have their own, the others
 * share the native one.
 */
public final class AdActivityResolver {
    private AdActivityResolver() {
    }

    public static Class<?> getActivity(AdActivityType type) {
        return type == AdActivityType.SPLASH ? InlandSplActivity.class : InlandNatActivity.class;
    }
}
