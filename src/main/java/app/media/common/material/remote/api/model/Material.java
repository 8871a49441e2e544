package app.media.common.material.remote.api.model;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import app.util.common.text.StringDecoder;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public abstract class Material implements Parcelable, Serializable {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public int id;
    @ColumnInfo(name = "cat_id")
    public int catId;
    @ColumnInfo(name = "res_url")
    @NonNull
    public String resUrl;
    @ColumnInfo(name = "title")
    public String title;//作品标题
    @ColumnInfo(name = "name")
    public String name;
    @ColumnInfo(name = "size")
    public long size;//音频大小
    @ColumnInfo(name = "is_top")
    public boolean isTop;//是否置顶
    @ColumnInfo(name = "lock_type")
    public int lockType;
    @ColumnInfo(name = "price")
    public double price;
    @ColumnInfo(name = "author_id")
    public int authorId;//作者id
    @ColumnInfo(name = "author_nick")
    public String authorNick;//作者昵称
    @ColumnInfo(name = "author_portrait")
    public String authorPortrait;//作者头像
    @ColumnInfo(name = "description")
    public String description;//作者签名
    @ColumnInfo(name = "xunfeiId")
    public String xunfeiId;//讯飞作品id，可能有，可能没有
    @ColumnInfo(name = "time")
    public Long time;//发布时间

    public Material(int id, int catId, @NonNull String resUrl) {
        Intrinsics.checkNotNullParameter(resUrl, StringDecoder.decode(""));
        this.id = id;
        this.catId = catId;
        this.resUrl = resUrl;
        this.time = 0L;
    }

    public final int getId() {
        return this.id;
    }

    public final int getCatId() {
        return this.catId;
    }

    @NonNull
    public final String getResUrl() {
        return this.resUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final long getSize() {
        return this.size;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final boolean isTop() {
        return this.isTop;
    }

    public final void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    public final int getLockType() {
        return this.lockType;
    }

    public final void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public final double getPrice() {
        return this.price;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final int getAuthorId() {
        return this.authorId;
    }

    public final void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    @Nullable
    public final String getAuthorNick() {
        return this.authorNick;
    }

    public final void setAuthorNick(@Nullable String authorNick) {
        this.authorNick = authorNick;
    }

    @Nullable
    public final String getAuthorPortrait() {
        return this.authorPortrait;
    }

    public final void setAuthorPortrait(@Nullable String authorPortrait) {
        this.authorPortrait = authorPortrait;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    @Nullable
    public final String getXunfeiId() {
        return this.xunfeiId;
    }

    public final void setXunfeiId(@Nullable String xunfeiId) {
        this.xunfeiId = xunfeiId;
    }

    @NonNull
    @Override
    public String toString() {
        return StringDecoder.decode("")
                + this.id
                + StringDecoder.decode("")
                + this.catId
                + StringDecoder.decode("")
                + this.resUrl
                + StringDecoder.decode("")
                + this.title
                + StringDecoder.decode("")
                + this.name
                + StringDecoder.decode("")
                + this.size
                + StringDecoder.decode("")
                + this.isTop
                + StringDecoder.decode("")
                + this.lockType
                + StringDecoder.decode("")
                + this.price
                + StringDecoder.decode("")
                + this.authorId
                + StringDecoder.decode("")
                + this.authorNick
                + StringDecoder.decode("")
                + this.authorPortrait
                + StringDecoder.decode("")
                + this.description
                + StringDecoder.decode("")
                + this.time
                + StringDecoder.decode("")
                + this.xunfeiId
                + "";
    }
}
