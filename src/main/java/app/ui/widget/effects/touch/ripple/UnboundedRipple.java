/*
 * Draws a ripple that fades out on its own. Each draw advances the spring by the elapsed time to
 * get the radius, updates the state from the frame time, and draws a circle whose alpha follows
 * the state. Enter fades in over enterDuration, and STATE_ACTIVE lasts until the spring settles. A
 * fade-out then runs over exitDuration before STATE_INACTIVE, while a hard stop fades over
 * HARD_STOP_DURATION instead.
 */
package app.ui.widget.effects.touch.ripple;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Ripple effect animator that fades out by itself once the spring settles. */
public class UnboundedRipple extends AbstractRipple {

  public UnboundedRipple(
      final Invalidator invalidator, Paint paint, float enterTime, float exitTime) {
    super(invalidator, paint, enterTime, exitTime);
  }

  @Override
  public void draw(long newFrameTime, long prevFrameTime, Canvas canvas) {
    // The second argument is the time since the last frame, which RippleController passes as
    // deltaT.
    final long deltaT = prevFrameTime;
    int alpha = 255;
    final float radius = spring.update(deltaT);
    updateState(newFrameTime);
    // updateState runs first, so a ripple whose animation just ended draws nothing in this frame.
    if (!isActive()) {
      return;
    }

    // Asking for another frame while active keeps the animation running.
    invalidator.invalidate();
    switch (state) {
      case STATE_ENTER:
        final long progress1 = newFrameTime;
        final float fadeInInterpolated =
            enterInterpolator.getInverse(MathUtils.elapsedRatio(progress1, enterStartTime, enterDuration));
        // The eased fraction scales alpha; e.g. 0.5 gives (int) 127.5 = 127.
        alpha = (int) MathUtils.lerp(0, 255, fadeInInterpolated);
        break;
      case STATE_FADE_OUT:
        final long progress2 = newFrameTime;
        final float fadeOutInterpolated =
            exitInterpolator.getInverse(MathUtils.elapsedRatio(progress2, exitStartTime, exitDuration));
        alpha = (int) MathUtils.lerp(255, 0, fadeOutInterpolated);
        break;
      case STATE_HARD_STOP:
        final long progress3 = newFrameTime;
        final float invalidInterpolated =
            exitInterpolator.getInverse(MathUtils.elapsedRatio(progress3, hardStopStartTime, HARD_STOP_DURATION));
        alpha = (int) MathUtils.lerp(255, 0, invalidInterpolated);
        break;
      case STATE_INACTIVE:
        alpha = 0;
        break;
      // STATE_ACTIVE keeps full alpha 255.
      default:
        // fall out.
    }

    paint.setAlpha(alpha);
    canvas.drawCircle(getCenterX(), getCenterY(), radius, paint);
  }

  public final void updateState(long now) {
    if (state == State.STATE_INACTIVE) {
      return;
    }

    if (state == State.STATE_ENTER && now > enterStartTime + enterDuration) {
      state = State.STATE_ACTIVE;
    }

    // Ripple is an unbounded ripple release once spring value settles.
    if (state == State.STATE_ACTIVE && !spring.isMoving()) {
      state = State.STATE_FADE_OUT;
      exitStartTime = now;
    }

    if (state == State.STATE_FADE_OUT && now > exitStartTime + exitDuration) {
      state = State.STATE_INACTIVE;
    }

    if (state == State.STATE_HARD_STOP && now > hardStopStartTime + HARD_STOP_DURATION) {
      state = State.STATE_INACTIVE;
    }
  }
}
