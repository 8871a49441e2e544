/*
 * Checked exception, built with no message or cause, for signalling a busy camera.
 */
package app.camera.sdk.core.capture.device;

public class CameraBusyException extends Exception {

    public CameraBusyException() {
        super();
    }

}
