/*
 * Models one store sticker: its identity, topic, download and thumbnail URLs, size, price and
 * unlock state. Every constructor leads into the full sixteen-argument constructor, which sets
 * unlocked from price: a price above zero asks UnlockedStickers by id, and any other price is
 * unlocked at once. The JSON constructor reads a server item, then fills the fields the full
 * constructor leaves alone: dimension, size, fileMd5, iconStatus, unlockType, strategy and recId.
 * equals and hashCode rest on id alone, so two objects with the same id match in sets and maps.
 */
package app.studio.editor.material.SceneConfig.resource.sticker.model;

import app.home.main.ui.unlock.store.UnlockedStickers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Sticker
 */
public class Sticker implements Serializable {
    /**
     * Starts at 1 in the full constructor; only the JSON constructor overwrites it, giving 0 when
     * the key is missing.
     */
    public int dimension;
    public final String downloadUrl;
    /**
     * Null unless the JSON constructor finds a strategy key; getSource returns it.
     */
    public String strategy;
    public String recId;
    public final StickerType stickerType;
    public final String description;
    public final String thumbnailUrl;
    public final int topicId;
    public final int type;

    public boolean downloaded;
    public int height;
    public String localPath;
    public String originUrl;
    /**
     * True only when built through the (id, placeholder) constructor with true; every other path
     * leaves it false.
     */
    public boolean placeholder;
    /**
     * Above zero marks the sticker as paid: the full constructor checks it to decide unlocked, and
     * isFree treats zero or below as free.
     */
    public int price;
    public String fileMd5;
    public int templateType;
    /**
     * Set once at construction from price and the unlock store; setPrice leaves it as it was, so
     * only setUnlocked changes it afterwards.
     */
    public boolean unlocked;
    // The server's payType of a paid sticker (0 none, 1 and 2 subscribe, 3 share, 4 interest ad).
    public int unlockType;
    /**
     * The JSON constructor fills this with 120 as its fallback, and height with 160; the other
     * constructors leave both at 0.
     */
    public int width;
    public int iconStatus;
    public String author;
    public String filePath;
    public String id;
    /**
     * May be null: the fifteen-argument constructor and the masked constructor pass null, while
     * the JSON constructor always boxes a number, 0 when missing.
     */
    public Integer collectStatus;
    public String title;
    public String topicName;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        // The intrinsic throws on null, so this setter cannot set the title to null.
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setPrice(int price) {
        this.price = price;
    }

    public Sticker(String id, int topicId, String topicName, int type, String author, String title, String des, String downloadUrl, String thumbnailUrl, boolean downloaded, String filePath, StickerType stickerType, int price, int templateType, String originUrl, Integer collectStatus) {
        // Required strings are checked first; originUrl and collectStatus are not checked and may
        // be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(topicName, "topicName");
        Intrinsics.checkNotNullParameter(author, "author");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(des, "des");
        Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(stickerType, "stickerType");
        PayType payType = PayType.NONE;
        this.templateType = 1;
        this.collectStatus = 0;
        this.dimension = 1;
        this.id = id;
        this.topicId = topicId;
        this.topicName = topicName;
        this.type = type;
        this.author = author;
        this.title = title;
        this.description = des;
        this.downloadUrl = downloadUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.downloaded = downloaded;
        this.filePath = filePath;
        this.stickerType = stickerType;
        this.collectStatus = collectStatus;
        this.price = price;
        // id must already be assigned here, since the unlock lookup is keyed by it. Example: price
        // 3 asks UnlockedStickers.isUnlocked(id), while price 0 or -1 is unlocked with no lookup.
        if (price > 0) {
            this.unlocked = UnlockedStickers.isUnlocked(this.id);
        } else {
            this.unlocked = true;
        }
        this.templateType = templateType;
        this.originUrl = originUrl;
    }

    /** collectStatus left out (null), as the store's parsers make a sticker. */
    public Sticker(String id, int topicId, String topicName, int type, String author, String title, String des, String downloadUrl, String thumbnailUrl, boolean downloaded, String filePath, StickerType stickerType, int price, int templateType, String originUrl) {
        this(id, topicId, topicName, type, author, title, des, downloadUrl, thumbnailUrl, downloaded, filePath, stickerType, price, templateType, originUrl, null);
    }

    public /* synthetic */ Sticker(String id, int topicId, String topicName, int type, String author, String title, String des, String downloadUrl, String thumbnailUrl, boolean downloaded, String filePath, StickerType stickerType, int price, int templateType, String originUrl, Integer collectStatus, int mask, DefaultConstructorMarker marker) {
        // Mask bit 32768 (1 << 15) marks the sixteenth argument, collectStatus, as defaulted, so
        // it is replaced with null; any other mask keeps the given value.
        this(id, topicId, topicName, type, author, title, des, downloadUrl, thumbnailUrl, downloaded, filePath, stickerType, price, templateType, originUrl, (mask & 32768) != 0 ? null : collectStatus);
    }

    public Sticker(String id, boolean placeholder) {
        // Placeholder: blank strings, NORMAL type, price 0 so it starts unlocked, template type 1,
        // and collectStatus null through the mask bit.
        this(id, 0, "", 0, "", "", "", "", "", false, "", StickerType.NORMAL, 0, 1, null, null, 32768, null);
        this.placeholder = placeholder;
    }

    public Sticker(String id, String filePath, StickerType type) {
        // Only id, path and kind carry real values; price 0 makes it unlocked, and downloaded
        // starts false.
        this(id, 0, "", 0, "", "", "", "", "", false, filePath, type, 0, 1, null, null, 32768, null);
    }

    public Sticker(JSONObject json, int topicId, String categoryName) {
        // Missing string keys read as empty and missing ints as 0, so originUrl is empty rather
        // than null. The price expression turns a paid item with no positive price into price 1,
        // so it still counts as locked: isPayed 1 with price 0 gives 1 and a store lookup; isPayed
        // 0 with price 0 gives 0 and unlocked true; any positive price passes through unchanged.
        this(json.optString("id"), topicId, categoryName, 0, "", json.optString("name"), "", json.optString("templateUrl"), json.optString("staticUrl"), false, "", StickerType.NORMAL,
                json.optInt("isPayed") == 1 && json.optInt("price") <= 0 ? 1 : json.optInt("price"),
                json.optInt("templateType"), json.optString("originUrl"), Integer.valueOf(json.optInt("collectStatus")));
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        // Replaces the default 1; a server item without dimension ends up with 0, which
        // getStatsValue then reports.
        this.dimension = json.optInt("dimension");
        // LogConfig.debug is the constant false, so this block is skipped; setting it true logs
        // the raw JSON and the dimension under the tag.
        if (LogConfig.isDebug()) {
            Log.i(LogConfig.getTag(), Intrinsics.stringPlus("", json));
            Log.i(LogConfig.getTag(), Intrinsics.stringPlus("dimension=", Integer.valueOf(this.dimension)));
        }
        json.optString("fileSize");
        int optWidth = json.optInt("width");
        // Missing or non-positive sizes fall back to 120 by 160; for example, width -5 and no
        // height give 120 x 160.
        this.width = optWidth > 0 ? optWidth : 120;
        this.fileMd5 = json.optString("fileMd5");
        int optHeight = json.optInt("height");
        this.height = optHeight > 0 ? optHeight : 160;
        this.iconStatus = json.optInt("iconStatus");
        // unlockType keeps the raw payType code only for items with isPayed 1; other items leave
        // it at 0.
        if (json.optInt("isPayed") == 1) {
            int payTypeValue = json.optInt("payType");
            this.unlockType = payTypeValue;
            if (payTypeValue != 0) {
                if (payTypeValue != 1) {
                    if (payTypeValue == 2) {
                        PayType payType = PayType.SUBSCRIBE;
                    } else if (payTypeValue == 3) {
                        PayType payType2 = PayType.SHARE;
                    } else if (payTypeValue != 4) {
                        PayType payType3 = PayType.NONE;
                    } else {
                        PayType payType4 = PayType.INTEREST_AD;
                    }
                } else {
                    PayType payType5 = PayType.SUBSCRIBE;
                }
            } else {
                PayType payType6 = PayType.NONE;
            }
        }
        // The null fallback makes a missing key read as null rather than empty, and getSource and
        // getRecId pass that on.
        this.strategy = json.optString("strategy", null);
        this.recId = json.optString("recId", null);
    }

    public final String getAuthor() {
        return this.author;
    }

    public final int getTemplateType() {
        return this.templateType;
    }

    public final String getTopicName() {
        return this.topicName;
    }

    public final void setTopicName(String topicName) {
        Intrinsics.checkNotNullParameter(topicName, "<set-?>");
        this.topicName = topicName;
    }

    public final void setCollectStatus(Integer collectStatus) {
        this.collectStatus = collectStatus;
    }

    public final boolean isPlaceholder() {
        return this.placeholder;
    }

    public final int getTopicId() {
        return this.topicId;
    }

    public final void setIconStatus(int iconStatus) {
        this.iconStatus = iconStatus;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by id alone: stickers with the same id are equal even if every other field
        // differs, and Intrinsics.areEqual also treats two null ids as equal. Other objects fall
        // through to Object's identity check.
        if (o instanceof Sticker) {
            if (this == o) {
                return true;
            }
            if (Intrinsics.areEqual(this.id, ((Sticker) o).id)) {
                return true;
            }
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes only id, which keeps it consistent with equals; a null id hashes to 0.
        return this.id == null ? 0 : this.id.hashCode();
    }

    public final boolean isDownloaded() {
        return this.downloaded;
    }

    public final String getId() {
        return this.id;
    }

    /** The sticker's id under the name the sticker lists use. */
    public final String getStickerId() {
        return this.id;
    }

    public final void setId(String id) {
        // equals and hashCode use id, so changing it on a sticker held in a hash set or used as a
        // map key strands that entry under its old hash.
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getType() {
        return this.type;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public final void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public final String getOriginUrl() {
        return this.originUrl;
    }

    public final void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    /** The value sent as the stats reports' extra field: the sticker's dimension. */
    public final int getStatsValue() {
        return this.dimension;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final String getRecId() {
        return this.recId;
    }

    public final String getFileMd5() {
        return this.fileMd5;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public final String getLocalPath() {
        return this.localPath;
    }

    public final void setFilePath(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "<set-?>");
        this.filePath = filePath;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getStrategy() {
        return this.strategy;
    }

    public final int getPrice() {
        return this.price;
    }

    public final boolean isUnlocked() {
        return this.unlocked;
    }

    /** Free: a price of zero or less (paid stickers need an unlock). */
    public final boolean isFree() {
        return this.price <= 0;
    }

    public final int getUnlockType() {
        return this.unlockType;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final int getIconStatus() {
        return this.iconStatus;
    }

    @Override
    public String toString() {
        String stickerId = this.id;
        int currentTopicId = this.topicId;
        String recommendId = this.recId;
        String thumbnail = this.thumbnailUrl;
        // Example: "id = 7 , topicId = 2 , recommendId = null , thumbnailUrl = u , templateType =
        // 1".
        return "id = " + stickerId + " , topicId = " + currentTopicId + " , recommendId = " + recommendId + " , thumbnailUrl = " + thumbnail + " , templateType = " + this.templateType;
    }

    public final Integer getCollectStatus() {
        return this.collectStatus;
    }

    public final StickerType getStickerType() {
        return this.stickerType;
    }

    public final void setFlag(boolean flag) {
    }

    /** Its place in the list it is shown in (set by the list that binds it). */
    public int position;

    public String getName() {
        // Same value as getTitle; empty for placeholders.
        return title;
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /** Where the item came from: the recommendation strategy that served it. */
    public final String getSource() {
        return strategy;
    }

    public final String getCategoryId() {
        // topicId as text; for example, 12 gives "12", and placeholders give "0".
        return String.valueOf(topicId);
    }

    /** What a feed cell reports when clicked (its tag): the sticker id. */
    public String getKey() {
        return id;
    }
}
