/*
 * Immutable value for one face: an id, a numeric gender code and a face id. equals and hashCode
 * both cover all three fields, so equal instances can serve as set members or map keys.
 */
package app.editor.feature.fusion;

import java.util.Objects;

public final class MultiFaceInfo {
    public final String id;
    public final int gender;
    public final String faceId;

    public MultiFaceInfo(
        String id,
        int gender,
        String faceId
    ) {
        super();
        this.id = id;
        this.gender = gender;
        this.faceId = faceId;
    }

    /**
     * True only for gender code 1; any other value, including 0, counts as not male.
     */
    public final boolean isMale() {
        int gender1 = gender;

        return gender1 == 1;
    }

    public final String getFaceId() {
        return faceId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MultiFaceInfo)) {
            return false;
        } else {
            MultiFaceInfo otherInfo = (MultiFaceInfo) other;

            // Objects.equals lets two null ids or face ids compare as equal.
            if (!Objects.equals(id, otherInfo.id)) {
                return false;
            }

            if (gender != otherInfo.gender) {
                return false;
            }

            if (!Objects.equals(faceId, otherInfo.faceId)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the multiplier 31, so equal instances
        // produce equal hashes.
        int result = id.hashCode();
        result = result * 31 + gender;
        result = result * 31 + faceId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MultiFace(id=" + id + ", gender=" + gender + ", faceId=" + faceId + ")";
    }
}
