/*
 * Mutable description of one layer action: which operation, on what layer id and index, in which
 * mode, with a source settings object, a LayerPair of options and a transform matrix. Unset values
 * start as -1 for the id and index, None for the operation and Common for the mode. copy gives a
 * new holder that shares the same referenced objects.
 */
package studio.selnorex.layer.model;

import android.graphics.Matrix;
import kotlin.jvm.internal.Intrinsics;
import photo.editor.layers.options.LayerMode;
import photo.editor.layers.options.LayerPair;
import studio.selnorex.layer.model.settings.LayerSettings;

public final class LayerOperation {
    public Matrix matrix;

    public int layerId = -1;

    public LayerSettings source;
    public LayerPair options = new LayerPair();
    public int index = -1;

    /**
     * Fully qualified because this class has the same simple name as the enum.
     */
    public photo.editor.layers.options.LayerOperation operation = photo.editor.layers.options.LayerOperation.None;

    public LayerMode mode = LayerMode.Common;

    public final LayerSettings getSource() {
        return this.source;
    }

    public final void setSource(LayerSettings source) {
        this.source = source;
    }

    public final LayerPair getOptions() {
        return this.options;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final photo.editor.layers.options.LayerOperation getOperation() {
        return this.operation;
    }

    public final void setOperation(photo.editor.layers.options.LayerOperation layerOperation) {
        // Unlike setSource and setMatrix, this setter and setMode throw on null.
        Intrinsics.checkNotNullParameter(layerOperation, "<set-?>");
        this.operation = layerOperation;
    }

    public final LayerMode getMode() {
        return this.mode;
    }

    public final void setMode(LayerMode layerMode) {
        Intrinsics.checkNotNullParameter(layerMode, "<set-?>");
        this.mode = layerMode;
    }

    public final Matrix getMatrix() {
        return this.matrix;
    }

    public final void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public final int getLayerId() {
        return this.layerId;
    }

    public final void setLayerId(int layerId) {
        this.layerId = layerId;
    }

    public final LayerOperation copy() {
        LayerOperation layerOptions = new LayerOperation();
        // Source, options and matrix are copied by reference, so changing the Matrix of a copy in
        // place also changes the original's.
        layerOptions.source = this.source;
        layerOptions.options = this.options;
        layerOptions.index = this.index;
        layerOptions.operation = this.operation;
        layerOptions.mode = this.mode;
        layerOptions.matrix = this.matrix;
        layerOptions.layerId = this.layerId;
        return layerOptions;
    }
}
