package app.camera.core.state;

/** Last shutter press time (ms) and the preview brightness the user set (-1 = none yet). */
public final class ShutterState {
    public static long lastShutterTime;
    public static float brightnessLevel = -1.0F;

    private ShutterState() {
    }
}
