/*
 * Eight independent switches over the base flag given to TextureSet. The first seven have getters
 * and setters; the eighth has only a getter, so after construction it changes only through its
 * public field. The mask constructor resets any subset to false, one bit per parameter.
 */
package photo.editor.layers.options;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PanelFlags extends TextureSet {
    public boolean eighthFlag;

    public boolean fifthFlag;

    public boolean firstFlag;

    public boolean fourthFlag;

    public boolean seventhFlag;

    public boolean secondFlag;

    public boolean sixthFlag;

    public boolean thirdFlag;

    public final boolean getFirstFlag() {
        return this.firstFlag;
    }

    public final void setFirstFlag(boolean firstFlag) {
        this.firstFlag = firstFlag;
    }

    public final boolean getSecondFlag() {
        return this.secondFlag;
    }

    public final void setSecondFlag(boolean secondFlag) {
        this.secondFlag = secondFlag;
    }

    public final boolean getThirdFlag() {
        return this.thirdFlag;
    }

    public final void setThirdFlag(boolean thirdFlag) {
        this.thirdFlag = thirdFlag;
    }

    public final boolean getFourthFlag() {
        return this.fourthFlag;
    }

    public final void setFourthFlag(boolean fourthFlag) {
        this.fourthFlag = fourthFlag;
    }

    public final boolean getFifthFlag() {
        return this.fifthFlag;
    }

    public final void setFifthFlag(boolean fifthFlag) {
        this.fifthFlag = fifthFlag;
    }

    public final boolean getSixthFlag() {
        return this.sixthFlag;
    }

    public final void setSixthFlag(boolean sixthFlag) {
        this.sixthFlag = sixthFlag;
    }

    public final boolean getSeventhFlag() {
        return this.seventhFlag;
    }

    public final void setSeventhFlag(boolean seventhFlag) {
        this.seventhFlag = seventhFlag;
    }

    public final boolean getEighthFlag() {
        return this.eighthFlag;
    }

    /**
     * Arguments run first to eighth after baseFlag, matching the field names rather than the order
     * the fields are declared in.
     */
    public PanelFlags(boolean baseFlag, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag,
            boolean fifthFlag, boolean sixthFlag, boolean seventhFlag, boolean eighthFlag) {
        super(baseFlag);
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
        this.seventhFlag = seventhFlag;
        this.eighthFlag = eighthFlag;
    }

    // Uses the default value for every parameter whose bit is set in mask
    public PanelFlags(boolean baseFlag, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag,
            boolean fifthFlag, boolean sixthFlag, boolean seventhFlag, boolean eighthFlag, int mask,
            DefaultConstructorMarker marker) {
        // Bit 1 is baseFlag and bits 2 through 0x100 cover firstFlag to eighthFlag in order. The
        // last test is written inverted but gives the same result: mask 0x101 clears baseFlag and
        // eighthFlag and keeps the other seven as passed. A mask of 0x1FF makes every flag false.
        this((mask & 1) != 0 ? false : baseFlag, (mask & 2) != 0 ? false : firstFlag,
                (mask & 4) != 0 ? false : secondFlag, (mask & 8) != 0 ? false : thirdFlag,
                (mask & 0x10) != 0 ? false : fourthFlag, (mask & 0x20) != 0 ? false : fifthFlag,
                (mask & 0x40) != 0 ? false : sixthFlag, (mask & 0x80) != 0 ? false : seventhFlag,
                (mask & 0x100) == 0 ? eighthFlag : false);
    }
}
