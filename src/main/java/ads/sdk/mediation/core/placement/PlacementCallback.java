package ads.sdk.mediation.core.placement;

public interface PlacementCallback {

    void onResult(PlacementResult result);
}
