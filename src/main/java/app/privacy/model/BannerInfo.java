/*
 * Holds the drawable resource id of one banner image and compares instances by that id.
 */
package app.privacy.model;

// Banner 图片的数据类
public final class BannerInfo {
    public final int bannerResId;

    public BannerInfo(int bannerResId) {
        this.bannerResId = bannerResId;
    }

    public final int getBannerResId() {
        return bannerResId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BannerInfo)) {
            return false;
        }
        BannerInfo bannerInfo = (BannerInfo) other;
        // Two banners are equal exactly when their ids match, so two BannerInfo(5) objects are
        // equal.
        return this.bannerResId == bannerInfo.bannerResId;
    }

    @Override
    public int hashCode() {
        // Hashes the same id, which keeps hashCode consistent with equals.
        return Integer.hashCode(this.bannerResId);
    }

    @Override
    public String toString() {
        return "BannerInfo(bannerResId=" + this.bannerResId + ')';
    }
}
