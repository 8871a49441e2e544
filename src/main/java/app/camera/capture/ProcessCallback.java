package app.camera.capture;

/**
 * Told by the capture's process chain that a photo is processed: its source and output paths, the
 * capture's id, the scale and the output size.
 */
public interface ProcessCallback {
    void onProcess(String sourcePath, String outputPath, String id, int scale, int width, int height);
}
