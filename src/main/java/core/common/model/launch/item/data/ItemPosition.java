package core.common.model.launch.item.data;

/**
 * Where an item edited in a sub-editor sits on the photo edit page. The sub-editor leaves it in
 * PreviewHolder.Store with the edited bitmap; the page gets it back in applyEditedBitmap.
 */
public class ItemPosition {
}
