/*
 * Groups the age-labelled entries of the AGE_SET cache for the preview page and picks which group
 * starts selected. groupByAge keeps the keys that contain 岁 and have a parsable number, then
 * chooses a default title. buildGroups then splits each group's items through splitTaps into two
 * maps. When the topic-based title is not a key, resolveAge turns the keys into a list of ages and
 * steps to a neighbouring age through adjacentAge or insertAndAdjacentAge. It steps to the age
 * below when hasCate is set and to the age above otherwise.
 */
package app.camera.core.data.changeface;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import app.ui.main.edit.menu.panel.spiral.AgeItem;
import app.ui.main.edit.menu.panel.spiral.SpiralCache;
import com.media.editor.app.module.spiral.resource.ResourceType;
import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AgeSetStrategy extends FaceTapStrategy {

    /**
     * Keeps the cache's iteration order through the LinkedHashMap, so the result keys come out in
     * that order. An empty filter result yields a bare PreviewGroup with no title.
     */
    @Override
    public PreviewGroup groupByAge(String strKey, String topicName, boolean hasTopicId, boolean hasCate, int faceCount) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topicName, "topicName");
        Map<String, List<AgeItem>> cache = SpiralCache.Companion.getDataByType(ResourceType.AGE_SET);
        Map<String, List<AgeItem>> groups = new LinkedHashMap<>();
        for (Map.Entry<String, List<AgeItem>> entry : cache.entrySet()) {
            // Keys without 岁, or whose leading text is not a number (parseAge gives -1), are
            // dropped; "0岁" passes because age >= 0.
            if (kotlin.text.StringsKt.contains(entry.getKey(), "岁", false)) {
                int age = AgeParser.parseAge(entry.getKey());
                if (age >= 0) {
                    groups.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if (groups.isEmpty()) {
            return new PreviewGroup();
        }
        // Example: topicName "30" gives "30岁". If that key exists it becomes the default title.
        // Otherwise resolveAge picks one, and any result that is not a key falls back to the first
        // key in cache order.
        String defaultTitle = kotlin.jvm.internal.Intrinsics.stringPlus(topicName, "岁");
        if (!(groups.isEmpty() || groups.containsKey(defaultTitle))) {
            defaultTitle = resolveAge(groups, topicName, hasCate, faceCount);
            if (!groups.isEmpty()) {
                if (!groups.containsKey(defaultTitle)) {
                    defaultTitle = CollectionsKt.first(groups.keySet());
                }
            }
        }
        return buildGroups(groups, defaultTitle, hasTopicId);
    }

    /**
     * Expects currentAge to be in the list, which resolveAge checks first. Sorts the array in
     * place, then returns the next lower age when hasCate is set and the next higher one
     * otherwise, staying on the end value at either edge. For [20,30,40], 30 gives "20岁" or "40岁",
     * and 40 without hasCate gives "40岁".
     */
    public final String adjacentAge(ArrayList<Integer> array, int currentAge, boolean hasCate) {
        CollectionsKt.sort(array);
        String targetAge;
        int index = array.indexOf(currentAge);
        if (hasCate) {
            if (index > 0) {
                targetAge = array.get(index - 1) + "岁";
            } else {
                targetAge = array.get(0) + "岁";
            }
        } else {
            if (index < array.size() - 1) {
                targetAge = array.get(index + 1) + "岁";
            } else {
                targetAge = array.get(array.size() - 1) + "岁";
            }
        }
        return targetAge;
    }

    /**
     * Adds age, sorts in place and steps from the first position of age. With hasCate it returns
     * the lower neighbour, or the smallest entry (the age itself) at index 0. Otherwise, for
     * [20,30,40]: 25 gives "30岁" and 50, sitting last, gives "40岁". 35 lands at index 2, where 3 <
     * 3 fails, so the last entry "40岁" is returned.
     */
    public final String insertAndAdjacentAge(ArrayList<Integer> array, int age, boolean hasCate) {
        array.add(age);
        CollectionsKt.sort(array);
        int index = array.indexOf(age);
        String targetAge = null;
        if (hasCate) {
            if (index >= 1) {
                targetAge = array.get(index - 1) + "岁";
            } else {
                targetAge = array.get(0) + "岁";
            }
        } else {
            if (index + 1 < array.size() - 1) {
                targetAge = array.get(index + 1) + "岁";
            } else if (index == array.size() - 1) {
                targetAge = array.get(array.size() - 2) + "岁";
            } else {
                targetAge = array.get(array.size() - 1) + "岁";
            }
        }
        return targetAge;
    }

    /**
     * Builds the candidate ages from every key. A non-empty topicName is parsed as the age; a
     * non-numeric one becomes -1, which sorts first. With hasCate that returns "-1岁", which is not
     * a key, so groupByAge falls back to the first key. With an empty topicName, faceCount is used
     * as the age.
     */
    public final String resolveAge(Map<String, ? extends List<AgeItem>> groups, String topicName, boolean hasCate, int faceCount) {
        ArrayList<Integer> array = new ArrayList<>();
        for (String key : groups.keySet()) {
            int age = AgeParser.parseAge(key);
            array.add(age);
        }
        if (topicName.length() > 0) {
            if (array.isEmpty()) {
                return kotlin.jvm.internal.Intrinsics.stringPlus(topicName, "岁");
            } else {
                int topicAge = AgeParser.parseIntSafe(topicName);
                return insertAndAdjacentAge(array, topicAge, hasCate);
            }
        } else {
            if (array.isEmpty()) {
                return faceCount + "岁";
            }
            // An age already among the keys steps to its neighbour without adding a duplicate.
            if (array.contains(faceCount)) {
                return adjacentAge(array, faceCount, hasCate);
            }
            return insertAndAdjacentAge(array, faceCount, hasCate);
        }
    }

    /**
     * Keeps the key order of groups. Every key with a non-null list enters keys, but its two lists
     * are stored only when non-empty, so a key can be absent from either map.
     */
    public PreviewGroup buildGroups(Map<String, ? extends List<AgeItem>> groups, String title, boolean isFirst) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groups, "map");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "topicName");
        ArrayList<String> keys = new ArrayList<>();
        LinkedHashMap mGroups = new LinkedHashMap<>();
        LinkedHashMap mGroupedItems = new LinkedHashMap<>();
        for (String key : groups.keySet()) {
            List<AgeItem> value = groups.get(key);
            if (value != null) {
                keys.add(key);
                // splitTaps is inherited from FaceTapStrategy; its first list feeds groups and its
                // second feeds groupedItems.
                Pair pair = splitTaps(value, false);
                Collection previewItems = (Collection) pair.getFirst();
                if (!(previewItems == null || previewItems.isEmpty())) {
                    mGroups.put(key, pair.getFirst());
                }
                Collection uploadItems = (Collection) pair.getSecond();
                if (!(uploadItems == null || uploadItems.isEmpty())) {
                    mGroupedItems.put(key, pair.getSecond());
                }
            }
        }
        PreviewGroup result = new PreviewGroup();
        result.setGroups(mGroups);
        result.setGroupedItems(mGroupedItems);
        result.setKeys(keys);
        result.setTitle(title);
        return result;
    }
}
