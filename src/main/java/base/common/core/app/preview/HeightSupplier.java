package base.common.core.app.preview;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import renriria.GridOverlayView;

/**
 * The grid's lazy maximum height: the height of the display size the grid view is measured at.
 */
public final class HeightSupplier extends Lambda<Integer> implements Function0<Integer> {
    private final GridOverlayView view;

    public HeightSupplier(GridOverlayView view) {
        super(0);
        this.view = view;
    }

    @Override
    public Integer invoke() {
        return GridOverlayView.sizeOf(view).getHeight();
    }
}
