package app.database;

import java.util.List;
import java.util.Objects;

/** A row of the "exp" table: an exposure of a feed item (fid, lid, vid) with its configs, time and wo flag. */
public final class ExposureItem {
    public final String fid;
    public final String lid;
    public final String vid;
    public final List<String> configs;
    public final long exposeTime;
    public final boolean woFlag;

    public ExposureItem(String fid, String lid, String vid, List<String> configs, long exposeTime, boolean woFlag) {
        this.fid = fid;
        this.lid = lid;
        this.vid = vid;
        this.configs = configs;
        this.exposeTime = exposeTime;
        this.woFlag = woFlag;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ExposureItem)) return false;
        ExposureItem other = (ExposureItem) o;
        return Objects.equals(fid, other.fid) && Objects.equals(lid, other.lid) && Objects.equals(vid, other.vid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fid, lid, vid);
    }
}
