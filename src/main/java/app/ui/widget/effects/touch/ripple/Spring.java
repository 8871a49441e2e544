/*
 * Holds a damped spring. update advances value toward finalPosition by the elapsed time,
 * snapToValue ends motion where it stands, and isMoving reports whether velocity or remaining
 * distance is still at least 0.01.
 */
package app.ui.widget.effects.touch.ripple;

/**
 * Spring that computes the next value by numerically integrating acceleration to velocity to
 * position using semi-implicit Euler's method.
 */
public class Spring {
  public float finalPosition = 0f;
  public float velocity = 0f;
  public final float stiffness;
  public final float damping;
  public float value = 0f;

  public Spring() {
    this(200, 3.75f);
  }

  public Spring(float stiffness, float damping) {
    this.stiffness = stiffness;
    this.damping = damping;

    if (damping > stiffness) {
      throw new IllegalArgumentException(
          "Creating a spring value with excessive stiffness" + " will oscillate endlessly.");
    }
  }

  public float getFinalPosition() {
    return finalPosition;
  }

  public void setFinalPosition(float finalPosition) {
    this.finalPosition = finalPosition;
  }

  public void setValue(float value) {
    this.value = value;
  }

  public float update(float deltaT) {
    // With the defaults, a 16-unit step gives 16 / 200 * 3.75 = 0.3; steps over about 53.3, or
    // negative ones, fall outside 0..1 and snap instead of integrating.
    final float dampedStiffnessTerm = deltaT / stiffness * damping;

    if (dampedStiffnessTerm > 1 || dampedStiffnessTerm < 0) {
      // Divergence occurred.
      snapToValue();
      return value;
    }

    // Velocity updates before value, which then uses the new velocity; the 2 * velocity term damps
    // the pull.
    final float acceleration = finalPosition - value - (2 * velocity);

    velocity += acceleration * dampedStiffnessTerm;
    value += velocity * dampedStiffnessTerm;

    // Settling snaps to the reached value and zeroes velocity.
    if (!isMoving()) {
      final float finalValue = value;
      snapToValue();
      return finalValue;
    }

    return value;
  }

  /** Makes the current value the final position and stops the motion. */
  public void snapToValue() {
    finalPosition = value;
    velocity = 0f;
  }

  public boolean isMoving() {
    return Math.abs(velocity) >= 0.01f || !(Math.abs(finalPosition - value) < 0.01f);
  }
}
