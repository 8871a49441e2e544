/*
 * Integer resource ids for animations; face_recognition drives PhotoTransitionDialog's loading
 * animation.
 */
package app.camera.core.data.changeface;

public final class AnimationRes {
    public static final int keep = 2131755017;
    public static final int face_recognition = 2131755013;
}
