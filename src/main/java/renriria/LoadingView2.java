/*
 * A loading overlay inflated from a progress-bar layout, with show and hide switching it between
 * visible and gone. Because it is clickable, it consumes taps while visible instead of letting
 * them pass to views beneath it.
 */
package renriria;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import base.common.core.res.Layouts;

public final class LoadingView2 extends FrameLayout {
   public final void show() {
      this.setTag(null);
      // The tag is cleared on every show.
      this.setVisibility(View.VISIBLE);
   }

   public final void hide() {
      this.setVisibility(View.GONE);
   }

   public LoadingView2(Context context, AttributeSet attributeSet, int defStyle) {
      super(context, attributeSet, defStyle);
      LayoutInflater.from(context).inflate(Layouts.layout_loading_white_progressbar, this);
      this.setClickable(true);
   }

   // Applies default values for the arguments whose bits are set in mask
   public LoadingView2(Context context, AttributeSet attributeSet, int defStyle, int mask, DefaultConstructorMarker marker) {
      // Bit 2 replaces attributeSet with null and bit 4 replaces defStyle with 0. The two-argument
      // constructor passes 4, so it ends up with defStyle 0.
      this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyle);
   }

   public LoadingView2(Context context, AttributeSet attributeSet) {
      this(context, attributeSet, 0, 4, null);
   }
}
