package soldenor.idaeo.deassof.wsjsd.fif.preview;

import android.os.SystemClock;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * What a wallpaper render thread draws with: the first frame once the surface is ready, then one
 * frame each time the frame interval has passed; after the thread is deactivated it waits the
 * release delay and recycles what drawing holds.
 */
public interface FrameDrawer {

    /** Draws the first frame; true once it has been drawn. */
    boolean drawFrame();

    /** Draws the current frame into the surface. */
    void drawIntoSurface();

    /** Time between two drawn frames. */
    long getFrameIntervalMs();

    /** Frees what drawing holds. */
    void recycle();

    /** How long a deactivated render thread keeps the drawing resources before recycle(). */
    default long getReleaseDelay() {
        return getFrameIntervalMs();
    }

    /** Called on every tick of the render thread: draws when a frame interval has passed. */
    default void nextFrame() {
        long now = SystemClock.uptimeMillis();
        synchronized (LastDrawn.TIMES) {
            Long last = LastDrawn.TIMES.get(this);
            if (last != null && now - last < getFrameIntervalMs()) {
                return;
            }
            LastDrawn.TIMES.put(this, now);
        }
        drawIntoSurface();
    }

    /** When each drawer last drew a frame. */
    final class LastDrawn {
        static final Map<FrameDrawer, Long> TIMES = new WeakHashMap<>();

        private LastDrawn() {
        }
    }
}
