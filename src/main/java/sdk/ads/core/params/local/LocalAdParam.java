package sdk.ads.core.params.local;

/** The unit, position and placement an ad was asked for under. */
public class LocalAdParam {
    public String adUnitId;
    public String adPositionId;
    public String adPlacementId;
}
