/*
 * An abstract Room-mapped base for downloadable resource records. It holds the columns shared by
 * the picture and video tables, with id as the primary key. It declares Parcelable but leaves the
 * parcel code to each subclass, which writes these base fields in its own order. The getters and
 * setters are final, so subclasses cannot change how the shared fields are read or stored.
 */
package welmelia.sssiswod.deassof.deassof;

import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 基本聚合类，主要封装公有属性；
 **/
public abstract class BaseResEntity implements Parcelable, Serializable {

    /**
     * 资源ID
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    public int id;
    /**
     * 资源分类ID
     */
    @ColumnInfo(name = "cat_id")
    public int catId;
    /**
     * 资源标题
     */
    @ColumnInfo(name = "title")
    public String title;
    /**
     * 资源名称
     */
    @ColumnInfo(name = "name")
    public String name;
    /**
     * 文件大小
     */
    @ColumnInfo(name = "size")
    public long size;
    /**
     * 是否置顶
     */
    @ColumnInfo(name = "is_top")
    public boolean top;
    /**
     * 资源锁类型
     */
    @ColumnInfo(name = "lock_type")
    public int lockType;
    /**
     * 售价
     */
    @ColumnInfo(name = "price")
    public double price;
    /**
     * 作者ID
     */
    @ColumnInfo(name = "author_id")
    public int authorId;
    /**
     * 作者昵称
     */
    @ColumnInfo(name = "author_nick")
    public String authorNick;
    /**
     * 作者头像
     */
    @ColumnInfo(name = "author_portrait")
    public String authorPortrait;
    /**
     * 资源加载URL
     */
    @ColumnInfo(name = "res_url")
    public String resUrl;
    /**
     * 描述说明
     */
    @ColumnInfo(name = "description")
    public String description;

    public BaseResEntity(int id,int catId, String resUrl) {
        this.id = id;
        this.catId = catId;
        this.resUrl = resUrl;
    }

    /**
     * The fields are public and Room writes them directly, so these setters are not the only way a
     * value changes.
     */
    public final void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final void setAuthorPortrait(String authorPortrait) {
        this.authorPortrait = authorPortrait;
    }

    public final int getAuthorId() {
        return authorId;
    }

    public final void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public final void setAuthorNick(String authorNick) {
        this.authorNick = authorNick;
    }

    public final int getCatId() {
        return catId;
    }

    public final void setTop(boolean top) {
        this.top = top;
    }

    public final String getDescription() {
        return description;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getName() {
        return name;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final double getPrice() {
        return price;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getLockType() {
        return lockType;
    }

    public final String getAuthorPortrait() {
        return authorPortrait;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final long getSize() {
        return size;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Subclasses turn this flag into an int, 1 for true and 0 for false, when they write a parcel.
     */
    public final boolean isTop() {
        return top;
    }

    public final int getId() {
        return id;
    }

    /**
     * Delegates to Object's class-name-and-hash form, so logged entities show no field values.
     * Both subclasses call this method in turn.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public final String getAuthorNick() {
        return authorNick;
    }

    public final String getResUrl() {
        return resUrl;
    }

}
