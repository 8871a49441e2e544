/*
 * Final class holding one static method that receives a CameraView2 and has an empty body.
 */
package app.editor.core.feature.ui.contract;

public final class CameraUtils {
    public static void releaseCamera(CameraView2 view) {
    }
}
