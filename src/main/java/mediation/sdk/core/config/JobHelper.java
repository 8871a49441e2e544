package mediation.sdk.core.config;

import com.google.common.base.Optional;

/**
 * One load job of an ad unit: the unit id is both its position and its placement. A job made
 * from a unit id alone is the primary one, with no secondary position.
 */
public class JobHelper {
    public enum Type {
        PRIMARY,
        SECONDARY
    }

    public final String adUnitId;
    public String secondaryPositionId;
    public Type type = Type.PRIMARY;

    public JobHelper(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public Optional<String> getAdPositionId() {
        return Optional.fromNullable(adUnitId);
    }

    public String getPlacementId() {
        return adUnitId;
    }

    public Type getType() {
        return type;
    }

    public Optional<String> getSecondaryPositionId() {
        return Optional.fromNullable(secondaryPositionId);
    }
}
