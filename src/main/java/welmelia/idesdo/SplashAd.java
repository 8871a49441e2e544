package welmelia.idesdo;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lib.mediation.ads.res.request.MediationAdConfiguration;
import lib.mediation.ads.splash.ad.MediationAd;

/** The splash ad as the splash drives it: preload, request within the timeout, show, cancel. */
public interface SplashAd {
    void cancel();

    void load(LaunchType launchType);

    long timeoutMillis();

    void requestSplash(LaunchType launchType, Function1<? super MediationAd<MediationAdConfiguration>, Unit> onSuccess,
                       Function0<Unit> onFailure);

    void showInto(ViewGroup container, MediationAd<MediationAdConfiguration> ad, Function0<Unit> startMainActivityRunner);
}
