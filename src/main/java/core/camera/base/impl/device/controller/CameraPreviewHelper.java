package core.camera.base.impl.device.controller;

/** Preview helper CameraView hands to its camera controller (held by the controller for its preview). */
public class CameraPreviewHelper {
}
