/*
 * Maps values linearly from a domain interval onto a range interval, and clamps values into the
 * domain whichever end is larger.
 */
package app.ui.widget.effects.touch.ripple;

public final class LinearScale {
  public final float mDomainA;
  public final float mDomainB;
  public final float mRangeA;

  public final float mRangeB;

  public final float mScale;

  public LinearScale(float domainA, float domainB, float rangeA, float rangeB) {
    mDomainA = domainA;
    mDomainB = domainB;
    mRangeA = rangeA;
    mRangeB = rangeB;

    // E.g. domain 0..10 onto range 0..100 gives scale 10, so map(3) = 30; a 0/0 NaN from equal
    // domain and range ends becomes 0, so map returns rangeA.
    final float scale = (rangeB - rangeA) / (domainB - domainA);
    mScale = Float.isNaN(scale) ? 0 : scale;
  }

  public float map(float domainValue) {
    final float rangeValue = mRangeA + ((domainValue - mDomainA) * mScale);
    return rangeValue;
  }

  public float clamp(float domainValue) {
    if (mDomainA > mDomainB) {
      return Math.max(mDomainB, Math.min(mDomainA, domainValue));
    } else {
      return Math.max(mDomainA, Math.min(mDomainB, domainValue));
    }
  }

  @Override
  public String toString() {
    return "LinearScale{"
        + "mDomainA="
        + mDomainA
        + ", mDomainB="
        + mDomainB
        + ", mRangeA="
        + mRangeA
        + ", mRangeB="
        + mRangeB
        + '}';
  }
}
