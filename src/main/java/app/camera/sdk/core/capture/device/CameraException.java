/*
 * Checked exception carrying the underlying failure as its cause; openCamera throws it for runtime
 * and I/O errors.
 */
package app.camera.sdk.core.capture.device;

public class CameraException extends Exception {

    public CameraException(Throwable e) {
        super(e);
    }

}
