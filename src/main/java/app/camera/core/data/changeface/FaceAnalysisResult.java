/*
 * Immutable value holding one face's analysis results, its box and its identifiers. The
 * constructor rejects null for every reference field except fortune. equals and hashCode both
 * cover all thirteen fields, so instances compare by value.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.internal.Intrinsics;

public final class FaceAnalysisResult {
    public final int age;
    public final String gender;
    public final int smileScore;
    public final int attractiveness;
    public final int score;
    public final String description;
    public final FaceRect location;
    public final int rank;
    public final int frameIndex;
    public final String checksum;
    public final String rate;
    /**
     * The only reference field allowed to be null; hashCode maps null to 0.
     */
    public final FaceFortune fortune;
    public final String resultId;

    /**
     * Fields are assigned before the null checks, but a null gender, desc, location, checksum,
     * rate or resultId still throws, so no such instance leaves the constructor.
     */
    public FaceAnalysisResult(int age, String gender, int smileScore, int attractiveness, int score, String desc, FaceRect location, int rank, int frameIndex, String checksum, String rate, FaceFortune fortuneInfo, String resultId) {
        this.age = age;
        this.gender = gender;
        this.smileScore = smileScore;
        this.attractiveness = attractiveness;
        this.score = score;
        this.description = desc;
        this.location = location;
        this.rank = rank;
        this.frameIndex = frameIndex;
        this.checksum = checksum;
        this.rate = rate;
        this.fortune = fortuneInfo;
        this.resultId = resultId;
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(desc, "desc");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(checksum, "checksum");
        Intrinsics.checkNotNullParameter(rate, "rate");
        Intrinsics.checkNotNullParameter(resultId, "resultId");
    }

    public int getSmileScore() {
        return this.smileScore;
    }

    public int getRank() {
        return this.rank;
    }

    public FaceFortune getFortune() {
        return this.fortune;
    }

    public String getResultId() {
        return this.resultId;
    }

    public int getScore() {
        return this.score;
    }

    /**
     * Exact, case-sensitive match, so "Male" counts as not male.
     */
    public boolean isMale() {
        return Intrinsics.areEqual(this.gender, "male");
    }

    public FaceRect getLocation() {
        return this.location;
    }

    /**
     * Reports only the box width; abs keeps it positive when x2 lies left of x1. For example, x1 =
     * 50 and x2 = 10 give "location width = 40".
     */
    public String toString() {
        int width = Math.abs(this.location.getX1() - this.location.getX2());
        return Intrinsics.stringPlus("location width = ", Integer.valueOf(width));
    }

    public String getRate() {
        return this.rate;
    }

    public String getChecksum() {
        return this.checksum;
    }

    /**
     * Value equality over every field, with fortune compared null-aware.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FaceAnalysisResult)) {
            return false;
        }
        FaceAnalysisResult result = (FaceAnalysisResult) object;
        if (this.age != result.age) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gender, result.gender)) {
            return false;
        }
        if (this.smileScore != result.smileScore) {
            return false;
        }
        if (this.attractiveness != result.attractiveness) {
            return false;
        }
        if (this.score != result.score) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, result.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, result.location)) {
            return false;
        }
        if (this.rank != result.rank) {
            return false;
        }
        if (this.frameIndex != result.frameIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.checksum, result.checksum)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rate, result.rate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fortune, result.fortune)) {
            return false;
        }
        return Intrinsics.areEqual(this.resultId, result.resultId);
    }

    /**
     * Uses the 31-multiplier scheme over the same fields as equals, in the same order, so equal
     * objects hash alike. Only fortune is null-checked, because the constructor guarantees the
     * other references.
     */
    public int hashCode() {
        int result = (((((((((this.age * 31) + this.gender.hashCode()) * 31) + this.smileScore) * 31) + this.attractiveness) * 31) + this.score) * 31) + this.description.hashCode();
        int result2 = (((((((((result * 31) + this.location.hashCode()) * 31) + this.rank) * 31) + this.frameIndex) * 31) + this.checksum.hashCode()) * 31) + this.rate.hashCode();
        FaceFortune fortuneInfo = this.fortune;
        return (((result2 * 31) + (fortuneInfo == null ? 0 : fortuneInfo.hashCode())) * 31) + this.resultId.hashCode();
    }
}
