/*
 * Pairs an element with an optional mask-layer snapshot, or marks that no element is present; the
 * history nodes store these as the current element. copy duplicates both parts through their own
 * copy methods, so a stored entry and the live one don't share them. getBitmap looks the element's
 * file path up in the shared BitmapCache.
 */
package app.photo.editor.collage.history.node;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.photo.editor.collage.element.Element;
import app.studio.core.editor.feature.sticker.BitmapCache;

public class MaskedElement {
    public LayerInfo mask;
    public Element element;
    /**
     * 0 for an empty element, 1 for one holding an element.
     */
    public int type;

    public MaskedElement() {
    }

    public static MaskedElement ofElementAndMask(Element element, LayerInfo layerInfo) {
        MaskedElement ret = new MaskedElement();
        ret.type = 1;
        ret.element = element;
        ret.mask = layerInfo;
        return ret;
    }

    public static MaskedElement ofElement(Element element) {
        return ofElementAndMask(element, null);
    }

    public static MaskedElement empty() {
        MaskedElement ret = new MaskedElement();
        ret.type = 0;
        return ret;
    }

    public MaskedElement copy() {
        MaskedElement ret = new MaskedElement();
        ret.type = type;
        if (element != null) {
            ret.element = element.copy();
        }
        if (mask != null) {
            ret.mask = mask.copy();
        }
        return ret;
    }

    /**
     * An entry with no element counts as unlocked.
     */
    public boolean isLocked() {
        if (element == null) {
            return false;
        }
        return element.locked;
    }

    public String toString() {
        return "{element[" + element + "];type:" + type + ";mask=" + mask + "}";
    }

    public Bitmap getBitmap() {
        // Returns null, without asking the cache, when there is no element or its path is empty.
        if (element == null || TextUtils.isEmpty(element.filePath)) {
            return null;
        }
        return BitmapCache.getInstance().get(element.filePath);
    }
}
