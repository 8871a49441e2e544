package lib.mediation.ads.splash.ad;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the splash mediation SDK's loaded ad (no ad SDK in this build; the manager never
 * hands one out). It keeps its configuration, placement ids and listener; rendering adds nothing.
 */
public class MediationAd<T> {
    private final T configuration;
    private final String groMorePosId;
    private final String amPosId;
    private MediationAdListener adListener;

    public MediationAd(T configuration, String groMorePosId, String amPosId) {
        this.configuration = configuration;
        this.groMorePosId = groMorePosId;
        this.amPosId = amPosId;
    }

    public String getGroMorePosId() {
        return groMorePosId;
    }

    public String getAmPosId() {
        return amPosId;
    }

    public void setAdListener(MediationAdListener listener) {
        this.adListener = listener;
    }

    public MediationAdListener getAdListener() {
        return adListener;
    }

    public <R> R useMediationAdConfiguration(Function1<? super T, ? extends R> block) {
        return block.invoke(configuration);
    }

    public void renderView(ViewGroup container) {
    }
}
