/*
 * Immutable value that holds eight fortune strings, each of which may be null, and compares by
 * value. equals and hashCode both cover all eight fields, so two instances with the same strings
 * are interchangeable as map keys. isEmpty tells whether any field carries text at all.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.internal.Intrinsics;

public final class FaceFortune {
    /**
     * Every field is public and final, so the getters and direct field access return the same
     * values.
     */
    public final String compositeIndex;
    public final String loveIndex;
    public final String workIndex;
    public final String financialIndex;
    public final String healthIndex;
    public final String luckyColor;
    public final String luckyNumber;
    public final String todayOverview;

    public FaceFortune(String compositeIndex, String loveIndex, String workIndex, String financialIndex, String healthIndex, String luckyColor, String luckyNumber, String todayOverview) {
        this.compositeIndex = compositeIndex;
        this.loveIndex = loveIndex;
        this.workIndex = workIndex;
        this.financialIndex = financialIndex;
        this.healthIndex = healthIndex;
        this.luckyColor = luckyColor;
        this.luckyNumber = luckyNumber;
        this.todayOverview = todayOverview;
    }

    public final String getCompositeIndex() {
        return this.compositeIndex;
    }

    public final String getTodayOverview() {
        return this.todayOverview;
    }

    public final String getWorkIndex() {
        return this.workIndex;
    }

    public final String getFinancialIndex() {
        return this.financialIndex;
    }

    public final String getHealthIndex() {
        return this.healthIndex;
    }

    public final String getLuckyColor() {
        return this.luckyColor;
    }

    public final String getLuckyNumber() {
        return this.luckyNumber;
    }

    public final String getLoveIndex() {
        return this.loveIndex;
    }

    @Override
    public int hashCode() {
        // Each field is hashed in declaration order with a null field counting as 0, and int
        // overflow wraps. With all fields null the hash is 0; with only todayOverview set to "a"
        // it is 97, and with only luckyNumber set to "a" it is 97 × 31 = 3007.
        int result = ((((((((((((((this.compositeIndex == null ? 0 : this.compositeIndex.hashCode())) * 31) + (this.loveIndex == null ? 0 : this.loveIndex.hashCode())) * 31) + (this.workIndex == null ? 0 : this.workIndex.hashCode())) * 31) + (this.financialIndex == null ? 0 : this.financialIndex.hashCode())) * 31) + (this.healthIndex == null ? 0 : this.healthIndex.hashCode())) * 31) + (this.luckyColor == null ? 0 : this.luckyColor.hashCode())) * 31) + (this.luckyNumber == null ? 0 : this.luckyNumber.hashCode())) * 31;
        int i = 0;
        if (this.todayOverview != null) {
            i = this.todayOverview.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        return "FaceFortune(compositeIndex=" + this.compositeIndex + ", loveIndex=" + this.loveIndex + ", workIndex=" + this.workIndex + ", financialIndex=" + this.financialIndex + ", healthIndex=" + this.healthIndex + ", luckyColor=" + this.luckyColor + ", luckyNumber=" + this.luckyNumber + ", todayOverview=" + this.todayOverview + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FaceFortune)) {
            return false;
        }
        FaceFortune faceFortune = (FaceFortune) other;
        // Fields are compared null-aware, so two nulls in the same field count as equal, and any
        // single differing field makes the result false.
        if (!Intrinsics.areEqual(this.compositeIndex, faceFortune.compositeIndex) || !Intrinsics.areEqual(this.loveIndex, faceFortune.loveIndex) || !Intrinsics.areEqual(this.workIndex, faceFortune.workIndex) || !Intrinsics.areEqual(this.financialIndex, faceFortune.financialIndex) || !Intrinsics.areEqual(this.healthIndex, faceFortune.healthIndex) || !Intrinsics.areEqual(this.luckyColor, faceFortune.luckyColor) || !Intrinsics.areEqual(this.luckyNumber, faceFortune.luckyNumber) || !Intrinsics.areEqual(this.todayOverview, faceFortune.todayOverview)) {
            return false;
        }
        return true;
    }

    public final boolean isEmpty() {
        // The result is true only when each of the eight fields is null or has length zero; a
        // field holding just a space already makes the fortune non-empty.
        return (this.compositeIndex == null || this.compositeIndex.length() == 0) && (this.loveIndex == null || this.loveIndex.length() == 0) && (this.workIndex == null || this.workIndex.length() == 0) && (this.financialIndex == null || this.financialIndex.length() == 0) && (this.healthIndex == null || this.healthIndex.length() == 0) && (this.luckyColor == null || this.luckyColor.length() == 0) && (this.luckyNumber == null || this.luckyNumber.length() == 0) && (this.todayOverview == null || this.todayOverview.length() == 0);
    }
}
