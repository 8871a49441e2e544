// Stands in for the sticker view library's GL drawing operation (a step drawn over the picture
// while the GL view shows it, such as a brush stroke).
package base.sticker.core.view.gl.operation;

import android.graphics.Canvas;

public interface GlOperation {
    void draw(Canvas canvas);
}
