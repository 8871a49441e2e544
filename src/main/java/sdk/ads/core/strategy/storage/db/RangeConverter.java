package sdk.ads.core.strategy.storage.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import lib.text.core.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import sdk.ads.core.adloader.model.RangeItem;
import sdk.ads.core.adloader.model.RangeRecord;
import sdk.ads.core.adloader.model.RangeSegment;
import sdk.ads.core.manager.ReferrerCache;

public class RangeConverter {

    
    /**
     * 将 RangeRecord 转换为 ContentValues 集合
     */
    public static List<ContentValues> toContentValues(RangeRecord rangeRecord) {
        if (rangeRecord == null) {
            return null;
        }

        List<ContentValues> contentValuesList = new ArrayList<>();

        List<List<RangeSegment>> rangeGroups = rangeRecord.getRangeGroups();
        if (rangeGroups == null || rangeGroups.size() == 0) {
            return contentValuesList;
        }

        for (List<RangeSegment> rangeList : rangeGroups) {
            if (rangeList == null || rangeList.size() == 0) {
                continue;
            }

            for (RangeSegment range : rangeList) {
                if (range == null || range.getItems() == null || range.getItems().isEmpty()) {
                    continue;
                }

                for (RangeItem item : range.getItems()) {
                    if (item == null) {
                        continue;
                    }

                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decode(""), rangeRecord.getId());

                    values.put(StringDecoder.decode(""), item.getUrl());
                    values.put(StringDecoder.decode(""), item.getCount());
                    values.put(StringDecoder.decode(""), item.getIndex());
                    values.put(StringDecoder.decode(""), item.getSize());
                    values.put(StringDecoder.decode(""), item.getHash());

                    values.put(StringDecoder.decode(""), item.getKey());
                    values.put(StringDecoder.decode(""), item.getPath());
                    values.put(StringDecoder.decode(""), item.getDescription());

                    values.put(StringDecoder.decode(""), item.getDuration());
                    values.put(StringDecoder.decode(""), item.getStatus());
                    values.put(StringDecoder.decode(""), item.getPriority());
                    values.put(StringDecoder.decode(""), item.getExtraValue().or(0));

                    contentValuesList.add(values);
                }
            }
        }

        return contentValuesList;
    }

    
    /**
     * 从 Cursor 创建 RangeItem 对象
     */
    public static RangeItem fromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        String title = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        if (TextUtils.isEmpty(title)) {
            return null;
        }

        String url = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        int count = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
        int cash = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
        long size = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
        String hash = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));

        String key = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        String iv = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        String label = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));

        int duration = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
        int status = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
        int priority = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));

        int flag = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));

        RangeItem item = new RangeItem();
        item.setUrl(url);
        item.setCount(count);
        item.setIndex(cash);
        item.setSize(size);
        item.setHash(hash);

        item.setKey(key);
        item.setPath(iv);
        item.parseJson(iv, key);

        item.setDescription(label);
        item.setExtraValue(flag);
        item.setTitle(title);
        item.setDuration(duration);
        item.setStatus(status);
        item.setFlag(priority);

        if (!TextUtils.isEmpty(hash)) {
            item.setLabel(ReferrerCache.getReverse(hash));
        }

        if (TextUtils.isEmpty(item.getTitle())) {
            return null;
        }

        return item;
    }

}
