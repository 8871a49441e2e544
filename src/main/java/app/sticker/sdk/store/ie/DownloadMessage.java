/*
 * Immutable value that groups two integer ids, a resource id string and a path, with equality and
 * hashing over all four fields.
 */
package app.sticker.sdk.store.ie;

import java.util.Objects;

public final class DownloadMessage {
    public final int classifyId;
    public final int topicId;

    public final String resourceId;
    public final String path;


    public DownloadMessage(int classifyId, int topicId, String resourceId,
                           String path) {
        this.classifyId = classifyId;
        this.topicId = topicId;
        this.resourceId = resourceId;
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        // Null and other types reach the final branch, and the string fields use Objects.equals,
        // so two null paths count as equal.
        if (this == other) {
            return true;
        } else if (other instanceof DownloadMessage) {
            DownloadMessage message = (DownloadMessage) other;

            if (this.classifyId != message.classifyId) {
                return false;
            }
            if (this.topicId != message.topicId) {
                return false;
            }

            if (!Objects.equals(this.resourceId, message.resourceId)) {
                return false;
            }


            if (!Objects.equals(this.path, message.path)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {

        // The ints and resourceId are folded first, then the result is multiplied by 31 once more
        // so path is added last. A null path adds 0, so ids 1 and 2 with resourceId hash 3 give
        // ((1*31+2)*31+3)*31 = 1026*31 = 31806.
        int result = ((this.classifyId * 31 + this.topicId) * 31 + this.resourceId.hashCode()) * 31;


        if (this.path != null) {
            result = result + this.path.hashCode();
        }


        return result;
    }


    @Override
    public String toString() {
        // The text labels the type DownLoadMessage and the first field oneClassifyId, so searches
        // in logs must use those spellings.
        return "DownLoadMessage(oneClassifyId=" + this.classifyId + ", topicId=" + this.topicId + ", resourceId=" + this.resourceId + ", path=" + this.path + ")";
    }
}
