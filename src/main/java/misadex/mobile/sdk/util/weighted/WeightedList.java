package misadex.mobile.sdk.util.weighted;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.core.util.Pair;

import com.google.common.collect.Lists;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class WeightedList<T> {
  @NonNull public final List<T> values;

  public WeightedList(@NonNull List<T> values) {
    this.values = values;
  }

  @SafeVarargs
  @NonNull
  public static <T> WeightedList<T> of(@NonNull T... args) {
    return new WeightedList<>(Lists.newArrayList(args));
  }

  public List<Pair<T, Double>> withWeight(Double weight) {
    return Lists.transform(values, v -> new Pair<>(v, weight / values.size()));
  }
}
