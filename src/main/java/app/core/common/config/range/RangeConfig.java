package app.core.common.config.range;

import androidx.annotation.NonNull;

import com.google.common.base.Functions;
import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.base.Strings;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimaps;
import com.google.common.collect.Ordering;
import com.google.common.collect.Range;

import app.core.common.stats.StatsEvent;
import app.core.common.util.IntParser;

import lib.crypto.common.text.StringDecoder;

import jalrito.dosf.deassof.RemoteConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RangeConfig {
    public static final String rangesKey = StringDecoder.decode("");
    public static final String countKey = StringDecoder.decode("");
    public static final Integer defaultCount = 2;

    @NonNull
    public static Integer getCount() {
        int count = RemoteConfig.getInt(countKey, -1);
        if (count <= 0) {
            return defaultCount;
        }

        return count;
    }

    @NonNull
    public static Optional<Map<String, Map<Range<Integer>, String>>> loadLabelRanges() {
        File file = RemoteConfig.getFile(StringDecoder.decode(""));
        if (file == null || !file.exists() || !file.isFile()) {
            StatsEvent event = new StatsEvent();
            event.call(StringDecoder.decode(""));
            event.setAction(StringDecoder.decode(""));
            event.setLabel(StringDecoder.decode(""));
            event.setColor(StringDecoder.decode(""));
            event.build().send();
            return Optional.absent();
        }

        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file))) {
            StringWriter writer = new StringWriter();
            char[] buffer = new char[8192];
            for (int rc = reader.read(buffer); rc >= 0; rc = reader.read(buffer)) {
                writer.write(buffer, 0, rc);
            }
            String response = writer.toString();

            final JSONObject object;
            try {
                object = new JSONObject(response);
            } catch (JSONException e) {
                StatsEvent event = new StatsEvent();
                event.call(StringDecoder.decode(""));
                event.setAction(StringDecoder.decode(""));
                event.setLabel(StringDecoder.decode(""));
                event.setColor(StringDecoder.decode(""));
                event.setUrl(e.getMessage());
                event.build().send();
                return Optional.absent();
            }

            Iterator<String> countKeys = object.keys();
            if (countKeys == null) {
                StatsEvent event = new StatsEvent();
                event.call(StringDecoder.decode(""));
                event.setAction(StringDecoder.decode(""));
                event.setLabel(StringDecoder.decode(""));
                event.setColor(StringDecoder.decode(""));
                event.build().send();
                return Optional.absent();
            }

            Collection<String> countKeys1 = Collections2.filter(Lists.newArrayList(countKeys), Predicates.not(Strings::isNullOrEmpty));
            final int countKeys1Size = countKeys1.size();
            if (countKeys1Size == 0) {
                StatsEvent event = new StatsEvent();
                event.call(StringDecoder.decode(""));
                event.setAction(StringDecoder.decode(""));
                event.setLabel(StringDecoder.decode(""));
                event.setColor(StringDecoder.decode(""));
                event.build().send();
                return Optional.absent();
            }
            ImmutableListMultimap<String, String> countKeyMap = Multimaps.index(countKeys1, Functions.<String>identity());
            for (String key : countKeyMap.keys()) {
                int size = countKeyMap.get(key).size();
                if (size > 1) {
                    StatsEvent event = new StatsEvent();
                    event.call(StringDecoder.decode(""));
                    event.setAction(StringDecoder.decode(""));
                    event.setLabel(StringDecoder.decode(""));
                    event.setColor(StringDecoder.decode(""));
                    event.setTag(key);
                    event.setCount(size);
                    event.build().send();
                }
            }

            Map<String, Map<Range<Integer>, String>> result = Maps.newHashMapWithExpectedSize(countKeys1Size);
            for (String count : countKeys1) {
                JSONObject json = object.optJSONObject(count);
                if (json == null) {
                    StatsEvent event = new StatsEvent();
                    event.call(StringDecoder.decode(""));
                    event.setAction(StringDecoder.decode(""));
                    event.setLabel(StringDecoder.decode(""));
                    event.setTag(count);
                    event.setColor(StringDecoder.decode(""));
                    event.build().send();
                    continue;
                }

                // 获取 countKey Map Range Keys
                Iterator<String> rangeKeys = json.keys();
                if (rangeKeys == null) {
                    StatsEvent event = new StatsEvent();
                    event.call(StringDecoder.decode(""));
                    event.setAction(StringDecoder.decode(""));
                    event.setLabel(StringDecoder.decode(""));
                    event.setTag(count);
                    event.setColor(StringDecoder.decode(""));
                    event.build().send();
                    continue;
                }

                // 校验 Key
                Collection<String> rangeKeys1 = Collections2.filter(Lists.newArrayList(rangeKeys), Predicates.not(Strings::isNullOrEmpty));
                final int rangeKeys1Size = rangeKeys1.size();
                if (rangeKeys1Size == 0) {
                    StatsEvent event = new StatsEvent();
                    event.call(StringDecoder.decode(""));
                    event.setAction(StringDecoder.decode(""));
                    event.setLabel(StringDecoder.decode(""));
                    event.setTag(count);
                    event.setColor(StringDecoder.decode(""));
                    event.build().send();
                    continue;
                }

                // 校验重复 Key
                ImmutableListMultimap<String, String> rangeKeysMap = Multimaps.index(rangeKeys1, Functions.<String>identity());
                for (String key : rangeKeysMap.keys()) {
                    int size = rangeKeysMap.get(key).size();
                    if (size > 1) {
                        StatsEvent event = new StatsEvent();
                        event.call(StringDecoder.decode(""));
                        event.setAction(StringDecoder.decode(""));
                        event.setLabel(StringDecoder.decode(""));
                        event.setColor(StringDecoder.decode(""));
                        event.setTag(count);
                        event.setValue(key);
                        event.setCount(size);
                        event.build().send();
                    }
                }

                // String Key to Integer
                List<Integer> rangeKeys2 = Lists.newArrayList(Collections2.filter(Collections2.transform(rangeKeys1, key -> {
                    Optional<Integer> optional = IntParser.parse(key);
                    if (optional.isPresent()) {
                        return optional.get();
                    }

                    StatsEvent event = new StatsEvent();
                    event.call(StringDecoder.decode(""));
                    event.setAction(StringDecoder.decode(""));
                    event.setLabel(StringDecoder.decode(""));
                    event.setTag(count);
                    event.setValue(key);
                    event.setColor(StringDecoder.decode(""));
                    event.build().send();
                    return null;
                }), Predicates.notNull()));
                // 排序，大的在前，小的在后
                Collections.sort(rangeKeys2, Ordering.<Integer>natural().reverse());

                Integer last = null;
                Map<Range<Integer>, String> map = Maps.newHashMapWithExpectedSize(rangeKeys1Size);
                for (Integer first : rangeKeys2) {
                    String key = first.toString();
                    String label = json.optString(key);
                    if (Strings.isNullOrEmpty(label)) {
                        StatsEvent event = new StatsEvent();
                        event.call(StringDecoder.decode(""));
                        event.setAction(StringDecoder.decode(""));
                        event.setLabel(StringDecoder.decode(""));
                        event.setTag(count);
                        event.setValue(key);
                        event.setColor(StringDecoder.decode(""));
                        event.build().send();
                        continue;
                    }

                    final Range<Integer> range;
                    if (last == null) {
                        range = Range.atLeast(first);
                    } else {
                        range = Range.closedOpen(first, last);
                    }
                    if (range.isEmpty()) {
                        StatsEvent event = new StatsEvent();
                        event.call(StringDecoder.decode(""));
                        event.setAction(StringDecoder.decode(""));
                        event.setLabel(StringDecoder.decode(""));
                        event.setTag(count);
                        event.setColor(StringDecoder.decode(""));
                        event.setValue(range.toString());
                        event.build().send();
                        continue;
                    }

                    map.put(range, label);
                    last = first;
                }

                if (map.isEmpty()) {
                    StatsEvent event = new StatsEvent();
                    event.call(StringDecoder.decode(""));
                    event.setAction(StringDecoder.decode(""));
                    event.setLabel(StringDecoder.decode(""));
                    event.setTag(count);
                    event.setColor(StringDecoder.decode(""));
                    event.build().send();
                    continue;
                }
                result.put(count, map);
            }

            if (result.isEmpty()) {
                StatsEvent event = new StatsEvent();
                event.call(StringDecoder.decode(""));
                event.setAction(StringDecoder.decode(""));
                event.setLabel(StringDecoder.decode(""));
                event.setColor(StringDecoder.decode(""));
                event.build().send();
                return Optional.absent();
            }

            StatsEvent event = new StatsEvent();
            event.call(StringDecoder.decode(""));
            event.setAction(StringDecoder.decode(""));
            event.setLabel(String.valueOf(result.size()));
            event.build().send();
            return Optional.of(result);
        } catch (IOException ex) {
            StatsEvent event = new StatsEvent();
            event.call(StringDecoder.decode(""));
            event.setAction(StringDecoder.decode(""));
            event.setLabel(StringDecoder.decode(""));
            event.setColor(StringDecoder.decode(""));
            event.setUrl(ex.getMessage());
            event.build().send();
            return Optional.absent();
        }
    }

    @NonNull
    public static Optional<Map<String, List<Range<Double>>>> loadRanges() {
        String jsonString = RemoteConfig.getString(rangesKey, null);
        if (Strings.isNullOrEmpty(jsonString)) {
            return Optional.absent();
        }

        try {
            JSONObject json = new JSONObject(jsonString);
            Iterator<String> keys = json.keys();
            if (keys == null) {
                StatsEvent event = new StatsEvent();
                event.call(StringDecoder.decode(""));
                event.setAction(StringDecoder.decode(""));
                event.setLabel(StringDecoder.decode(""));
                event.setColor(StringDecoder.decode(""));
                event.build().send();
                return Optional.absent();
            }

            Collection<String> keys1 = Collections2.filter(Lists.newArrayList(keys), Predicates.not(Strings::isNullOrEmpty));
            final int keys1Size = keys1.size();
            if (keys1Size == 0) {
                StatsEvent event = new StatsEvent();
                event.call(StringDecoder.decode(""));
                event.setAction(StringDecoder.decode(""));
                event.setLabel(StringDecoder.decode(""));
                event.setColor(StringDecoder.decode(""));
                event.build().send();
                return Optional.absent();
            }

            ImmutableListMultimap<String, String> keysMap = Multimaps.index(keys1, Functions.<String>identity());
            for (String key : keysMap.keys()) {
                int size = keysMap.get(key).size();
                if (size > 1) {
                    StatsEvent event = new StatsEvent();
                    event.call(StringDecoder.decode(""));
                    event.setAction(StringDecoder.decode(""));
                    event.setLabel(StringDecoder.decode(""));
                    event.setTag(key);
                    event.setCount(size);
                    event.build().send();
                }
            }

            Map<String, List<Range<Double>>> result = Maps.newHashMapWithExpectedSize(keys1Size);
            keyLoop:
            for (String key : keys1) {
                JSONArray count = json.optJSONArray(key);
                if (count == null) {
                    StatsEvent event = new StatsEvent();
                    event.call(StringDecoder.decode(""));
                    event.setAction(StringDecoder.decode(""));
                    event.setLabel(StringDecoder.decode(""));
                    event.setColor(StringDecoder.decode(""));
                    event.setTag(key);
                    event.build().send();
                    continue;
                }

                final int countKeys1Size = count.length();
                if (countKeys1Size == 0) {
                    StatsEvent event = new StatsEvent();
                    event.call(StringDecoder.decode(""));
                    event.setAction(StringDecoder.decode(""));
                    event.setLabel(StringDecoder.decode(""));
                    event.setColor(StringDecoder.decode(""));
                    event.setTag(key);
                    event.build().send();
                    continue;
                }

                List<Range<Double>> ranges = Lists.newArrayListWithCapacity(countKeys1Size + 1);
                ArrayList<Double> numbers = Lists.newArrayListWithExpectedSize(countKeys1Size);
                for (int i = 0; i < countKeys1Size; i++) {
                    double number;
                    try {
                        number = count.getDouble(i);
                    } catch (Exception e) {
                        StatsEvent event = new StatsEvent();
                        event.call(StringDecoder.decode(""));
                        event.setAction(StringDecoder.decode(""));
                        event.setLabel(StringDecoder.decode(""));
                        event.setTag(key);
                        event.setUrl(e.getMessage());
                        event.setColor(StringDecoder.decode(""));
                        event.build().send();
                        continue;
                    }
                    numbers.add(number);
                }

                // 排序，大的在前，小的在后
                Collections.sort(numbers, Ordering.<Double>natural().reverse());
                Double last = null;
                for (int i = 0; i < numbers.size(); i++) {
                    Double first = numbers.get(i);
                    if (last == null) {
                        ranges.add(Range.atLeast(first));
                    } else {
                        Range<Double> range = Range.closedOpen(first, last);
                        if (range.isEmpty()) {
                            StatsEvent event = new StatsEvent();
                            event.call(StringDecoder.decode(""));
                            event.setAction(StringDecoder.decode(""));
                            event.setLabel(StringDecoder.decode(""));
                            event.setTag(key);
                            event.setColor(StringDecoder.decode(""));
                            event.setValue(range.toString());
                            event.build().send();
                            // an empty range drops the whole key
                            continue keyLoop;
                        }
                        ranges.add(range);
                    }

                    if (i == numbers.size() - 1) {
                        ranges.add(Range.lessThan(first));
                    }
                    last = first;
                }

                result.put(key, ranges);
            }

            if (result.isEmpty()) {
                StatsEvent event = new StatsEvent();
                event.call(StringDecoder.decode(""));
                event.setAction(StringDecoder.decode(""));
                event.setLabel(StringDecoder.decode(""));
                event.setColor(StringDecoder.decode(""));
                event.build().send();
                return Optional.absent();
            }

            StatsEvent event = new StatsEvent();
            event.call(StringDecoder.decode(""));
            event.setAction(StringDecoder.decode(""));
            event.setLabel(String.valueOf(result.size()));
            event.build().send();
            return Optional.of(result);
        } catch (Exception ex) {
            StatsEvent event = new StatsEvent();
            event.call(StringDecoder.decode(""));
            event.setAction(StringDecoder.decode(""));
            event.setLabel(StringDecoder.decode(""));
            event.setText(ex.getMessage());
            event.build().send();
            return Optional.absent();
        }
    }
}
