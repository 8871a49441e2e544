package app.ui.widget.effects.touch.ripple;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Ripple effect animator that fades out only after an exit has been requested. */
public class BoundedRipple extends AbstractRipple {
  /**
   * Fade-out waits until this is set; it is cleared again when the ripple reaches ACTIVE.
   */
  public boolean exitRequested = false;

  public BoundedRipple(final Invalidator invalidator, Paint paint, float exitTime) {
    super(invalidator, paint, 0f /* enterTime */, exitTime);
  }

  /**
   * Draw the effect.
   *
   * @param newFrameTime the timestamp of the frame.
   * @param prevFrameTime the time elapsed since the last frame.
   * @param canvas the canvas.
   */
  @Override
  public void draw(long newFrameTime, long prevFrameTime, final Canvas canvas) {
    // The second argument already holds the elapsed milliseconds since the last frame, not a
    // timestamp.
    final long deltaT = prevFrameTime;
    int alpha = 255;
    // The spring advances before updateState so the ACTIVE to FADE_OUT check sees this frame's
    // motion.
    final float radius = spring.update(deltaT);
    updateState(newFrameTime);
    if (!isActive()) {
      return;
    }

    // Keeps frames coming while any state other than INACTIVE remains.
    invalidator.invalidate();
    // ENTER and ACTIVE fall to the default branch and draw at full alpha 255.
    switch (state) {
      case STATE_FADE_OUT:
        final float progress1 = MathUtils.elapsedRatio(newFrameTime, exitStartTime, exitDuration);
        final float fadeOutInterpolated = exitInterpolator.getInverse(progress1);
        // The cast truncates, so a fraction of 0.999 gives alpha 0 and 0.001 gives 254.
        alpha = (int) MathUtils.lerp(255f, 0f, fadeOutInterpolated);
        break;
      case STATE_HARD_STOP:
        final float progress2 =
            MathUtils.elapsedRatio(newFrameTime, hardStopStartTime, HARD_STOP_DURATION);
        final float invalidInterpolated = exitInterpolator.getInverse(progress2);
        alpha = (int) MathUtils.lerp(255f, 0f, invalidInterpolated);
        break;
      case STATE_INACTIVE:
        alpha = 0;
        break;
      default:
        // fall out.
    }
    paint.setAlpha(alpha);
    canvas.drawCircle(getCenterX(), getCenterY(), radius, paint);
  }

  /**
   * Order matters: ENTER to ACTIVE clears exitRequested before it is checked, so one request
   * cannot end an enter still in progress.
   */
  public final void updateState(long now) {
    if (state == State.STATE_INACTIVE) {
      return;
    }

    if (state == State.STATE_ENTER && now > enterStartTime + enterDuration) {
      state = State.STATE_ACTIVE;
      // Ripple is now in ACTIVE state, therefore it needs to be reset to prepare for the next state change
      exitRequested = false;
    }

    // Without an exit request the ripple stays in ENTER or ACTIVE.
    if (!exitRequested && (state == State.STATE_ENTER || state == State.STATE_ACTIVE)) {
      return;
    }

    // Active -> FadeOut once exit is requested and the spring has settled.
    if (state == State.STATE_ACTIVE && !spring.isMoving()) {
      // Fade-out is timed from the frame the spring settles, not from the request.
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
