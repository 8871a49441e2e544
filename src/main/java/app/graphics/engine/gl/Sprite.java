/*
 * Draws a single quad into a RenderTarget through a JobHelper built from a blend mode. Each draw
 * passes the position and opacity to that helper's setters. It then lets the target bind itself
 * and run a closure that draws the quad with the helper as its shader. The constructor creates a
 * Quad, so it needs a current GL context.
 */
package app.graphics.engine.gl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class Sprite {
    
    public JobHelper blend;
    public Quad quad;
    
    public final JobHelper getBlend() {
        return this.blend;
    }
    
    public final Quad getQuad() {
        return this.quad;
    }
    
    public Sprite(final BlendMode blendMode) {
        super();
        Intrinsics.checkNotNullParameter(blendMode, "blendMode");
        this.blend = new JobHelper(blendMode);
        this.quad = new Quad();
    }
    
    public final void draw(final int x, final int y, final float opacity,
        final RenderTarget renderTarget, final boolean clear) {
        Intrinsics.checkNotNullParameter(renderTarget, "canvas");
        // These values are set before render so they are in place when the closure calls
        // Quad.draw.
        this.blend.setX(x);
        this.blend.setY(y);
        this.blend.setOpacity(opacity);
        
        final class DrawQuad extends Lambda implements Function0 {
            
            public final void drawQuad() {
                Sprite.this.getQuad().draw(Sprite.this.getBlend());
            }
            
            DrawQuad() {
                super(0);
            }
            
            public final Object invoke() {
                this.drawQuad();
                return Unit.INSTANCE;
            }
        }
        
        renderTarget.render(clear, new DrawQuad());
        
    }
}
