/*
 * Wraps a ShaderProgram as a filter over one input texture. filter queues a draw task on the
 * RenderTarget that binds the texture id, applies the orientation matrix, lets subclasses refresh
 * size-dependent uniforms through onSizeChanged, and renders through one static GeometryRenderer
 * shared by every instance. The texture orientation lives in an observable delegate whose every
 * write clears the cached matrix. getRenderOrientation rebuilds the matrix on the next read, so an
 * orientation change takes effect on the following draw.
 */
package com.core.graphics.filter;

import imaging.core.util.geometry.Matrix2D;
import imaging.core.util.geometry.Orientation;
import app.graphics.engine.gl.GeometryRenderer;
import app.graphics.engine.gl.RenderTarget;
import app.graphics.engine.gl.ShaderProgramHolder;
import app.graphics.engine.gl.GlUtils;
import app.graphics.engine.gl.ShaderProgram;
import imaging.core.util.geometry.Size;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public class ShaderFilter implements ShaderProgramHolder, FilterDispatcher {
    /**
     * Cached matrix for the current orientation; null means stale, and getRenderOrientation
     * refills it.
     */
    public Matrix2D renderOrientation;
    /**
     * Backs textureOrientation; its afterChange hook is what invalidates renderOrientation.
     */
    public final ReadWriteProperty<Object, Orientation> orientationProperty;
    public ShaderProgram shader;

    /**
     * Hook called during each draw with the target's width and height, before rendering; the base
     * does nothing, and subclasses set size-based uniforms here.
     */
    public void onSizeChanged(int width, int height) {
    }

    @Override
    public ShaderProgram getShaderProgram() {
        return this.shader;
    }
    public void setShader(ShaderProgram p) {
        Intrinsics.checkNotNullParameter(p, "<set-?>");
        this.shader = p;
    }

    @Override
    public void filter(int textureId, RenderTarget canvas, boolean waitForCompletion) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        // Runs inside canvas.render; the order matters because texture id, transform and size
        // uniforms must all be set on the program before the shared renderer draws it.
        final class DrawTask extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                getShaderProgram().setTextureId(textureId);
                getShaderProgram().setTransform(getRenderOrientation());
                onSizeChanged(canvas.getWidth(), canvas.getHeight());
                Companion.getDefaultContext().render(getShaderProgram());
            }

            public DrawTask() {
                super(0);
            }
        }
        // waitForCompletion is passed through unchanged to the target.
        canvas.render(waitForCompletion, new DrawTask());
    }

    /**
     * Builds the matrix only when the cache is empty, so repeated draws with the same orientation
     * reuse one Matrix2D.
     */
    public final Matrix2D getRenderOrientation() {
        if (this.renderOrientation == null) {
            GlUtils glUtils = GlUtils.INSTANCE;
            this.renderOrientation = glUtils.createOrientationMatrix(getTextureOrientation(), false);
        }

        Matrix2D transform = this.renderOrientation;
        Intrinsics.checkNotNull(transform);
        return transform;
    }

    public final void setTextureOrientation(Orientation p) {
        Intrinsics.checkNotNullParameter(p, "<set-?>");
        this.orientationProperty.setValue(this, properties[0], p);
    }
    public final Orientation getTextureOrientation() {
        return this.orientationProperty.getValue(this, properties[0]);
    }
    public static final class Companion {
        public final GeometryRenderer getDefaultContext() {
            return ShaderFilter.defaultContext;
        }
        public Companion() {
        }
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    /**
     * Property metadata handed to the delegate on every get and set of textureOrientation; index 0
     * is its only entry.
     */
    public static final KProperty<Object>[] properties;

    static {
        KProperty[] propertyArray = new KProperty[1];
        MutablePropertyReference1Impl textureOrientationRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShaderFilter.class), "textureOrientation", "getTextureOrientation()Lcom/core/graphics/geom/ImageOrientation;");
        Reflection.mutableProperty1(textureOrientationRef);
        propertyArray[0] = textureOrientationRef;
        properties = propertyArray;
    }
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * One renderer of size 1x1, created when the class loads and used by the draw task of every
     * ShaderFilter instance.
     */
    public static final GeometryRenderer defaultContext = new GeometryRenderer(new Size(1, 1));
    public ShaderFilter(ShaderProgram shaderProgram, Orientation textureOrientation) {
        super();
        Intrinsics.checkNotNullParameter(shaderProgram, "shader");
        Intrinsics.checkNotNullParameter(textureOrientation, "textureOrientation");
        Delegates delegates = Delegates.INSTANCE;
        Orientation initialOrientation = Orientation.UP;
        // The delegate must exist before setTextureOrientation below, because that setter writes
        // through it; it starts at UP and is then overwritten with the argument.
        this.orientationProperty = new ObservableProperty<Orientation>(initialOrientation) {
            @Override
            public void afterChange(KProperty<?> property, Orientation oldValue, Orientation newValue) {
                // a changed orientation invalidates the cached transform
                renderOrientation = null;
            }
        };
        this.setShader(shaderProgram);
        this.setTextureOrientation(textureOrientation);
    }

    public ShaderFilter(ShaderProgram shaderProgram, Orientation textureOrientation, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask selects the default UP, so callers can pass null for textureOrientation,
        // as the subclasses do.
        this(shaderProgram, (mask & 2) != 0 ? Orientation.UP : textureOrientation);
    }
}
