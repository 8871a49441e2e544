package sdk.media.core.resource.support;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import app.media.core.adloader.model.ByteRange;
import sdk.media.core.adloader.model.ResourceEntry;
import sdk.media.core.adloader.model.ResourceItem;
import sdk.media.core.adloader.model.ResourceToken;
import sdk.ads.core.manager.ReferrerCache;
import sdk.media.core.config.ItemFilter;
import sdk.common.internal.util.JsonOptionals;
import sdk.runtime.env.ContextHolder;

import stringguard.runtime.core.codec.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ResponseParser {
    final static String TYPE_1 = StringDecoder.decode("");
    final static String TYPE_3 = StringDecoder.decode("");

    final static String REFERRER_2 = StringDecoder.decode("");

    final static String CONTENT_LENGTH_KEY_1 = StringDecoder.decode("");
    final static String CONTENT_LENGTH_KEY_2 = StringDecoder.decode("");
    final static String CONTENT_LENGTH_KEY_3 = StringDecoder.decode("");
    final static String MAX_AGE_KEY_1 = StringDecoder.decode("");
    final static String MAX_AGE_KEY_2 = StringDecoder.decode("");

    final static String DURATION_KEY_1 = StringDecoder.decode("");

    final static String REFERRER_KEY = StringDecoder.decode("");

    static {
        // The decoded value is not used.
        StringDecoder.decode("");
    }

    public static ResourceItem parseItem(JSONObject object, long now,
                       int start, int end, String referrer) {
        if (object == null) {
            return null;
        }

        String path = object.optString(CONTENT_LENGTH_KEY_3);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (ItemFilter.getInstance(ContextHolder.getContext()).isEnabled()
                && !ItemFilter.getInstance(ContextHolder.getContext()).isAllowed(path)) {
            return null;
        }
        String url = object.optString(REFERRER_KEY);
        String label = "";

        String key = "";
        String conId = "";
        String conId1 = object.optString(REFERRER_2);
        // Read but not used.
        object.optString(StringDecoder.decode(""));
        String conId2 = object.optString(DURATION_KEY_1);
        String conId3 = object.optString(MAX_AGE_KEY_2);
        int flag = object.optInt(MAX_AGE_KEY_1, -1);

        if (TextUtils.isEmpty(conId1)) {
            return null;
        }
        if (!TextUtils.isEmpty(conId1)) {
            conId = ReferrerCache.resolve(conId1);
        }
        if (TextUtils.isEmpty(conId)) {
            return null;
        }
        int duration = 0;
        try {
            duration = Integer.parseInt(conId3);
        } catch (Exception ignore) {
        }
        int maxAge = 0;
        try {
            maxAge = Integer.parseInt(conId2);
        } catch (Exception ignore) {
        }
        ResourceItem item = new ResourceItem();
        item.setHash(conId);
        item.setUrl(url);
        item.setSize(object.optLong(CONTENT_LENGTH_KEY_2) * 1000L);
        item.setLoadTime(now);
        item.setCount(start);
        item.setEnd(end);
        item.setMaxAge(maxAge);
        item.setDuration(duration);
        item.setPosition(start);
        item.setPath(conId1);
        item.setTitle(referrer);
        item.setLabel(!TextUtils.isEmpty(conId) ? ReferrerCache.getReverse(conId) : label);
        key = TYPE_3 + path + DURATION_KEY_1;
        item.setKey(key);
        item.parseJson(conId1, key);
        item.setFlag(flag);
        return item;
    }

    public static ResourceEntry parseResource(String url, JSONObject object,
                                              String checksum, String mimeType) {
        if (TextUtils.isEmpty(url) || object == null) {
            return null;
        }

        String cachedStatus = object.optString(TYPE_1);
        String errorMessage = object.optString(TYPE_3);
        long startTime = System.currentTimeMillis();

        ResourceEntry resource = new ResourceEntry(url);
        resource.setStartTime(startTime);
        resource.setChecksum(checksum);
        resource.setMimeType(mimeType);

        long maxAge = object.optLong(CONTENT_LENGTH_KEY_1);
        resource.setMaxAgeMillis(maxAge * 1000L);

        if (!TextUtils.isEmpty(cachedStatus)) {
            resource.error = new ErrorStatus(cachedStatus, errorMessage);
            if (!cachedStatus.equals(StringDecoder.decode(""))) {
                return resource;
            }
        }

        JSONArray rangeGroups = object.optJSONArray(CONTENT_LENGTH_KEY_2);
        if (rangeGroups == null || rangeGroups.length() == 0) {
            resource.error = new ErrorStatus(StringDecoder.decode(""));
            return resource;
        }

        int groupStart;
        int groupEnd;
        List<ByteRange> ranges;

        for (int i = 0; i < rangeGroups.length(); i++) {
            ranges = new ArrayList<>();
            JSONObject rangeGroup = rangeGroups.optJSONObject(i);
            groupStart = rangeGroup.optInt(CONTENT_LENGTH_KEY_3);
            groupEnd = rangeGroup.optInt(TYPE_3);
            JSONArray rangeArray = rangeGroup.optJSONArray(DURATION_KEY_1);

            if (rangeArray == null || rangeArray.length() == 0) {
                continue;
            }

            List<ResourceItem> items = new ArrayList<>();
            for (int j = 0; j < rangeArray.length(); j++) {
                ResourceItem item = parseItem(rangeArray.optJSONObject(j),
                        startTime, groupStart, groupEnd, url);
                if (item != null) {
                    items.add(item);
                }
            }
            ByteRange range = null;
            if (!items.isEmpty()) {
                range = new ByteRange(groupStart, groupEnd);
                range.setItems(items);
            }

            if (range == null) {
                continue;
            }
            ranges.add(range);
            resource.addRanges(ranges, groupStart);
        }
        List<ResourceToken> tokens = JsonOptionals.getJsonArray(object, REFERRER_KEY)
                .transform(
                        new Function<JSONArray, List<ResourceToken>>() {
                            @Override
                            public List<ResourceToken> apply(JSONArray jsonArray) {
                                List<ResourceToken> tokens = Lists.newArrayList();
                                for (int i = 0; i < jsonArray.length(); ++i) {
                                    Optional<ResourceToken> token =
                                            ResourceToken.parse(jsonArray.optJSONObject(i));
                                    if (token.isPresent()) {
                                        tokens.add(token.get());
                                    }
                                }
                                return tokens;
                            }
                        })
                .orNull();
        resource.setTokens(tokens);
        String keyUrls = object.optString(StringDecoder.decode(""));
        String keyRsas = object.optString(StringDecoder.decode(""));
        resource.setKeyUrls(keyUrls);
        resource.setKeyRsas(keyRsas);
        return resource;
    }

    /**
     * 将资源原始数据转换为对象
     */
    @NonNull
    public static Optional<Map<String, ResourceEntry>> parseMap(
            @Nullable String data, @Nullable String checksum,
            @Nullable String mimeType, @Nullable Predicate<String> urlFilter) {
        if (Strings.isNullOrEmpty(data)) {
            return Optional.absent();
        }

        Map<String, ResourceEntry> resources = null;
        try {
            JSONObject json = new JSONObject(data);

            Iterator<String> urls = json.keys();
            while (urls.hasNext()) {
                String url = urls.next();
                if (urlFilter != null && !urlFilter.apply(url)) {
                    continue;
                }
                JSONObject object = json.optJSONObject(url);

                if (object == null) {
                    continue;
                }
                ResourceEntry resource = parseResource(url, object, checksum, mimeType);

                if (resource == null) {
                    continue;
                }

                if (resources == null) {
                    resources = Maps.newHashMap();
                }
                if (resources.containsKey(url)) {
                }
                resources.put(url, resource);
            }
        } catch (Exception ignored) {
        }

        return Optional.fromNullable(resources);
    }

}
