/*
 * Holds process-wide values in static fields; INSTANCE's getters and setters read and write those
 * same fields, so every caller shares one copy and the last setter call wins.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import app.base.common.util.support.DeviceInfo;
import app.camera.core.data.changeface.AgeParser;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

public final class SharedState {
    public static final SharedState INSTANCE = new SharedState();
    public static DeviceInfo preview = null;
    public static int sampleSize;
    public static Sticker entryType;

    public final DeviceInfo getPreview() {
        return preview;
    }

    public final int getSampleSize() {
        return sampleSize;
    }

    public final void setSampleSize(int size) {
        sampleSize = size;
    }

    /**
     * A null value gives 0 without calling the parser; other strings go to AgeParser.parseIntSafe.
     */
    public final int parseSafe(String value) {
        if (value == null) {
            return 0;
        }
        return AgeParser.parseIntSafe(value);
    }

    public final void setPreview(DeviceInfo state) {
        preview = state;
    }

    public final void setEntryType(Sticker entry) {
        entryType = entry;
    }

    public final Sticker getEntryType() {
        return entryType;
    }
}
