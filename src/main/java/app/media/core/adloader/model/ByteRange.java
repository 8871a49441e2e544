package app.media.core.adloader.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 字节范围
 */
public class ByteRange {
    /**
     * 子字节范围的起始位置。
     */
    public int begin;

    /**
     * 子字节范围的结束位置。
     */
    public int end;

    public List<MediaFile> files;

    public ByteRange(int begin, int end) {
        this.begin = begin;
        this.end = end;
    }

    @Nullable
    public static List<MediaFile> cloneItems(@Nullable List<MediaFile> segments) {
        if (null == segments) {
            return null;
        }

        final List<MediaFile> result = new ArrayList<>();
        for (MediaFile segment : segments) {
            if (null == segment) {
                continue;
            }
            try {
                result.add((MediaFile) segment.clone());
            } catch (CloneNotSupportedException e) {
                //
            }
        }

        return result;
    }

    public ByteRange copy() {
        final ByteRange cloned = new ByteRange(this.begin, this.end);
        cloned.files = cloneItems(this.files);
        return cloned;
    }

    public void setFiles(List<MediaFile> segments) {
        if (this.files == null) {
            this.files = new ArrayList<>();
        }
        this.files = segments;
    }

    public List<MediaFile> getFiles() {
        return files;
    }
}
