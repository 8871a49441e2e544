package misadex.mobile.sdk.util.weighted;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.core.util.Pair;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import misadex.mobile.sdk.util.CollectionUtils;

import textlib.codec.runtime.strings.StringDecoder;

import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;

/** A utility class that allows the user to pick an item with different weights. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class WeightedPicker<T> {

  @NonNull public final List<Pair<T, Double>> entries;
  @NonNull public final List<T> items;
  @NonNull public final List<Double> weights;
  @NonNull public Double total = 0d;
  @NonNull public final NavigableMap<Double, T> cumulative = new TreeMap<>();

  @SafeVarargs
  public WeightedPicker(@NonNull List<Pair<T, Double>>... entries) {
    this.entries = concatEntries(entries);
    this.items = Lists.transform(this.entries, pair -> pair.first);
    this.weights = Lists.transform(this.entries, pair -> pair.second);
    buildCumulativeTable();
  }

  @SafeVarargs
  public static <T> List<Pair<T, Double>> concatEntries(@NonNull List<Pair<T, Double>>... args) {
    List<Pair<T, Double>> entries = Lists.newArrayList();
    for (List<Pair<T, Double>> arg : args) {
      entries.addAll(arg);
    }
    return entries;
  }

  @NonNull
  public T pick(@NonNull T defaultValue) {
    double value = new Random().nextDouble() * total;
    Map.Entry<Double, T> entry = cumulative.ceilingEntry(value);
    return entry != null ? entry.getValue() : defaultValue;
  }

  public final void buildCumulativeTable() {
    Preconditions.checkState(
        Math.abs(CollectionUtils.sum(weights) - 1.0) <= weights.size() * Math.ulp(1.0),
        StringDecoder.decode(""));

    CollectionUtils.forEachIndexed(
        weights,
        entry -> {
          total += entry.getValue();
          cumulative.put(total, items.get(entry.getIndex()));
        });
  }
}
