// Stands in for the photo-edit GL render engine (its GL renderer of the layers).
// No GL here: queued jobs are applied to the layers' values (their images are kept), and each
// frame hands the applied jobs to the frame listener; an export gives the background's image.
package photoedit.render.engine.renderer;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import photoedit.render.engine.job.JobAction;
import photoedit.render.engine.job.LayerType;
import photoedit.render.engine.job.RenderJob;
import photoedit.render.engine.job.layer.LayerData;

public class LayerRenderer {
    public interface FrameListener {
        void onFrameAvailable();

        void onJobsApplied(ArrayList<RenderJob> jobs);
    }

    public interface ExportBitmapCallback {
        void onBitmapExported(Bitmap bitmap);
    }

    /** A layer the renderer draws: its image. */
    public static class Layer {
        private Bitmap bitmap;

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private final List<RenderJob> queue = new ArrayList<>();
    private final Layer background = new Layer();
    private final Layer watermark = new Layer();
    private final List<Layer> layers = new ArrayList<>();
    private FrameListener frameListener;
    private ExportBitmapCallback exportCallback;
    private float[] backgroundColor;
    private boolean running;
    private int width, height;

    public void setFrameListener(FrameListener listener) { frameListener = listener; }
    public void setExportBitmapCallback(ExportBitmapCallback callback) { exportCallback = callback; }
    public void setBackgroundColor(float[] color) { backgroundColor = color; }
    public void setRunning(boolean running) { this.running = running; }
    public Layer getBackgroundLayer() { return background; }
    public List<Layer> getLayers() { return layers; }

    public synchronized void addJob(RenderJob job) {
        queue.add(job);
    }

    public void onSurfaceChanged(Object gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Applies the queued jobs (a frame), then tells the listener. */
    public void drawFrame() {
        ArrayList<RenderJob> jobs;
        synchronized (this) {
            jobs = new ArrayList<>(queue);
            queue.clear();
        }
        if (jobs.isEmpty()) {
            return;
        }
        for (RenderJob job : jobs) {
            apply(job);
        }
        if (frameListener != null) {
            frameListener.onJobsApplied(jobs);
            frameListener.onFrameAvailable();
        }
    }

    private void apply(RenderJob job) {
        JobAction action = job.getAction();
        if (action == JobAction.RemoveAllCommon) {
            layers.clear();
        } else if (action == JobAction.Remove) {
            if (job.getLayerIndex() >= 0 && job.getLayerIndex() < layers.size()) {
                layers.remove(job.getLayerIndex());
            }
        } else if (action == JobAction.Switch) {
            int a = job.getLayerIndex(), b = job.getTargetIndex();
            if (a >= 0 && b >= 0 && a < layers.size() && b < layers.size()) {
                Layer l = layers.get(a);
                layers.set(a, layers.get(b));
                layers.set(b, l);
            }
        } else if (action == JobAction.Modify) {
            LayerData data = job.getLayerData();
            if (data == null || !job.getChangeFlags().getContentFlags().getImageFlags().bitmapChanged) {
                return;
            }
            Layer layer = layerFor(job);
            LayerData.Effect image = data.getEffects().getContentEffects().getImage();
            layer.bitmap = image.enabled ? image.bitmap : null;
        } else if (exportCallback != null) {
            exportCallback.onBitmapExported(background.bitmap);
        }
    }

    private Layer layerFor(RenderJob job) {
        if (job.getLayerType() == LayerType.Background || job.getLayerIndex() == -1) {
            return background;
        }
        if (job.getLayerType() == LayerType.Watermark) {
            return watermark;
        }
        while (layers.size() <= job.getLayerIndex()) {
            layers.add(new Layer());
        }
        return layers.get(job.getLayerIndex());
    }

    public synchronized void release() {
        queue.clear();
        layers.clear();
        background.bitmap = null;
        watermark.bitmap = null;
    }
}
