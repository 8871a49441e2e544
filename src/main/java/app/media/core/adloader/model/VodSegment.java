package app.media.core.adloader.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import sdk.ads.core.manager.ReferrerCache;
import sdk.common.internal.util.JsonOptionals;
import app.media.core.source.MediaSource;

import lib.text.core.util.StringDecoder;

import org.json.JSONObject;

/**
 * VOD 片段
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class VodSegment implements Cloneable {
    /**
     * 文件ID
     */
    @NonNull
    public final Long id;

    /**
     * 过期时间
     */
    @NonNull
    public final Long endTime;

    /**
     * URL中的Token
     */
    @NonNull
    public final String token;

    /**
     * URL
     */
    @NonNull
    public final String url;

    /**
     * 片段顺序
     */
    @NonNull
    public final Integer index;

    /**
     * 关联的资源ID
     */
    @NonNull
    public final String cacheKey;

    /**
     * 缓存名
     */
    @NonNull
    public final String fileName;

    /**
     * 来源
     */
    @NonNull
    public final MediaSource source;

    static {
        StringDecoder.decode("");
    }

    public VodSegment(@NonNull Long id,
                      @NonNull Long endTime,
                      @NonNull String token,
                      @NonNull String url,
                      @NonNull Integer index,
                      @NonNull String cacheKey,
                      @NonNull String fileName,
                      @NonNull MediaSource source) {
        this.id = id;
        this.endTime = endTime;
        this.token = token;
        this.url = url;
        this.index = index;
        this.cacheKey = cacheKey;
        this.fileName = fileName;
        this.source = source;
    }

    /**
     * 从JSONObject中解析
     */
    @NonNull
    public static Optional<VodSegment> fromJson(@Nullable JSONObject data) {
        if (null == data) {
            return Optional.absent();
        }

        Optional<Long> idOptional = JsonOptionals.optLong(data, StringDecoder.decode(""));
        if (!idOptional.isPresent()) {
            return Optional.absent();
        }
        final Long id = idOptional.get();

        Optional<Long> endTimeOptional = JsonOptionals.optLong(data, StringDecoder.decode(""));
        if (!endTimeOptional.isPresent()) {
            return Optional.absent();
        }
        final Long endTime = endTimeOptional.get();

        Optional<String> tokenOptional = JsonOptionals.optString(data, StringDecoder.decode(""));
        if (!tokenOptional.isPresent()) {
            return Optional.absent();
        }
        final String token = tokenOptional.get();

        Optional<String> urlOptional = JsonOptionals.optString(data, StringDecoder.decode(""));
        if (!urlOptional.isPresent()) {
            return Optional.absent();
        }
        final String url = urlOptional.get();

        Optional<Integer> indexOptional = JsonOptionals.optInt(data, StringDecoder.decode(""));
        if (!indexOptional.isPresent()) {
            return Optional.absent();
        }
        final Integer index = indexOptional.get();

        final String fileName = ReferrerCache.get(url);
        if (Strings.isNullOrEmpty(fileName)) {
            return Optional.absent();
        }

        String cacheKey = ReferrerCache.getReverse(fileName);
        if (Strings.isNullOrEmpty(cacheKey)) {
            return Optional.absent();
        }

        Optional<MediaSource> sourceOptional = MediaFile.parseSource(url);
        if (!sourceOptional.isPresent()) {
            return Optional.absent();
        }
        final MediaSource source = sourceOptional.get();

        return Optional.of(new VodSegment(id, endTime, token, url, index, cacheKey, fileName, source));
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * 文件ID
     */
    @NonNull
    public Long getId() {
        return id;
    }

    @NonNull
    public Long getEndTime() {
        return endTime;
    }

    @NonNull
    public String getToken() {
        return token;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    @NonNull
    public String getTokenParameter() {
        return new StringBuilder(StringDecoder.decode(""))
                .append(token)
                .append(StringDecoder.decode(""))
                .toString();
    }

    @NonNull
    public Integer getIndex() {
        return index;
    }

    @NonNull
    public String getFileName() {
        return fileName;
    }

    @NonNull
    public String getCacheKey() {
        return cacheKey;
    }

    @NonNull
    public MediaSource getSource() {
        return source;
    }

    @Override
    @NonNull
    public String toString() {
        final MoreObjects.ToStringHelper toStringHelper = MoreObjects.toStringHelper(this);
        toStringHelper.add(StringDecoder.decode(""), id);
        toStringHelper.add(StringDecoder.decode(""), endTime);
        toStringHelper.add(StringDecoder.decode(""), token);
        toStringHelper.add(StringDecoder.decode(""), url);
        toStringHelper.add(StringDecoder.decode(""), index);
        toStringHelper.add(StringDecoder.decode(""), cacheKey);
        toStringHelper.add(StringDecoder.decode(""), fileName);
        toStringHelper.add(StringDecoder.decode(""), source);
        return toStringHelper.toString();
    }

}
