package app.camera.editor.ui.anim.evaluator;

import android.animation.ArgbEvaluator;

/** Blends two ARGB colours. */
public class HexColorEvaluator extends ArgbEvaluator {
}
