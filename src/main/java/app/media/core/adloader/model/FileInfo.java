package app.media.core.adloader.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import jalrito.wslo.deassof.Api;
import app.media.core.file.manager.MediaFileManager;
import app.media.core.file.record.FileRecord;

import lib.text.core.util.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件相关Info
 */
public class FileInfo implements Cloneable {
    /**
     * 校验码
     */
    public String checksum;

    /**
     * 最大缓存时间
     */
    public long maxAge;


    public long startTime;

    public long duration;

    /**
     * 文件路径
     */
    public String url;

    /**
     * 文件类型
     */
    public String mimeType;

    /**
     * 字节范围
     */
    public List<List<ByteRange>> rangeGroups;

    public FileRecord record;

    /**
     * VOD
     */
    @Nullable
    public List<VodSegment> segments;

    /**
     * 错误原因
     */
    @Nullable
    public String errorMessage;

    @Nullable
    public String etag;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public void setGif(boolean isGif) {
    }

    public FileInfo(String url) {
        this.url = url;
    }

    /**
     * 拷贝 List<List<ByteRange>>
     */
    @Nullable
    public static List<List<ByteRange>> copyRangeGroups(@Nullable List<List<ByteRange>> rangeGroups) {
        if (null == rangeGroups) {
            return null;
        }

        final List<List<ByteRange>> result = new ArrayList<>();

        for (List<ByteRange> rangeGroup : rangeGroups) {
            if (null == rangeGroup) {
                continue;
            }

            final List<ByteRange> items = new ArrayList<>();
            for (ByteRange item : rangeGroup) {
                if (null == item) {
                    continue;
                }

                items.add(item.copy());
            }
            result.add(items);
        }

        return result;
    }

    /**
     * 拷贝 List<VodSegment>
     */
    @Nullable
    public static List<VodSegment> copySegments(@Nullable List<VodSegment> segments) {
        if (null == segments) {
            return null;
        }

        final List<VodSegment> result = new ArrayList<>();

        for (VodSegment segment : segments) {
            if (null == segment) {
                continue;
            }

            try {
                result.add((VodSegment) segment.clone());
            } catch (CloneNotSupportedException e) {
                //
            }
        }

        return result;
    }

    // 深拷贝字节范围和片段列表
    @NonNull
    public FileInfo copy() {
        try {
            final FileInfo cloned = (FileInfo) this.clone();
            cloned.rangeGroups = copyRangeGroups(this.rangeGroups);
            cloned.segments = copySegments(this.segments);
            return cloned;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void setMaxAge(long maxAge) {
        if (maxAge <= 0) {
            MediaFileManager mediaFileManager = MediaFileManager.getInstance(Api
                    .getContext());
            maxAge = mediaFileManager.getIntervalMillis();
            this.maxAge = maxAge;
        } else {
            this.maxAge = maxAge;
        }
    }

    public long getMaxAge() {
        return maxAge;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void addRangeList(List<ByteRange> rangeList, int type) {
        if (null == rangeList) {
            return;
        }

        if (rangeGroups == null) {
            rangeGroups = new ArrayList<>();
        }

        if (rangeGroups.isEmpty() || rangeGroups.size() < type) {
            rangeGroups.add(rangeList);
        } else {
            List<ByteRange> rangeList1 = rangeGroups.get(type - 1);
            if (rangeList1 != null) {
                rangeList1.addAll(rangeList);
            }
        }
    }

    public void addRangeGroups(List<List<ByteRange>> rangeGroups) {
        if (null == rangeGroups) {
            return;
        }

        if (this.rangeGroups == null) {
            this.rangeGroups = new ArrayList<>();
        }
        this.rangeGroups.addAll(rangeGroups);
    }

    public List<List<ByteRange>> getRangeGroups() {
        return rangeGroups;
    }

    public String getUrl() {
        return url;
    }

    public void setEtag(@Nullable String etag) {
        this.etag = etag;
    }

    public void setSegments(@Nullable List<VodSegment> segmentList) {
        this.segments = segmentList;
    }

    @NonNull
    public Optional<List<VodSegment>> getSegments() {
        return Optional.fromNullable(this.segments);
    }

    public void setErrorMessage(@Nullable String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @NonNull
    public Optional<String> getEtag() {
        return Optional.fromNullable(this.etag);
    }

    @NonNull
    public Optional<String> getErrorMessage() {
        return Optional.fromNullable(this.errorMessage);
    }

    public boolean isFresh() {
        final long now = System.currentTimeMillis();

        if (now < this.startTime ||
                now < this.startTime + this.maxAge) {
            return true;
        }

        return false;
    }

    @NonNull
    public String describe() {
        StringBuilder builder = new StringBuilder();

        builder.append(StringDecoder.decode(""));
        builder.append(this.url);
        builder.append(StringDecoder.decode(""));
        builder.append(this.mimeType);
        builder.append(StringDecoder.decode(""));
        builder.append(this.checksum);
        builder.append(StringDecoder.decode(""));

        if (this.rangeGroups != null && !this.rangeGroups.isEmpty()) {
            List<ByteRange> rangeList;
            int i = 0;
            int j = 0;
            int rangeGroupsSize = this.rangeGroups.size();
            int rangeListSize;
            for (; i < rangeGroupsSize; i++) {
                rangeList = this.rangeGroups.get(i);
                rangeListSize = rangeList.size();
                for (j = 0; j < rangeListSize; j++) {
                    ByteRange item = rangeList.get(j);
                    List<MediaFile> fileList = item.getFiles();
                    builder.append(StringDecoder.decode(""));

                    if (fileList != null) {
                        builder.append(i);
                        builder.append(StringDecoder.decode(""));
                        for (MediaFile file : fileList) {
                            builder.append(StringDecoder.decode(""));
                            builder.append(file.getKey());
                            builder.append(StringDecoder.decode(""));
                            builder.append(file.getWidth());
                            builder.append(StringDecoder.decode(""));
                            builder.append(file.getFlag());
                            builder.append(StringDecoder.decode(""));
                            builder.append(file.getDuration());
                            builder.append(StringDecoder.decode(""));
                            builder.append(file.getPath());
                            builder.append(StringDecoder.decode(""));
                        }
                        builder.append("\n");
                    }
                }
            }
        }

        Optional<List<VodSegment>> segmentListOptional = getSegments();
        final List<VodSegment> segmentListTemp =  segmentListOptional.or(Collections.<VodSegment>emptyList());
        for (VodSegment segment : segmentListTemp) {
            builder.append(segment);
            builder.append("\n");
        }

        builder.append(StringDecoder.decode(""));
        builder.append(this.errorMessage);
        builder.append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        builder.append(this.etag);
        builder.append(StringDecoder.decode(""));

        return builder.toString();
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

}
