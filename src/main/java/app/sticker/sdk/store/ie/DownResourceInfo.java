/*
 * Mutable record of one sticker's download state, holding a position, the sticker model and an
 * integer progress, with value equality and hashing over all three fields.
 */
package app.sticker.sdk.store.ie;

import java.util.Objects;

public final class DownResourceInfo {
    /**
     * Set only by the constructor or direct field access; it is compared in equals and mixed into
     * the hash.
     */
    public int position;

    public app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker stickerInfo;

    /**
     * Changing progress changes equals and hashCode, so an instance held as a hash key must not be
     * updated while it is stored.
     */
    public int progress;



    public DownResourceInfo(int position, app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker stickerInfo,
                 int progress) {
        this.position = position;
        this.stickerInfo = stickerInfo;
        this.progress = progress;
    }
    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final int getPosition() {
        return position;
    }

    public final app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker getStickerInfo() {
        return this.stickerInfo;
    }


    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; null and other types are unequal because instanceof is
        // false for them.
        if (this != other) {
            if (other instanceof DownResourceInfo) {
                DownResourceInfo info = (DownResourceInfo) other;
                if (this.position != info.position) {
                    return false;
                }

                if (!Objects.equals(this.stickerInfo, info.stickerInfo)) {
                    return false;
                }

                if (this.progress != info.progress) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 fold, so position 2, sticker hash 5 and progress 40 give
        // (2*31+5)*31+40 = 67*31+40 = 2117.
        return ((this.position * 31 + this.stickerInfo.hashCode()) * 31 + this.progress);
    }



    @Override
    public String toString() {
        return "DownResourceInfo(position=" + this.position + ", stickerInfo=" + this.stickerInfo + ", progress=" + this.progress + ")";
    }
}
