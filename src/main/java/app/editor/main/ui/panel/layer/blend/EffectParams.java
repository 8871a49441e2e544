/*
 * Plain value holder for three effect settings, defaulting to 0.2, 0.2 and 20, with copy() for a
 * field-by-field snapshot and equals() comparing all three.
 */
package app.editor.main.ui.panel.layer.blend;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EffectParams {
    public float intensity=0.2f;
    public float strength=0.2f;
    public int size =20;

    public EffectParams copy() {
        EffectParams copy = new EffectParams();
        copy.intensity = intensity;
        copy.strength = strength;
        copy.size = size;
        return copy;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj instanceof EffectParams){
            EffectParams other=(EffectParams)obj;
            // Floats are compared with Java's ==/!= rules, so 0.0 equals -0.0 and a NaN field
            // makes equals() false.
            if(other.intensity != this.intensity){
                return false;
            }
            if(other.strength != this.strength){
                return false;
            }
            if(other.size != this.size){
                return false;
            }
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
