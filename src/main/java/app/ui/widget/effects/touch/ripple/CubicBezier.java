/*
 * Models a cubic Bezier easing curve with ends fixed at (0,0) and (1,1), storing each axis as a
 * polynomial in the curve parameter u. Mapping an input first solves one axis polynomial for u, by
 * Newton-Raphson and then bisection, and then evaluates the other axis at that u. getInterpolation
 * solves y and returns x, and getInverse solves x and returns y.
 */
package app.ui.widget.effects.touch.ripple;

public class CubicBezier implements Easing {
  public final BezierComponent xCoefficients;
  public final BezierComponent yCoefficients;

  public interface BezierComponent {
    public float getValue(float u);

    public float derivative(float u);
  }

  public static class Polynomial implements BezierComponent {
    // Polynomial coefficients.
    public final float linear;
    public final float quadratic;
    public final float cubic;

    /**
     * Expands 3(1-u)^2 u c1 + 3(1-u) u^2 c2 + u^3 into power form; e.g. controls 0.4 and 0.2 give
     * linear 1.2, quadratic -1.8, cubic 1.6, and getValue(1) = 1.
     */
    public Polynomial(float control1, float control2) {
      linear = 3.0f * control1;
      quadratic = 3.0f * (control2 - control1) - linear;
      cubic = 1.0f - linear - quadratic;
    }

    @Override
    public float getValue(float u) {
      return ((cubic * u + quadratic) * u + linear) * u;
    }

    @Override
    public float derivative(float u) {
      return (cubic * 3.0f * u + quadratic * 2.0f) * u + linear;
    }
  }

  public CubicBezier(float x1, float y1, float x2, float y2) {
    xCoefficients = new Polynomial(x1, x2);
    yCoefficients = new Polynomial(y1, y2);
  }

  @Override
  public float getInterpolation(float input) {
    float u = solve(input, yCoefficients);
    return xCoefficients.getValue(u);
  }

  public final float solve(final float x, final BezierComponent component) {
    // Iterate using the Newton-Raphson method to find u s.t. BezierX(u) = x.
    float u = x;
    for (int i = 0; i < 8; i++) {
      // f(u) - x = 0
      float diff = component.getValue(u) - x;
      if (Math.abs(diff) < 1e-6f) {
        return u;
      }

      // f'(u)
      float d = component.derivative(u);

      if (Math.abs(d) < 1e-6f) {
        break;
      }
      // u' = u - f(u)/f'(u)
      u -= diff / d;
    }

    // Inputs outside 0..1 clamp to the ends instead of going through bisection.
    if (x < 0) {
      return 0;
    } else if (x > 1) {
      return 1;
    }

    // Newton's method failed, fall back to binary search.
    float lower = 0;
    float upper = 1;
    u = x;
    // Bisection assumes the component rises over 0..1; the interval halves until the value is
    // within 1e-6 of x.
    while (lower < upper) {
      float diff = component.getValue(u);
      if (Math.abs(diff - x) < 1e-6f) {
        return u;
      }

      if (x > diff) {
        lower = u;
      } else {
        upper = u;
      }
      u = lower + (upper - lower) * 0.5f;
    }

    return u;
  }

  @Override
  public float getInverse(float input) {
    float u = solve(input, xCoefficients);
    return yCoefficients.getValue(u);
  }
}
