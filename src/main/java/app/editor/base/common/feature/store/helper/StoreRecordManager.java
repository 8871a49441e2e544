/*
 * Builds MaterialEntity rows from store items and stickers, and keeps ClassifyEntity category rows
 * in step with lists fetched under a parent id, writing everything through MaterialRepository. The
 * create methods only build entities stamped with the current time. The save methods build them
 * with downloaded set to true and persist them. Each sync method loads the stored rows for the
 * parent, rewrites and saves matched rows whose fields differ, removes matched items from a
 * working copy of the input, and then inserts the remaining items as new rows. Stored rows that
 * are missing from the input are left unchanged.
 */
package app.editor.base.common.feature.store.helper;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.annotation.WorkerThread;

import app.data.local.db.store.material.ClassifyEntity;
import app.data.local.db.store.material.MaterialEntity;
import app.store.data.local.db.material.MaterialRepository;
import app.editor.base.common.feature.store.bean.StoreBean;
import app.editor.base.common.feature.store.bean.StoreCategory;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.editor.base.common.feature.store.sticker.bean.StickerTopic;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StoreRecordManager {
    public static final StoreRecordManager INSTANCE = new StoreRecordManager();

    /**
     * Copies the bean field by field into a new entity without persisting it; downloaded and
     * filePath are taken as given.
     */
    public final MaterialEntity createStoreRecord(boolean downloaded, String filePath, StoreBean storeBean) {
        MaterialEntity record = new MaterialEntity();
        record.setResId(storeBean.getId());
        record.setType(storeBean.getType());
        record.setName(storeBean.getTitle());
        record.setAuthor(storeBean.getAuthor());
        record.setDescription(storeBean.getDescription());
        record.setBanner(storeBean.getBanner());
        record.setPreview(storeBean.getPreview());
        record.setOrigin(storeBean.getOrigin());
        record.setTopicId(storeBean.getTopicId());
        record.setTopicName(storeBean.getTopicName());
        record.setSubType(storeBean.getSubType());
        record.setFilePath(filePath);
        record.setTime(System.currentTimeMillis());
        record.setDownloaded(downloaded);
        return record;
    }

    /**
     * Unlike createStoreRecord, sets no banner and fills both preview and origin with the
     * thumbnail URL.
     */
    public final MaterialEntity createStickerRecord(boolean downloaded, String filePath, Sticker sticker) {
        MaterialEntity record = new MaterialEntity();
        record.setResId(sticker.getId());
        record.setType(sticker.getType());
        record.setName(sticker.getTitle());
        record.setAuthor(sticker.getAuthor());
        record.setDescription(sticker.getDescription());
        record.setPreview(sticker.getThumbnailUrl());
        record.setOrigin(sticker.getThumbnailUrl());
        // Maps the sticker type to a number: MUSCLE gives 1, STATUS 2, CUTOUT_FOREGROUND 3, and
        // any other value, null included, gives 0; a STATUS sticker is stored with subType 2.
        record.setSubType(sticker.getStickerType() == StickerType.MUSCLE ? 1 : sticker.getStickerType() == StickerType.STATUS ? 2 : sticker.getStickerType() == StickerType.CUTOUT_FOREGROUND ? 3 : 0);
        record.setFilePath(filePath);
        record.setTopicId(sticker.getTopicId());
        record.setTopicName(sticker.getTopicName());
        record.setTime(System.currentTimeMillis());
        record.setDownloaded(downloaded);
        return record;
    }

    @WorkerThread
    public final void saveStoreRecord(Context context, String filePath, StoreBean storeBean) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(storeBean, "storeBean");
        // The record is always marked downloaded.
        MaterialRepository.INSTANCE.saveMaterial(context, createStoreRecord(true, filePath, storeBean));
    }

    @WorkerThread
    public final void saveStickerRecord(Context context, String filePath, Sticker stickerInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(stickerInfo, "stickerInfo");
        MaterialRepository.INSTANCE.saveMaterial(context, createStickerRecord(true, filePath, stickerInfo));
    }

    // Updates the stored records of the given categories and inserts the ones not stored yet.
    @WorkerThread
    public final void syncAssetRecords(Context context, Integer parentId, ArrayList<StoreCategory> categoryList) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns before any query when the parent id is null or the list is null or empty, so an
        // empty list never changes stored rows.
        if (parentId == null || categoryList == null || categoryList.isEmpty()) {
            return;
        }
        MaterialRepository materialRepository = MaterialRepository.INSTANCE;
        List<ClassifyEntity> records = materialRepository.queryByParentId(context, parentId.intValue());
        // Works on a copy because matched categories are removed through the iterator below, which
        // leaves the caller's list untouched.
        ArrayList tempList = new ArrayList();
        tempList.addAll(categoryList);
        Iterator it = tempList.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "tempList.iterator()");
        while (it.hasNext()) {
            Object next = it.next();
            Intrinsics.checkNotNullExpressionValue(next, "topicIt.next()");
            StoreCategory category = (StoreCategory) next;
            Iterator<ClassifyEntity> recordIt = records.iterator();
            while (recordIt.hasNext()) {
                ClassifyEntity record = recordIt.next();
                if (record.getChildId() == category.getId()) {
                    // A row is saved only when its name changed; a matching row with the same name
                    // is not written again.
                    if (!Intrinsics.areEqual(record.getChildName(), category.getName())) {
                        record.setChildName(category.getName());
                        record.setParentId(parentId.intValue());
                        record.setUpdateTime(System.currentTimeMillis());
                        // Passes true for rows that came from the query, while newly built rows
                        // below pass false.
                        MaterialRepository.INSTANCE.saveClassify(context, record, true);
                    }
                    // Removing a matched category leaves only the unmatched ones in tempList for
                    // the insert pass.
                    it.remove();
                }
            }
        }
        // Stored ids {1,2} with input {2 "A", 3 "B"}: row 2 is renamed if its name is not "A", row
        // 3 is inserted, and row 1 stays as it is.
        Iterator remainingIt = ((Iterable) tempList).iterator();
        while (remainingIt.hasNext()) {
            StoreCategory category = (StoreCategory) remainingIt.next();
            ClassifyEntity record = new ClassifyEntity();
            record.setChildId(category.getId());
            record.setChildName(category.getName());
            record.setParentId(parentId.intValue());
            record.setUpdateTime(System.currentTimeMillis());
            MaterialRepository.INSTANCE.saveClassify(context, record, false);
        }
    }

    // Updates the stored record with the given id, or inserts it when missing.
    @WorkerThread
    public final void syncSingleRecord(Context context, int classifyId, String classifyName, int parentId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(classifyName, "classifyName");
        // The int parent id is widened to long for the query and for setParentId.
        long parent = parentId;
        List<ClassifyEntity> records = MaterialRepository.INSTANCE.queryByParentId(context, parent);
        boolean found = false;
        Iterator<ClassifyEntity> it = records.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ClassifyEntity record = it.next();
            // Stops at the first row with this id, so only that row can be renamed.
            if (record.getChildId() == classifyId) {
                if (!Intrinsics.areEqual(record.getChildName(), classifyName)) {
                    record.setChildName(classifyName);
                    record.setParentId(parent);
                    record.setUpdateTime(System.currentTimeMillis());
                    MaterialRepository.INSTANCE.saveClassify(context, record, true);
                }
                found = true;
                break;
            }
        }
        // No stored row has this id under the parent, so a new row is inserted with the false
        // flag.
        if (!found) {
            ClassifyEntity record = new ClassifyEntity();
            record.setChildId(classifyId);
            record.setChildName(classifyName);
            record.setParentId(parent);
            record.setUpdateTime(System.currentTimeMillis());
            MaterialRepository.INSTANCE.saveClassify(context, record, false);
        }
    }

    // Updates the stored records of the given topics and inserts the ones not stored yet.
    @WorkerThread
    public final void syncTopicRecords(Context context, int parentId, ArrayList<StickerTopic> topicList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(topicList, "topicList");
        // An empty list returns before the repository is queried.
        if (topicList.isEmpty()) {
            return;
        }
        List<ClassifyEntity> records = MaterialRepository.INSTANCE.queryByParentId(context, parentId);
        ArrayList tempList = new ArrayList();
        tempList.addAll(topicList);
        Iterator it = tempList.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "tempList.iterator()");
        while (it.hasNext()) {
            Object next = it.next();
            Intrinsics.checkNotNullExpressionValue(next, "topicIt.next()");
            StickerTopic topic = (StickerTopic) next;
            Iterator<ClassifyEntity> recordIt = records.iterator();
            while (recordIt.hasNext()) {
                ClassifyEntity record = recordIt.next();
                if (record.getChildId() == topic.getId()) {
                    // A difference in any one of name, author, thumbnail or banner rewrites all
                    // four fields; Intrinsics.areEqual treats two nulls as equal, so fields that
                    // are null on both sides do not force a save.
                    if (!Intrinsics.areEqual(record.getChildName(), topic.getName()) || !Intrinsics.areEqual(record.getTopicAuthor(), topic.getAuthor()) || !Intrinsics.areEqual(record.getThumbnail(), topic.getThumbnail()) || !Intrinsics.areEqual(record.getBanner(), topic.getBanner())) {
                        record.setChildName(topic.getName());
                        record.setThumbnail(topic.getThumbnail());
                        record.setBanner(topic.getBanner());
                        record.setTopicAuthor(topic.getAuthor());
                        record.setParentId(parentId);
                        record.setUpdateTime(System.currentTimeMillis());
                        MaterialRepository.INSTANCE.saveClassify(context, record, true);
                    }
                    it.remove();
                }
            }
        }
        // Each topic still here had no stored row with its id and is inserted with the false flag.
        Iterator remainingIt = ((Iterable) tempList).iterator();
        while (remainingIt.hasNext()) {
            StickerTopic topic = (StickerTopic) remainingIt.next();
            ClassifyEntity record = new ClassifyEntity();
            record.setChildId(topic.getId());
            record.setChildName(topic.getName());
            record.setThumbnail(topic.getThumbnail());
            record.setBanner(topic.getBanner());
            record.setTopicAuthor(topic.getAuthor());
            record.setParentId(parentId);
            record.setUpdateTime(System.currentTimeMillis());
            MaterialRepository.INSTANCE.saveClassify(context, record, false);
        }
    }
}
