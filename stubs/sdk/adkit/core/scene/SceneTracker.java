package sdk.adkit.core.scene;

/**
 * Stand-in for the ad SDK's ad-scene tracker (no ad SDK in this build): it keeps the last scene
 * entered; nothing is reported.
 */
public final class SceneTracker {
    public static String lastScene;
    public static String lastUnitId;
    public static String lastType;

    private SceneTracker() {
    }

    public static void track(String scene, String unitId, String type) {
        lastScene = scene;
        lastUnitId = unitId;
        lastType = type;
    }
}
