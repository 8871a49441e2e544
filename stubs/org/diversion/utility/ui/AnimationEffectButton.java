package org.diversion.utility.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the UI library's animated ad button: a plain TextView that keeps the effect tag
 * it is given.
 */
public class AnimationEffectButton extends TextView {
    public String effectTag;

    public AnimationEffectButton(Context context) {
        super(context);
    }

    public AnimationEffectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEffectTag(String effectTag) {
        this.effectTag = effectTag;
    }
}
