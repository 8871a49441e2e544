/*
 * Holds a layer's blend settings as an integer blend code plus an opacity, and translates that
 * code between three forms: a list position in the blend panel, the renderer's BlendMode, and
 * Android's PorterDuff.Mode. setFromIndex() and getIndex() are inverse tables whose shape depends
 * on the light flag. Light positions 0–18 and dark positions 0–6 each map to distinct codes, and
 * any code a table lacks comes back as position 0. getBlendMode() and getPorterDuffMode() read the
 * same stored code, so one value drives both the list selection and rendering. copy() and equals()
 * let callers snapshot and compare settings.
 */
package app.editor.main.ui.panel.layer.blend;

import android.graphics.PorterDuff;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import imaging.core.render.filters.blend.BlendMode;

public class BlendParams {
    /**
     * Default 1; copy() carries it over, but equals() does not compare it.
     */
    public int type=1;
    /**
     * Blend mode code, mapped by getBlendMode() and toPorterDuffMode()
     */
    public int blendMode=0;
    /**
     * Written from the panel's seek-bar progress; the default 100 matches the panel's fallback
     * when no model exists.
     */
    public int opacity =100;

    /**
     * Maps a few codes to PorterDuff.Mode ordinals, which follow the enum's declaration order; for
     * example, code 9 gives SCREEN's ordinal. Every other code, including 0, gives 0, the first
     * constant's ordinal. These pairings differ from toPorterDuffMode(), where code 9 means
     * SRC_ATOP.
     */
    public static int toPorterDuffOrdinal(int blendMode){
        switch(blendMode){
            case 7:
                return PorterDuff.Mode.LIGHTEN.ordinal();
            case 8:
                return PorterDuff.Mode.DARKEN.ordinal();
            case 9:
                return PorterDuff.Mode.SCREEN.ordinal();
            case 10:
                return PorterDuff.Mode.ADD.ordinal();
            case 2:
                return PorterDuff.Mode.OVERLAY.ordinal();
            default:
                return 0;
        }
    }

    /**
     * Covers codes 1 to 17 only; 0 and anything above 17 fall through to null, so callers must
     * handle a missing mode. Example: code 15 gives SCREEN, and code 18 gives null.
     */
    public static PorterDuff.Mode toPorterDuffMode(int blendPos){
        switch(blendPos){
            case 1:
                return PorterDuff.Mode.SRC;
            case 2:
                return PorterDuff.Mode.DST;
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 4:
                return PorterDuff.Mode.DST_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 6:
                return PorterDuff.Mode.DST_IN;
            case 7:
                return PorterDuff.Mode.SRC_OUT;
            case 8:
                return PorterDuff.Mode.DST_OUT;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 10:
                return PorterDuff.Mode.DST_ATOP;
            case 11:
                return PorterDuff.Mode.XOR;
            case 12:
                return PorterDuff.Mode.DARKEN;
            case 13:
                return PorterDuff.Mode.LIGHTEN;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            case 17:
                return PorterDuff.Mode.OVERLAY;
            default:
                break;
        }
        return null;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Only blendMode and opacity are compared, so two objects that differ only in type are
        // equal.
        if(obj instanceof BlendParams){
            app.editor.main.ui.panel.layer.blend.BlendParams other=(app.editor.main.ui.panel.layer.blend.BlendParams) obj;
            if(other.blendMode != this.blendMode){
                return false;
            }
            if(other.opacity != this.opacity){
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the stored blend code, not a list position; the default code 0 returns null.
     */
    public PorterDuff.Mode getPorterDuffMode(){
        return toPorterDuffMode(blendMode);
    }

    public void setFromIndex(int position,boolean light) {
        if(light){
            // Light table: positions 0–18 store codes 0, 15, 17, 12, 13, 19, 20, 1, 2, 4, 5, 6, 7,
            // 8, 9, 10, 11, 14 and 18 in order; an out-of-range position leaves blendMode
            // unchanged.
            switch(position){
                case 0:
                    blendMode = 0;
                    break;
                case 1:
                    blendMode = 15;
                    break;
                case 2:
                    blendMode = 17;
                    break;
                case 3:
                    blendMode = 12;
                    break;
                case 4:
                    blendMode = 13;
                    break;
                case 5:
                    blendMode = 19;
                    break;
                case 6:
                    blendMode = 20;
                    break;
                case 7:
                    blendMode = 1;
                    break;
                case 8:
                    blendMode = 2;
                    break;
                case 9:
                    blendMode = 4;
                    break;
                case 10:
                    blendMode = 5;
                    break;
                case 11:
                    blendMode = 6;
                    break;
                case 12:
                    blendMode = 7;
                    break;
                case 13:
                    blendMode = 8;
                    break;
                case 14:
                    blendMode = 9;
                    break;
                case 15:
                    blendMode = 10;
                    break;
                case 16:
                    blendMode = 11;
                    break;
                case 17:
                    blendMode = 14;
                    break;
                case 18:
                    blendMode = 18;
                    break;
                default:
                    break;
            }
        }else{
            // Dark table: positions 0–6 store codes 0, 17, 12, 13, 15, 3 and 16; any other
            // position also leaves blendMode unchanged.
            switch(position){
                case 0:
                    blendMode = 0;
                    break;
                case 1:
                    blendMode = 17;
                    break;
                case 2:
                    blendMode = 12;
                    break;
                case 3:
                    blendMode = 13;
                    break;
                case 4:
                    blendMode = 15;
                    break;
                case 5:
                    blendMode = 3;
                    break;
                case 6:
                    blendMode = 16;
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * A code with no case, including 3 and 16 from the dark table or any unknown value, yields
     * Normal, the same as code 0.
     */
    public BlendMode getBlendMode() {
        switch (blendMode){
            case 0:
                return BlendMode.Normal;
            case 1:
                return BlendMode.ColorDodge;
            case 2:
                return BlendMode.LinearBurn;
            case 4:
                return BlendMode.LinearDodge;
            case 5:
                return BlendMode.SoftLight;
            case 6:
                return BlendMode.HardLight;
            case 7:
                return BlendMode.VividLight;
            case 8:
                return BlendMode.PinLight;
            case 9:
                return BlendMode.LinearLight;
            case 10:
                return BlendMode.HardMix;
            case 11:
                return BlendMode.Difference;
            case 12:
                return BlendMode.Darken;
            case 13:
                return BlendMode.Lighten;
            case 14:
                return BlendMode.Exclusion;
            case 15:
                return BlendMode.Screen;
            case 17:
                return BlendMode.Overlay;
            case 18:
                return BlendMode.Dissolve;
            case 19:
                return BlendMode.Multiply;
            case 20:
                return BlendMode.ColorBurn;
            default:
                return BlendMode.Normal;
        }
    }

    public int getIndex(boolean light) {
        if(light){
            // Inverse of the light table in setFromIndex(): code 19 gives 5 because position 5
            // stores 19. Codes 0, 3 and 16 and unknown codes fall through to index 0.
            switch (blendMode){
                case 1: return 7;
                case 2: return 8;
                case 4: return 9;
                case 5: return 10;
                case 6: return 11;
                case 7: return 12;
                case 8: return 13;
                case 9: return 14;
                case 10: return 15;
                case 11: return 16;
                case 12: return 3;
                case 13: return 4;
                case 14: return 17;
                case 15: return 1;
                case 17: return 2;
                case 18: return 18;
                case 19: return 5;
                case 20: return 6;
                default:break;
            }
        }else{
            // Dark lookup: codes 3, 12, 13, 15, 16 and 17 give positions 5, 2, 3, 4, 6 and 1;
            // light-only codes such as 19 return 0, which selects the first item.
            if(blendMode==3) {
                return 5;
            }
            if(blendMode==12){
                return 2;
            }
            if(blendMode==13){
                return 3;
            }
            switch (blendMode){
                case 15: return 4;
                case 16: return 6;
                case 17: return 1;
                default:break;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default class-name-and-hash form.
        return super.toString();
    }

    public BlendParams copy() {
        // Copies field by field, so later edits to either object do not affect the other.
        BlendParams copy=new BlendParams();
        copy.type=type;
        copy.blendMode=blendMode;
        copy.opacity =opacity;
        return copy;
    }
}
