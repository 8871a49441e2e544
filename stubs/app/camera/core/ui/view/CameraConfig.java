// Stands in for the camera engine's settings object that the camera view hands to CameraFacade (no
// camera here, so there is nothing to set).
package app.camera.core.ui.view;

public class CameraConfig {}
