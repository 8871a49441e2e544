package adsdk.mediation.core.ad.slot;

/** The slot an ad is loaded for; the type the load callbacks name. */
public class AdSlot {
}
