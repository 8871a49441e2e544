package core.preview.store.holder;

import android.graphics.Bitmap;

import core.common.model.launch.item.data.ItemPosition;

/**
 * What a sub-editor hands back to the photo edit page: the edited bitmap and the position of the
 * item it belongs to. It is read when the sub-editor answers request 101 with RESULT_OK.
 */
public final class PreviewHolder {

    private PreviewHolder() {
    }

    public static final class Store {
        private static ItemPosition previewItem;
        private static Bitmap bitmap;

        private Store() {
        }

        public static ItemPosition getPreviewItem() {
            return previewItem;
        }

        public static Bitmap getBitmap() {
            return bitmap;
        }
    }
}
