/*
 * Maps a function type to a grouping strategy: the seven age-related types, age_set included, get
 * AgeSetStrategy, while null or any other type gets FaceTapStrategy.
 */
package app.camera.core.data.changeface;

public final class FusionStrategyFactory {
    public static final FusionStrategy createStrategy(String functionType) {
        if (functionType != null) {
            switch (functionType) {
                case "age_set":
                case "old_fusion_v3":
                case "old_fusion":
                case "grow_old":
                case "younger":
                case "younger_fusion":
                case "younger_fusion_v3":
                    return new AgeSetStrategy();
            }
        }
        return new FaceTapStrategy();
    }
}
