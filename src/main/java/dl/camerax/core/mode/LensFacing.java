/*
 * Names the two camera directions: back-facing and front-facing.
 */
package dl.camerax.core.mode;

/**
 * 摄像方向
 */
public enum LensFacing {
    BACK,
    FRONT
}
