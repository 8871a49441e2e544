package core.camera.base.impl.device.controller;

/** The camera may not be opened (a device policy disables cameras). */
public class CameraOpenException extends Exception {
    public CameraOpenException() {
    }
}
