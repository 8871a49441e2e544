package ads.sdk.core.model;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.MoreObjects;

import support.text.codec.strings.StringCodec;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class Pair {

  /**
   * First object of the pair.
   */
  @NonNull public final String first;

  /**
   * Second object of the pair.
   */
  @NonNull public final Integer second;

  /**
   * Constructor for a Pair.
   *
   * @param first  the first object in the Pair
   * @param second the second object in the pair
   */
  public Pair(@NonNull String first, @NonNull Integer second) {
    this.first = first;
    this.second = second;
  }

  /**
   * Returns the second object of the pair.
   *
   * @return the second object
   */
  @NonNull
  public Integer getSecond() {
    return this.second;
  }

  @NonNull
  @Override
  public String toString() {
    final MoreObjects.ToStringHelper stringHelper = MoreObjects.toStringHelper(this);
    stringHelper.add(StringCodec.decode(""), this.first);
    stringHelper.add(StringCodec.decode(""), this.second);
    return stringHelper.toString();
  }

  @NonNull
  public String getFirst() {
    return first;
  }

}
