package app.media.core.adloader.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import app.media.core.adloader.util.TextChecks;
import app.media.core.source.MediaSource;

import lib.text.core.util.StringDecoder;

import org.json.JSONObject;

/**
 * 文件
 */
public class MediaFile implements Cloneable {
    /**
     * 文件ID
     */
    public String fileId;

    /**
     * 路径
     */
    public String path;

    /**
     * 名称
     */
    public String key;

    /**
     * 标题
     */
    public String title;

    /**
     * 简介
     */
    public String description;

    public String hash;

    /**
     * 大小
     */
    public long size;

    /**
     * 时长
     */
    public int duration;

    /**
     * 权重
     */
    public int priority = -1;

    /**
     * 只接受 0 或 1
     */
    @Nullable
    public Integer flag;

    /**
     * 宽度
     */
    public int width;

    /**
     * 高度
     */
    public int height;

    /**
     * 源
     */
    public MediaSource source;

    /**
     * 来源标签
     */
    public String label;

    /**
     * URL
     */
    public String url;

    /**
     * 播放次数
     */
    public int count;

    /**
     * 关联的资源
     */
    public String resourceKey;

    @NonNull
    public static Optional<MediaSource> parseSource(@Nullable String url) {
        if (Strings.isNullOrEmpty(url)) {
            return Optional.absent();
        }

        MediaSource source = null;

        if (url.contains(StringDecoder.decode(""))) {
            source = MediaSource.PRIMARY;
        } else if (url.contains(StringDecoder.decode(""))) {
            source = MediaSource.SID;
        } else if (url.contains(StringDecoder.decode(""))) {
            source = MediaSource.VOD;
        } else if (url.contains(StringDecoder.decode(""))) {
            source = MediaSource.COLLECTED;
        } else if (url.contains(StringDecoder.decode(""))) {
            source = MediaSource.INPUT;
        } else if (url.contains(StringDecoder.decode(""))) {
            source = MediaSource.DOCUMENT;
        } else {
            return Optional.absent();
        }

        return Optional.of(source);
    }

    public void setPath(String path) {
        this.path = path;
        this.fileId = extractFileId(path);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void updateDuration(long duration) {

    }

    public void parseJson(String url, String string) {
        try {
            MediaSource _source = null;
            if (!TextChecks.isEmpty(string)) {
                JSONObject jsonObject = new JSONObject(string);

                // description
                this.description = jsonObject.optString(StringDecoder.decode(""));
                if (TextUtils.isEmpty(this.description)) {
                    this.description = "";
                }

                // source
                int iSource = jsonObject.optInt(StringDecoder.decode(""), -1);
                if (0 == iSource) {
                    _source = MediaSource.PRIMARY;
                } else if (1 == iSource) {
                    _source = MediaSource.SID;
                } else if (2 == iSource) {
                    _source = MediaSource.COLLECTED;
                } else if (3 == iSource) {
                    _source = MediaSource.INPUT;
                } else if (4 == iSource) {
                    _source = MediaSource.VOD;
                }
            }
            if (_source == null && !TextUtils.isEmpty(url)) {
                _source = parseSource(url).or(MediaSource.PRIMARY);
            }
            this.source = _source;
            if (_source != null) {
                this.resourceKey = this.source.key;
            }
        } catch (Exception e) {
        }
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    @NonNull
    public Optional<Integer> getFlag() {
        return Optional.fromNullable(flag);
    }

    public void setFlag(@Nullable Integer flag) {
        if (null != flag && (1 == flag || 0 == flag)) {
            this.flag = flag;
        }
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public MediaSource getSource() {
        return source;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getHash() {
        return hash;
    }

    public String getUrl() {
        return url;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public long getSize() {
        return size;
    }

    public int getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return this.width <= 0 ? 1 : this.width;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getFileId() {
        return fileId;
    }

    public String getTitleText() {
        return title;
    }

    public String getKey() {
        return key;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * 取路径按分隔符拆分后的最后一段，失败时返回空串
     */
    public final String extractFileId(String url) {
        String fileId = "";
        try {
            String[] strArrays = url.split(StringDecoder.decode(""));
            fileId = strArrays[strArrays.length - 1];
        } catch (Exception e) {

        }
        return fileId;
    }

}
