package adsdk.client.core.ad.inland.activity;

import androidx.annotation.NonNull;

import adsdk.client.core.event.ActionBuilder;

import stringcodec.runtime.core.decoder.StringDecoder;

import org.lorvaria.mediation.alias.AliasActivityCollector;
import org.inland.mediation.activity.InlandInterActivity;
import org.inland.mediation.activity.InlandNatActivity;
import org.inland.mediation.activity.InlandSplActivity;

public class ActivityResolver {
    @NonNull
    public static Class<?> getActivity(@NonNull AdActivityType adLocation) {
        Class<?> targetActivity;
        switch (adLocation) {
            case SPLASH:
                targetActivity = AliasActivityCollector.subClassOfInlandSplActivity().or(InlandSplActivity.class);
                break;
            case NATIVE:
                targetActivity = AliasActivityCollector.subClassOfInlandNatActivity().or(InlandNatActivity.class);
                break;
            case INTERSTITIAL:
                targetActivity = AliasActivityCollector.subClassOfInlandInterActivity().or(InlandInterActivity.class);
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.decode("").concat(String.valueOf(adLocation)));
        }
        ActionBuilder actionBuilder = new ActionBuilder();
        actionBuilder.setTitle(StringDecoder.decode(""));
        actionBuilder.setSound(StringDecoder.decode(""));
        actionBuilder.setTag(adLocation.tag);
        actionBuilder.setActivity(targetActivity.getName());
        actionBuilder.build().send();
        return targetActivity;
    }
}
