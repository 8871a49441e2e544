/*
 * A zero-argument function that returns a new empty ArrayList each time it is called. The
 * fragment's lazy delegate uses it to make its sticker view list. The single INSTANCE is shared,
 * but every fragment still gets its own list.
 */
package dl.editor.sticker.ui;

import dl.editor.sticker.view.StickerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StickerListInitializer extends Lambda<List<StickerView>>
        implements Function0<List<StickerView>> {

    public static final StickerListInitializer INSTANCE = new StickerListInitializer();

    public StickerListInitializer() {
        // Zero is the arity, matching Function0.
        super(0);
    }

    @Override
    public final List<StickerView> invoke() {
        return new ArrayList<>();
    }
}
