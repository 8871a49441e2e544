/*
 * Immutable value pairing an int has with a long endTime, compared and hashed by both fields.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

public final class RightsAndInterests {
    public final long endTime;
    public final int has;

    public String toString() {
        return "RightsAndInterests(has=" + this.has + ", endTime=" + this.endTime + ')';
    }

    public int hashCode() {
        // Combines both fields, e.g. has 2 and endTime 5 give 2*31 + 5 = 67, since Long.hashCode
        // of a small non-negative long is the value itself.
        return (this.has * 31) + Long.hashCode(this.endTime);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RightsAndInterests)) {
            return false;
        }
        RightsAndInterests rightsAndInterests = (RightsAndInterests) obj;
        return this.has == rightsAndInterests.has && this.endTime == rightsAndInterests.endTime;
    }

    public RightsAndInterests(int i, long j) {
        this.has = i;
        this.endTime = j;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final int getHas() {
        return this.has;
    }
}
