package core.editor.base.widget.effect.ripple;

import android.graphics.Canvas;
import android.view.View;

import renriria.RippleAnimationView;

/** One ripple: a circle drawn with its host's paint, scaled and faded by the host's animators. */
public class RippleView extends View {
    private final RippleAnimationView host;

    public RippleView(RippleAnimationView host) {
        super(host.getContext());
        this.host = host;
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(radius, radius, radius - host.paint.getStrokeWidth() / 2f, host.paint);
    }
}
