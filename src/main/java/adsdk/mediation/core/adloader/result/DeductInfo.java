package adsdk.mediation.core.adloader.result;

/** What a finished ad load resolved to; the type of the result the load callbacks hand on. */
public class DeductInfo {
}
