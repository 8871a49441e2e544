/*
 * Shared state machine for a ripple: a spring whose value subclasses draw as the radius, a centre,
 * a paint, and start times for enter, fade-out and hard stop. enter() starts the spring in
 * STATE_ENTER, and exit(), hardStop() and moveTo() switch state. Those three backdate their start
 * time through computeEnterTime or computeExitTime, so an interrupted animation resumes partway.
 * Subclasses advance the state in draw.
 */
package app.ui.widget.effects.touch.ripple;

import android.graphics.Color;
import android.graphics.Paint;

public abstract class AbstractRipple implements Ripple {


  /** Represents the current state of the ripple effect. */
  public enum State {
    STATE_INACTIVE,
    STATE_ENTER,
    STATE_ACTIVE,
    STATE_FADE_OUT,
    STATE_HARD_STOP;
  }

  /** Duration of the fade-out after a hard stop. */
  protected static final float HARD_STOP_DURATION = 64f;

  public final float enterDuration;
  public final float exitDuration;
  public Paint paint;
  public int centerX;
  public int centerY;
  public long enterStartTime = 0L;
  public long exitStartTime = 0L;
  public long hardStopStartTime = 0L;
  public State state = State.STATE_INACTIVE;
  public final Easing enterInterpolator;
  public final Easing exitInterpolator;
  public final Spring spring = new Spring();
  public final Invalidator invalidator;

  public AbstractRipple(
      final Invalidator invalidator, Paint paint, float enterTime, float exitTime) {
    this.invalidator = invalidator;
    this.paint = paint;

    enterDuration = enterTime;
    exitDuration = exitTime;

    enterInterpolator = EasingCurves.FAST_OUT_SLOW_IN;
    exitInterpolator = enterInterpolator;
  }

  public boolean isExiting() {
    return state == State.STATE_FADE_OUT || state == State.STATE_HARD_STOP;
  }

  public void setCenterY(int centerY) {
    this.centerY = centerY;
  }

  public void setCenterX(int centerX) {
    this.centerX = centerX;
  }

  public final long computeEnterTime(long startTime, float enterTime) {
    final long newTime;
    // A finished enter animation needs no backdating, so startTime is returned as is.
    if (enterStartTime + enterDuration <= startTime) {
      newTime = startTime;
    } else {
      // E.g. enterStartTime 1000, enterDuration 200, startTime 1100 gives progress 0.5; an eased
      // value of 0.25 with enterTime 64 yields 1100 - 16 = 1084.
      final float progress = (startTime - enterStartTime) / enterDuration;
      final float easedProgress =
          EasingCurves.interpolate(enterInterpolator, exitInterpolator, progress);
      newTime = startTime - (long) (easedProgress * enterTime);
    }
    return newTime;
  }

  /** Immediately terminate the current ripple effect. */
  public void hardStop(long startTime) {
    // Snapping stops the spring so the fade runs at the current radius.
    if (spring.isMoving()) {
      spring.snapToValue();
    }
    state = State.STATE_HARD_STOP;
    hardStopStartTime = computeEnterTime(startTime, HARD_STOP_DURATION);
  }

  /**
   * @return Whether any animation is active.
   */
  @Override
  public boolean isActive() {
    return state != State.STATE_INACTIVE;
  }

  public int getCenterY() {
    return centerY;
  }

  public void enter(long newFrameTime, float startPosition, float finalPosition) {
    // Clearing velocity first keeps motion from a previous touch out of the new one.
    spring.snapToValue();
    spring.setValue(startPosition);
    spring.setFinalPosition(finalPosition);
    enterStartTime = newFrameTime;
    state = State.STATE_ENTER;
    // Requests a frame so draw starts advancing the spring.
    invalidator.invalidate();
  }

  /**
   * @return Whether it is in enter state.
   */
  public boolean isEntering() {
    return state == State.STATE_ENTER;
  }

  public void moveTo(long startTime, float xMove) {
    // Only a fade-out whose target moves by more than 0.1 is revived; smaller moves just retarget
    // the spring.
    if (state == State.STATE_FADE_OUT && Math.abs(spring.getFinalPosition() - xMove) > 0.1) {
      // Restart the enter animation from the point matching the fade-out progress.
      state = State.STATE_ENTER;
      enterStartTime = computeExitTime(startTime, enterDuration);
    }
    spring.setFinalPosition(xMove);
  }

  public final long computeExitTime(long startTime, float exitTime) {
    final long newTime;
    if (exitStartTime + exitDuration <= startTime) {
      newTime = startTime;
    } else {
      final float progress = (startTime - exitStartTime) / exitDuration;
      final float easedProgress =
          EasingCurves.interpolate(exitInterpolator, enterInterpolator, progress);
      newTime = startTime - (long) (easedProgress * exitTime);
    }
    return newTime;
  }

  public void resetColor() {
    paint.setColor(Color.WHITE);
  }

  public void exit(long newFrameTime) {
    if (spring.isMoving()) {
      spring.snapToValue();
    }
    state = State.STATE_FADE_OUT;
    // Backdated as in hardStop, so leaving mid-enter skips part of the fade-out.
    exitStartTime = computeEnterTime(newFrameTime, exitDuration);
  }

  public int getCenterX() {
    return centerX;
  }

}
